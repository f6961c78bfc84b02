/*
 * Runs a step-by-step setup guide for a wireless probe as one screen. Each step is a ViewStub
 * section shown or hidden as currentView moves forward or back. goNextStep and goBackStep change
 * that state and swap sections. Each stub's inflate callback binds the section's views, so a
 * binding field stays null until its section is first inflated. The checklist step gates moving
 * on, using the probe-charged answer, permission, Bluetooth state, safety-info status and a ready
 * check; the Bluetooth row is refreshed while the screen is resumed. Later steps hand off to a
 * device list and then to an account or registration screen through result launchers.
 */
package com.alnero.meater_app.activities.guide.meater;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;
import androidx.databinding.DataBindingUtil;

import bindings.AlternateBinding;
import bindings.AnatomyBinding;
import bindings.ChecklistBinding;
import bindings.ExpectedRangeBinding;
import bindings.ExtendedRangeBinding;
import bindings.GuideLayoutBinding;
import bindings.IntroBinding;

import com.alnero.meater_app.R;
import com.alnero.meater_app.activities.FinishRegisterActivity;
import com.alnero.meater_app.activities.MEATERAccountActivity;
import com.alnero.meater_app.activities.WebViewActivity;
import com.alnero.meater_app.activities.guide.GuideDeviceListActivity;
import com.alnero.meater_app.data.DevicesType;

import java.util.ArrayList;

import ui.ViewUtils;

import guide.GuideBaseActivity;

import util.AlertDialogHelper;
import util.ScreenUtils;
import util.SessionState;

import app.AppState;

import permissions.PermissionHelper;

import bluetooth.BluetoothUtils;

public class GuideMEATERActivity extends GuideBaseActivity {
    GuideLayoutBinding binding;
    /**
     * The section bindings stay null until their stub inflates and its listener assigns them; code
     * that touches them must run after that, or check for null first.
     */
    ExtendedRangeBinding extendedRangeBinding;
    ExpectedRangeBinding expectedRangeBinding;
    ChecklistBinding checklistBinding;
    /**
     * The user's answer from the charge dialog, false until answered; tryAdvanceFromPermission
     * reads it before leaving the checklist.
     */
    private boolean probeCharged;
    /**
     * Drives both navigation methods; each state maps to exactly one visible section.
     */
    private ViewState currentView = ViewState.INTRO_VIEW;

    /**
     * Keeps repeated next taps from stacking incomplete-checklist dialogs; only the dialog's two
     * button handlers clear it.
     */
    private boolean dialogShowing = false;


    /**
     * Preset auto-size steps as fractions of screen width, computed once when the activity is
     * built. For a 1080 px wide screen the casts truncate to 756, 864, 939, 1004, 1036, 1080 and
     * 1112.
     */
    int[] rangeTextSizes = {(int) (ScreenUtils.getScreenWidth() * 0.7), (int) (ScreenUtils.getScreenWidth() * 0.8), (int) (ScreenUtils.getScreenWidth() * 0.87f), (int) (ScreenUtils.getScreenWidth() * 0.93f), (int) (ScreenUtils.getScreenWidth() * 0.96f), (int) (ScreenUtils.getScreenWidth()), (int) (ScreenUtils.getScreenWidth() * 1.03f)};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.guide_meater_activity);

        // Listeners must be set before any stub inflates, or the section would show without its
        // text, images or binding field.
        binding.introStub.setOnInflateListener(this::onIntroInflated);
        binding.chargerAnatomyStub.setOnInflateListener(this::onChargerAnatomyInflated);
        binding.probeAnatomyStub.setOnInflateListener(this::onProbeAnatomyInflated);
        binding.checklistStub.setOnInflateListener(this::onChecklistInflated);
        binding.connectStub.setOnInflateListener(this::onAlternateInflated);

        binding.expectedRangeStub.getViewStub().setLayoutResource(R.layout.meater_expected_range);
        binding.expectedRangeStub.setOnInflateListener(this::onExpectedRangeInflated);

        binding.extendedRangeStub.getViewStub().setLayoutResource(R.layout.meater_extended_range);
        binding.extendedRangeStub.setOnInflateListener(this::onExtendedRangeInflated);

        // A true "skip" extra jumps straight to the expected-range step and skips the intro,
        // anatomy, checklist and connect steps; a missing intent or extra means start at the
        // intro.
        Intent intent = getIntent();
        boolean skip = false;
        if (intent != null) skip = intent.getBooleanExtra("skip", false);
        if (skip) {
            currentView = ViewState.DEVICE_EXPECTED_RANGE_VIEW;
            setSectionVisible(binding.expectedRangeStub, true);
            // The inflate callback drew the section unanimated, so this second call plays the
            // range animation.
            showExpectedRange(true);
        } else {
            setSectionVisible(binding.introStub, true);
        }
        // Swipe handling comes from the base class; the checklist container gets the same listener
        // in setupChecklist.
        binding.guideContainer.setOnTouchListener(getTouchListener());
    }

    private void onChargerAnatomyInflated(ViewStub stub, View inflated) {
        bindChargerAnatomy(DataBindingUtil.bind(inflated));
    }

    private void onProbeAnatomyInflated(ViewStub stub, View inflated) {
        bindProbeAnatomy(DataBindingUtil.bind(inflated));
    }

    private void onIntroInflated(ViewStub stub, View inflated) {
        bindIntro(DataBindingUtil.bind(inflated));
    }

    private void onChecklistInflated(ViewStub stub, View inflated) {
        checklistBinding = DataBindingUtil.bind(inflated);
        setupChecklist();
    }

    private void onAlternateInflated(ViewStub stub, View inflated) {
        onAlternateBound(DataBindingUtil.bind(inflated));
    }

    /**
     * Receives the connect section's binding so the stub follows the same inflate-and-bind pattern
     * as the others.
     */
    private void onAlternateBound(AlternateBinding binding) {
        // This section needs no extra binding.
    }

    private void onExpectedRangeInflated(ViewStub stub, View inflated) {
        expectedRangeBinding = DataBindingUtil.bind(inflated);
        // Draws the section in its final frame; callers that move to this step call
        // showExpectedRange(true) afterwards to animate it.
        showExpectedRange(false);
        if (!binding.expectedRangeStub.isInflated())
            binding.expectedRangeStub.getViewStub().inflate();
    }

    private void onExtendedRangeInflated(ViewStub stub, View inflated) {
        extendedRangeBinding = DataBindingUtil.bind(inflated);
        showExtendedRange(false);
    }

    /**
     * Opens the safety page in the in-app web view and marks it viewed at once. The flag lives in
     * SessionState, so the checklist shows the green state on resume and the gate in
     * tryAdvanceFromPermission passes.
     */
    private void onSafetyInfoClick(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", "https://meater.com/safety-info/meater?download=false");
        intent.putExtra(WebViewActivity.Extra.SAFETY_INSTRUCTION.name(), true);
        startActivity(intent);

        SessionState.safetyInfoViewed = true;
    }

    /**
     * Reached from the checklist, either after every check passes or after the user picks continue
     * on the incomplete-checklist dialog.
     */
    private void showConnectToDevice() {
        currentView = ViewState.CONNECT_TO_DEVICE_VIEW;
        setSectionVisible(binding.checklistStub, false);
        setSectionVisible(binding.connectStub, true);
    }

    /**
     * Inflating fires onExtendedRangeInflated, which assigns extendedRangeBinding. This must run
     * before showExtendedRange, which reads that field.
     */
    private void showExtendedRangeView() {
        if(!binding.extendedRangeStub.isInflated())
            binding.extendedRangeStub.getViewStub().inflate();

        if(binding.extendedRangeStub.getRoot() != null) {
            binding.extendedRangeStub.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * onResume and the Bluetooth receiver can call this before the checklist is ever inflated, so
     * it returns early until then. It re-sets both click listeners and redraws the row each time,
     * choosing the green enabled state or the red disabled state with a settings button.
     */
    private void updateBluetoothStatus() {
        if (checklistBinding == null) return;

        // Opens the system Bluetooth screen; when the user returns, onResume refreshes this row.
        checklistBinding.enableBluetoothButton.setOnClickListener(view -> getSettingsLauncher().launch(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS)));

        guideHelper.refreshChecklist(this, checklistBinding, isBluetoothEnabled());

        checklistBinding.safetyInfoButton.setOnClickListener(view -> onSafetyInfoClick(view));

        if (isBluetoothEnabled()) {
            checklistBinding.bluetoothStatusText.setText(getString(R.string.ble_enabled));
            checklistBinding.bluetoothStatusIcon.setImageResource(R.drawable.check_mark_green);
            checklistBinding.bluetoothStatusText.setTextColor(ViewUtils.getColor(R.color.meater_green));
            checklistBinding.enableBluetoothButton.setVisibility(View.GONE);
        } else {
            checklistBinding.bluetoothStatusText.setText(getString(R.string.ble_disabled));
            checklistBinding.bluetoothStatusIcon.setImageResource(R.drawable.ic_bulletcross);
            checklistBinding.bluetoothStatusText.setTextColor(ViewUtils.getColor(R.color.primary_color));
            checklistBinding.enableBluetoothButton.setVisibility(View.VISIBLE);
        }
    }

    private void bindChargerAnatomy(AnatomyBinding binding) {
        binding.anatomyText.setText(getString(R.string.charger_anatomy_text));
        binding.anatomyImage.setImageResource(R.drawable.ic_meater_anatomy);
    }

    private void bindProbeAnatomy(AnatomyBinding binding) {
        binding.anatomyText.setText(getString(R.string.probe_anatomy_text));
        binding.anatomyImage.setImageResource(R.drawable.ic_probe_anatomy);
    }

    private void bindIntro(IntroBinding introBinding) {
        introBinding.introText.setText(getString(R.string.text_take_the_guesswork));

        introBinding.wirelessFeature.setLabel(getString(R.string.true_wireless_meat_text));
        introBinding.sensorFeature.setLabel(getString(R.string.two_temperature_sensor));
        introBinding.guidedCookingFeature.setLabel(getString(R.string.guided_cooking_text));
        introBinding.estimatorFeature.setLabel(getString(R.string.cook_estimator_text));

        try {
            introBinding.deviceImage.setImageResource(R.drawable.ic_meater_with_probe);
            introBinding.phoneImage.setImageResource(R.drawable.ic_iphonex);
        } catch (Exception e) {
            Toast.makeText(AppState.getContext(), "Sorry! Some graphics were not able to render on this device. Please inform support.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Caps the section's max width rather than setting its width, so it can still shrink to its
     * constraints. The cast assumes the view sits in a ConstraintLayout. requestLayout makes the
     * new cap take effect without waiting for another layout pass.
     */
    private void updateLayoutWidth(View target) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) target.getLayoutParams();
        // In landscape the width is the max_screen_width dimension. In portrait it is the display
        // width in pixels.
        int newWidth = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? (int) getResources().getDimension(R.dimen.max_screen_width) : AppState.getContext().getResources().getDisplayMetrics().widthPixels;
        params.matchConstraintMaxWidth = newWidth;
        target.requestLayout();
    }

    /**
     * Both rows are redrawn from live state, so calling this on each resume keeps them current
     * after a trip to system settings. Notification access means notification-policy access; when
     * granted the button hides and the granted icon and text show. The safety row only ever
     * switches to its green state here and never back.
     */
    private void updateNotificationStatus() {
        if (checklistBinding == null) return;

        NotificationManager notificationManager = (NotificationManager) AppState.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        checklistBinding.notificationAccessButton.setVisibility(notificationManager.isNotificationPolicyAccessGranted() ? View.GONE : View.VISIBLE);
        checklistBinding.notificationGrantedIcon.setVisibility(notificationManager.isNotificationPolicyAccessGranted() ? View.VISIBLE : View.GONE);
        checklistBinding.notificationGrantedText.setVisibility(notificationManager.isNotificationPolicyAccessGranted() ? View.VISIBLE : View.GONE);

        if (SessionState.safetyInfoViewed) {
            checklistBinding.safetyInfoButton.setVisibility(View.GONE);
            checklistBinding.safetyInfoIcon.setVisibility(View.VISIBLE);
            checklistBinding.safetyInfoText.setVisibility(View.VISIBLE);

            checklistBinding.safetyInfoIcon.setImageResource(R.drawable.check_mark_green);
            checklistBinding.safetyInfoText.setTextColor(ViewUtils.getColor(R.color.meater_green));
        }
    }

    /**
     * Runs on first inflation and again on each configuration change, so the max width follows the
     * current orientation. It then fills the heading, lets the helper set up the rows, refreshes
     * the status rows and wires touch and click handlers.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupChecklist() {
        if (checklistBinding == null) return;

        if (checklistBinding != null) {
            updateLayoutWidth(checklistBinding.checklistContainer);

            // The leading newline puts the body text on its own line below the heading that
            // buildHeadingText adds.
            String checkListText = "\n" + getString(R.string.getting_started_checklist_text);
            SpannableStringBuilder headingText = ViewUtils.buildHeadingText(getString(R.string.getting_started_checklist_heading), checkListText);
            checklistBinding.checklistHeading.setText(headingText);
        }

        guideHelper.initChecklist(this, checklistBinding, isBluetoothEnabled());

        updateBluetoothStatus();
        updateNotificationStatus();

        checklistBinding.checklistContainer.setOnTouchListener(getTouchListener());
        checklistBinding.notificationAccessButton.setOnClickListener(view -> onNotificationSettingsClick(view));
    }

    /**
     * Read fresh on every call, so each check sees the adapter's current state rather than a
     * cached value.
     */
    private boolean isBluetoothEnabled() {
        return BluetoothUtils.isEnabled();
    }

    /**
     * Both answers show the status text and icon. Only the charged answer hides the button, so
     * after a "no" the user can open the dialog again and change the answer.
     */
    private void updateProbeCharged(boolean charged) {
        probeCharged = charged;
        checklistBinding.probeChargedText.setVisibility(View.VISIBLE);
        checklistBinding.probeChargedIcon.setVisibility(View.VISIBLE);
        if (charged) {
            checklistBinding.probeChargedText.setText(getString(R.string.probe_charged_text));
            checklistBinding.probeChargedIcon.setImageResource(R.drawable.check_mark_green);
            checklistBinding.probeChargedText.setTextColor(ViewUtils.getColor(R.color.meater_green));
            checklistBinding.probeChargedButton.setVisibility(View.GONE);
        } else {
            checklistBinding.probeChargedText.setText(getString(R.string.probe_not_charged_text));
            checklistBinding.probeChargedIcon.setImageResource(R.drawable.ic_bulletcross);
            checklistBinding.probeChargedText.setTextColor(ViewUtils.getColor(R.color.primary_color));
        }
    }

    /**
     * The header is hidden on this step and shown again by showExtendedRange. The two range lines
     * go to the same text view and cycle between indoor and outdoor. Phones and tablets use
     * different string resources for the distances.
     */
    private void showExpectedRange(boolean animate) {
        if (getHeaderController().getHeaderView() != null) {
            getHeaderController().getHeaderView().setVisibility(View.VISIBLE);
        }
        getHeaderController().getHeaderView().setVisibility(View.GONE);


        SpannableStringBuilder indoorRange;
        SpannableStringBuilder outdoorRange;
        if (!AppState.isTablet()) {
            indoorRange = buildRangeText(getString(R.string.upto_text), getString(R.string.ten_meter_text), getString(R.string.typical_wireless_range), getString(R.string.oven_pan_or_gas_text));
            outdoorRange = buildRangeText(getString(R.string.upto_text), getString(R.string.three_meter_text), getString(R.string.typical_wireless_range), getString(R.string.bbq_or_smoker_text));
        }
        else {
            indoorRange = buildRangeText(getString(R.string.upto_text), getString(R.string.thirty_three_ft_text), getString(R.string.typical_wireless_range), getString(R.string.oven_pan_or_gas_text));
            outdoorRange = buildRangeText(getString(R.string.upto_text), getString(R.string.ten_ft_text), getString(R.string.typical_wireless_range), getString(R.string.bbq_or_smoker_text));
        }

        ArrayList<SpannableStringBuilder> list = new ArrayList<>();
        list.add(indoorRange);
        list.add(outdoorRange);
        expectedRangeBinding.rangeText.setTextList(list);
        expectedRangeBinding.rangeText.startTextCycle();

        float targetPosition = SessionState.rangePosition;
        // A true argument plays the animation; false jumps to its last frame.
        if (animate) {
            expectedRangeBinding.rangeAnimation.playAnimation();
        } else {
            expectedRangeBinding.rangeAnimation.showFinalFrame();
        }
    }

    /**
     * Each of the four text views shrinks or grows through the same preset sizes to fit its
     * bounds.
     */
    private void showExtendedRange(boolean animate) {
        getHeaderController().getHeaderView().setVisibility(View.VISIBLE);

        // Unit 0 means the preset sizes in rangeTextSizes are taken as raw pixels.
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(extendedRangeBinding.rangeTitle, rangeTextSizes, 0);
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(extendedRangeBinding.rangeText, rangeTextSizes, 0);
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(extendedRangeBinding.rangeSubtitle, rangeTextSizes, 0);
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(extendedRangeBinding.extendedRangeText, rangeTextSizes, 0);

        if (animate) {
            extendedRangeBinding.rangeAnimation.playAnimation();
            extendedRangeBinding.extenderAnimation.playAnimation();
        } else {
            extendedRangeBinding.rangeAnimation.showFinalFrame();
            extendedRangeBinding.extenderAnimation.showFinalFrame();
        }

        SpannableStringBuilder indoorRange;
        SpannableStringBuilder outdoorRange;
        if (!AppState.isTablet()) {
            indoorRange = buildRangeText(getString(R.string.upto_text), getString(R.string.ten_meter_text), getString(R.string.typical_wireless_range), getString(R.string.oven_pan_or_gas_text));
            outdoorRange = buildRangeText(getString(R.string.upto_text), getString(R.string.three_meter_text), getString(R.string.typical_wireless_range), getString(R.string.bbq_or_smoker_text));

            // Only the phone branch sets the extended-range distance text; on tablets the view
            // keeps whatever the layout gives it.
            extendedRangeBinding.extendedRangeText.setText(getString(R.string.thirty_two_meter_text));
        }
        else {
            indoorRange = buildRangeText(getString(R.string.upto_text), getString(R.string.thirty_three_ft_text), getString(R.string.typical_wireless_range), getString(R.string.oven_pan_or_gas_text));
            outdoorRange = buildRangeText(getString(R.string.upto_text), getString(R.string.ten_ft_text), getString(R.string.typical_wireless_range), getString(R.string.bbq_or_smoker_text));
        }

        ArrayList<SpannableStringBuilder> list = new ArrayList<>();
        list.add(indoorRange);
        list.add(outdoorRange);
        extendedRangeBinding.rangeText.setTextList(list);
        extendedRangeBinding.rangeText.startTextCycle();
    }

    /**
     * All five checks must hold to move on silently. If any fails, a dialog lets the user continue
     * anyway or cancel and stay on the checklist. While the dialog is up, further next taps do
     * nothing.
     */
    private void tryAdvanceFromPermission() {
        if (dialogShowing) return;

        if (probeCharged && PermissionHelper.instance.hasPermission(this) && isBluetoothEnabled() && ViewUtils.isReady() && SessionState.safetyInfoViewed) {
            showConnectToDevice();
        } else {
            dialogShowing = true;
            AlertDialogHelper.instance.buildDialog(this, getString(R.string.title_hey), getString(R.string.check_list_incomplete_alert), false, new AlertDialogHelper.DialogButton(getString(R.string.continue_button), this::onContinueClicked), new AlertDialogHelper.DialogButton(getString(R.string.cancel_label), this::onCancelClicked), null).show();
        }
    }

    /**
     * The flag is cleared on both buttons, so later next taps can show the dialog again.
     */
    private void onContinueClicked() {
        showConnectToDevice();
        dialogShowing = false;
    }

    private void onCancelClicked() {
        dialogShowing = false;
    }

    /**
     * Sends the system back action through the step logic, so back walks the guide backward and
     * only the intro step closes the screen.
     */
    @Override
    public void onBackPressed() {
        goBackStep();
    }


    /**
     * Steps back one state and swaps the two sections involved. From extended range it returns to
     * expected range and replays its animation. States without a branch here, such as expected
     * range, change nothing beyond the base call.
     */
    @Override
    protected void goBackStep() {
        super.goBackStep();
        if (currentView == ViewState.DEVICE_EXTENDED_RANGE_VIEW) {
            currentView = ViewState.DEVICE_EXPECTED_RANGE_VIEW;

            if(binding.extendedRangeStub.getRoot() != null) {
                binding.extendedRangeStub.getRoot().setVisibility(View.GONE);
            }
            setSectionVisible(binding.expectedRangeStub, true);
            showExpectedRange(true);
        } else if (currentView == ViewState.CONNECT_TO_DEVICE_VIEW) {
            currentView = ViewState.PERMISSION_VIEW;
            setSectionVisible(binding.connectStub, false);
            setSectionVisible(binding.checklistStub, true);
        } else if (currentView == ViewState.PERMISSION_VIEW) {
            currentView = ViewState.DEVICE_ANATOMY;
            setSectionVisible(binding.checklistStub, false);
            setSectionVisible(binding.probeAnatomyStub, true);
        } else if (currentView == ViewState.DEVICE_ANATOMY) {
            currentView = ViewState.CHARGER_ANATOMY_VIEW;
            setSectionVisible(binding.probeAnatomyStub, false);
            setSectionVisible(binding.chargerAnatomyStub, true);
        } else if (currentView == ViewState.CHARGER_ANATOMY_VIEW) {
            currentView = ViewState.INTRO_VIEW;
            setSectionVisible(binding.chargerAnatomyStub, false);
            setSectionVisible(binding.introStub, true);
        } else if (currentView == ViewState.INTRO_VIEW) {
            finish();
        }
    }

    /**
     * Moves through intro, charger anatomy, probe anatomy and checklist. The checklist step goes
     * through the gate in tryAdvanceFromPermission. From the connect step it opens the device list
     * for the probe type and waits for onDeviceListResult. From expected range it moves to
     * extended range. The last step opens registration completion for registered users and the
     * account screen otherwise.
     */
    @Override
    protected void goNextStep() {
        super.goNextStep();
        if (currentView == ViewState.INTRO_VIEW) {
            currentView = ViewState.CHARGER_ANATOMY_VIEW;
            setSectionVisible(binding.introStub, false);
            setSectionVisible(binding.chargerAnatomyStub, true);
        } else if (currentView == ViewState.CHARGER_ANATOMY_VIEW) {
            currentView = ViewState.DEVICE_ANATOMY;
            setSectionVisible(binding.chargerAnatomyStub, false);
            setSectionVisible(binding.probeAnatomyStub, true);
        } else if (currentView == ViewState.DEVICE_ANATOMY) {
            currentView = ViewState.PERMISSION_VIEW;
            setSectionVisible(binding.probeAnatomyStub, false);
            setSectionVisible(binding.checklistStub, true);
        } else if (currentView == ViewState.PERMISSION_VIEW) {
            tryAdvanceFromPermission();
        } else if (currentView == ViewState.CONNECT_TO_DEVICE_VIEW) {
            Intent intent = new Intent(this, GuideDeviceListActivity.class);
            // The device type travels as its enum ordinal, so the receiving screen must map it
            // back with the same enum order.
            intent.putExtra("D_TYPE", DevicesType.MEATER_PROBE.ordinal());
            getResultLauncher().launch(intent);
        } else if (currentView == ViewState.DEVICE_EXPECTED_RANGE_VIEW) {
            currentView = ViewState.DEVICE_EXTENDED_RANGE_VIEW;

            if(binding.expectedRangeStub.getRoot() != null) {
                binding.expectedRangeStub.getRoot().setVisibility(View.GONE);
            }

            showExtendedRangeView();
            showExtendedRange(true);
        } else if (currentView == ViewState.DEVICE_EXTENDED_RANGE_VIEW) {
            if (AppState.getUser().isRegistered()) {
                Intent intent = new Intent(this, FinishRegisterActivity.class);
                getResultLauncher().launch(intent);
            } else {
                Intent intent = new Intent(this, MEATERAccountActivity.class);
                intent.putExtra("fromSetting", true);
                getResultLauncher().launch(intent);
            }
        }
    }

    /**
     * Going back from the device list keeps the connect step. Going forward hides it and starts
     * the expected-range step with animation. Any other action leaves the state alone.
     */
    @Override
    public void onDeviceListResult(GuideDeviceListActivity.ResultAction action) {
        if (action == GuideDeviceListActivity.ResultAction.MoveBack) {
            currentView = ViewState.CONNECT_TO_DEVICE_VIEW;
        } else if (action == GuideDeviceListActivity.ResultAction.MoveNext) {
            setSectionVisible(binding.connectStub, false);
            currentView = ViewState.DEVICE_EXPECTED_RANGE_VIEW;
            setSectionVisible(binding.expectedRangeStub, true);
            showExpectedRange(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The parsed grant result goes to the helper along with the current Bluetooth state, so it
        // can update the checklist rows.
        guideHelper.applyPermissionResult(checklistBinding, PermissionHelper.instance.parseResult(this, permissions, grantResults), isBluetoothEnabled());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Re-running setup recomputes the checklist's max width for the new orientation.
        setupChecklist();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so Bluetooth changes only redraw the
        // checklist while the screen is in the foreground. The status is then refreshed at once to
        // catch changes made while paused.
        registerReceiver(bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

        updateBluetoothStatus();
        updateNotificationStatus();
    }

    @Override
    protected void onPause() {
        // Unregistering a receiver that is not registered throws, so the error is logged instead
        // of crashing the pause.
        try {
            unregisterReceiver(bluetoothStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * Declared in guide order; every move between states is written out in goNextStep and
     * goBackStep rather than derived from this order.
     */
    private enum ViewState {
        INTRO_VIEW, CHARGER_ANATOMY_VIEW, DEVICE_ANATOMY, PERMISSION_VIEW, CONNECT_TO_DEVICE_VIEW, DEVICE_EXPECTED_RANGE_VIEW, DEVICE_EXTENDED_RANGE_VIEW
    }

    /**
     * Takes a View so it can serve as a click handler for the probe-charged button. The yes and no
     * buttons record the answer through updateProbeCharged.
     */
    public void onProbeChargedClick(View view) {
        AlertDialogHelper.instance.buildDialog(this, getString(R.string.charge_your_meater_probes_heading), getString(R.string.charge_your_probes_alert_detail), false, new AlertDialogHelper.DialogButton(getString(R.string.yes_alert_button_text), this::setProbeChargedTrue), new AlertDialogHelper.DialogButton(getString(R.string.no_alert_button_text), this::setProbeChargedFalse), null).show();
    }

    private void setProbeChargedTrue() {
        updateProbeCharged(true);
    }

    private void setProbeChargedFalse() {
        updateProbeCharged(false);
    }

    /**
     * Leaves the guide through the base class exit rather than stepping back.
     */
    private void onBackClick(View view) {
        exit();
    }

    /**
     * Opens the system notification-policy access screen; onResume refreshes the row on return.
     */
    private void onNotificationSettingsClick(View view) {
        getSettingsLauncher().launch(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
    }

    private final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // A missing extra reads as -1, which matches no case and is ignored, as are the
                // turning-on and turning-off states. Only the final on and off states redraw the
                // row.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        updateBluetoothStatus();
                        break;
                    case BluetoothAdapter.STATE_ON:
                        updateBluetoothStatus();
                        break;
                }
            }
        }
    };
}
