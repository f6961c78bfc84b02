/*
 * Frame layout that paints a filled circle and clips its children to it. onSizeChanged rebuilds
 * the circular clip path for each new size. dispatchDraw draws the circle first, then the children
 * inside the clip, and restores the canvas afterwards.
 */
package com.alnero.meater_app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A round badge: fills a circle with its colour and clips the image it holds to that circle.
 */
public class RoundedLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();

    public RoundedLayout(Context context) {
        this(context, null);
    }

    public RoundedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(Color.GRAY);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Shows the colour darkened to 60 %, for a disconnected state. */
    public void setDarkerColor(int color) {
        // Each colour channel is scaled and truncated while alpha is kept, so red 200 becomes 120.
        setColor(Color.argb(Color.alpha(color), (int) (Color.red(color) * 0.6f),
                (int) (Color.green(color) * 0.6f), (int) (Color.blue(color) * 0.6f)));
    }

    /** Makes the badge a square of the given size in pixels. */
    public void updateViewWidthHeight(float size) {
        // Layout params must already be set, so call this once the view is in a parent; the size
        // is truncated, so 48.7 becomes 48.
        getLayoutParams().width = (int) size;
        getLayoutParams().height = (int) size;
        requestLayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clip.reset();
        clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
        // save and restore bracket the clip so it applies only to the children and not to anything
        // drawn after this view.
        canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
