/*
 * Holds the bindable state of one row in a probe list: opacity, cook name, debug text, and the
 * visibility of a fire layer and a progress arc. updateRowViews derives everything except the
 * debug text from a MeaterProbe in one pass, and each of those setters notifies only when its
 * value changes. The debug text is set separately through setDebugInfo, which notifies on every
 * call.
 */
package com.alnero.meater_app.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.alnero.meater_app.BR;
import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.data.ValueFormatting;
import com.alnero.meater_app.protobuf.ProbeCookState;

import model.MeaterProbe;

public class ProbeListViewModel extends BaseObservable {

    /**
     * Starts at the dimmed value used for disconnected probes until updateRowViews runs.
     */
    @Bindable
    private float alpha = 0.5f;

    @Bindable
    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        if (this.alpha != alpha) {
            this.alpha = alpha;
            notifyPropertyChanged(BR.alpha);
        }
    }

    @Bindable
    private String cookName;
    @Bindable
    private String debugInfo;

    @Bindable
    private boolean fireLayerVisibility;
    @Bindable
    private boolean progressArcVisibility;

    @Bindable
    public String getCookName() {
        return cookName;
    }

    public void setCookName(String cookName) {
        // Compares ignoring case, so a name that differs only in letter case is neither stored nor
        // notified.
        if (this.cookName != null && this.cookName.equalsIgnoreCase(cookName)) {
            return;
        }
        this.cookName = cookName;
        notifyPropertyChanged(BR.cookName);
    }

    @Bindable
    public String getDebugInfo() {
        return debugInfo;
    }

    public void setDebugInfo(String debugInfo) {
        this.debugInfo = debugInfo;
        notifyPropertyChanged(BR.debugInfo);
    }

    @Bindable
    public boolean isFireLayerVisibility() {
        return fireLayerVisibility;
    }

    public void setFireLayerVisibility(boolean fireLayerVisibility) {
        if (this.fireLayerVisibility == fireLayerVisibility) {
            return;
        }
        this.fireLayerVisibility = fireLayerVisibility;
        notifyPropertyChanged(BR.fireLayerVisibility);
    }

    @Bindable
    public boolean isProgressArcVisibility() {
        return progressArcVisibility;
    }

    public void setProgressArcVisibility(boolean progressArcVisibility) {
        if (this.progressArcVisibility == progressArcVisibility) {
            return;
        }
        this.progressArcVisibility = progressArcVisibility;
        notifyPropertyChanged(BR.progressArcVisibility);
    }

    /**
     * Joins the upper-cased short serial, an optional probe number, an optional version and an
     * optional signal strength into one line. For example, a plus probe numbered 2 with version
     * text 1.0 and signal -60 gives the serial followed by " [2] (1.0) RSSI: -60". A zero signal
     * strength, an empty version or a probe number of 0 or less is left out.
     */
    private String debugDescriptionForProbe(MeaterProbe meaterProbe) {
        String RSSIDescription = "";
        if (meaterProbe.getSignalStrength() != 0) {
            RSSIDescription = " RSSI: " + meaterProbe.getSignalStrength();
        }
        String versionInfo;
        long serialNumber;
        String probeNumberStr = "";

        // Plus probes report their own firmware, serial and probe number. Other probes never get a
        // number part.
        if (meaterProbe.isMEATERPlus()) {
            versionInfo = meaterProbe.humanReadableMEATERPlusProbeFirmwareVersion();
            serialNumber = meaterProbe.getMeaterPlusProbeSerialNumber();
            if (meaterProbe.getMeaterPlusProbeNumber() > 0) {
                probeNumberStr = " [" + meaterProbe.getMeaterPlusProbeNumber() + "]";
            }
        } else {
            versionInfo = meaterProbe.humanReadableFirmwareVersion();
            serialNumber = meaterProbe.getSerialNumber();
        }
        if (versionInfo.length() > 0) {
            versionInfo = " (" + versionInfo + ")";
        }
        return ValueFormatting.shortSerialNumber(serialNumber).toUpperCase() + probeNumberStr + versionInfo + RSSIDescription;
    }

    public void updateRowViews(MeaterProbe meaterProbe) {
        // Connected rows are fully opaque and disconnected rows are drawn at half opacity.
        if (meaterProbe.displayAsConnected()) {
            setAlpha(1f);
        } else {
            setAlpha(0.5f);
        }

        makeCookName(meaterProbe);

        updateFireVisibility(meaterProbe);
        updateProgressArcVisibility(meaterProbe);
    }

    /**
     * Both name variants are considered, but when no cook is ongoing the no-cook label replaces
     * them. That label is read through the application context, not a context held by this class.
     */
    private void makeCookName(MeaterProbe meaterProbe) {
        String cookName;
        if (meaterProbe.shouldShowLongCookNameForProbe()) {
            cookName = meaterProbe.getCookNameForDisplay();
        } else {
            cookName = meaterProbe.getShortCookNameForDisplay();
        }
        if (!meaterProbe.isCookingOngoing()) {
            setCookName(MeaterApp.getAppContext().getString(R.string.no_cook_setup_label));
        } else {
            setCookName(cookName);
        }
    }

    private void updateFireVisibility(MeaterProbe meaterProbe) {
        // The fire layer shows only in the overcook state.
        if (meaterProbe.getCookState() == ProbeCookState.COOK_STATE_OVERCOOK) {
            setFireLayerVisibility(true);
        } else {
            setFireLayerVisibility(false);
        }
    }

    private void updateProgressArcVisibility(MeaterProbe meaterProbe) {
        // The arc shows only while a cook is configured or started and the internal temperature is
        // still below target. For example, an internal reading equal to the target hides it.
        if (meaterProbe.getCookState() != ProbeCookState.COOK_STATE_COOK_CONFIGURED && meaterProbe.getCookState() != ProbeCookState.COOK_STATE_STARTED) {
            setProgressArcVisibility(false);
        } else if (meaterProbe.getInternalTempX() >= meaterProbe.getTargetTemperatureX()) {
            setProgressArcVisibility(false);
        } else {
            setProgressArcVisibility(true);
        }
    }
}
