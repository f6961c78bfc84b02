/*
 * Shows one of a probe's temperatures as text over a coloured oval. setTemperatureValues has the
 * shared model fill the bound values for the given type, then picks a label and a colour, full
 * when the probe is shown as connected and faded otherwise. It runs the pending bindings at once,
 * so the text is current when the method returns. getIndicatorTextValues reads the text back from
 * the same model.
 */
package com.alnero.meater_app.views;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.alnero.meater_app.R;
import com.alnero.meater_app.databinding.ViewTemperatureIndicatorBinding;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.viewmodel.TemperatureIndicatorModel;

import model.MeaterProbe;

/**
 * One temperature of a probe (internal, target or ambient) in a coloured circle over its label.
 */
public class TemperatureIndicatorView extends RelativeLayout {

    public enum IndicatorViewType {Internal, Target, Ambient}

    private final ViewTemperatureIndicatorBinding binding;
    /**
     * Created once per view and bound in the constructor; each update changes it in place.
     */
    private final TemperatureIndicatorModel model = new TemperatureIndicatorModel();
    /**
     * One GradientDrawable is reused as the background, so a colour change only needs setColor.
     */
    private final GradientDrawable circle = new GradientDrawable();

    public TemperatureIndicatorView(Context context) {
        this(context, null);
    }

    public TemperatureIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_temperature_indicator, this, true);
        binding.setModel(model);
        circle.setShape(GradientDrawable.OVAL);
        binding.temperatureBackCircle.setBackground(circle);
        binding.textTemperature.setTextColor(Utils.getColor(context, R.color.white_pure));
    }

    public void setTemperatureValues(MeaterProbe probe, IndicatorViewType type) {
        model.updateValuesViews(probe, type);
        boolean connected = probe.displayAsConnected();
        int label;
        int color;
        if (type == IndicatorViewType.Internal) {
            label = R.string.alarm_internal_label;
            color = connected ? R.color.primary_color : R.color.primary_color_faded;
        } else if (type == IndicatorViewType.Target) {
            label = R.string.indicator_target_label;
            color = connected ? R.color.temperature_target : R.color.grey_light;
        } else {
            label = R.string.alarm_ambient_label;
            color = connected ? R.color.temperature_ambient : R.color.temperature_ambient_faded;
        }
        binding.temperatureLabel.setText(label);
        circle.setColor(Utils.getColor(getContext(), color));
        // Runs the bindings now rather than on the next frame, so the shown text and
        // getIndicatorTextValues agree straight after the call.
        binding.executePendingBindings();
    }

    /** The temperature text shown, "—" when there is no reading. */
    public String getIndicatorTextValues() {
        // A null text from the model comes back as an empty string, so callers never get null.
        return model.getTemperatureText() == null ? "" : model.getTemperatureText();
    }
}
