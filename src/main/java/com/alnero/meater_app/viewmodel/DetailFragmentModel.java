/*
 * Holds the observable display state of a single probe's detail screen for data binding.
 * updateDetailFragmentViews is the entry point: it reads one MeaterProbe and pushes derived values
 * through the individual setters. Most setters compare with the stored value and call
 * notifyPropertyChanged with their BR id only when it changes, so bound views redraw just the
 * properties that moved. The @Bindable getters let the binding layer read current values after a
 * notification.
 */
package com.alnero.meater_app.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.alnero.meater_app.BR;
import com.alnero.meater_app.R;
import com.alnero.meater_app.protobuf.ProbeCookState;
import com.alnero.meater_app.utils.Utils;

import model.MeaterProbe;

public class DetailFragmentModel extends BaseObservable {

    @Bindable
    private boolean fireLayerVisibility;
    @Bindable
    private boolean progressArcVisibility;
    @Bindable
    private boolean adjustCookVisibility;
    @Bindable
    private String cookName;
    @Bindable
    private int fabButtonBGColor;
    @Bindable
    private boolean alarmsTextVisibility;
    @Bindable
    private String numberOfAlarms;
    @Bindable
    private boolean plusIconVisibility;
    /**
     * Starts at 0.5, the same value used for a probe not shown as connected, so views read the
     * dimmed opacity until the first update.
     */
    @Bindable
    private float alpha=0.5f;

    public DetailFragmentModel() {
    }

    @Bindable
    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        // Exact float comparison is enough here because updateDetailFragmentViews only passes the
        // literals 1.0f and 0.5f.
        if (this.alpha != alpha) {
            this.alpha = alpha;
            this.notifyPropertyChanged(BR.alpha);
        }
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

    @Bindable
    public boolean isAdjustCookVisibility() {
        return adjustCookVisibility;
    }

    public void setAdjustCookVisibility(boolean adjustCookVisibility) {
        if (this.adjustCookVisibility == adjustCookVisibility) {
            return;
        }
        this.adjustCookVisibility = adjustCookVisibility;
        notifyPropertyChanged(BR.adjustCookVisibility);
    }

    @Bindable
    public String getCookName() {
        return cookName;
    }

    public void setCookName(MeaterProbe probe) {
        // Defaults to empty text, so a probe with no ongoing cook shows no name.
        String cookNameText = "";
        if (probe.isCookingOngoing()) { //hide cook name if not cooking
            cookNameText = probe.getCookNameForDisplay();
        }
        // The match ignores case, so a name that differs only in letter case neither replaces the
        // stored one nor notifies. The null check makes the first call store and notify.
        if (this.cookName != null && this.cookName.equalsIgnoreCase(cookNameText)) {
            return;
        }
        this.cookName = cookNameText;
        notifyPropertyChanged(BR.cookName);
    }

    @Bindable
    public int getFabButtonBGColor() {
        return fabButtonBGColor;
    }

    public void setFabButtonBGColor(Context mContext, boolean shouldEnableAlertsButton) {
        // we want to switch the colours depending on whether the button is disabled
        int fabButtonBackgroundColor;
        if (shouldEnableAlertsButton) {
            fabButtonBackgroundColor = Utils.getColor(mContext, R.color.primary_color);
        } else {
            fabButtonBackgroundColor = Utils.getColor(mContext, R.color.primary_color_faded);
        }
        // fabButtonBGColor starts at 0, so the first call notifies unless the resolved color int
        // is itself 0.
        if (this.fabButtonBGColor == fabButtonBackgroundColor) {
            return;
        }
        this.fabButtonBGColor = fabButtonBackgroundColor;
        notifyPropertyChanged(BR.fabButtonBGColor);
    }

    @Bindable
    public boolean isAlarmsTextVisibility() {
        return alarmsTextVisibility;
    }

    public void setAlarmsTextVisibility(boolean alarmsTextVisibility) {
        if (this.alarmsTextVisibility != alarmsTextVisibility) {
            this.alarmsTextVisibility = alarmsTextVisibility;
        }
        notifyPropertyChanged(BR.alarmsTextVisibility);
    }

    @Bindable
    public String getNumberOfAlarms() {
        return numberOfAlarms;
    }

    public void setNumberOfAlarms(String numberOfAlarms) {
        // The equality check tolerates a null field, so the first call stores and notifies.
        if (this.numberOfAlarms != null && this.numberOfAlarms.equals(numberOfAlarms)) {
            return;
        }
        this.numberOfAlarms = numberOfAlarms;
        notifyPropertyChanged(BR.numberOfAlarms);
    }

    @Bindable
    public boolean isPlusIconVisibility() {
        return plusIconVisibility;
    }

    public void setPlusIconVisibility(boolean plusIconVisibility) {
        this.plusIconVisibility = plusIconVisibility;
        if (this.plusIconVisibility != plusIconVisibility) {
            this.plusIconVisibility = plusIconVisibility;
        }
        notifyPropertyChanged(BR.plusIconVisibility);
    }

    private void updateProgressArcVisibility(MeaterProbe probe) {
        // The arc shows only for a configured or started cook whose internal temperature is still
        // below target. For example, internal 60 with target 57 hides it, and any other cook state
        // hides it as well.
        if (probe.getCookState() == ProbeCookState.COOK_STATE_COOK_CONFIGURED || probe.getCookState() == ProbeCookState.COOK_STATE_STARTED) {
            if (probe.getInternalTempX() >= probe.getTargetTemperatureX()) {
                // the probe is likely to be in overdone state
                setProgressArcVisibility(false);
            } else {
                setProgressArcVisibility(true);
            }
        } else {
            setProgressArcVisibility(false);
        }
    }

    private void updateFireVisibility(MeaterProbe probe) {
        if (probe.getCookState() == ProbeCookState.COOK_STATE_OVERCOOK) {
            setFireLayerVisibility(true);
        } else {
            setFireLayerVisibility(false);
        }
    }


    /**
     * Recomputes every derived property from the given probe on each call; the change checks
     * inside the setters keep unchanged values from triggering redraws.
     */
    public void updateDetailFragmentViews(MeaterProbe probe, Context mContext) {
        if (probe.displayAsConnected()) {
            setAlpha(1.0f);
        }else{
            setAlpha(.5f);
        }
        updateFireVisibility(probe);
        updateProgressArcVisibility(probe);
        // Uses the same two cook states as the progress arc but without the temperature test, so
        // the control stays visible when a started cook has reached its target.
        setAdjustCookVisibility(probe.getCookState() == ProbeCookState.COOK_STATE_STARTED || probe.getCookState() == ProbeCookState.COOK_STATE_COOK_CONFIGURED);
        setCookName(probe);
        setFabButtonBGColor(mContext, probe.shouldEnableAlertsButton());
        // The alarm count drives three properties. With 0 alarms the text is "0", the alarms text
        // is hidden and the plus icon is shown. With 2 alarms the text is "2", the alarms text is
        // shown and the plus icon is hidden.
        setNumberOfAlarms(String.valueOf(probe.getAlarms().size()));
        setAlarmsTextVisibility(probe.getAlarms().size() > 0);
        setPlusIconVisibility(probe.getAlarms().size() == 0);
        // The tracker update is skipped for a probe with no ongoing cook.
        if(probe.isCookingOngoing()){
            Utils.updateCookOnTracker(mContext,probe);
        }
    }
}
