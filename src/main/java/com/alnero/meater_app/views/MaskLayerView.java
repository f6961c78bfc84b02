/*
 * calculateAngle turns a probe into a start angle and sweep, and onDraw paints that arc as a
 * translucent ring stroke in the target colour. The stroke is one sixteenth of the smaller side
 * wide and is inset by half its width, so it stays inside the view. The sweep is 0, so nothing is
 * drawn, unless the cook is configured or started, the probe shows as connected and the internal
 * temperature is below the target.
 */
package com.alnero.meater_app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.alnero.meater_app.R;
import com.alnero.meater_app.protobuf.ProbeCookState;
import com.alnero.meater_app.utils.Utils;

import model.MeaterProbe;

/**
 * Shades the part of the dial's rim still to go while a cook runs: from the internal temperature
 * up to the target, which the dial always shows at twelve o'clock.
 */
public class MaskLayerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float startAngle;
    private float sweep;

    public MaskLayerView(Context context) {
        this(context, null);
    }

    public MaskLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Utils.getColor(context, R.color.temperature_target));
        // Set after the colour because setColor also replaces the alpha. Alpha 90 of 255 lets the
        // dial show through.
        paint.setAlpha(90);
    }

    public void calculateAngle(MeaterProbe probe) {
        boolean cooking = probe.getCookState() == ProbeCookState.COOK_STATE_COOK_CONFIGURED
                || probe.getCookState() == ProbeCookState.COOK_STATE_STARTED;
        if (cooking && probe.displayAsConnected() && probe.getInternalTempX() < probe.getTargetTemperatureX()) {
            // Angles here count clockwise from twelve o'clock, and the sweep runs from the start
            // angle round to twelve. A start of 270 gives a sweep of 90.
            startAngle = Utils.angleForTemperature(probe, probe.getInternalTempX());
            // The modulo turns a start of 0 into a sweep of 0 rather than 360, so no arc is drawn.
            sweep = (360f - startAngle) % 360f;
        } else {
            sweep = 0;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sweep <= 0) {
            return;
        }
        // A 320 px view gets a 20 px stroke and an oval running from 10 to 310.
        float stroke = Math.min(getWidth(), getHeight()) / 16f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        // Subtracting 90 converts the twelve-o'clock angle to Canvas's three-o'clock zero. false
        // leaves out the centre, so only the rim is drawn.
        canvas.drawArc(oval, startAngle - 90f, sweep, false, paint);
    }
}
