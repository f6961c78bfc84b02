/*
 * Starts an endless one-second linear turn about the image's centre while the view is shown, and
 * clears it when hidden or detached. updateSpinning runs on attach and on every visibility change,
 * including an ancestor's. It checks isShown, which is true only when this view and all its
 * ancestors are visible and attached.
 */
package com.alnero.meater_app.views;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.alnero.meater_app.R;

/**
 * Busy indicator: the spinner image turns round and round while the view is visible.
 */
public class MEATERSpinner extends AppCompatImageView {

    public MEATERSpinner(Context context) {
        this(context, null);
    }

    public MEATERSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Applied only when the layout gave no image, so a source set in XML is kept.
        if (getDrawable() == null) {
            setImageResource(R.drawable.ic_spinner_1);
        }
    }

    private void updateSpinning() {
        if (isShown()) {
            // Skipping an existing animation keeps repeated visibility events from restarting the
            // turn at 0 degrees.
            if (getAnimation() == null) {
                // The pivot is 0.5 of the view's own width and height, which is its centre.
                RotateAnimation rotate = new RotateAnimation(0, 360,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(1000);
                rotate.setRepeatCount(Animation.INFINITE);
                rotate.setInterpolator(new LinearInterpolator());
                startAnimation(rotate);
            }
        } else if (getAnimation() != null) {
            clearAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateSpinning();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared before detaching, so a later attach starts a fresh animation.
        clearAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(android.view.View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateSpinning();
    }
}
