/*
 * Turns a probe's readings into one display string for a temperature indicator, chosen by
 * indicator type: internal, target or ambient. updateValuesViews picks the reading, converts it to
 * the user's scale and formats it, or shows a dash when there is no valid value.
 * setTemperatureText then notifies binding only when the text actually changes.
 */
package com.alnero.meater_app.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.alnero.meater_app.BR;
import com.alnero.meater_app.data.Temperature;
import com.alnero.meater_app.data.ValueFormatting;
import com.alnero.meater_app.meaterLink.ProtocolParameters;
import com.alnero.meater_app.views.TemperatureIndicatorView;

import model.MeaterProbe;

public class TemperatureIndicatorModel extends BaseObservable {

    int internalTemperature;
    int ambientTemperature;
    int targetTemperature;
    boolean isConnected;

    @Bindable
    private String temperatureText;

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        // Only stores the flag; no binding notification is sent.
        if (isConnected != connected){
            isConnected = connected;
        }
    }


    @Bindable
    public String getTemperatureText() {
        return temperatureText;
    }

    public void setTemperatureText(String temperatureText) {

        // Skips the notification when the text is unchanged, compared ignoring case, so repeated
        // probe updates with the same value do not redraw.
        if (this.temperatureText != null && this.temperatureText.equalsIgnoreCase(temperatureText)) {
            return;
        }

        this.temperatureText = temperatureText;
        notifyPropertyChanged(BR.temperatureText);
    }

    public void setInternalTemperature(int temperture) {
        setTemperatureText(ValueFormatting.formatTemperature(temperture));


    }

    public void setTargetTemperature(int temperture) {
        // A target equal to the protocol default leaves the previous text in place.
        if (temperture != ProtocolParameters.PROBE_DEFAULT_TEMPERATURE) {
            this.targetTemperature = temperture;
            setTemperatureText(ValueFormatting.formatTemperature(targetTemperature));
        }
    }

    public void setAmbientTemperature(int temperture) {
        this.ambientTemperature = temperture;
        setTemperatureText(ValueFormatting.formatTemperature(ambientTemperature));
    }

    public void updateValuesViews(MeaterProbe probe, TemperatureIndicatorView.IndicatorViewType indicatorViewType) {
        setConnected(probe.displayAsConnected());

        if (indicatorViewType == TemperatureIndicatorView.IndicatorViewType.Internal) {
            // The protocol default value marks a missing internal reading, which is shown as a
            // dash.
            if (probe.getInternalTempX() != ProtocolParameters.PROBE_DEFAULT_TEMPERATURE) {
                setInternalTemperature(Temperature.convertToUserScale(probe.getInternalTempX()));
            } else {
                setTemperatureText("—");
            }
        } else if (indicatorViewType == TemperatureIndicatorView.IndicatorViewType.Target) {
            // The target is shown only while a cook is running.
            if (probe.isCookingOngoing()) {
                setTargetTemperature(Temperature.convertToUserScale(probe.getTargetTemperatureX()));
            } else {
                setTemperatureText("—");
            }

        } else if (indicatorViewType == TemperatureIndicatorView.IndicatorViewType.Ambient) {
            // Ambient is shown only when it has a real reading, is at least 5 above the internal
            // reading and is at least 1, with both values read through getAmbientTemp(true) and
            // getInternalTemp(true). Example: internal 60 with ambient 64 shows a dash, while
            // ambient 65 shows the value.
            if ((probe.getAmbientTempX() != ProtocolParameters.PROBE_DEFAULT_TEMPERATURE)
                    && (probe.getAmbientTemp(true) >= probe.getInternalTemp(true) + 5)
                    && probe.getAmbientTemp(true) >= 1) {
                setAmbientTemperature(Temperature.convertToUserScale((probe.getAmbientTempX())));
            } else {
                setTemperatureText("—");
            }
        }
    }
}
