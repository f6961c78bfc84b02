/*
 * Dial layout that shows a probe's internal and ambient temperatures and up to four temperature
 * alarm limits as rotated arrow images. setProbe binds the probe to the inflated layout, then
 * converts each temperature to an angle with angleForTemperature and rotates the arrows. The
 * mapping depends on the probe's target temperature, so the same reading lands at a different
 * angle before a cook and during one.
 */
package com.alnero.meater_app.views;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alnero.meater_app.R;
import com.alnero.meater_app.data.Temperature;
import com.alnero.meater_app.data.UiAlarm;
import com.alnero.meater_app.databinding.ViewDialTestBinding;
import com.alnero.meater_app.protobuf.ProbeCookState;

import java.util.ArrayList;
import java.util.List;

import model.MeaterProbe;

public class MEATERDial extends RelativeLayout {
    public ViewDialTestBinding dialBinding;
    MeaterProbe probe;
    /**
     * The four alarm arrows in slot order, filled once in init; updateAlertArrows indexes them 0
     * to 3.
     */
    ArrayList<ImageView> alertArrows;
    public MEATERDial(Context context) {
        super(context);
        init(context);
    }

    public MEATERDial(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MEATERDial(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        dialBinding = DataBindingUtil.inflate(inflater, R.layout.view_dial_test, this, true);

        alertArrows=new ArrayList<>();

        alertArrows.add(dialBinding.alert1);
        alertArrows.add(dialBinding.alert2);
        alertArrows.add(dialBinding.alert3);
        alertArrows.add(dialBinding.alert4);

    }

    public MeaterProbe getProbe() {
        return probe;
    }

    private float internalTempAngleToRotate;

    public float getInternalTempAngleToRotate() {
        return internalTempAngleToRotate;
    }

    public void setInternalTempAngleToRotate(float internalTempAngleToRotate) {
        this.internalTempAngleToRotate = internalTempAngleToRotate;
    }


    private float clampTemperature(float temperature) {
        // Bounds the raw X-unit reading to 0..4800 before it is converted.
        return Math.min(4800, Math.max(0, temperature));
    }

    public float angleForTemperature(float temperatureX) {
        float temperature = clampTemperature(temperatureX);
        float TARGET_TEMP_C;
        // Without a probe, or before its cook starts, a 60 °C target lays out the dial; otherwise
        // the probe's own target is used.
        if (getProbe() == null || getProbe().getCookState() == ProbeCookState.COOK_STATE_NOT_STARTED)
            TARGET_TEMP_C = 60f;
        else
            TARGET_TEMP_C = Temperature.TEMP_X_TO_C_FLOAT(getProbe().getTargetTemperatureX());

        /**
         * temperatureValue is the fraction of the dial arc (0..1);
         * it is mapped to degrees starting at 237.8.
         */

        float temperatureRange;
        float degreesPerRange;

        float temperatureValue = 0;

        // The (int) cast drops any fraction of the raw value before it is converted to Celsius.
        float TEMPERATURE_C = Temperature.TEMP_X_TO_C_FLOAT((int) temperature);

        if (TEMPERATURE_C == 0) {
            temperatureValue = 0;
        } else if (TARGET_TEMP_C <= 20f && TEMPERATURE_C < TARGET_TEMP_C) {
            /**Low target: temperatures below target fill the first 50% of the dial**/
            temperatureValue = 0.5f * (TEMPERATURE_C / TARGET_TEMP_C);
        } else if (TEMPERATURE_C < TARGET_TEMP_C && TEMPERATURE_C < 20) {
            /*** Below 20 takes the first 5%, linearly ***/
            temperatureValue = (TEMPERATURE_C / 20f) * 0.05f;
        } else if (TEMPERATURE_C < TARGET_TEMP_C) {
            /*** Between 20 and target: linear from 5% to 50% ***/
            temperatureRange = TARGET_TEMP_C - 20f;
            // With a 60 °C target, 40 °C gives 0.05 + (20 / 40) * 0.45 = 0.275.
            temperatureValue = 0.05f + (((TEMPERATURE_C - 20f) / temperatureRange) * 0.45f);
        } else if (TEMPERATURE_C < 200) {
            /*** Past target: linear from 50% to 95% up to 200 ***/
            temperatureRange = 200 - TARGET_TEMP_C;
            // With a 60 °C target, 100 °C gives 0.5 + (40 / 140) * 0.45 ≈ 0.629.
            temperatureValue = 0.5f + (((TEMPERATURE_C - TARGET_TEMP_C) / temperatureRange) * 0.45f);
        } else {
            /*** 200 and above: 5% per 100 degrees, offset by 95% ***/
            temperatureValue = 0.95f + ((TEMPERATURE_C - 200f) / 100f) * 0.05f;
        }
        // The arc starts at 237.8 degrees and spans 244.4, so a fraction of 1 ends at 482.2 % 360
        // = 122.2; 0.275 gives about 305.0, and 0.629 gives about 391.4 % 360 = 31.4. Readings
        // above 300 °C give fractions above 1 and land past the end of the arc.
        return (237.8f + (244.4f)* temperatureValue) % 360f;

    }

    public void setProbe(MeaterProbe probe) {
        // A null probe is ignored, and the previously shown probe stays in place.
        if (probe != null) {
            this.probe = probe;
            dialBinding.setDevice(probe);
            updateTemperatureArrow(probe);
            updateAlertArrows(probe.getAlarms(), probe.isCookingOngoing());
        }
    }

    public void updateAlertArrows(List<UiAlarm> alarms, boolean isCookingRunning) {
        int i = 0;

        // Only temperature alarms take arrow slots, in list order; an alarm with a limit of 0 or
        // less still takes its slot but leaves the arrow hidden. With four arrows, at most four
        // temperature alarms can be placed.
        if (isCookingRunning) {
            for (UiAlarm alarm : alarms) {
                if (alarm.isTemperatureAlarm()) {
                    ImageView alertArrow = alertArrows.get(i);
                    // The limit goes through the same raw-unit mapping as the probe readings.
                    int temperature = alarm.getLimit();
                    if (temperature > 0) {
                        float angle = angleForTemperature(temperature);
                        alertArrow.setRotation(angle);
                        alertArrow.setVisibility(VISIBLE);
                    } else {
                        alertArrow.setVisibility(INVISIBLE);
                    }
                    i++;
                }
            }
        }
        // Hides every slot not used above, which is all four when no cook is running.
        for (int j = i; j < 4; j++) {
            ImageView alertArrow = alertArrows.get(j);
            alertArrow.setVisibility(INVISIBLE);
        }
    }

    void updateTemperatureArrow(MeaterProbe probe) {
        float ambientAngle = angleForTemperature(probe.getAmbientTempX());
        float internalAngle = angleForTemperature(probe.getInternalTempX());
        dialBinding.ambientArrow.setRotation(ambientAngle);
        dialBinding.internalArrow.setRotation(internalAngle);
        // The arrows are rotated in either case; only their images switch to the offline variants
        // when the probe is not shown as connected.
        if (probe.displayAsConnected()) {
            dialBinding.ambientArrow.setImageResource(R.drawable.ic_ambient_arrow);
            dialBinding.internalArrow.setImageResource(R.drawable.ic_internal_arrow);
        } else {
            dialBinding.ambientArrow.setImageResource(R.drawable.ic_ambient_arrow_offline);
            dialBinding.internalArrow.setImageResource(R.drawable.ic_internal_arrow_offline);
        }
    }
}
