/*
 * Draws the temperature graph in onDraw. It first finds a vertical range from the target and every
 * valid sample and rounds it to tens, then picks a grid step of 10 doubled until there are at most
 * six steps. It maps time to x through the log interval and draws the grid, time labels, dashed
 * target line, the ambient and internal paths, and the peak dot. The setters store state and call
 * invalidate, and setConnectedState also swaps the paints between normal and faded colours.
 */
package com.alnero.meater_app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.alnero.meater_app.R;
import com.alnero.meater_app.data.Temperature;
import com.alnero.meater_app.data.ValueFormatting;
import com.alnero.meater_app.meaterLink.ProtocolParameters;
import com.alnero.meater_app.meaterLink.TemperatureLog;
import com.alnero.meater_app.meaterLink.TemperatureRecordingX;
import com.alnero.meater_app.utils.Utils;

import java.util.Locale;

/**
 * Draws a cook's temperature log: internal and ambient against time, in the user's scale, with the
 * target as a dashed line and the internal peak marked. Samples of -1024 (no reading) are skipped.
 * While the history is being fetched (logging) only the grid and target are drawn; while
 * disconnected the lines are faded. A live graph also rings the newest internal sample.
 */
public class CookGraph extends View {
    public TemperatureLog temperatureLog;
    /**
     * Starts at the no-reading value, which valid() rejects, so no target line is drawn until a
     * real target is set.
     */
    private int targetTemp = ProtocolParameters.PROBE_DEFAULT_TEMPERATURE;
    private boolean realTimeGraph = false;
    private boolean logging = false;
    private boolean connected = true;

    private final Paint internalPaint = linePaint();
    private final Paint ambientPaint = linePaint();
    private final Paint targetPaint = linePaint();
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint peakPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public CookGraph(Context context) {
        this(context, null);
    }

    public CookGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        targetPaint.setPathEffect(new DashPathEffect(new float[]{Utils.dpToPx(6), Utils.dpToPx(4)}, 0));
        gridPaint.setColor(Utils.getColor(context, R.color.grey_light));
        gridPaint.setStrokeWidth(1);
        labelPaint.setColor(Utils.getColor(context, R.color.grey_medium));
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        updateColours();
    }

    private static Paint linePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Utils.dpToPx(2));
        return paint;
    }

    public void setTemperatureLog(TemperatureLog temperatureLog) {
        this.temperatureLog = temperatureLog;
        invalidate();
    }

    public void setTargetTemp(int targetTempX) {
        this.targetTemp = targetTempX;
        invalidate();
    }

    /**
     * A live graph also marks the newest internal sample, the probe's latest reading.
     */
    public void setRealTimeGraph(boolean realTimeGraph) {
        // Invalidates only when the flag changes, which avoids redraws on repeated identical
        // calls; the two setters below do the same.
        if (this.realTimeGraph != realTimeGraph) {
            this.realTimeGraph = realTimeGraph;
            invalidate();
        }
    }

    public void setLogging(boolean logging) {
        if (this.logging != logging) {
            this.logging = logging;
            invalidate();
        }
    }

    public void setConnectedState(boolean connected) {
        if (this.connected != connected) {
            this.connected = connected;
            // The colours must be updated before the redraw so that the next frame uses the faded
            // or normal paints.
            updateColours();
            invalidate();
        }
    }

    private void updateColours() {
        Context context = getContext();
        internalPaint.setColor(Utils.getColor(context, connected ? R.color.primary_color : R.color.primary_color_faded));
        ambientPaint.setColor(Utils.getColor(context, connected ? R.color.temperature_ambient : R.color.temperature_ambient_faded));
        targetPaint.setColor(Utils.getColor(context, connected ? R.color.temperature_target : R.color.grey_light));
        // The peak dot copies the internal colour, so it fades along with the internal line.
        peakPaint.setColor(internalPaint.getColor());
    }

    private static boolean valid(int temperatureX) {
        return temperatureX != ProtocolParameters.PROBE_DEFAULT_TEMPERATURE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A null log gives count 0 and interval 1, so only the axes and target are drawn and the
        // scales below never divide by zero.
        int count = temperatureLog == null ? 0 : temperatureLog.getCount();
        TemperatureRecordingX[] recordings = temperatureLog == null ? null : temperatureLog.getRecordings();
        int interval = temperatureLog == null ? 1 : temperatureLog.getInterval();
        boolean drawLines = !logging && count > 0;

        // Vertical range in whole degrees of the user's scale, widened to multiples of 10.
        int low = Integer.MAX_VALUE;
        int high = Integer.MIN_VALUE;
        // The target seeds the range, so it always stays on screen even when the samples lie far
        // from it.
        if (valid(targetTemp)) {
            low = high = Temperature.convertToUserScale(targetTemp);
        }
        if (drawLines) {
            for (int i = 0; i < count; i++) {
                for (int value : new int[]{recordings[i].internal, recordings[i].ambient}) {
                    if (valid(value)) {
                        int degrees = Temperature.convertToUserScale(value);
                        low = Math.min(low, degrees);
                        high = Math.max(high, degrees);
                    }
                }
            }
        }
        // With no valid target and no valid samples, low is still greater than high, and the range
        // falls back to 0..100.
        if (low > high) {
            low = 0;
            high = 100;
        }
        // Rounds outward to tens; samples from 63 to 147 give 60..150, a span of 90 that makes 9
        // steps of 10, so the step doubles to 20 and grid lines fall at 60, 80 and on up to 140.
        low = (int) Math.floor(low / 10.0) * 10;
        high = (int) Math.ceil(high / 10.0) * 10;
        // Keeps at least 20 degrees; a lone target of 63 gives 60..70, which is widened to 60..80.
        if (high - low < 20) {
            high = low + 20;
        }
        int step = 10;
        while ((high - low) / step > 6) {
            step *= 2;
        }

        // The left margin is the width of a four-digit label, so the degree labels drawn at x 0
        // fit beside the plot.
        float left = labelPaint.measureText("0000°");
        float top = labelPaint.getTextSize();
        float bottom = getHeight() - labelPaint.getTextSize() * 2;
        float right = getWidth() - Utils.dpToPx(8);
        // A view too small to hold the labels draws nothing.
        if (bottom <= top || right <= left) {
            return;
        }
        float yScale = (bottom - top) / (high - low);
        // Spans count-1 intervals but at least one; 5 samples at interval 60 give 240, and a
        // single sample still gives one interval.
        int duration = Math.max(count - 1, 1) * interval;
        float xScale = (right - left) / duration;

        for (int degrees = low; degrees <= high; degrees += step) {
            float y = bottom - (degrees - low) * yScale;
            canvas.drawLine(left, y, right, y, gridPaint);
            // Shifting by a third of the text size roughly centres each label's digits on its grid
            // line.
            canvas.drawText(String.format(Locale.US, "%d°", degrees), 0, y + labelPaint.getTextSize() / 3, labelPaint);
        }
        float labelY = bottom + labelPaint.getTextSize() * 1.5f;
        canvas.drawText(ValueFormatting.formatTimeHoursMins(0), left, labelY, labelPaint);
        String end = ValueFormatting.formatTimeHoursMins(duration);
        canvas.drawText(end, right - labelPaint.measureText(end), labelY, labelPaint);

        if (valid(targetTemp)) {
            float y = bottom - (Temperature.convertToUserScale(targetTemp) - low) * yScale;
            canvas.drawLine(left, y, right, y, targetPaint);
        }
        if (!drawLines) {
            return;
        }
        // Ambient is drawn first so that the internal line lies on top of it.
        drawSeries(canvas, recordings, count, false, left, bottom, low, xScale, yScale, interval);
        drawSeries(canvas, recordings, count, true, left, bottom, low, xScale, yScale, interval);

        int peakIndex = -1;
        for (int i = 0; i < count; i++) {
            // The comparison uses raw sample values and is strict, so among equal maxima the first
            // sample is marked.
            if (valid(recordings[i].internal) && (peakIndex < 0 || recordings[i].internal > recordings[peakIndex].internal)) {
                peakIndex = i;
            }
        }
        if (peakIndex >= 0) {
            float x = left + peakIndex * interval * xScale;
            float y = bottom - (Temperature.convertToUserScale(recordings[peakIndex].internal) - low) * yScale;
            canvas.drawCircle(x, y, Utils.dpToPx(4), peakPaint);
        }
        // count is at least 1 here because drawLines required it, so the newest sample is always
        // present.
        if (realTimeGraph && valid(recordings[count - 1].internal)) {
            float x = left + (count - 1) * interval * xScale;
            float y = bottom - (Temperature.convertToUserScale(recordings[count - 1].internal) - low) * yScale;
            canvas.drawCircle(x, y, Utils.dpToPx(3), ambientPaint);
        }
    }

    private void drawSeries(Canvas canvas, TemperatureRecordingX[] recordings, int count, boolean internal,
                            float left, float bottom, int low, float xScale, float yScale, int interval) {
        // The shared path is reset on each call, so the ambient and internal series never mix.
        path.reset();
        boolean penDown = false;
        for (int i = 0; i < count; i++) {
            int value = internal ? recordings[i].internal : recordings[i].ambient;
            if (!valid(value)) {
                // A missing sample lifts the pen, so the next valid sample starts a new segment
                // and leaves a gap instead of a line across the missing data.
                penDown = false;
                continue;
            }
            float x = left + i * interval * xScale;
            float y = bottom - (Temperature.convertToUserScale(value) - low) * yScale;
            if (penDown) {
                path.lineTo(x, y);
            } else {
                path.moveTo(x, y);
                penDown = true;
            }
        }
        canvas.drawPath(path, internal ? internalPaint : ambientPaint);
    }
}
