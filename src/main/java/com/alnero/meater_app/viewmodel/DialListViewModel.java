/*
 * Holds the observable appearance of one probe's entry in a dial list for data binding.
 * updateViews reads a MeaterProbe and records its id and connection state. It then uses the cook
 * state to recompute only the background color and centre drawable properties belonging to that
 * state; properties of other states keep whatever they last held. Colors depend on whether the
 * probe is shown as connected (full versus faded resources), and drawables depend on whether the
 * probe id is positive. Connection and id presence are exposed through ObservableBoolean fields
 * rather than BR notifications.
 */
package com.alnero.meater_app.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableBoolean;
import android.graphics.drawable.Drawable;

import com.alnero.meater_app.BR;
import com.alnero.meater_app.R;
import com.alnero.meater_app.utils.Utils;

import model.MeaterProbe;

public class DialListViewModel extends BaseObservable {

    @Bindable
    private int readyToRestBGColor;
    @Bindable
    private int slightlyOverCookBGColor;
    @Bindable
    private int overCookBGColor;
    @Bindable
    private int readyBGColor;
    @Bindable
    private int restingBGColor;
    @Bindable
    private int startedBGColor;
    @Bindable
    private int defaultBGColor;
    @Bindable
    private Drawable readyToRestBG;
    @Bindable
    private Drawable slightlyOverCookBG;
    @Bindable
    private Drawable overCookBG;
    @Bindable
    private Drawable readyBG;
    @Bindable
    private Drawable cookingBG;
    @Bindable
    private Drawable restingBG;
    @Bindable
    private String meaterProbeId;
    @Bindable
    private boolean probeIdVisibility;

    /**
     * Last id passed to setMeaterProbeId; the value -1 lets the first call with any other id take
     * the update path.
     */
    private int mProbeId = -1;
    /**
     * Mirrors online for bound views, which observe this field directly because setOnline raises
     * no BR notification.
     */
    public final ObservableBoolean connected = new ObservableBoolean();
    /**
     * True when the probe id is positive; it is refreshed on every updateViews call.
     */
    public final ObservableBoolean probeHasId = new ObservableBoolean();
    /**
     * Used only to resolve color and drawable resources through Utils.
     */
    private final Context mContext;
    @Bindable
    private int overCookNumberBGColor;

    @Bindable
    private int readyNumberBGColor;

    /**
     * Plain copy of the connection state, kept so setOnline can skip writing connected when
     * nothing changed.
     */
    private boolean online;

    public DialListViewModel(Context mContext) {
        this.mContext = mContext;
    }
    @Bindable
    public int getRestingBGColor() {
        return restingBGColor;
    }

    @Bindable
    public int getStartedBGColor() {
        return startedBGColor;
    }

    /**
     * Uses the full primary color when the probe is shown as connected and the faded primary
     * otherwise. The resolved int is compared with the stored one, so a repeat call with the same
     * connection state returns without notifying; the other color setters follow this same
     * pattern.
     */
    public void setStartedBGColor(MeaterProbe probe) {
        int cookStartedBackgroundColor;
        if (probe.displayAsConnected()) {
            cookStartedBackgroundColor = Utils.getColor(mContext, R.color.primary_color);
        } else {
            cookStartedBackgroundColor = Utils.getColor(mContext, R.color.primary_color_faded);
        }
        if (this.startedBGColor == cookStartedBackgroundColor) {
            return;
        }
        this.startedBGColor = cookStartedBackgroundColor;
        notifyPropertyChanged(BR.startedBGColor);
    }

    @Bindable
    public int getDefaultBGColor() {
        return defaultBGColor;
    }

    /**
     * Applies the same primary/faded choice as the started color, but is stored separately for the
     * not-started state.
     */
    public void setDefaultBGColor(MeaterProbe probe) {
        int notConnectedStateBackgroundColor;
        if (probe.displayAsConnected()) {
            notConnectedStateBackgroundColor = Utils.getColor(mContext, R.color.primary_color);
        } else {
            notConnectedStateBackgroundColor = Utils.getColor(mContext, R.color.primary_color_faded);
        }
        if (this.defaultBGColor == notConnectedStateBackgroundColor) {
            return;
        }
        this.defaultBGColor = notConnectedStateBackgroundColor;
        notifyPropertyChanged(BR.defaultBGColor);
    }

    @Bindable
    public int getReadyToRestBGColor() {
        return readyToRestBGColor;
    }

    public void setReadyToRestBGColor(MeaterProbe probe) {
        int readyToRestBackgroundColor;
        if (probe.displayAsConnected()) {
            readyToRestBackgroundColor = Utils.getColor(mContext, R.color.primary_color);
        } else {
            readyToRestBackgroundColor = Utils.getColor(mContext, R.color.primary_color_faded);
        }
        if (this.readyToRestBGColor == readyToRestBackgroundColor) {
            return;
        }
        this.readyToRestBGColor = readyToRestBackgroundColor;
        notifyPropertyChanged(BR.readyToRestBGColor);
    }

    /**
     * The resting state uses its own resting color pair rather than the primary pair.
     */
    public void setRestingBGColor(MeaterProbe probe) {
        int readyToRestBackgroundColor;
        if (probe.displayAsConnected()) {
            readyToRestBackgroundColor = Utils.getColor(mContext, R.color.resting_state_color);
        } else {
            readyToRestBackgroundColor = Utils.getColor(mContext, R.color.resting_color_faded);
        }
        if (this.restingBGColor == readyToRestBackgroundColor) {
            return;
        }
        this.restingBGColor = readyToRestBackgroundColor;
        notifyPropertyChanged(BR.restingBGColor);
    }

    @Bindable
    public int getReadyBGColor() {
        return readyBGColor;
    }

    /**
     * The finished and slightly underdone states use the ambient-temperature color pair;
     * updateViews pairs this with setReadyNumberBGColor, which uses the primary pair.
     */
    public void setReadyBGColor(MeaterProbe probe) {
        int readyStateBackgroundColor;
        if (probe.displayAsConnected()) {
            readyStateBackgroundColor = Utils.getColor(mContext, R.color.temperature_ambient);
        } else {
            readyStateBackgroundColor = Utils.getColor(mContext, R.color.temperature_ambient_faded);
        }
        if (this.readyBGColor == readyStateBackgroundColor) {
            return;
        }
        this.readyBGColor = readyStateBackgroundColor;
        notifyPropertyChanged(BR.readyBGColor);
    }

    @Bindable
    public int getReadyNumberBGColor() {
        return readyNumberBGColor;
    }

    public void setReadyNumberBGColor(MeaterProbe probe) {
        int readyNumberBackgroundColor;
        if (probe.displayAsConnected()) {
            readyNumberBackgroundColor = Utils.getColor(mContext, R.color.primary_color);
        } else {
            readyNumberBackgroundColor = Utils.getColor(mContext, R.color.primary_color_faded);
        }
        if (this.readyNumberBGColor == readyNumberBackgroundColor) {
            return;
        }
        this.readyNumberBGColor = readyNumberBackgroundColor;
        notifyPropertyChanged(BR.readyNumberBGColor);
    }

    public int getSlightlyOverCookBGColor() {
        return slightlyOverCookBGColor;
    }

    public void setSlightlyOverCookBGColor(MeaterProbe probe) {
        int slightlyOverCookBackgroundColor;
        if (probe.displayAsConnected()) {
            slightlyOverCookBackgroundColor = Utils.getColor(mContext, R.color.primary_color);
        } else {
            slightlyOverCookBackgroundColor = Utils.getColor(mContext, R.color.primary_color_faded);
        }
        if (this.slightlyOverCookBGColor == slightlyOverCookBackgroundColor) {
            return;
        }
        this.slightlyOverCookBGColor = slightlyOverCookBackgroundColor;
        notifyPropertyChanged(BR.slightlyOverCookBGColor);
    }

    public int getOverCookBGColor() {
        return overCookBGColor;
    }

    /**
     * An overcooked dial uses black when connected and a dedicated faded overcook color otherwise.
     */
    public void setOverCookBGColor(MeaterProbe probe) {
        int overDoneBackgroundColor;
        if (probe.displayAsConnected()) {
            overDoneBackgroundColor = Utils.getColor(mContext, R.color.black_color);
        } else {
            overDoneBackgroundColor = Utils.getColor(mContext, R.color.over_cook_faded);
        }
        if (this.overCookBGColor == overDoneBackgroundColor) {
            return;
        }
        this.overCookBGColor = overDoneBackgroundColor;
        notifyPropertyChanged(BR.overCookBGColor);
    }

    @Bindable
    public int getOverCookNumberBGColor() {
        return overCookNumberBGColor;
    }

    public void setOverCookNumberBGColor(MeaterProbe probe) {
        int overDoneNumberBackgroundColor;
        if (probe.displayAsConnected()) {
            overDoneNumberBackgroundColor = Utils.getColor(mContext, R.color.primary_color);
        } else {
            overDoneNumberBackgroundColor = Utils.getColor(mContext, R.color.primary_color_faded);
        }
        if (this.overCookNumberBGColor == overDoneNumberBackgroundColor) {
            return;
        }
        this.overCookNumberBGColor = overDoneNumberBackgroundColor;
        notifyPropertyChanged(BR.overCookNumberBGColor);
    }

    @Bindable
    public Drawable getReadyToRestBG() {
        return readyToRestBG;
    }

    /**
     * A positive probe id selects ic_mini_dial_centre_new, and any other id selects
     * ic_mini_dial_centre_list. The equality check compares references, so notification is skipped
     * only when Utils returns the identical Drawable object.
     */
    public void setReadyToRestBG(MeaterProbe probe) {
        // we have to show a different drawable depending on whether the probe has an id
        Drawable readyToRestBackground;
        if (probe.getProbeId() > 0) {
            readyToRestBackground = Utils.getDrawable(mContext, R.drawable.ic_mini_dial_centre_new);
        } else {
            readyToRestBackground = Utils.getDrawable(mContext, R.drawable.ic_mini_dial_centre_list);
        }
        if (this.readyToRestBG == readyToRestBackground) {
            return;
        }
        this.readyToRestBG = readyToRestBackground;
        notifyPropertyChanged(BR.readyToRestBG);
    }

    @Bindable
    public Drawable getReadyBG() {
        return readyBG;
    }

    /**
     * Makes the same id-based drawable choice and reference comparison as setReadyToRestBG, stored
     * for the finished and slightly underdone states.
     */
    public void setReadyBG(MeaterProbe probe) {
        Drawable readyStateBackground;
        if (probe.getProbeId() > 0) {
            readyStateBackground = Utils.getDrawable(mContext, R.drawable.ic_mini_dial_centre_new);
        } else {
            readyStateBackground = Utils.getDrawable(mContext, R.drawable.ic_mini_dial_centre_list);
        }
        if (this.readyBG == readyStateBackground) {
            return;
        }
        this.readyBG = readyStateBackground;
        notifyPropertyChanged(BR.readyBG);
    }

    @Bindable
    public Drawable getSlightlyOverCookBG() {
        return slightlyOverCookBG;
    }

    public void setSlightlyOverCookBG(MeaterProbe probe) {
        Drawable slightlyOverDoneBackground;
        if (probe.getProbeId() > 0) {
            slightlyOverDoneBackground = Utils.getDrawable(mContext, R.drawable.ic_mini_dial_centre_new);
        } else {
            slightlyOverDoneBackground = Utils.getDrawable(mContext, R.drawable.ic_mini_dial_centre_list);
        }
        if (this.slightlyOverCookBG == slightlyOverDoneBackground) {
            return;
        }
        this.slightlyOverCookBG = slightlyOverDoneBackground;
        notifyPropertyChanged(BR.slightlyOverCookBG);
    }

    @Bindable
    public Drawable getOverCookBG() {
        return overCookBG;
    }

    public void setOverCookBG(MeaterProbe probe) {
        Drawable overCookBackground;
        if (probe.getProbeId() > 0) {
            overCookBackground = Utils.getDrawable(mContext, R.drawable.ic_mini_dial_centre_new);
        } else {
            overCookBackground = Utils.getDrawable(mContext, R.drawable.ic_mini_dial_centre_list);
        }
        if (this.overCookBG == overCookBackground) {
            return;
        }
        this.overCookBG = overCookBackground;
        notifyPropertyChanged(BR.overCookBG);
    }

    @Bindable
    public Drawable getCookingBG() {
        return cookingBG;
    }

    public void setCookingBG(MeaterProbe probe) {
        Drawable cookingBackground;
        if (probe.getProbeId() > 0) {
            cookingBackground = Utils.getDrawable(mContext, R.drawable.ic_mini_dial_centre_new);
        } else {
            cookingBackground = Utils.getDrawable(mContext, R.drawable.ic_mini_dial_centre_list);
        }
        if (this.cookingBG == cookingBackground) {
            return;
        }
        this.cookingBG = cookingBackground;
        notifyPropertyChanged(BR.cookingBG);
    }

    @Bindable
    public Drawable getRestingBG() {
        return restingBG;
    }

    public void setRestingBG(MeaterProbe probe) {
        Drawable restingBackground;
        if (probe.getProbeId() > 0) {
            restingBackground = Utils.getDrawable(mContext, R.drawable.ic_mini_dial_centre_new);
        } else {
            restingBackground = Utils.getDrawable(mContext, R.drawable.ic_mini_dial_centre_list);
        }
        if (this.restingBG == restingBackground) {
            return;
        }
        this.restingBG = restingBackground;
        notifyPropertyChanged(BR.restingBG);
    }

    @Bindable
    public String getMeaterProbeId() {
        return meaterProbeId;
    }

    /**
     * An unchanged id returns at once. A new id is recorded, but the text and visibility change
     * only for the plus id, which is tested first, or for a positive id. For example, 3 sets the
     * text "3" and shows it, while a later 0 just stores 0 and leaves the previous text and
     * visibility as they were.
     */
    public void setMeaterProbeId(int probeId) {
        if (this.mProbeId == probeId) {
            return;
        }
        this.mProbeId = probeId;
        if (this.mProbeId == MeaterProbe.MEATER_PLUS_PROBE_ID) {
            setProbeIdVisibility(true);
            // The plus id is shown as the one-character string from getPlusSign instead of a
            // number.
            this.meaterProbeId = getPlusSign();
            notifyPropertyChanged(BR.meaterProbeId);
        } else if (probeId > 0) {
            setProbeIdVisibility(true);
            this.meaterProbeId = String.valueOf(probeId);
            notifyPropertyChanged(BR.meaterProbeId);
        }
    }

    @Bindable
    public boolean isProbeIdVisibility() {
        return probeIdVisibility;
    }

    public void setProbeIdVisibility(boolean probeIdVisibility) {
        if (this.probeIdVisibility != probeIdVisibility) {
            this.probeIdVisibility = probeIdVisibility;
        }
        notifyPropertyChanged(BR.probeIdVisibility);
    }

    /**
     * Id and connection are refreshed before the switch, so they update whatever the cook state
     * is.
     */
    public void updateViews(MeaterProbe probe) {
        setMeaterProbeId(probe.getProbeId());
        probeHasId.set(probe.getProbeId() > 0);
        setOnline(probe.displayAsConnected());
        // Each state recomputes only its own properties. For example, moving from started to
        // resting updates restingBG and restingBGColor and leaves startedBGColor and cookingBG at
        // their last values. A cook state with no case here updates nothing beyond id and
        // connection.
        switch (probe.getCookState()) {
            case COOK_STATE_NOT_STARTED: {
                setDefaultBGColor(probe);
            }
            break;

            // Configured and started share the cooking look.
            case COOK_STATE_COOK_CONFIGURED:
            case COOK_STATE_STARTED: {
                setStartedBGColor(probe);
                setCookingBG(probe);
            }
            break;

            case COOK_STATE_READY_FOR_RESTING: {
                setReadyToRestBG(probe);
                setReadyToRestBGColor(probe);
            }
            break;

            case COOK_STATE_RESTING: {
                setRestingBG(probe);
                setRestingBGColor(probe);
            }
            break;

            // Slightly underdone and finished share the ready look, including the number
            // background.
            case COOK_STATE_SLIGHTLY_UNDERDONE:
            case COOK_STATE_FINISHED: {
                setReadyBG(probe);
                setReadyBGColor(probe);
                setReadyNumberBGColor(probe);
            }
            break;

            case COOK_STATE_SLIGHTLY_OVERDONE: {
                setSlightlyOverCookBG(probe);
                setSlightlyOverCookBGColor(probe);
            }
            break;

            // This is the final case, so control leaves the switch without a break.
            case COOK_STATE_OVERCOOK: {
                setOverCookBG(probe);
                setOverCookBGColor(probe);
                setOverCookNumberBGColor(probe);
            }
        }
    }
    public boolean isOnline() {
        return online;
    }

    /**
     * Writes connected only on a change and lets the ObservableBoolean notify its own listeners.
     */
    public void setOnline(boolean online) {
        if (this.online == online) {
            return;
        }
        this.online = online;
        this.connected.set(online);
    }

    /**
     * Builds a new String on each call from the single code point converted by Character.toChars.
     */
    public String getPlusSign(){
        return new String(Character.toChars(65291));
    }
}
