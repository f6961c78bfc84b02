/*
 * Holds the observable state of one probe's dial for Android data binding: background colours per
 * cook state, resting countdown texts, slightly-overdone title and detail texts, label
 * visibilities and the probe id label. updateViews is the entry point. It sets the probe id, then
 * switches on the probe's cook state and refreshes only the properties for that state, so
 * properties for other states keep whatever they last held. Most setters compare with the stored
 * value and call notifyPropertyChanged only on a change. Colours and strings are resolved through
 * the Context given to the constructor.
 */
package com.alnero.meater_app.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.alnero.meater_app.BR;
import com.alnero.meater_app.R;
import com.alnero.meater_app.data.Meats;
import com.alnero.meater_app.data.Temperature;
import com.alnero.meater_app.data.ValueFormatting;
import com.alnero.meater_app.protobuf.CutType;
import com.alnero.meater_app.protobuf.ProbeCookState;
import com.alnero.meater_app.utils.Utils;

import model.MeaterProbe;

public class DialViewModel extends BaseObservable {
    /**
     * Last id passed to setMeaterProbeId. -1 means none has been seen yet, so the first call with
     * any other id goes through.
     */
    private int mProbeId = -1;
    private Context mContext;

    @Bindable
    private String meaterProbeId;
    @Bindable
    private String restingRemainingText;
    @Bindable
    private String restingRemainingTime;

    @Bindable
    private int startedBGColor;
    @Bindable
    private int defaultBGColor;
    @Bindable
    private int readyToRestBGColor;
    @Bindable
    private int restingBGColor;
    @Bindable
    private int readyBGColor;
    @Bindable
    private int slightlyOverCookBGColor;
    @Bindable
    private int overCookBGColor;

    @Bindable
    private String sOverCookTitleText;
    @Bindable
    private String sOverCookDetailText;

    @Bindable
    private boolean restingTitleVisibility;
    @Bindable
    private boolean estimateLabelVisibility;
    @Bindable
    private boolean timeLabelVisibility;
    @Bindable
    private boolean timeValueVisibility;
    @Bindable
    private boolean probeIdVisibility;

    @Bindable
    private boolean restingRemainingTextVisibility;

    @Bindable
    public int getRestingBGColor() {
        return restingBGColor;
    }

    @Bindable
    public int getStartedBGColor() {
        return startedBGColor;
    }

    /**
     * Every colour setter picks between two colour resources by displayAsConnected: one for a
     * connected probe, another for a disconnected one. Here these are the primary colour and its
     * faded variant.
     */
    public void setStartedBGColor(MeaterProbe probe) {
        int color;
        if (probe.displayAsConnected()) {
            color = Utils.getColor(mContext, R.color.primary_color);
        } else {
            color = Utils.getColor(mContext, R.color.primary_color_faded);
        }
        // Skipping an unchanged colour avoids a notification on every probe update when the
        // connection state has not moved.
        if (startedBGColor == color) {
            return;
        }
        startedBGColor = color;
        notifyPropertyChanged(BR.startedBGColor);
    }

    @Bindable
    public int getDefaultBGColor() {
        return defaultBGColor;
    }

    /**
     * The not-started colour uses the target-temperature colour when connected and its selected
     * variant otherwise.
     */
    public void setDefaultBGColor(MeaterProbe probe) {
        int color;
        if (probe.displayAsConnected()) {
            color = Utils.getColor(mContext, R.color.temperature_target);
        } else {
            color = Utils.getColor(mContext, R.color.temperature_target_selected);
        }
        if (defaultBGColor == color) {
            return;
        }
        defaultBGColor = color;
        notifyPropertyChanged(BR.defaultBGColor);
    }

    @Bindable
    public int getReadyToRestBGColor() {
        return readyToRestBGColor;
    }

    public void setReadyToRestBGColor(MeaterProbe probe) {
        int color;
        if (probe.displayAsConnected()) {
            color = Utils.getColor(mContext, R.color.primary_color);
        } else {
            color = Utils.getColor(mContext, R.color.primary_color_faded);
        }
        if (readyToRestBGColor == color) {
            return;
        }
        readyToRestBGColor = color;
        notifyPropertyChanged(BR.readyToRestBGColor);
    }

    public void setRestingBGColor(MeaterProbe probe) {
        int color;
        if (probe.displayAsConnected()) {
            color = Utils.getColor(mContext, R.color.resting_state_color);
        } else {
            color = Utils.getColor(mContext, R.color.resting_color_faded);
        }
        if (restingBGColor == color) {
            return;
        }
        restingBGColor = color;
        notifyPropertyChanged(BR.restingBGColor);
    }

    @Bindable
    public int getReadyBGColor() {
        return readyBGColor;
    }

    public void setReadyBGColor(MeaterProbe probe) {
        int color;
        if (probe.displayAsConnected()) {
            color = Utils.getColor(mContext, R.color.temperature_ambient);
        } else {
            color = Utils.getColor(mContext, R.color.temperature_ambient_faded);
        }
        if (readyBGColor == color) {
            return;
        }
        readyBGColor = color;
        notifyPropertyChanged(BR.readyBGColor);
    }

    public int getSlightlyOverCookBGColor() {
        return slightlyOverCookBGColor;
    }

    public void setSlightlyOverCookBGColor(MeaterProbe probe) {
        int color;
        if (probe.displayAsConnected()) {
            color = Utils.getColor(mContext, R.color.primary_color);
        } else {
            color = Utils.getColor(mContext, R.color.primary_color_faded);
        }

        if (slightlyOverCookBGColor == color) {
            return;
        }
        slightlyOverCookBGColor = color;
        notifyPropertyChanged(BR.slightlyOverCookBGColor);
    }

    public int getOverCookBGColor() {
        return overCookBGColor;
    }

    public void setOverCookBGColor(MeaterProbe probe) {
        int color;
        if (probe.displayAsConnected()) {
            color = Utils.getColor(mContext, R.color.black_color);
        } else {
            color = Utils.getColor(mContext, R.color.over_cook_faded);
        }

        if (overCookBGColor == color) {
            return;
        }
        overCookBGColor = color;
        notifyPropertyChanged(BR.overCookBGColor);
    }

    /**
     * The context is kept for every colour and string lookup, so it must stay valid while updates
     * arrive.
     */
    public DialViewModel(Context context) {
        mContext = context;
    }

    @Bindable
    public String getsOverCookTitleText() {
        return sOverCookTitleText;
    }

    public void setsOverCookTitleText(String sOverCookTitleText) {
        // A null stored value never matches, so the first assignment always notifies, even when
        // the new value is also null.
        if (this.sOverCookTitleText != null && this.sOverCookTitleText.equals(sOverCookTitleText)) {
            return;
        }
        this.sOverCookTitleText = sOverCookTitleText;
        notifyPropertyChanged(BR.sOverCookTitleText);
    }

    @Bindable
    public String getsOverCookDetailText() {
        return sOverCookDetailText;
    }

    public void setsOverCookDetailText(String sOverCookDetailText) {
        if (this.sOverCookDetailText != null && this.sOverCookDetailText.equals(sOverCookDetailText)) {
            return;
        }
        this.sOverCookDetailText = sOverCookDetailText;
        notifyPropertyChanged(BR.sOverCookDetailText);
    }

    /**
     * Returns the cook-is-now label when a smart cook's peak temperature lands on a different cut
     * preset that is not named USDA and has a higher target than the current one (or there is no
     * current preset). Otherwise it returns the peak-rose label. A null probe, or a smart cook
     * with no cut, returns the cook-is-now label directly.
     */
    public String makeSlightOverCookTitle(MeaterProbe probe) {
        String defaultText = mContext.getResources().getString(R.string.cook_is_now_label);
        if (probe == null) {
            return defaultText;
        }

        boolean smartOverCook = false;
        if (probe.isSmartCooking() && probe.getCutType() != CutType.EOF_CUT) {
            Meats.Cook currentCookTier = probe.getCook();
            Meats.Cut cut = probe.getCut();
            if (cut == null) {
                return defaultText;
            }
            // Maps the peak temperature to the nearest preset of the cut. If that preset's target
            // is above the current preset's target, the cook has moved up a tier.
            Meats.Cook cookTier = cut.nearestPresetToTemperature(probe.getPeakTempX());
            if (cookTier != null && (cookTier != currentCookTier) && !cookTier.getName().equals("USDA")) {
                // A missing current preset counts as a move up. A preset nearest the peak with an
                // equal or lower target does not.
                if ((currentCookTier == null) || (cookTier.getTargetTempX() > currentCookTier.getTargetTempX())) {
                    smartOverCook = true;
                }
            }
        }

        if (!smartOverCook) {
            return mContext.getString(R.string.peak_rose_label);
        }

        return defaultText;
    }

    /**
     * Returns an empty string unless the probe is slightly overdone. For a smart cook that moved
     * up to a higher preset not named USDA, it returns that preset's name. Otherwise it returns
     * the overshoot as a formatted temperature followed by the above-target label.
     */
    public String makeSlightlyOverCookDetailText(MeaterProbe probe) {
        String defaultText = "";
        if (probe == null) {
            return defaultText;
        }

        ProbeCookState cookState = probe.getCookState();
        if (cookState != ProbeCookState.COOK_STATE_SLIGHTLY_OVERDONE) {
            return "";
        }

        int peakTemperature = probe.getPeakTempX();
        int targetTemperature = probe.getTargetTemperatureX();
        // Both temperatures are converted before subtracting, so the difference is in the user's
        // scale. For example, a peak converting to 140 and a target converting to 135 give 5.
        int overCooking = Temperature.convertToUserScale(peakTemperature) - Temperature.convertToUserScale(targetTemperature);
        String temperatureString = ValueFormatting.formatTemperatureString(overCooking);

        boolean smartOverCook = false;
        if (probe.isSmartCooking() && probe.getCutType() != CutType.EOF_CUT) {
            // Find out what Cook should be used for this temperature
            Meats.Cook currentCookTier = probe.getCook();
            Meats.Cut cut = probe.getCut();
            // A smart cook with no cut returns the empty string rather than the temperature text.
            if (cut == null) {
                return defaultText;
            }
            Meats.Cook cookTier = cut.nearestPresetToTemperature(probe.getPeakTempX());
            if (cookTier != null && cookTier != currentCookTier && !cookTier.getName().equals("USDA")) {
                if ((currentCookTier == null) || (cookTier.getTargetTempX() > currentCookTier.getTargetTempX())) {
                    smartOverCook = true;
                }
                // The preset name survives only when smartOverCook is set. Otherwise the
                // assignment below replaces it with the temperature text.
                defaultText = cookTier.getName();
            }
        }

        if (!smartOverCook) {
            defaultText = temperatureString + " " + mContext.getString(R.string.above_target_label);
        }

        return defaultText;
    }

    @Bindable
    public String getRestingRemainingText() {
        return restingRemainingText;
    }

    /**
     * Values of 60 or less select the almost-there label and larger values the remaining label.
     * For example, 45 gives almost-there and 300 gives remaining.
     */
    public void setRestingRemainingText(int restingRemainingTime) {
        String newText;
        if (restingRemainingTime <= 60) {
            newText = mContext.getString(R.string.almost_there_label);
        } else {
            newText = mContext.getString(R.string.remaining_label);
        }
        if (this.restingRemainingText != null && this.restingRemainingText.equals(newText)) {
            return;
        }
        this.restingRemainingText = newText;
        notifyPropertyChanged(BR.restingRemainingText);
    }

    @Bindable
    public String getRestingRemainingTime() {
        return restingRemainingTime;
    }

    /**
     * Stores the value formatted as hours and minutes rather than the raw number. Because the
     * formatted strings are compared, two inputs that format the same way do not notify.
     */
    @Bindable
    public void setRestingRemainingTime(int restingRemainingTime) {
        String newText = ValueFormatting.formatTimeHoursAndMinutes(mContext, restingRemainingTime);

        if (this.restingRemainingTime != null && this.restingRemainingTime.equals(newText)) {
            return;
        }
        this.restingRemainingTime = newText;
        notifyPropertyChanged(BR.restingRemainingTime);
    }

    @Bindable
    public boolean isRestingTitleVisibility() {
        return restingTitleVisibility;
    }

    public void setRestingTitleVisibility(boolean visible) {
        if (this.restingTitleVisibility != visible) {
            this.restingTitleVisibility = visible;
            notifyPropertyChanged(BR.restingTitleVisibility);
        }
    }

    @Bindable
    public boolean isRestingRemainingTextVisibility() {
        return restingRemainingTextVisibility;
    }

    public void setRestingRemainingTextVisibility(boolean visible) {
        if (this.restingRemainingTextVisibility != visible) {
            this.restingRemainingTextVisibility = visible;
            notifyPropertyChanged(BR.restingRemainingTextVisibility);
        }
    }

    @Bindable
    public boolean isEstimateLabelVisibility() {
        return estimateLabelVisibility;
    }

    public void setEstimateLabelVisibility(boolean visible) {
        if (this.estimateLabelVisibility != visible) {
            this.estimateLabelVisibility = visible;
            notifyPropertyChanged(BR.estimateLabelVisibility);
        }
    }

    @Bindable
    public boolean isTimeLabelVisibility() {
        return timeLabelVisibility;
    }

    public void setTimeLabelVisibility(boolean timeLabelVisibility) {
        if (this.timeLabelVisibility != timeLabelVisibility) {
            this.timeLabelVisibility = timeLabelVisibility;
            notifyPropertyChanged(BR.timeLabelVisibility);
        }
    }

    @Bindable
    public boolean isTimeValueVisibility() {
        return timeValueVisibility;
    }

    public void setTimeValueVisibility(boolean timeValueVisibility) {
        if (this.timeValueVisibility != timeValueVisibility) {
            this.timeValueVisibility = timeValueVisibility;
            notifyPropertyChanged(BR.timeValueVisibility);
        }
    }

    @Bindable
    public String getMeaterProbeId() {
        return meaterProbeId;
    }

    /**
     * An id that is neither the plus-probe id nor positive still updates mProbeId, but leaves the
     * label text and its visibility as they were.
     */
    public void setMeaterProbeId(int probeId) {
        if (mProbeId == probeId) {
            return;
        }

        mProbeId = probeId;
        // Probe id 128 is shown as a plus sign
        if (mProbeId == MeaterProbe.MEATER_PLUS_PROBE_ID) {
            setProbeIdVisibility(true);
            meaterProbeId = getPlusSign();
            notifyPropertyChanged(BR.meaterProbeId);
        } else {
            if (probeId > 0) {
                setProbeIdVisibility(true);
                this.meaterProbeId = String.valueOf(probeId);
                notifyPropertyChanged(BR.meaterProbeId);
            }
        }
    }

    @Bindable
    public boolean isProbeIdVisibility() {
        return probeIdVisibility;
    }

    /**
     * Unlike the other setters here, this notifies even when the value is unchanged.
     */
    public void setProbeIdVisibility(boolean visible) {
        if (this.probeIdVisibility != visible) {
            this.probeIdVisibility = visible;
        }
        notifyPropertyChanged(BR.probeIdVisibility);
    }

    /**
     * The title shows only for remaining values above 60; -1 and values up to 60 hide it. On the
     * visible path it also refreshes the formatted remaining time, so that text is updated only
     * while the title is shown.
     */
    private boolean shouldVisibleRestingTitle(int restingRemainingTime) {
        if (restingRemainingTime == -1) {
            return false;
        }
        if (restingRemainingTime <= 60) {
            return false;
        }
        setRestingRemainingTime(restingRemainingTime);
        return true;
    }

    /**
     * Visible for any value except -1, and it refreshes the remaining label on the way. For
     * example, 45 gives a visible almost-there label while the title stays hidden.
     */
    private boolean shouldVisibleRestingRemainingText(int restingRemainingTime) {
        if (restingRemainingTime == -1) {
            return false;
        }

        setRestingRemainingText(restingRemainingTime);
        return true;
    }

    /**
     * Each state updates only its own colour property. The default branch changes nothing beyond
     * the probe id.
     */
    public void updateViews(MeaterProbe meaterProbe) {
        setMeaterProbeId(meaterProbe.getProbeId()); /*Update View ProbeID*/

        switch (meaterProbe.getCookState()) {
            case COOK_STATE_NOT_STARTED:
                setDefaultBGColor(meaterProbe);
                break;
            case COOK_STATE_COOK_CONFIGURED:
            case COOK_STATE_STARTED:
                setStartedBGColor(meaterProbe);
                break;
            case COOK_STATE_READY_FOR_RESTING:
                setReadyToRestBGColor(meaterProbe);
                break;
            case COOK_STATE_RESTING:
                setRestingBGColor(meaterProbe);

                // The resting visibility checks run only in the resting state, so leaving that
                // state does not reset them.
                setRestingTitleVisibility(shouldVisibleRestingTitle(meaterProbe.getTimeRemaining()));
                setRestingRemainingTextVisibility(shouldVisibleRestingRemainingText(meaterProbe.getTimeRemaining()));
                break;
            case COOK_STATE_SLIGHTLY_UNDERDONE:
            case COOK_STATE_FINISHED:
                setReadyBGColor(meaterProbe);
                break;
            case COOK_STATE_SLIGHTLY_OVERDONE:
                // Both texts are built from the probe's current peak temperature and preset before
                // the colour is refreshed.
                setsOverCookTitleText(makeSlightOverCookTitle(meaterProbe));
                setsOverCookDetailText(makeSlightlyOverCookDetailText(meaterProbe));
                setSlightlyOverCookBGColor(meaterProbe);
                break;
            case COOK_STATE_OVERCOOK:
                setOverCookBGColor(meaterProbe);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a one-character string from a single code point with Character.toChars. The result is
     * the label shown for the plus-probe id.
     */
    public String getPlusSign() {
        return new String(Character.toChars(65291));
    }
}
