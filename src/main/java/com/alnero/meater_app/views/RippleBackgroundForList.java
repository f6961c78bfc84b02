/*
 * Draws expanding, fading filled circles centred in the view. They show only while a probe shown
 * as connected is ready for resting, resting, finished or slightly under or over done.
 * updateAnimation picks the colour and starts or stops one repeating animator whose value, phase,
 * runs from 0 to 1. onDraw spreads rippleCount rings evenly through that one cycle. setValues only
 * affects an animator built after it, since duration is read when the animator is built.
 */
package com.alnero.meater_app.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.alnero.meater_app.R;
import com.alnero.meater_app.protobuf.ProbeCookState;
import com.alnero.meater_app.utils.Utils;

import model.MeaterProbe;

/**
 * Rings that grow from the dial and fade out, one after another, while a cook is ready to come
 * off the heat, resting or done.
 */
public class RippleBackgroundForList extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rippleRadius = 60f;
    private int duration = 3000;
    private int rippleCount = 6;
    private float rippleScale = 2f;
    private ValueAnimator animator;
    private float phase;

    public RippleBackgroundForList(Context context) {
        this(context, null);
    }

    public RippleBackgroundForList(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * @param radius   radius in pixels a ring starts from
     * @param duration milliseconds a ring takes to grow and fade
     * @param count    rings in flight at once
     * @param scale    how many times its start radius a ring grows to
     */
    public void setValues(float radius, int duration, int count, float scale) {
        this.rippleRadius = radius;
        this.duration = duration;
        this.rippleCount = count;
        this.rippleScale = scale;
    }

    public void updateAnimation(MeaterProbe probe) {
        ProbeCookState state = probe.getCookState();
        boolean ripple = probe.displayAsConnected() && (state == ProbeCookState.COOK_STATE_READY_FOR_RESTING
                || state == ProbeCookState.COOK_STATE_RESTING
                || state == ProbeCookState.COOK_STATE_SLIGHTLY_UNDERDONE
                || state == ProbeCookState.COOK_STATE_FINISHED
                || state == ProbeCookState.COOK_STATE_SLIGHTLY_OVERDONE);
        // Resting uses its own colour; every other state, including those that stop the rings,
        // uses the primary colour.
        paint.setColor(Utils.getColor(getContext(),
                state == ProbeCookState.COOK_STATE_RESTING ? R.color.resting_state_color : R.color.primary_color));
        if (ripple) {
            startRippleAnimation();
        } else {
            stopRippleAnimation();
        }
    }

    private void startRippleAnimation() {
        // Returns early so repeated updates during a rippling state do not restart the cycle.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private void stopRippleAnimation() {
        if (animator != null) {
            animator.cancel();
            // Clearing the field lets the next start build a fresh animator and makes onDraw draw
            // nothing; the invalidate erases the last rings.
            animator = null;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animator == null) {
            return;
        }
        // The alpha is saved and put back because the loop overwrites it on the shared paint.
        int alpha = paint.getAlpha();
        for (int i = 0; i < rippleCount; i++) {
            // Each ring is offset by i / rippleCount of a cycle: with six rings and phase 0.9,
            // ring 1 is at (0.9 + 1/6) % 1 ≈ 0.067, just starting, while ring 0 is at 0.9, nearly
            // gone.
            float progress = (phase + (float) i / rippleCount) % 1f;
            // As progress goes from 0 to 1, opacity falls from 120 to 0 and the radius grows from
            // rippleRadius to rippleRadius × rippleScale. With the defaults at progress 0.5, alpha
            // is 60 and the radius 90.
            paint.setAlpha((int) (120 * (1f - progress)));
            float radius = rippleRadius + rippleRadius * (rippleScale - 1f) * progress;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }
        paint.setAlpha(alpha);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRippleAnimation();
        super.onDetachedFromWindow();
    }
}
