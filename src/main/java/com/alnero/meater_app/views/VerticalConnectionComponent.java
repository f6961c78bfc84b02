/*
 * Animates a dotted column by redrawing on a timer. startLoading schedules a java.util.Timer that
 * calls postInvalidate every delay milliseconds from its own thread. Each onDraw paints the column
 * at the current offset and then moves it one pixel, wrapping at spacing. initPaint sets the sizes
 * once from the screen width, and the timer stops on stopLoading or when the view leaves the
 * window.
 */
package com.alnero.meater_app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The upright twin of HorizontalConnectionComponent: a column of dots between two devices that
 * shifts down one pixel per redraw while startLoading's timer drives the redraws.
 */
public class VerticalConnectionComponent extends View {

    Paint dotOn;
    Paint dotOff;

    float radius = 0;
    int spacing = 0;
    int delay = 0;
    int offset = 0;

    Timer timer;

    public VerticalConnectionComponent(Context context) {
        super(context);
        initPaint();
    }

    public VerticalConnectionComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The column is centred; dots are drawn down the whole height, shifted by offset.
        float centreX = getWidth() / 2f;
        // One spare dot at each end, with y running from -1 to count, covers the gap the shift
        // opens at the top and the part cut off at the bottom.
        int count = spacing > 0 ? getHeight() / spacing + 1 : 0;
        for (int y = -1; y <= count; y++) {
            float top = y * spacing + offset;
            canvas.drawCircle(centreX, top + radius, radius, dotOff);
            canvas.drawCircle(centreX, top + radius, radius * 0.75f, dotOn);
        }

        // The offset moves inside onDraw itself, so any redraw, not only the timer's, advances the
        // dots.
        offset++;
        // Wrapping at spacing keeps the moving column seamless.
        if (offset >= spacing) offset = 0;
        super.onDraw(canvas);
    }

    private void initPaint() {
        // Sizes scale with screen width relative to 450 px: at 1080 px the factor is 2.4, giving a
        // radius of 7.2, a delay of 6 ms and a spacing of 24 px.
        float factor = MeaterSingleton.screenWidthInPx / 450f;
        if (factor <= 0) {
            factor = 1;
        }
        radius = 3 * factor;
        delay = Math.max(1, (int) (2.8f * factor));
        spacing = Math.max(1, (int) (10f * factor));
        // Above a factor of 3 the delay is recomputed with 1.8, so at factor 4 it is 7 ms instead
        // of 11.
        if (factor > 3.0) {
            delay = (int) (factor * 1.8f);
        }

        setWillNotDraw(false);

        dotOn = new Paint();
        dotOn.setColor(Color.RED);
        dotOn.setAlpha(127);
        dotOn.setStyle(Paint.Style.FILL);
        dotOn.setAntiAlias(true);

        dotOff = new Paint();
        dotOff.setColor(Color.LTGRAY);
        dotOff.setStyle(Paint.Style.FILL);
        dotOff.setAntiAlias(true);
    }

    /**
     * Starts moving the dots. A running animation is replaced, so repeated calls keep one timer.
     */
    public void startLoading() {
        stopLoading();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                // postInvalidate is used because the timer task runs off the main thread.
                VerticalConnectionComponent.this.postInvalidate();
            }
        }, 0, delay);
    }

    public void stopLoading() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoading();
        super.onDetachedFromWindow();
    }
}
