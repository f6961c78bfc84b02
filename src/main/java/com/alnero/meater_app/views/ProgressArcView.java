/*
 * Draws the cook's progress as an animated arc. updateArcAnimation turns the probe's internal
 * temperature into a dial angle, measures it from SCALE_START as a sweep of 0 to 360 degrees,
 * recolours the paint and animates sweep from its current value. onDraw draws that sweep inside
 * the padded bounds. Only one animator runs at a time, and it is cancelled when the view leaves
 * the window.
 */
package com.alnero.meater_app.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.alnero.meater_app.R;
import com.alnero.meater_app.utils.Utils;

import model.MeaterProbe;

/**
 * The cook's progress round the dial: an arc from the start of the dial's scale to the internal
 * temperature, which moves smoothly to each new reading.
 */
public class ProgressArcView extends View {
    /** Rotation of the dial's zero, as in Utils.angleForTemperature. */
    private static final float SCALE_START = 237.8f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float sweep;
    private ValueAnimator animator;

    public ProgressArcView(Context context) {
        this(context, null);
    }

    public ProgressArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Utils.getColor(context, R.color.primary_color));
    }

    public void updateArcAnimation(MeaterProbe probe) {
        float angle = Utils.angleForTemperature(probe, probe.getInternalTempX());
        // Adding 360 before the modulo keeps the result in [0, 360): an angle of 30 gives (30 -
        // 237.8 + 360) % 360 = 152.2 degrees of sweep.
        float target = (angle - SCALE_START + 360f) % 360f;
        paint.setColor(Utils.getColor(getContext(), probe.displayAsConnected() ? R.color.primary_color : R.color.primary_color_faded));
        if (animator != null) {
            animator.cancel();
        }
        // Starting from the current sweep rather than zero lets a new reading carry on from where
        // the arc is drawn now, even mid-animation.
        animator = ValueAnimator.ofFloat(sweep, target);
        animator.setDuration(500);
        animator.addUpdateListener(a -> {
            sweep = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twentieth of the shorter side and the oval is inset by half of it, so
        // the rounded stroke stays inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 20f;
        paint.setStrokeWidth(stroke);
        oval.set(getPaddingLeft() + stroke / 2, getPaddingTop() + stroke / 2,
                getWidth() - getPaddingRight() - stroke / 2, getHeight() - getPaddingBottom() - stroke / 2);
        // Canvas angles start at three o'clock; the dial's rotations start at twelve.
        canvas.drawArc(oval, SCALE_START - 90f, sweep, false, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
