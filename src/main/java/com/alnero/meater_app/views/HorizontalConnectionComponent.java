/*
 * Draws a horizontal strip of small squares that shifts one pixel sideways on each redraw, as an
 * indeterminate progress bar. Every size comes from scaleFactor, the screen width divided by 450,
 * and is fixed when a constructor builds the paints. startLoading starts a Timer that calls
 * postInvalidate every delay milliseconds, and each resulting onDraw advances offset. stopLoading
 * cancels that Timer.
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

public class HorizontalConnectionComponent extends View {

    Paint dotOn;
    Paint dotOff;
    Context context;

    boolean animationStarted = false;
    float radius = 0;
    int spacing = 0;
    int delay = 0;
    /**
     * Horizontal shift of the whole strip, kept in 0..spacing-1 by onDraw so the pattern repeats
     * every spacing frames.
     */
    int offset=0;

    int colorOn,colorOff;

    /* Animation Stuff*/
    Timer timer;
    TimerTask task;
    /** End Animation **/

    public HorizontalConnectionComponent(Context context) {

        super(context);
        this.context = context;
        initPaint();
    }

    public HorizontalConnectionComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public HorizontalConnectionComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    public HorizontalConnectionComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int desiredWidth = getSuggestedMinimumWidth() + getPaddingStart() + getPaddingEnd();
        int desiredHeight = getSuggestedMinimumHeight() + getPaddingTop() + getPaddingBottom();

        int width = measureDimension(desiredWidth, widthMeasureSpec);
        int height = measureDimension(desiredHeight, heightMeasureSpec);

        setMeasuredDimension(width, height);

    }

    /**
     * EXACTLY takes the parent's size, AT_MOST caps the desired size at the limit (desired 40 with
     * a limit of 300 gives 40), and UNSPECIFIED uses the desired size.
     */
    private int measureDimension(int desiredSize, int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(desiredSize, specSize);
        } else {
            result = desiredSize;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Draws 51 squares starting at the offset; each half-transparent red square starts one
        // pixel right of its white one, so a white sliver shows at the left edge.
        for (int x = 0; x <= 50; x++) {
            canvas.drawRect(x * spacing + offset, radius , x * spacing + offset + radius, radius+radius, dotOff);
            canvas.drawRect(1 + x * spacing + offset, radius , x * spacing + offset + radius, radius+radius, dotOn);
        }

        // Advancing here means every redraw moves the strip one pixel, whether the timer caused it
        // or not; with spacing 19 the offset cycles from 0 to 18.
        this.offset++;
        if ( this.offset >= spacing) this.offset=0;
        super.onDraw(canvas);

    }

    private void initPaint() {

        /** Adjust to Scale **/
        float factor = scaleFactor();
        // On a 1080 px screen the factor is 2.4, giving radius 9.6, delay (int)6.72 = 6 ms and
        // spacing (int)19.2 = 19 px.
        this.radius = 4*factor;
        this.delay = (int)(2.8f * factor);
        this.spacing = (int)(8f * factor);

        // At 1440 px the factor is 3.2, so the delay becomes (int)5.76 = 5 instead of 8.
        if (factor> 3.0) {
            this.delay = (int) (factor * 1.8f);
        }


        setWillNotDraw(false);

        colorOn = Color.RED;
        colorOff = Color.WHITE;

        dotOn = new Paint();
        dotOn.setColor(colorOn);
        dotOn.setAlpha(127);
        dotOn.setStyle(Paint.Style.FILL);
        dotOn.setAntiAlias(true);

        dotOff = new Paint();
        dotOff.setColor(colorOff);
        dotOff.setStyle(Paint.Style.FILL);
        dotOff.setAntiAlias(true);

    }

    /**
     * Call this to start the progress bar spinning animation.
     */
    public void startLoading() {
        // Cancelling the previous Timer first stops repeated calls from stacking timers.
        if (timer != null) {
            timer.cancel();
        }
        task = new TimerTask() {
            public void run() {
                HorizontalConnectionComponent.this.postInvalidate();
            }
        };

        timer = new Timer();
        try {
            // The task fires at once and then every delay ms; a zero delay, which occurs on
            // screens under about 161 px wide, makes schedule throw, so no animation runs.
            timer.schedule(task, 0, delay);
        } catch (IllegalArgumentException e) {
            // thrown when the scaled delay is zero
        }
    }

    public void stopLoading(){
        animationStarted = false;
        if (timer != null) {
            timer.cancel();
        }
    }

    private float scaleFactor(){
        return MeaterSingleton.screenWidthInPx / 450f;
    }


}
