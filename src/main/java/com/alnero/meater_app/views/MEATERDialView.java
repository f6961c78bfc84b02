/*
 * Switches the dial's centre between state views as probe updates arrive. setProbe hands the probe
 * to the base dial and to the shared DialViewModel, then picks one lazily inflated ViewStub by
 * cook state and hides the one shown before. Every data-bound state view shares that one model,
 * and updateViews runs before show executes pending bindings, so the views draw the new values.
 * The cooking binding is kept so updateTimeTextView can write the time directly. The over-cook
 * view is kept so its texts can be set by hand. The set-up button's click goes through
 * onSetUpPressed, which checks firmware on the parent and then on the probe's own peripheral
 * before opening the setup screen.
 */
package com.alnero.meater_app.views;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.activities.MeaterTargetSetupActivity;
import com.alnero.meater_app.data.ValueFormatting;
import com.alnero.meater_app.databinding.CookingStateViewBinding;
import com.alnero.meater_app.databinding.ReadyStateViewBinding;
import com.alnero.meater_app.databinding.ReadyToRestViewBinding;
import com.alnero.meater_app.databinding.RestingStateViewBinding;
import com.alnero.meater_app.databinding.ViewMeaterBinding;
import com.alnero.meater_app.meaterLink.DeviceManager;
import com.alnero.meater_app.viewmodel.DialViewModel;

import model.MeaterPeripheral;
import model.MeaterProbe;

/**
 * The big dial of the probe detail screen. Over the arrows of MEATERDial it shows one state view
 * for the cook state (inflated on first use): a set-up button, the time left, ready to rest,
 * resting, ready, or overcooked. The set-up button opens the cook setup, unless the probe's Plus
 * or Block needs new firmware first; then the listener is told.
 */
public class MEATERDialView extends MEATERDial {

    /**
     * Called instead of opening the setup screen when firmware is out of date. The boolean is true
     * when the peripheral passed is the parent Block, and false when it is the probe's own Plus.
     */
    public interface OldFirmwareListener {
        void onOldFirmwareWhileSetUpBtnPressed(MeaterPeripheral descoveredPeripheral, boolean shouldUpdateBlock);
    }

    private ViewMeaterBinding binding;
    private DialViewModel model;
    private OldFirmwareListener listener;
    /**
     * Null until the cooking stub is first inflated; while it is null, updateTimeTextView does
     * nothing.
     */
    private CookingStateViewBinding cookingBinding;
    /**
     * Set by the inflate listener of either over-cook stub, so it holds the root of whichever of
     * them was inflated most recently.
     */
    private View overCookView;
    /**
     * The stub whose root is visible now, or null before the first state view is shown; show uses
     * it to hide the previous view.
     */
    private ViewStubProxy visibleStub;

    public MEATERDialView(Context context) {
        super(context);
        init(context);
    }

    public MEATERDialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The last argument attaches the inflated layout to this view, so the stubs below are
        // children of the dial.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_meater, this, true);
        model = new DialViewModel(context);
        binding.setModel(model);
        // Each inflate listener runs once, the first time show inflates its stub, and binds the
        // new view to the same model so it shows whatever updateViews last set.
        binding.noSetupStub.setOnInflateListener((stub, view) ->
                view.findViewById(R.id.setup_cook_button).setOnClickListener(v -> onSetUpPressed()));
        binding.cookingStub.setOnInflateListener((stub, view) -> {
            // Kept, unlike the other bindings, because updateTimeTextView writes the time value
            // through it.
            cookingBinding = DataBindingUtil.bind(view);
            cookingBinding.setModel(model);
        });
        binding.readyToRestStub.setOnInflateListener((stub, view) ->
                DataBindingUtil.<ReadyToRestViewBinding>bind(view).setModel(model));
        binding.restingStub.setOnInflateListener((stub, view) ->
                DataBindingUtil.<RestingStateViewBinding>bind(view).setModel(model));
        binding.readyStub.setOnInflateListener((stub, view) ->
                DataBindingUtil.<ReadyStateViewBinding>bind(view).setModel(model));
        // The over-cook views get no data binding; setOverCookTexts fills their texts after show.
        binding.sOverCookStub.setOnInflateListener((stub, view) -> overCookView = view);
        binding.overCookStub.setOnInflateListener((stub, view) -> overCookView = view);
    }

    /**
     * Sets the single firmware listener, and a later call replaces it. With null, the firmware
     * checks in onSetUpPressed are skipped and set-up always opens the setup screen.
     */
    public void setOnStopListener(OldFirmwareListener listener) {
        this.listener = listener;
    }

    @Override
    public void setProbe(MeaterProbe probe) {
        // A null probe leaves the dial as it was, including the state view already shown.
        if (probe == null) {
            return;
        }
        super.setProbe(probe);
        // The model is updated before the switch so that show, which executes pending bindings,
        // draws the new values.
        model.updateViews(probe);
        // Configured and started share the cooking view, and slightly underdone shares the ready
        // view with finished. Any state not listed shows the set-up button.
        switch (probe.getCookState()) {
            case COOK_STATE_COOK_CONFIGURED:
            case COOK_STATE_STARTED:
                show(binding.cookingStub);
                break;
            case COOK_STATE_READY_FOR_RESTING:
                show(binding.readyToRestStub);
                break;
            case COOK_STATE_RESTING:
                show(binding.restingStub);
                break;
            case COOK_STATE_SLIGHTLY_UNDERDONE:
            case COOK_STATE_FINISHED:
                show(binding.readyStub);
                break;
            case COOK_STATE_SLIGHTLY_OVERDONE:
                show(binding.sOverCookStub);
                // show runs first so the stub is inflated and overCookView is set before the texts
                // are written.
                setOverCookTexts(model.getsOverCookTitleText(), model.getsOverCookDetailText());
                break;
            case COOK_STATE_OVERCOOK:
                show(binding.overCookStub);
                // The detail is set to empty so only the title shows.
                setOverCookTexts(getContext().getString(R.string.overcooked_label), "");
                break;
            default:
                show(binding.noSetupStub);
                break;
        }
        // Called for every state, but it writes nothing until the cooking view has been inflated.
        updateTimeTextView();
    }

    /** Refreshes the time left of a running cook; the detail screen calls it every second. */
    public void updateTimeTextView() {
        MeaterProbe probe = getProbe();
        if (cookingBinding == null || probe == null) {
            return;
        }
        // A negative time means the probe has no estimate yet.
        boolean haveEstimate = probe.getTimeRemaining() >= 0;
        // Exactly one of the two is shown. A time of -1 shows only the estimate label, while 0
        // already counts as an estimate and shows the time label and value.
        model.setEstimateLabelVisibility(!haveEstimate);
        model.setTimeLabelVisibility(haveEstimate);
        model.setTimeValueVisibility(haveEstimate);
        if (haveEstimate) {
            // The text is replaced only when there is an estimate, so a hidden time value keeps
            // its last text.
            cookingBinding.timeValue.setText(ValueFormatting.formatTimeHoursAndMinutes(getContext(), probe.getTimeRemaining()));
        }
    }

    /**
     * Inflated views stay in the hierarchy and are only switched between VISIBLE and GONE; the
     * previous view is hidden rather than removed.
     */
    private void show(ViewStubProxy stub) {
        if (!stub.isInflated()) {
            stub.getViewStub().inflate();
        }
        // When the same state repeats, its view is never set GONE between updates.
        if (visibleStub != null && visibleStub != stub) {
            visibleStub.getRoot().setVisibility(GONE);
        }
        stub.getRoot().setVisibility(VISIBLE);
        visibleStub = stub;
        // Pushes the model's values to the views now instead of on the next frame; the null check
        // covers stubs whose view has no binding.
        ViewDataBinding stubBinding = stub.getBinding();
        if (stubBinding != null) {
            stubBinding.executePendingBindings();
        }
    }

    /**
     * Writes straight into the over-cook view and does nothing before either over-cook stub has
     * been inflated.
     */
    private void setOverCookTexts(String title, String detail) {
        if (overCookView != null) {
            ((TextView) overCookView.findViewById(R.id.over_cook_title)).setText(title);
            ((TextView) overCookView.findViewById(R.id.over_cook_detail)).setText(detail);
        }
    }

    /**
     * Checks run in order: the probe must show as connected, then a parent Block needing firmware
     * takes precedence over a Plus needing firmware, and only then does the setup screen open.
     */
    private void onSetUpPressed() {
        MeaterProbe probe = getProbe();
        if (probe == null || !probe.displayAsConnected()) {
            return;
        }
        DeviceManager deviceManager = DeviceManager.getSharedManager();
        // Without a device manager, a matching peripheral or a listener, the firmware checks are
        // skipped and the setup screen opens directly.
        MeaterPeripheral peripheral = deviceManager == null ? null : deviceManager.peripheralWithSerialNumber(probe.getSerialNumber());
        if (peripheral != null && listener != null) {
            // A parent serial number of 0 is treated as no parent, so no lookup is made.
            MeaterPeripheral parent = peripheral.getParentSerialNumber() == 0 ? null
                    : deviceManager.peripheralWithSerialNumber(peripheral.getParentSerialNumber());
            if (parent != null && parent.isMEATERBlockNeedingFirmwareUpdate()) {
                listener.onOldFirmwareWhileSetUpBtnPressed(parent, true);
                // Returning here keeps the setup screen from opening.
                return;
            }
            // Checked only when no parent Block needs an update.
            if (peripheral.isMEATERPlusNeedingFirmwareUpdate()) {
                listener.onOldFirmwareWhileSetUpBtnPressed(peripheral, false);
                return;
            }
        }
        // The probe travels as a Parcelable under the key KM inside a nested bundle stored as the
        // extra bundle, so the receiving side has to use both keys as written.
        Bundle bundle = new Bundle();
        bundle.putParcelable("KM", probe);
        Intent setup = new Intent(getContext(), MeaterTargetSetupActivity.class);
        setup.putExtra("bundle", bundle);
        getContext().startActivity(setup);
    }
}
