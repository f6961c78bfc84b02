/*
 * Drives the detail screen for one paired probe, identified by the serial number passed in through
 * the fragment arguments. onCreateView sizes every layer from the screen width and loads the probe
 * from the in-memory database. It then subscribes to the paired-probe list, so each change is
 * funnelled through updateWithProbe. That method refreshes the binding model, dial, indicators,
 * lazily inflated animation layers, once-per-second time text, connection-lost alerts and the
 * pulsing setup button. Several flags record what is already running or showing so that repeated
 * updates change the UI only when a state actually changes. A cook-finish broadcast, registered in
 * onResume and unregistered in onStop, resets the cached probe's cook state.
 */
package com.alnero.meater_app.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.activities.BlockFirmwareUpdateActivity;
import com.alnero.meater_app.activities.MEATERAlertActivity;
import com.alnero.meater_app.activities.MEATERPlusFirmwareUpdateActivity;
import com.alnero.meater_app.activities.MeaterTargetSetupActivity;
import com.alnero.meater_app.app.GATracking;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.app.MeaterLinkService;
import com.alnero.meater_app.dao.MeaterProbeDao;
import com.alnero.meater_app.data.Temperature;
import com.alnero.meater_app.database.AppDatabase;
import com.alnero.meater_app.databinding.CircleRippleViewBinding;
import com.alnero.meater_app.databinding.FireLayerBinding;
import com.alnero.meater_app.databinding.FragmentMeaterDetailsBinding;
import com.alnero.meater_app.databinding.ProgressCircleBinding;
import com.alnero.meater_app.help.HelpEvent;
import com.alnero.meater_app.meaterLink.MLconnectionType;
import com.alnero.meater_app.meaterLink.MLdebug;
import com.alnero.meater_app.protobuf.ProbeCookState;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.viewmodel.DetailFragmentModel;
import com.alnero.meater_app.viewmodel.MeaterProbeInMemoryVM;
import com.alnero.meater_app.views.MEATERDialView;
import com.alnero.meater_app.views.MEATERFontSize;
import com.alnero.meater_app.views.MeaterCustomDialog;
import com.alnero.meater_app.views.MeaterSingleton;
import com.alnero.meater_app.views.TemperatureIndicatorView;
import com.alnero.meater_app.views.ToolTipView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.MeaterPeripheral;
import model.MeaterProbe;

/**
 * Handles taps on the fab, indicators, adjust button and dial, and answers the dial's request to
 * offer a firmware update before setup.
 */
public class MeaterDetailsFragment extends AbstractMeaterFragment implements View.OnClickListener, MEATERDialView.OldFirmwareListener {
    /**
     * Argument key for the probe serial; the same literal is used as the intent extra key when
     * opening the alert screen.
     */
    public static final String KEY_MEATER_SERIAL_NUMBER = "SN";
    FragmentMeaterDetailsBinding binding;
    CircleRippleViewBinding circleRippleViewBinding;
    ProgressCircleBinding progressCircleBinding;
    private Handler handler;
    private Runnable updater;
    long serialNumber;
    /**
     * True while the one-second time refresh loop is scheduled; it stops updateMeaterTimeView from
     * starting a second loop on every probe update.
     */
    boolean timerStarted = false;
    private float fontAdjustValue = 1.0f;
    MeaterProbeDao probeDao = null;
    /**
     * Side length in pixels of the square dial, computed by adjustAlertViews and read later by the
     * view-stub inflate listeners, so it must be set before any stub is inflated.
     */
    int size = 0;
    /**
     * Set when the cook setup screen is launched and cleared in onResume, so quick repeated taps
     * cannot start the setup activity twice.
     */
    boolean setUpScreensRequestSent = false;
    /**
     * Last alert type shown; updateConnectionLostAlert compares against it so the alert views are
     * only rebuilt when the type changes.
     */
    private ConnectionAlertType uiConnectionAlertState = ConnectionAlertType.NONE;
    Animation setupButtonAnimaiton;
    private DetailFragmentModel detailFragmentModel;
    /**
     * Latest snapshot of the probe; every update with the same serial number replaces it, and
     * while it is null the list observer forwards nothing.
     */
    private MeaterProbe probe;

    /**
     * Stores the serial number in the argument bundle, which is read back in onCreateView; a
     * fragment created without arguments ends up with serial number 0.
     */
    public static MeaterDetailsFragment newInstance(long serialNumber) {
        MeaterDetailsFragment fragment = new MeaterDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_MEATER_SERIAL_NUMBER, serialNumber);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_meater_details, container, false);
        View rootView = binding.getRoot();
        // A new model is created for every view and shared with the main binding and each stub
        // binding, so all layers read the same visibility and colour values.
        detailFragmentModel = new DetailFragmentModel();
        binding.setDetailFragmentModel(detailFragmentModel);
        // The tooltip under the ambient indicator is configured once here; onClick only toggles
        // its visibility.
        binding.toolTipView.update(getString(R.string.ambient_temp_is_too_low)
                , getString(R.string.more_information)
                , ToolTipView.ButtonStyle.INFO
                , v -> {
                    Utils.startBrowserWithUrl(getContext(), "https://support.vendor.example/ambient-dash");
                });
        // Locks the hosting activity to portrait, because all layer sizes below are derived from
        // the screen width.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Bundle args = getArguments();
        // With no arguments the serial falls back to 0, and the lookup below then most likely
        // finds no probe.
        serialNumber = args == null ? 0 : args.getLong(MeaterDetailsFragment.KEY_MEATER_SERIAL_NUMBER);
        if (MeaterSingleton.needToDisplayShorterMeatName) {
            // Shrinks all the alert font sizes and icon-scaled paddings that multiply or divide by
            // fontAdjustValue by about 9 percent.
            fontAdjustValue = 0.91F;
        }
        // Runs before any stub can be inflated because it sets size, which the inflate listeners
        // read.
        adjustAlertViews(rootView);

        probeDao = AppDatabase.getInMemoryAppDatabase(getActivity()).probeDao();
        // Synchronous lookup in the in-memory database; if it returns null, no listeners,
        // animation or initial update are set up.
        probe = probeDao.getProbeBySerialNumber(serialNumber);
        if (probe != null) {
            binding.meaterView.setProbe(probe);
            binding.meaterView.setOnStopListener(this);
            // Sizes the progress arc to the dial once the stub inflates; for example with size 961
            // the arc is 961 by 961 with a padding of 961 / 34 = 28 pixels on every side.
            binding.progressArcLayer.setOnInflateListener((stub, inflated) -> {

                progressCircleBinding = DataBindingUtil.bind(inflated);
                progressCircleBinding.progressArcView.getLayoutParams().width = size;
                progressCircleBinding.progressArcView.getLayoutParams().height = size;
                progressCircleBinding.progressArcView.requestLayout();
                progressCircleBinding.progressArcView.setPadding(size / 34, size / 34, size / 34, size / 34);

                progressCircleBinding.setModel(detailFragmentModel);
                if (!binding.progressArcLayer.isInflated()) {
                    binding.progressArcLayer.getViewStub().inflate();
                }
            });
            binding.rippleLayer.setOnInflateListener((stub, inflated) -> {

                circleRippleViewBinding = DataBindingUtil.bind(inflated);
                // The ripple gets a radius of size / 3.2, for example 300.3 pixels for a dial of
                // 961, together with fixed animation parameters.
                circleRippleViewBinding.circleRippleView.setValues(size / 3.2f, 5000, 7, 1.85f);
                circleRippleViewBinding.setModel(detailFragmentModel);
                if (!binding.rippleLayer.isInflated()) {
                    binding.rippleLayer.getViewStub().inflate();
                }
            });
            binding.fireLayerView.setOnInflateListener((stub, inflated) -> {

                FireLayerBinding fireLayerBinding = DataBindingUtil.bind(inflated);
                // Only on tablets is the fire view resized, to the dial width and width / 1.6 in
                // height, for example 961 by 600.
                if (MeaterApp.isTablet()) {
                    fireLayerBinding.fireView.getLayoutParams().width = size;
                    fireLayerBinding.fireView.getLayoutParams().height = (int) (size / 1.6f);
                }
                fireLayerBinding.setModel(detailFragmentModel);
                if (!binding.fireLayerView.isInflated()) {
                    binding.fireLayerView.getViewStub().inflate();
                }
            });
            // Loaded before updateWithProbe because updateSetupCookAnimation may start this
            // animation during the first update.
            setupButtonAnimaiton = AnimationUtils.loadAnimation(getContext(), R.anim.scale);
            // The first update can inflate a stub through updateMeaterViewLayers, which fires the
            // listeners registered above.
            updateWithProbe(probe);
        }

        // Observes the paired probe list owned by this fragment's view model and forwards only the
        // entry whose serial matches the current probe; the loop returns at the first match.
        ViewModelProviders.of(this).get(MeaterProbeInMemoryVM.class).getPairedProbeList().observe(this, probeList -> {
            for (MeaterProbe meaterProbe : probeList) {
                if (probe != null && probe.getSerialNumber() == meaterProbe.getSerialNumber()) {
                    updateWithProbe(meaterProbe);
                    return;
                }
            }
        });
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the adjust button after returning from the setup activity.
        setUpScreensRequestSent = false;
        if (MeaterLinkService.getSharedService() != null) {
            // Reloads the probe only when the shared link service exists, so the dial shows the
            // stored state after the fragment comes back.
            probe = probeDao.getProbeBySerialNumber(serialNumber);
            if (probe != null) {
                binding.meaterView.setProbe(probe);
            }
        }

        // Hiding the tooltip and resetting the alert state to NONE makes the next probe update
        // re-evaluate and redraw any connection-lost alert from scratch.
        binding.toolTipView.setVisibility(View.GONE);
        uiConnectionAlertState = ConnectionAlertType.NONE;

        IntentFilter filter = new IntentFilter();
        filter.addAction("meater.cook.finish");
        // Registered on every resume and unregistered in onStop; the receiver only reacts to the
        // cook finish action.
        getActivity().registerReceiver(mlBroadcastReceiver, filter);
    }

    @Override
    public void onClick(View view) {

        // No tap does anything while the probe is missing or shown as disconnected.
        if (probe == null || !probe.displayAsConnected()) {
            return;
        }

        // The alerts screen opens only when the probe allows alerts; it gets the serial, the
        // alert-only mode, the list screen and the probe itself.
        if (view == binding.fabBtn && probe.shouldEnableAlertsButton()) {
            binding.toolTipView.setVisibility(View.GONE);
            Intent intent = new Intent(getContext(), MEATERAlertActivity.class);
            intent.putExtra("SN", probe.getSerialNumber());
            intent.putExtra("AT", MEATERAlertActivity.AlertType.ALERT_ONLY);
            intent.putExtra("AS", MEATERAlertActivity.ScreenType.ALERT_TYPE_LIST);
            intent.putExtra("probe", probe);
            getContext().startActivity(intent);
        } else if (view == binding.indicatorAmbient) {
            // Tapping the ambient indicator hides a visible tooltip, and shows it only when the
            // indicator shows the dash placeholder.
            if (binding.toolTipView.getVisibility() == View.VISIBLE) {
                binding.toolTipView.setVisibility(View.GONE);
            } else if (binding.indicatorAmbient.getIndicatorTextValues().equalsIgnoreCase("—")) {
                binding.toolTipView.setVisibility(View.VISIBLE);
                // The ambient reading in the user's scale is sent as the label of the tracking
                // event.
                String temp = "" + Temperature.convertToUserScale(probe.getAmbientTempX());
                GATracking.trackEvent(getActivity(), "AmbientButton", "Tapped", temp);
            }
        } else if (probe != null && probe.displayAsConnected() && !setUpScreensRequestSent) {
            binding.toolTipView.setVisibility(View.GONE);
            if (view == binding.adjustCookTemp) {
                // Setup can only be reopened while the cook state value is below
                // READY_FOR_RESTING, that is before the cook reaches resting or later states.
                if (probe.displayAsConnected() &&
                        probe.getCookState().getValue() < ProbeCookState.COOK_STATE_READY_FOR_RESTING.getValue()) {
                    startCookSetUpScreens();
                }
            }
        }

    }

    private void startCookSetUpScreens() {
        // Set before launching so that further taps are ignored until onResume clears it.
        setUpScreensRequestSent = true;
        Bundle bundle = new Bundle();
        // The probe is wrapped in a bundle under the key "KM" and passed as the "bundle" extra.
        bundle.putParcelable("KM", probe);
        Intent meaterSetup = new Intent(getContext(), MeaterTargetSetupActivity.class);
        meaterSetup.putExtra("bundle", bundle);
        startActivity(meaterSetup);
    }

    private void updateWithProbe(MeaterProbe meaterProbe) {
        // Ignores null updates and updates for another serial; this relies on probe being
        // non-null, which the list observer checks first.
        if (meaterProbe == null || probe.getSerialNumber() != meaterProbe.getSerialNumber()) return;
        probe = meaterProbe;

        // The model is refreshed first so the visibility values that the layers and indicators
        // bind to are current.
        binding.getDetailFragmentModel().updateDetailFragmentViews(probe, getActivity());

        binding.meaterView.setProbe(probe);
        // May inflate animation stubs, which create the ripple and arc bindings that are
        // null-checked right below.
        updateMeaterViewLayers(probe);
        binding.indicatorInternal.setTemperatureValues(probe, TemperatureIndicatorView.IndicatorViewType.Internal);
        binding.indicatorTarget.setTemperatureValues(probe, TemperatureIndicatorView.IndicatorViewType.Target);
        binding.indicatorAmbient.setTemperatureValues(probe, TemperatureIndicatorView.IndicatorViewType.Ambient);

        binding.maskLayerView.calculateAngle(probe);
        if (circleRippleViewBinding != null) {
            circleRippleViewBinding.circleRippleView.updateAnimation(probe);
        }
        if (progressCircleBinding != null) {
            progressCircleBinding.progressArcView.updateArcAnimation(probe);
        }
        // The three steps below each keep their own state (timer, alert type, pulse flag), so
        // calling them on every update only causes a change on a transition.
        updateMeaterTimeView(probe);
        updateConnectionLostAlert(probe);
        updateSetupCookAnimation(probe);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the time loop so nothing is posted to the binding while the fragment is stopped.
        stopUpdateTimer();
        if (mlBroadcastReceiver != null) {
            try {
                // Unregistering throws if the receiver is not registered, so that error is
                // swallowed.
                getActivity().unregisterReceiver(mlBroadcastReceiver);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * updates the state of the timer
     */
    private void updateMeaterTimeView(MeaterProbe meaterProbe) {
        // Starts the loop only once per run while the cook is configured or started; any other
        // state stops it, and a repeated start is blocked by timerStarted.
        if ((meaterProbe.getCookState() == ProbeCookState.COOK_STATE_STARTED ||
                meaterProbe.getCookState() == ProbeCookState.COOK_STATE_COOK_CONFIGURED)
                && !timerStarted) {
            startUpdateTimer();
        } else if (probe.getCookState() != ProbeCookState.COOK_STATE_COOK_CONFIGURED &&
                probe.getCookState() != ProbeCookState.COOK_STATE_STARTED) {
            stopUpdateTimer();
        }
    }

    /**
     * adjust the size of the alert and dial view layers.
     */
    private void adjustAlertViews(View rootView) {
        // Example: width 1080 with no hard-button adjustment gives (int)(1080 * 0.89) = 961; with
        // the adjustment, 42 times scaleRatio is subtracted first.
        size = (int) MeaterSingleton.screenWidthInPx;
        if (MeaterSingleton.deviceHasHardButton && !MeaterSingleton.twoTimesHeightOfWidth) {
            size -= (int) (MeaterSingleton.scaleRatio * 42.0F);
        }
        // The compound assignment narrows the float product back to int, dropping the fraction.
        size *= 0.89F;
        // adjust the layer size based on the image
        binding.meaterView.getLayoutParams().width = size;
        binding.meaterView.getLayoutParams().height = size;
        binding.meaterView.requestLayout();
        // The dial is drawn on a hardware layer.
        binding.meaterView.setLayerType(View.LAYER_TYPE_HARDWARE, null);


        // Mask layer

        binding.maskLayerView.getLayoutParams().width = size;
        binding.maskLayerView.getLayoutParams().height = size;
        binding.maskLayerView.requestLayout();

        // The pulsing setup circle is sized to size / 1.75, for example 549 pixels for a 961 dial.
        binding.circleAnimation.getLayoutParams().width = (int) (size / 1.75f);
        binding.circleAnimation.getLayoutParams().height = (int) (size / 1.75f);


        binding.maskLayerView.getLayoutParams().width = size;
        binding.maskLayerView.getLayoutParams().height = size;

        ((FrameLayout.LayoutParams) binding.dialContainer.getLayoutParams()).setMargins(0, 0, 0, -(int) (size / 4.5f));

        // Status container and targetparent view
        binding.cookNameLabel.getLayoutParams().height = (int) (size / 9.5);
        // Label and button heights scale with the dial, for example 961 / 9.5 = 101 and 961 / 12 =
        // 80 pixels.
        binding.adjustCookTemp.getLayoutParams().height = size / 12;

        // The fab container is size / 9.5 wide while the fab itself is size / 7 square, so the
        // button is larger than its container.
        binding.fabButtonContainer.getLayoutParams().width = (int) (size / 9.5f);
        binding.fabButtonContainer.getLayoutParams().height = (int) (size / 9.5);
        binding.fabBtn.getLayoutParams().width = (size / 7);
        binding.fabBtn.getLayoutParams().height = (size / 7);
        binding.alertCounter.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 0.93F);

        // All clickable views share this fragment's onClick, which tells them apart by comparing
        // view references.
        binding.indicatorTarget.setOnClickListener(this);
        binding.indicatorAmbient.setOnClickListener(this);
        binding.adjustCookTemp.setOnClickListener(this);
        binding.fabBtn.setOnClickListener(this);
        binding.meaterView.setOnClickListener(this);


        // connection loss alerts
        int horizontalMargin = (int) (MeaterSingleton.screenWidthInPx / 24f);
        ((ConstraintLayout.LayoutParams) binding.longDisconnectionAlert.getLayoutParams()).setMargins(horizontalMargin, 0, horizontalMargin, 0);
        // Alert padding and icon size come from the screen width rather than the dial size, for
        // example 1080 / 20 = 54 and 1080 / 12 = 90 pixels.
        int padding = (int) (MeaterSingleton.screenWidthInPx / 20f);
        binding.longDisconnectionAlert.setPadding(padding, padding, padding, padding);
        padding = (int) (MeaterSingleton.screenWidthInPx / 12f);
        binding.alertImage1.getLayoutParams().width = padding;
        binding.alertImage1.getLayoutParams().height = padding;
        binding.alertImage.getLayoutParams().width = padding;
        binding.alertImage.getLayoutParams().height = padding;

        // This alert uses a fixed 36 pixel padding on every side, regardless of screen size.
        binding.connectionLostAlert.setPadding(36, 36, 36, 36);
        // Every font size is a multiple of the base text size, and most are scaled by
        // fontAdjustValue.
        binding.connectionStatusInfo1.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.677f * fontAdjustValue);
        binding.connectionStatusInfo2.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * fontAdjustValue);
        binding.connectionStatusInfo3.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * fontAdjustValue);
        binding.nCText4.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * fontAdjustValue);
        binding.nCText5.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * fontAdjustValue);
        binding.alertText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.35f);
        binding.alertText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.1f * fontAdjustValue);
        binding.alertText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * fontAdjustValue);
        binding.alertText4.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * fontAdjustValue);
        binding.alertText6.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * fontAdjustValue);
        binding.alertText7.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * fontAdjustValue);
        binding.alertText8.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * fontAdjustValue);
        binding.alertText9.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * fontAdjustValue);
        // Dividing by 28 times fontAdjustValue means a smaller adjust value makes this icon
        // larger, for example 1080 / 25.48 = 42 instead of 38 pixels.
        padding = (int) (MeaterSingleton.screenWidthInPx / (28f * fontAdjustValue));
        binding.meaterPlusConnectionLostText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.677f * fontAdjustValue);
        binding.meaterPlusConnectionLostText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.08f * fontAdjustValue);
        binding.toolTipView.updateFontSizes(fontAdjustValue);
        binding.nCImage0.getLayoutParams().width = padding;
        binding.nCImage0.getLayoutParams().height = padding;

        // The connection icons are width / 8.57 square, for example 126 pixels, and the
        // disconnected illustration is width / 1.21 wide with a 1 : 1.62 aspect ratio.
        padding = (int) (MeaterSingleton.screenWidthInPx / 8.57);
        binding.bleImage.getLayoutParams().width = padding;
        binding.bleImage.getLayoutParams().height = padding;
        binding.wifiImage.getLayoutParams().width = padding;
        binding.wifiImage.getLayoutParams().height = padding;
        binding.cloudImage.getLayoutParams().width = padding;
        binding.cloudImage.getLayoutParams().height = padding;
        padding = (int) (MeaterSingleton.screenWidthInPx / 1.21);
        binding.meaterPlusDisconnectedImage.getLayoutParams().width = padding;
        binding.meaterPlusDisconnectedImage.getLayoutParams().height = (int) (padding / 1.62);
        // Posted so the ambient indicator has been measured; the tooltip's top margin is height
        // minus half of (height - width / 5.3), and its right margin is 38 dp.
        binding.indicatorsLayout.post(() -> {
            int height = binding.indicatorAmbient.getHeight();
            float finalXMargin = MeaterSingleton.screenWidthInPx / 5.3f;
            float diff = (height - finalXMargin) / 2;
            int rightMargin = Utils.dpToPx(38);
            ((ConstraintLayout.LayoutParams) binding.toolTipView.getLayoutParams()).setMargins(0, (int) (height - diff), rightMargin, 0);
        });
    }

    /**
     * start the timer
     */
    private void startUpdateTimer() {
        // Marked as started before the first run so that a nested update cannot schedule a second
        // loop.
        timerStarted = true;
        handler = new Handler();
        // The runnable refreshes the time text and re-posts itself one second later, even if the
        // refresh throws.
        updater = () -> {
            try {
                binding.meaterView.updateTimeTextView();
            } finally {
                // When stopUpdateTimer has cleared handler and updater, the null check prevents
                // the loop from rescheduling itself.
                if (handler != null && updater != null)
                    handler.postDelayed(updater, 1000);
            }
        };
        // Runs once immediately, so the time text is current without waiting a second.
        updater.run();
    }

    /**
     * stop the timer
     */
    private void stopUpdateTimer() {
        // Stopping when no timer is running does nothing; otherwise pending runs are removed and
        // both references are cleared.
        if (timerStarted) {
            timerStarted = false;
            if (handler != null && updater != null) {
                handler.removeCallbacks(updater);
                handler = null;
                updater = null;
            }
        }
    }

    /**
     * Update layer label and visibility of the dial on reacheable, overcook cook states
     */
    private void updateMeaterViewLayers(MeaterProbe meaterProbe) {
        // A disconnected probe's layers are drawn at half opacity.
        detailFragmentModel.setAlpha(meaterProbe.displayAsConnected() ? 1.0F : 0.5F);
        // The adjust button is shown only for a configured or started cook, which matches the
        // states in which the timer runs.
        detailFragmentModel.setAdjustCookVisibility(meaterProbe.getCookState() == ProbeCookState.COOK_STATE_STARTED
                || meaterProbe.getCookState() == ProbeCookState.COOK_STATE_COOK_CONFIGURED);
        if (meaterProbe.isCookingOngoing()) {
            detailFragmentModel.setCookName(meaterProbe);
        }
        detailFragmentModel.setFabButtonBGColor(getActivity(), meaterProbe.shouldEnableAlertsButton());
        // The alarm count is shown as text when there is at least one alarm; otherwise the plus
        // icon is shown instead.
        detailFragmentModel.setNumberOfAlarms(String.valueOf(meaterProbe.getAlarms().size()));
        detailFragmentModel.setAlarmsTextVisibility(meaterProbe.getAlarms().size() > 0);
        detailFragmentModel.setPlusIconVisibility(meaterProbe.getAlarms().size() == 0);

        if (meaterProbe.isCookingOngoing()) {
            // Called on every update while a cook is ongoing.
            Utils.updateCookOnTracker(getActivity(), meaterProbe);
        }

        // Each layer stub is inflated the first time a matching cook state is seen and is never
        // removed; its visibility is then driven by the model.
        switch (meaterProbe.getCookState()) {
            case COOK_STATE_COOK_CONFIGURED:
            case COOK_STATE_STARTED:
                if (!binding.progressArcLayer.isInflated()) {
                    // The layout resource is set just before inflating the arc stub, which then
                    // triggers the arc inflate listener set up in onCreateView.
                    binding.progressArcLayer.getViewStub().setLayoutResource(R.layout.progress_circle);
                    binding.progressArcLayer.getViewStub().inflate();
                }
                break;
            // The ripple layer serves all of the resting, near-done and finished states.
            case COOK_STATE_READY_FOR_RESTING:
            case COOK_STATE_RESTING:
            case COOK_STATE_SLIGHTLY_UNDERDONE:
            case COOK_STATE_FINISHED:
                if (!binding.rippleLayer.isInflated()) {
                    binding.rippleLayer.getViewStub().inflate();
                }
                break;
            case COOK_STATE_SLIGHTLY_OVERDONE:
                if (!binding.rippleLayer.isInflated()) {
                    binding.rippleLayer.getViewStub().inflate();
                }
                // In the slightly overdone and overcook states the host activity is notified on
                // every update if it implements the help callback.
                if (getActivity() instanceof HelpEvent.HelpEventCallback) {
                    ((HelpEvent.HelpEventCallback) getActivity()).onOvercooked();
                }
                break;
            case COOK_STATE_OVERCOOK:
                if (!binding.fireLayerView.isInflated()) {
                    binding.fireLayerView.getViewStub().inflate();
                }
                if (getActivity() instanceof HelpEvent.HelpEventCallback) {
                    ((HelpEvent.HelpEventCallback) getActivity()).onOvercooked();
                }
                break;
        }
        //Progress Arc Layer
        detailFragmentModel.setProgressArcVisibility(
                (meaterProbe.getCookState() == ProbeCookState.COOK_STATE_COOK_CONFIGURED
                        || meaterProbe.getCookState() == ProbeCookState.COOK_STATE_STARTED)
                        && meaterProbe.getInternalTempX() < meaterProbe.getTargetTemperatureX()
        );
        // After a fresh inflate, the arc binding exists and is updated straight away.
        if (progressCircleBinding != null) {
            progressCircleBinding.progressArcView.updateArcAnimation(meaterProbe);
        }

        // Ripple Layer
        if (circleRippleViewBinding != null) {
            circleRippleViewBinding.circleRippleView.updateAnimation(meaterProbe);
        }
        // Fire Layer Visibility
        detailFragmentModel.setFireLayerVisibility(meaterProbe.getCookState() == ProbeCookState.COOK_STATE_OVERCOOK);

    }

    @Override
    public void onOldFirmwareWhileSetUpBtnPressed(final MeaterPeripheral descoveredPeripheral, boolean shouldUpdateBlock) {
        MeaterCustomDialog meaterCustomDialog;
        // Chooses the dialog text for a block update or for the plus device update; both offer
        // update now or later and cannot be dismissed by a back press or outside tap.
        if (shouldUpdateBlock) {
            meaterCustomDialog = new MeaterCustomDialog(getActivity(), getString(R.string.update_your_meater_block_title), getString(R.string.update_your_meater_block_text));
        } else {
            meaterCustomDialog = new MeaterCustomDialog(getActivity(), getString(R.string.sofware_update_meater_plus_heading), getString(R.string.sofware_update_meater_plus_text));
        }
        meaterCustomDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        meaterCustomDialog.setCancelable(false);
        meaterCustomDialog.setPositiveButtonText(getString(R.string.update_now));
        meaterCustomDialog.setNegativeButtonText(getString(R.string.later_label));
        meaterCustomDialog.show();

        // The buttons are found only after show(), because the dialog's views are looked up on the
        // shown dialog; a missing id leaves that button with no handler.
        TextView yesBtn = (TextView) meaterCustomDialog.findViewById(R.id.btn_yes);
        if (yesBtn != null) {

            yesBtn.setOnClickListener(view -> {
                meaterCustomDialog.dismiss();
                if (shouldUpdateBlock) {
                    Intent blockIntent = new Intent(getActivity(), BlockFirmwareUpdateActivity.class);
                    // The block update screen gets the peripheral's IP address as a string, while
                    // the plus update screen gets the serial number.
                    blockIntent.putExtra("block_ip_address", descoveredPeripheral.getIpAddress().toString());
                    startActivity(blockIntent);
                } else {
                    Intent meaterPlusIntent = new Intent(getActivity(), MEATERPlusFirmwareUpdateActivity.class);
                    meaterPlusIntent.putExtra("ms_serail", descoveredPeripheral.getSerialNumber());
                    startActivity(meaterPlusIntent);
                }
            });
        }

        TextView noBtn = (TextView) meaterCustomDialog.findViewById(R.id.btn_no);
        if (noBtn != null) {
            noBtn.setOnClickListener(view -> {
                meaterCustomDialog.dismiss();
            });
        }
    }

    /// Connection loss alerts
    //hides all the connection lost alerts
    private void hideConnectionLostAlertViews() {
        // Hides all three alert containers at once.
        binding.longDisconnectionAlert.setVisibility(View.GONE);
        binding.connectionLostAlert.setVisibility(View.GONE);
        binding.meaterPlusConnectionLostAlert.setVisibility(View.GONE);
    }

    //gets the connection status of the probe so that
    // the ui can be updated accordingly
    @NonNull
    private ConnectionAlertType getUiConnectionAlertState(MeaterProbe probe) {
        // A probe shown as connected never gets an alert, whatever its connection details.
        if (probe.displayAsConnected()) {
            return ConnectionAlertType.NONE;
        }
        // For the plus device, the link type decides the alert: over BLE it separates
        // phone-to-device loss from device-to-probe loss, over wifi it separates ongoing cook from
        // no cook, and any other link gives the unknown case.
        if (probe.isMEATERPlus()) {
            if (probe.getConnectionType() == MLconnectionType.ble) {
                // Example: BLE link, isConnected true and meaterPlusProbeConnected false gives
                // MEATER_PLUS_PROBE_CONNECTION_LOST, which shows the device-to-probe text and
                // image.
                if (!probe.isConnected()) {
                    /**
                     * when no cook is started and the phone isn't connected to the MEATER+.
                     */
                    MLdebug.d("[Connection]   when no cook is started and the phone isn't connected to the MEATER+.");
                    return ConnectionAlertType.MEATER_PLUS_CONNECTION_LOST;
                } else if (probe.isConnected() && !probe.meaterPlusProbeConnected) {
                    /**
                     * when the phone is connected to the MEATER+ but the MEATER+ isn't connected to its probe.
                     */
                    MLdebug.d("[Connection]   when the phone is connected to the MEATER+ but the MEATER+ isn't connected to its probe.");
                    return ConnectionAlertType.MEATER_PLUS_PROBE_CONNECTION_LOST;
                }
                // Over BLE, when the phone and device are both connected, no alert is shown even
                // though the probe is not displayed as connected.
                return ConnectionAlertType.NONE;
            } else if (probe.getConnectionType() == MLconnectionType.wifi) {
                /**
                 * when the MEATER+ is reached over wifi and its connection is lost
                 */
                if (probe.isCookingOngoing()) {
                    // Both wifi results are handled the same way later, showing the
                    // remote-connection text with the help icon.
                    return ConnectionAlertType.COOKING_OVER_ML_MEATER_PLUS_LOST;
                } else {
                    return ConnectionAlertType.NO_COOK_OVER_ML_MEATER_PLUS_LOST;
                }
            } else {
                return ConnectionAlertType.MEATER_PLUS_LOST_UNKOWN_CONNECTION;
            }
        } else {
            /**
             * block probes always get the generic disconnection alert
             */
            if (probe.isBlockProbe()) {
                // A block probe is checked before the link type, so it always gets the long
                // generic help alert.
                return ConnectionAlertType.NO_COOK_NORMAL_OR_BLOCK_PROBE_LOST;
            } else if (probe.getConnectionType() == MLconnectionType.ble) {
                return ConnectionAlertType.PROBE_CONNECTION_LOST_OVER_BLE;
            } else if (probe.getConnectionType() == MLconnectionType.wifi) {
                return ConnectionAlertType.PROBE_CONNECTION_LOST_OVER_ML;
            }
            // Any other link type falls back to the BLE alert.
            return ConnectionAlertType.PROBE_CONNECTION_LOST_OVER_BLE;
        }

    }

    private void updateConnectionLostAlert(MeaterProbe probe) {
        // A connected probe hides every alert first; the state comparison below then usually
        // returns early.
        if (probe.displayAsConnected()) {

            hideConnectionLostAlertViews();
        }

        MLdebug.d("[Connection] >>>> =" + probe.getConnectionType().toString() + " id = " + probe.getProbeId()
                + " meater plus connected = " + probe.isConnected() + " probe connected = " + probe.meaterPlusProbeConnected
        );
        ConnectionAlertType connectionAlertType = getUiConnectionAlertState(probe);
        // Same state as last time: nothing is redrawn, which keeps text and visibility stable
        // across frequent updates.
        if (connectionAlertType == uiConnectionAlertState) return;
        // Everything is cleared when moving to or from NONE; between two alert types, each case
        // below hides the containers it does not use.
        if (connectionAlertType == ConnectionAlertType.NONE || uiConnectionAlertState == ConnectionAlertType.NONE) {
            hideConnectionLostAlertViews();
        }
        uiConnectionAlertState = connectionAlertType;

        // Each case fills one of three containers: the plus-style alert with an image and one
        // line, the help-image alert, or the long help alert with four text lines.
        switch (uiConnectionAlertState) {
            case BLOCK_CONNECTION_LOST:
                updateConnectionLostAlert(getString(R.string.m_block_connection_lost_alert_1), R.drawable.ic_img_connection_probe_block_x_phone);
                break;
            case MEATER_PLUS_CONNECTION_LOST:
                updateConnectionLostAlert(getString(R.string.m_plus_connection_lost_alert_2), R.drawable.ic_img_connection_probe_mplus_x_phone);
                break;
            case PROBE_CONNECTION_LOST_OVER_ML:
                updateConnectionLostAlert(getString(R.string.probe_connection_lost_ml_alert), R.drawable.ic_img_connection_probe_x_phone_phone);
                break;
            case PROBE_CONNECTION_LOST_OVER_BLE:
                updateConnectionLostAlert(getString(R.string.probe_connection_lost_alert), R.drawable.ic_img_connection_probe_x_phone);
                break;
            case MEATER_PLUS_PROBE_CONNECTION_LOST:
                updateConnectionLostAlert(getString(R.string.m_plus_connection_lost_alert_1), R.drawable.ic_img_connection_probe_x_mplus_phone);
                break;
            case MEATER_PLUS_LOST_UNKOWN_CONNECTION:
                binding.alertText2.setText(getString(R.string.how_do_i_connect_to_my_meater_plus));
                binding.alertText4.setText(getString(R.string.to_connect_to_this_meater_plus_via_ble_alert_text));
                binding.alertText7.setText(getString(R.string.if_the_meater_plus_is_connected_to_another_phone_alert_text));
                binding.alertText9.setText(getString(R.string.make_sure_both_this_device_cloud_alert_text_meater_plus_alert));
                // The long alert is shown only if the help-image alert is not already visible.
                if (binding.connectionLostAlert.getVisibility() != View.VISIBLE) {
                    binding.longDisconnectionAlert.setVisibility(View.VISIBLE);
                }
                break;
            // Both wifi cases show the same two strings joined by a newline, with an inline help
            // icon.
            case COOKING_OVER_ML_MEATER_PLUS_LOST:
            case NO_COOK_OVER_ML_MEATER_PLUS_LOST:
                updateConnectionLostAlertWithHelpImage(R.string.meater_plus_connection_remote_connection_lost, R.string.help_tap_button_text);
                break;

            // The long alert is filled with probe wording and always made visible.
            case NO_COOK_NORMAL_OR_BLOCK_PROBE_LOST:
                binding.alertText2.setText(getString(R.string.how_do_i_connect_to_my_device_label));
                binding.alertText4.setText(getString(R.string.to_connect_to_this_probe_via_ble_alert_text));
                binding.alertText7.setText(getString(R.string.if_the_probe_is_connected_to_another_phone_alert_text));
                binding.alertText9.setText(getString(R.string.make_sure_both_this_device_cloud_alert_text));
                binding.longDisconnectionAlert.setVisibility(View.VISIBLE);
                break;
        }
    }

    //handles the ui update of the connection lost alert
    //with help image
    private void updateConnectionLostAlertWithHelpImage(@NonNull int... resourceIds) {
        // The strings are joined with a newline and passed to the String overload below.
        updateConnectionLostAlertWithHelpImage(Utils.getStrings(getActivity(), "\n", resourceIds));
    }

    private void updateConnectionLostAlertWithHelpImage(String text) {
        // The icon size is the same value adjustAlertViews uses for the small alert icon.
        int padding = (int) (MeaterSingleton.screenWidthInPx / (28f * fontAdjustValue));

        // Each newline is doubled and the second one of each pair is shrunk to 9 dp; for example
        // "A\nB" becomes "A\n\nB" with the span on index 2 to 3, giving a short gap between lines.
        SpannableString sb = new SpannableString(text.replaceAll("\n", "\n\n"));
        String regex = "\n\n";
        Matcher matcher = Pattern.compile(regex).matcher(sb.toString());
        // The regex matches the doubled newlines; start is moved one place forward so only the
        // second newline of each pair gets the size span.
        while (matcher.find()) {
            int start = matcher.start() + 1;
            int stop = matcher.end();
            sb.setSpan(new AbsoluteSizeSpan(9, true), start, stop, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The first "@" in the text is replaced on screen by the help icon drawable.
        int positionOfIcon = sb.toString().indexOf("@");
        Drawable d = ContextCompat.getDrawable(getActivity(), R.drawable.ic_291);
        // Bounds must be set because an image span draws the drawable at its bounds; here it is
        // square and padding pixels on a side.
        d.setBounds(0, 0, padding, padding);

        ImageSpan imageSpan = new ImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE);
        sb.setSpan(imageSpan, positionOfIcon, positionOfIcon + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.connectionStatusInfo3.setText(sb);
        // Only the help-image container stays visible; the other two are hidden.
        binding.connectionLostAlert.setVisibility(View.VISIBLE);
        binding.longDisconnectionAlert.setVisibility(View.GONE);
        binding.meaterPlusConnectionLostAlert.setVisibility(View.GONE);

    }

    /**
     * Shows the plus-style alert with an image and text that depend on whether the phone lost the
     * device or the device lost its probe.
     */
    private void updateConnectionLostAlertForMeaterPlus(boolean isPlusConnection) {
        if (isPlusConnection) {
            binding.meaterPlusDisconnectedImage.setImageResource(R.drawable.ic_lost_connection_to_meater_plus);
            binding.meaterPlusConnectionLostText1.setText(getString(R.string.m_connection_lost_to_app));
        } else {
            binding.meaterPlusDisconnectedImage.setImageResource(R.drawable.ic_meater_plus_lost_connection_to_probe);
            binding.meaterPlusConnectionLostText1.setText(getString(R.string.m_connection_lost_to_probe));
        }

        binding.meaterPlusConnectionLostAlert.setVisibility(View.VISIBLE);
        binding.longDisconnectionAlert.setVisibility(View.GONE);
        binding.connectionLostAlert.setVisibility(View.GONE);

    }

    /**
     * Generic form used by most alert types: sets the given image and text in the plus-style
     * container and hides the other two.
     */
    private void updateConnectionLostAlert(String text, int imgRes) {
        binding.meaterPlusDisconnectedImage.setImageResource(imgRes);
        binding.meaterPlusConnectionLostText1.setText(text);
        binding.meaterPlusConnectionLostAlert.setVisibility(View.VISIBLE);
        binding.longDisconnectionAlert.setVisibility(View.GONE);
        binding.connectionLostAlert.setVisibility(View.GONE);

    }

    //pulses the setup button while the probe is connected
    // and no cook is running
    boolean setupBtnAnimationStarted = false;

    /**
     * The flag makes start and stop happen once per transition, so later updates do not restart
     * the pulse.
     */
    private void updateSetupCookAnimation(MeaterProbe probe) {
        // The setup circle pulses only while the probe is connected and idle, inviting the user to
        // set up a cook.
        if (probe.displayAsConnected() && !probe.isCookingOngoing()) {
            if (!setupBtnAnimationStarted) {
                setupBtnAnimationStarted = true;
                binding.circleAnimation.startAnimation(setupButtonAnimaiton);
                binding.circleAnimation.setVisibility(View.VISIBLE);
            }
        } else {
            if (setupBtnAnimationStarted) {
                setupBtnAnimationStarted = false;
                binding.circleAnimation.clearAnimation();
                binding.circleAnimation.setVisibility(View.GONE);
            }
        }
    }

    /**
     * resets the cook state when a cook finish broadcast arrives
     */
    private BroadcastReceiver mlBroadcastReceiver = new BroadcastReceiver() {
        // Extras are required, even though only the action and two longs are read.
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return;
            }
            if (intent.getAction().equals("meater.cook.finish")) {
                // Missing values read as 0.
                long cookFinish = extras.getLong("cook_finish");
                long cookFinishProbe = extras.getLong("cook_finish_probe");
                // The cached probe is reset to not started before the shared handler runs, so
                // later checks on this fragment's probe see the finished cook as idle.
                probe.setCookState(ProbeCookState.COOK_STATE_NOT_STARTED);
                onMeaterProbeCookFinish(cookFinish, cookFinishProbe);
            }
        }
    };
}
