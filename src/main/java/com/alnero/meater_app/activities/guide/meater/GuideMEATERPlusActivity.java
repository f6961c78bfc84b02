/*
 * Runs a step-by-step setup guide: an intro, two charger animations, a probe anatomy screen, a
 * checklist, a device-connection screen, two range screens, and finally an account or registration
 * screen. The currentView field holds the current step. goToNextStep and goToPreviousStep change
 * it and, through setStubVisible, hide one ViewStub and show the next. Each stub inflates on first
 * display, and the inflate listener registered in onCreate binds it and fills its content, so each
 * setup method runs once per activity instance. The checklist binding is kept in a field and is
 * refreshed on resume, on configuration change and on Bluetooth on/off broadcasts.
 */
package com.alnero.meater_app.activities.guide.meater;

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
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;
import androidx.databinding.DataBindingUtil;

import c3.AlternateBinding;
import c3.AnatomyBinding;
import c3.ChecklistBinding;
import c3.ExpectedRangeBinding;
import c3.ExtendedRangeBinding;
import c3.GuideLayoutBinding;
import c3.IntroBinding;

import com.alnero.meater_app.R;
import com.alnero.meater_app.activities.FinishRegisterActivity;
import com.alnero.meater_app.activities.MEATERAccountActivity;
import com.alnero.meater_app.activities.WebViewActivity;
import com.alnero.meater_app.activities.guide.GuideDeviceListActivity;
import com.alnero.meater_app.data.DevicesType;

import java.util.ArrayList;

import o4.ViewUtils;

import p2.BaseActivity;

import q4.AlertDialogHelper;
import q4.ScreenUtils;
import q4.SessionState;

import j4.PermissionHelper;

import r2.AppState;

import t2.BluetoothUtils;

public class GuideMEATERPlusActivity extends BaseActivity {

    /**
     * Steps in the order goToNextStep walks them; PERMISSION_VIEW is the checklist screen and
     * CONNECT_TO_DEVICE_VIEW the connection screen, and GuideDeviceListActivity's result drives
     * the move into the range steps.
     */
    private enum ViewStep {
        INTRO_VIEW,
        CHARGER_ANATOMY_VIEW,
        PLUS_CHARGER_ANATOMY_VIEW,
        DEVICE_ANATOMY,
        PERMISSION_VIEW,
        CONNECT_TO_DEVICE_VIEW,
        DEVICE_EXPECTED_RANGE_VIEW,
        DEVICE_EXTENDED_RANGE_VIEW
    }

    /**
     * Starts at INTRO_VIEW to match the intro stub that onCreate shows; each transition sets this
     * before swapping stubs, so it and the visible stub must stay in step.
     */
    private ViewStep currentView = ViewStep.INTRO_VIEW;

    /**
     * Assigned in onCreate from the activity layout; it owns the eight stubs used across the
     * steps.
     */
    GuideLayoutBinding layoutBinding;
    /**
     * Stays null until the checklist stub inflates, which is why the refresh methods return early
     * on null; onResume can therefore run before the checklist exists.
     */
    ChecklistBinding checklistBinding;
    /**
     * Set only inside the range inflate listeners; showExpectedRangeContent and adjustRangeHeight
     * dereference it, so they may run only after that stub has inflated.
     */
    ExpectedRangeBinding expectedRangeBinding;
    ExtendedRangeBinding extendedRangeBinding;
    /**
     * alertShowing stops a second incomplete-checklist alert from stacking while one is open;
     * probeCharged changes only through the probe-charged dialog answer and feeds
     * checkChecklistAndProceed.
     */
    boolean alertShowing, probeCharged = false;
    // Stubs Inflated

    private void onMonitorStubInflated(ViewStub viewStub, View view) {
        // Each inflate listener binds the freshly inflated view and hands the binding to its setup
        // method; a stub inflates once, so the content is built once.
        setupMonitorContent(DataBindingUtil.bind(view));
    }

    private void onConnectionStubInflated(ViewStub viewStub, View view) {
        setupConnectionAnatomy(DataBindingUtil.bind(view));
    }

    private void onBatteryStubInflated(ViewStub viewStub, View view) {
        setupBatteryAnatomy(DataBindingUtil.bind(view));
    }

    private void onProbeStubInflated(ViewStub viewStub, View view) {
        setupProbeAnatomy(DataBindingUtil.bind(view));
    }

    private void onChecklistStubInflated(ViewStub viewStub, View view) {
        // Kept in a field so later refreshes (resume, Bluetooth broadcast, permission result) can
        // reach the checklist views.
        checklistBinding = DataBindingUtil.bind(view);
        setupChecklist();
    }

    private void onChargerStubInflated(ViewStub viewStub, View view) {
        setupChargerAnatomy(DataBindingUtil.bind(view));
    }

    private void onExpectedRangeStubInflated(ViewStub viewStub, View view) {
        expectedRangeBinding = DataBindingUtil.bind(view);
        // Fills the range screen without animation at inflation; onDeviceListResult then calls
        // showExpectedRangeContent(true) again, so on first display the content is built twice and
        // ends animated.
        showExpectedRangeContent(false);
        if (!layoutBinding.expectedRangeStub.isInflated()) {
            layoutBinding.expectedRangeStub.getViewStub().inflate();
        }
    }

    private void onExtendedRangeStubInflated(ViewStub viewStub, View view) {
        extendedRangeBinding = DataBindingUtil.bind(view);
        // Same as the expected-range listener: fills without animation, then the navigation code
        // calls it again with animation.
        showExtendedRangeContent(false);
        if (!layoutBinding.extendedRangeStub.isInflated()) {
            layoutBinding.extendedRangeStub.getViewStub().inflate();
        }
    }

    /**
     * Opens WebViewActivity on the safety page with the safety-instruction flag set.
     */
    private void openSafetyInfo(View view) {
        Intent i = new Intent(this, WebViewActivity.class);
        i.putExtra("url", "https://meater.com/safety-info/meater-plus?download=false");
        i.putExtra(WebViewActivity.ExtraType.SAFETY_INSTRUCTION.name(), true);
        startActivity(i);
        // Set as soon as the page is launched, not when it is closed; the next onResume then calls
        // refreshNotificationPolicy, which marks the safety item done.
        SessionState.safetyInfoRead = true;
    }

    /**
     * Fills the intro screen's text and four feature labels from string resources, then its two
     * images.
     */
    private void setupMonitorContent(IntroBinding introBinding) {

        introBinding.monitorText.setText(getString(R.string.monitor_your_cooks_text));
        introBinding.wirelessFeature.setLabel(getString(R.string.true_wireless_meat_text));
        introBinding.repeaterFeature.setLabel(getString(R.string.built_in_ble_repeater));
        introBinding.sensorFeature.setLabel(getString(R.string.two_temperature_sensor));
        introBinding.guidedCookingFeature.setLabel(getString(R.string.guided_cooking_text));

        // Only the images are guarded; if loading them throws, the already-set text stays and a
        // long toast replaces a crash.
        try {
            introBinding.deviceImage.setImageResource(R.drawable.ic_meater_plus_with_probe);
            introBinding.phoneImage.setImageResource(R.drawable.ic_iphonex);
        } catch (Exception e) {
            Toast.makeText(this, "Sorry! Some graphics were not able to render on this device. Please inform support.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Used for the connect-device stub; it sets the device image and joins two instruction strings
     * with a newline.
     */
    private void setupChargerAnatomy(AlternateBinding alternateBinding) {
        alternateBinding.deviceImage.setImageResource(R.drawable.ic_meater_plus_with_probe);
        alternateBinding.removeProbeText.setText(getString(R.string.remove_probe_from__meater_p_charger_text));
        String mainString = ViewUtils.joinStrings(this, "\n", R.string.place_the_probe_meater_p_text1, R.string.place_the_probe_meater_p_text2);

        SpannableStringBuilder strBuilder = ViewUtils.toSpannable(mainString);
        // ViewUtils.toSpannable may return null, in which case the plain joined string is shown
        // instead of a styled one.
        if (strBuilder != null)
            alternateBinding.placeProbeText.setText(strBuilder);
        else
            alternateBinding.placeProbeText.setText(mainString);

    }

    private void setupProbeAnatomy(AnatomyBinding anatomyBinding) {
        anatomyBinding.anatomyText.setText(getString(R.string.probe_anatomy_text));
        anatomyBinding.anatomyImage.setImageResource(R.drawable.ic_probe_anatomy);
    }

    /**
     * Fills the connect-device anatomy screen used for the charger step, with the anatomy text and
     * a base image, then starts a frame cycle over the connection images.
     */
    private void setupConnectionAnatomy(AnatomyBinding anatomyBinding) {
        anatomyBinding.anatomyText.setText(getString(R.string.meater_plus_probe_anatomy_text1));
        anatomyBinding.anatomyImage.setImageResource(R.drawable.ic_meater_anatomy);
        // Ten frames; after 1–4, frames 5 and 6 alternate three times, so the final part of the
        // sequence flickers between those two images.
        anatomyBinding.anatomyImage.setImages(new int[]{R.drawable.connection_1,
                R.drawable.connection_2,
                R.drawable.connection_3,
                R.drawable.connection_4,
                R.drawable.connection_5,
                R.drawable.connection_6,
                R.drawable.connection_5,
                R.drawable.connection_6,
                R.drawable.connection_5,
                R.drawable.connection_6,});
        anatomyBinding.anatomyImage.startImageCycle();
    }

    /**
     * Same anatomy text and base image as the connection screen, but cycling the battery images.
     */
    private void setupBatteryAnatomy(AnatomyBinding anatomyBinding) {
        anatomyBinding.anatomyText.setText(getString(R.string.meater_plus_probe_anatomy_text1));
        anatomyBinding.anatomyImage.setImageResource(R.drawable.ic_meater_anatomy);
        // Six entries with battery_5 listed twice, so the last image holds for two slots of the
        // cycle.
        anatomyBinding.anatomyImage.setImages(new int[]{R.drawable.battery_1,
                R.drawable.battery_2,
                R.drawable.battery_3,
                R.drawable.battery_4,
                R.drawable.battery_5,
                R.drawable.battery_5,});
        anatomyBinding.anatomyImage.startImageCycle();
    }

    /**
     * Caps the maximum width of a view placed in a ConstraintLayout; the cast throws if the view's
     * parent layout params are of another type.
     */
    private void adjustLayoutWidth(View view) {
        int orientation = getResources().getConfiguration().orientation;
        // Landscape uses the fixed max_screen_width dimension, and portrait the current screen
        // width in pixels.
        int width = orientation == Configuration.ORIENTATION_LANDSCAPE ? (int) getResources().getDimension(R.dimen.max_screen_width) :
                AppState.getContext().getResources().getDisplayMetrics().widthPixels;

        ((ConstraintLayout.LayoutParams) view.getLayoutParams()).matchConstraintMaxWidth = width;
        // Writing the LayoutParams field alone does not schedule a layout, so this makes the new
        // cap take effect.
        view.requestLayout();
    }

    /**
     * Shows the notification-policy button when access is not granted, and the icon and text when
     * it is, so exactly one of the two is visible.
     */
    private void refreshNotificationPolicy() {
        if (checklistBinding == null)
            return;
        // isNotificationPolicyAccessGranted is queried once per view below; all three read the
        // same current grant.
        NotificationManager nm = (NotificationManager) AppState.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        checklistBinding.notificationAccessButton.setVisibility(nm.isNotificationPolicyAccessGranted() ? View.GONE : View.VISIBLE);
        checklistBinding.notificationAccessIcon.setVisibility(!nm.isNotificationPolicyAccessGranted() ? View.GONE : View.VISIBLE);
        checklistBinding.notificationAccessText.setVisibility(!nm.isNotificationPolicyAccessGranted() ? View.GONE : View.VISIBLE);

        // Only switches the safety row to its done state; nothing here reverts it, since
        // safetyInfoRead is never cleared in this class.
        if (SessionState.safetyInfoRead) {
            checklistBinding.safetyInfoButton.setVisibility(View.GONE);
            checklistBinding.safetyInfoIcon.setVisibility(View.VISIBLE);
            checklistBinding.safetyInfoText.setVisibility(View.VISIBLE);
            checklistBinding.safetyInfoIcon.setImageResource(R.drawable.check_mark_green);
            checklistBinding.safetyInfoText.setTextColor(ViewUtils.getColor(R.color.meater_green));
        }
    }

    /**
     * Runs when the checklist stub inflates and on every configuration change; before inflation
     * the null check makes it a no-op.
     */
    private void setupChecklist() {
        if (checklistBinding == null)
            return;
        if (checklistBinding != null) {
            adjustLayoutWidth(checklistBinding.checklistContent);
            // The leading newline puts the checklist body on its own line under the heading text.
            String checkListSubString = String.format("\n%s", getString(R.string.getting_started_checklist_text));
            SpannableStringBuilder strBuilder = ViewUtils.buildHeadingText(getString(R.string.getting_started_checklist_heading),
                    checkListSubString);
            checklistBinding.checklistHeading.setText(strBuilder);
        }
        // checklistHelper gets the binding and current Bluetooth state first; the two refreshes
        // then set the Bluetooth and notification rows.
        checklistHelper.bindChecklist(this, checklistBinding, isBluetoothEnabled());
        refreshBluetoothState();
        refreshNotificationPolicy();
        // Listeners are reassigned on each call, replacing rather than stacking handlers when this
        // runs again after rotation.
        checklistBinding.notificationAccessButton.setOnClickListener(this::openNotificationSettings);
        checklistBinding.checklistContent.setOnTouchListener(getSwipeTouchListener());
    }

    private boolean isBluetoothEnabled() {
        return BluetoothUtils.isEnabled();
    }

    /**
     * Sets the Bluetooth row from BluetoothUtils.isEnabled: on gives a green check and hides the
     * enable button, off gives a cross and shows it.
     */
    private void refreshBluetoothState() {
        if (checklistBinding == null)
            return;
        // The enable button goes through onEnableBluetoothClick, which asks for Bluetooth to be
        // turned on.
        checklistBinding.enableBluetoothButton.setOnClickListener(this::onEnableBluetoothClick);
        checklistHelper.bindBluetoothState(this, checklistBinding, isBluetoothEnabled());
        // Reattached on every refresh, so the safety button stays wired after each resume or
        // Bluetooth broadcast.
        checklistBinding.safetyInfoButton.setOnClickListener(this::openSafetyInfo);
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionHelper checks the grant results and checklistHelper updates the checklist with
        // them and the current Bluetooth state.
        checklistHelper.onPermissionsResult(checklistBinding, PermissionHelper.instance.checkResults(this, permissions, grantResults), isBluetoothEnabled());
    }

    /**
     * Opens the system screen for notification-policy access; on return, onResume calls
     * refreshNotificationPolicy to pick up any change.
     */
    private void openNotificationSettings(View view) {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
        getSettingsLauncher().launch(intent);
    }

    /**
     * Needs checklistBinding to be set; it is reached only from the probe-charged dialog answers.
     */
    private void setProbeChargedState(boolean charged) {
        probeCharged = charged;

        checklistBinding.probeChargedText.setVisibility(View.VISIBLE);
        checklistBinding.probeChargedIcon.setVisibility(View.VISIBLE);
        if (charged) {
            checklistBinding.probeChargedText.setText(getString(R.string.probe_charged_text));
            checklistBinding.probeChargedIcon.setImageResource(R.drawable.check_mark_green);
            checklistBinding.probeChargedText.setTextColor(ViewUtils.getColor(R.color.meater_green));
            // The button is hidden only on a yes; after a no it stays, so the user can answer
            // again.
            checklistBinding.probeChargedButton.setVisibility(View.GONE);
        } else {
            checklistBinding.probeChargedText.setText(getString(R.string.probe_not_charged_text));
            checklistBinding.probeChargedIcon.setImageResource(R.drawable.ic_bulletcross);
            checklistBinding.probeChargedText.setTextColor(ViewUtils.getColor(R.color.primary_color));
        }
    }

    /**
     * Shared by both directions, so a back press within 350 ms of a forward step is dropped too.
     */
    private long lastClickTime = 0;

    // Accepts a step change only if 350 ms have passed since the last accepted one.
    private boolean throttleClick() {
        // Example: accepted at 1000 ms, a call at 1300 is ignored; at 1350 it is still ignored
        // because the test is strictly greater, and at 1351 it passes and becomes the new mark.
        long clickTime = System.currentTimeMillis();
        if (clickTime > lastClickTime + 350L) {
            lastClickTime = clickTime;
            return true;
        }
        return false;
    }

    /**
     * Seven ascending preset sizes, 70% to 103% of the base text size, truncated to whole pixels;
     * with a base of 40 px they are 28, 32, 34, 37, 38, 40 and 41.
     */
    int[] rangeTextSizes = new int[]{(int) (ScreenUtils.getTextSize() * 0.7), (int) (ScreenUtils.getTextSize() * 0.8),
            (int) (ScreenUtils.getTextSize() * 0.87f), (int) (ScreenUtils.getTextSize() * 0.93f),
            (int) (ScreenUtils.getTextSize() * 0.96f), (int) ScreenUtils.getTextSize(), (int) (ScreenUtils.getTextSize() * 1.03f)
    };

    /**
     * Hides the guide header, sets preset auto-sizing on four range texts, and cycles two range
     * lines whose distances depend on the unit setting.
     */
    private void showExpectedRangeContent(boolean animated) {
        getGuideHeader().getView().setVisibility(View.GONE);
        // COMPLEX_UNIT_PX matches rangeTextSizes, which already holds pixel values.
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(expectedRangeBinding.rangeHeadingText, rangeTextSizes, TypedValue.COMPLEX_UNIT_PX);
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(expectedRangeBinding.rangeCyclingText, rangeTextSizes, TypedValue.COMPLEX_UNIT_PX);
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(expectedRangeBinding.rangeDescriptionText, rangeTextSizes, TypedValue.COMPLEX_UNIT_PX);
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(expectedRangeBinding.typicalRangeText, rangeTextSizes, TypedValue.COMPLEX_UNIT_PX);

        // Only the distance string changes with the unit system here; the last argument resolves
        // to the same resource either way.
        SpannableStringBuilder range1 = buildRangeText(getString(R.string.upto_text),
                getString(AppState.isImperial() ? R.string.thirty_three_ft_text : R.string.ten_meter_text),
                getString(R.string.typical_wireless_range),
                getString(AppState.isImperial() ? R.string.oven_pan_or_gas_text : R.string.oven_pan_or_gas_text));

        SpannableStringBuilder range2;

        if (AppState.isImperial()) {
            range2 = buildRangeText(getString(R.string.upto_text),
                    getString(R.string.ten_ft_text),
                    getString(R.string.typical_wireless_range),
                    getString(R.string.bbq_or_smoker_text));
        } else {
            range2 = buildRangeText(getString(R.string.upto_text),
                    getString(R.string.three_meter_text),
                    getString(R.string.typical_wireless_range),
                    getString(R.string.bbq_or_smoker_text));

            // In metric mode the typical-range text is replaced; in imperial mode it keeps the
            // layout's text.
            expectedRangeBinding.typicalRangeText.setText(getString(R.string.typical_range_fifty_m_text));
        }

        ArrayList<SpannableStringBuilder> list = new ArrayList<>();
        list.add(range1);
        list.add(range2);

        // The cycling view alternates between the two built lines, range1 first.
        expectedRangeBinding.rangeCyclingText.setTextList(list);
        expectedRangeBinding.rangeCyclingText.startCycling();

        // Navigation passes true to play the animation; the inflate listener passes false to jump
        // straight to the end state.
        if (animated) {
            expectedRangeBinding.rangeAnimation.animateIn();
        } else {
            expectedRangeBinding.rangeAnimation.showFinalState();
        }

        // Posted so it runs after a layout pass; called at once, rangeArea could still report a
        // height of 0 before it is first measured.
        expectedRangeBinding.rangeLayout.post(this::adjustRangeHeight);
    }

    /**
     * Shows the header again, which showExpectedRangeContent hid, and in metric mode swaps two
     * range texts before running the two range animations.
     */
    private void showExtendedRangeContent(boolean animated) {
        getGuideHeader().getView().setVisibility(View.VISIBLE);

        if (!AppState.isImperial()) {
            extendedRangeBinding.typicalRangeText.setText(getString(R.string.typical_range_fifty_m_text));
            extendedRangeBinding.extendedRangeText.setText(getString(R.string.thirty_two_meter_text));
        }

        if (animated) {
            extendedRangeBinding.deviceRangeAnimation.animateIn();
            extendedRangeBinding.repeaterRangeAnimation.animateIn();
        } else {
            extendedRangeBinding.deviceRangeAnimation.showFinalState();
            extendedRangeBinding.repeaterRangeAnimation.showFinalState();
        }
    }

    /**
     * Sets the indicator's width to the area's height, for example 600 px wide for a 600 px tall
     * area.
     */
    private void adjustRangeHeight() {
        expectedRangeBinding.rangeIndicator.getLayoutParams().width = expectedRangeBinding.rangeArea.getHeight();
    }

    /**
     * Any of five unmet conditions raises a dialog; Continue proceeds anyway, Cancel stays on the
     * checklist, and either one clears alertShowing.
     */
    private void checkChecklistAndProceed() {
        if (alertShowing)
            return;

        // Requires a charged probe, granted permissions, Bluetooth on, ViewUtils.isDeviceReady and
        // the safety page opened; all must hold to skip the alert.
        if (!probeCharged || !PermissionHelper.instance.hasPermissions(this) || !isBluetoothEnabled() || !ViewUtils.isDeviceReady() || !SessionState.safetyInfoRead) {
            alertShowing = true;
            AlertDialogHelper.instance.createAlert(this, getString(R.string.title_hey),
                    getString(R.string.check_list_incomplete_alert), false,
                    new AlertDialogHelper.AlertButton(getString(R.string.continue_button),
                            this::onChecklistContinue),
                    new AlertDialogHelper.AlertButton(getString(R.string.cancel_label),
                            this::onChecklistCancel), null).show();
        } else
            showConnectToDeviceView();
    }

    /**
     * Reached from a complete checklist or from the alert's Continue button; it leaves the
     * checklist for the connection screen.
     */
    private void showConnectToDeviceView() {
        currentView = ViewStep.CONNECT_TO_DEVICE_VIEW;
        setStubVisible(layoutBinding.checklistStub, false);
        setStubVisible(layoutBinding.connectDeviceStub, true);
    }

    /**
     * Makes the header visible first; if this inflates the stub, the listener's
     * showExpectedRangeContent then hides it again.
     */
    private void showExpectedRangeView() {
        getGuideHeader().getView().setVisibility(View.VISIBLE);
        if (!layoutBinding.expectedRangeStub.isInflated()) {
            layoutBinding.expectedRangeStub.getViewStub().inflate();
        }
        // The stub root is null until inflation, so the visibility change needs this guard.
        if (layoutBinding.expectedRangeStub.getRoot() != null)
            layoutBinding.expectedRangeStub.getRoot().setVisibility(View.VISIBLE);
    }

    private void showExtendedRangeView() {
        if (!layoutBinding.extendedRangeStub.isInflated()) {
            layoutBinding.extendedRangeStub.getViewStub().inflate();
        }

        if (layoutBinding.extendedRangeStub.getRoot() != null)
            layoutBinding.extendedRangeStub.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Moves on first and only then clears the flag, so no second alert can open in between.
     */
    private void onChecklistContinue() {
        showConnectToDeviceView();
        alertShowing = false;
    }

    private void onChecklistCancel() {
        alertShowing = false;
    }

    /**
     * Asks whether the probes are charged; yes marks the item done and no marks it not done.
     */
    public void onProbeChargedClick(View view) {
        AlertDialogHelper.instance.createAlert(this, getString(R.string.charge_your_meater_probes_heading),
                getString(R.string.charge_your_probes_alert_detail), false,
                new AlertDialogHelper.AlertButton(getString(R.string.yes_alert_button_text),
                        this::onProbeChargedYes),
                new AlertDialogHelper.AlertButton(getString(R.string.no_alert_button_text),
                        this::onProbeChargedNo), null).show();
    }

    private void onProbeChargedYes() {
        setProbeChargedState(true);
    }

    private void onProbeChargedNo() {
        setProbeChargedState(false);
    }

    private void onEnableBluetoothClick(View view) {
        requestBluetoothEnable();
    }

    /**
     * The receiver is registered in onResume, so unregistering here keeps the pair balanced; a
     * failed unregister is only printed.
     */
    @Override
    protected void onPause() {
        try {
            unregisterReceiver(bluetoothStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on each resume and followed by a refresh, since Bluetooth or notification
        // access may have changed while the activity was paused.
        registerReceiver(bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        refreshBluetoothState();
        refreshNotificationPolicy();
    }

    @Override
    public void onBackPressed() {
        // Back presses go through the same throttled step logic, which finishes the activity at
        // the intro.
        goToPreviousStep();
    }

    @Override
    public void onDeviceListResult(GuideDeviceListActivity.ResultAction action) {
        if (action == GuideDeviceListActivity.ResultAction.MoveBack) {
            currentView = ViewStep.CONNECT_TO_DEVICE_VIEW;
        } else if (action == GuideDeviceListActivity.ResultAction.MoveNext) {
            setStubVisible(layoutBinding.checklistStub, false);
            setStubVisible(layoutBinding.connectDeviceStub, false);
            currentView = ViewStep.DEVICE_EXPECTED_RANGE_VIEW;
            showExpectedRangeView();
            showExpectedRangeContent(true);
        }
    }

    @Override
    protected void goToPreviousStep() {
        if (!throttleClick()) return;
        super.goToPreviousStep();

        if (currentView == ViewStep.DEVICE_EXTENDED_RANGE_VIEW) {
            currentView = ViewStep.DEVICE_EXPECTED_RANGE_VIEW;
            if (layoutBinding.extendedRangeStub.getRoot() != null)
                layoutBinding.extendedRangeStub.getRoot().setVisibility(View.GONE);
            setStubVisible(layoutBinding.expectedRangeStub, true);
            // Going back from the extended range replays the expected-range animation.
            showExpectedRangeContent(true);
        } else if (currentView == ViewStep.CONNECT_TO_DEVICE_VIEW) {
            currentView = ViewStep.PERMISSION_VIEW;
            setStubVisible(layoutBinding.connectDeviceStub, false);
            setStubVisible(layoutBinding.checklistStub, true);
        } else if (currentView == ViewStep.PERMISSION_VIEW) {
            currentView = ViewStep.DEVICE_ANATOMY;
            setStubVisible(layoutBinding.checklistStub, false);
            setStubVisible(layoutBinding.deviceAnatomyStub, true);
        } else if (currentView == ViewStep.DEVICE_ANATOMY) {
            currentView = ViewStep.PLUS_CHARGER_ANATOMY_VIEW;
            setStubVisible(layoutBinding.deviceAnatomyStub, false);
            setStubVisible(layoutBinding.plusChargerAnatomyStub, true);
        } else if (currentView == ViewStep.PLUS_CHARGER_ANATOMY_VIEW) {
            currentView = ViewStep.CHARGER_ANATOMY_VIEW;
            setStubVisible(layoutBinding.plusChargerAnatomyStub, false);
            setStubVisible(layoutBinding.chargerAnatomyStub, true);
        } else if (currentView == ViewStep.CHARGER_ANATOMY_VIEW) {
            currentView = ViewStep.INTRO_VIEW;
            setStubVisible(layoutBinding.chargerAnatomyStub, false);
            setStubVisible(layoutBinding.introStub, true);
        } else if (currentView == ViewStep.INTRO_VIEW) {
            finish();
        }
    }

    @Override
    protected void goToNextStep() {
        if (!throttleClick()) return;
        super.goToNextStep();
        if (currentView == ViewStep.INTRO_VIEW) {
            currentView = ViewStep.CHARGER_ANATOMY_VIEW;
            setStubVisible(layoutBinding.introStub, false);
            setStubVisible(layoutBinding.chargerAnatomyStub, true);
        } else if (currentView == ViewStep.CHARGER_ANATOMY_VIEW) {
            currentView = ViewStep.PLUS_CHARGER_ANATOMY_VIEW;
            setStubVisible(layoutBinding.chargerAnatomyStub, false);
            setStubVisible(layoutBinding.plusChargerAnatomyStub, true);
        } else if (currentView == ViewStep.PLUS_CHARGER_ANATOMY_VIEW) {
            currentView = ViewStep.DEVICE_ANATOMY;
            setStubVisible(layoutBinding.plusChargerAnatomyStub, false);
            setStubVisible(layoutBinding.deviceAnatomyStub, true);
        } else if (currentView == ViewStep.DEVICE_ANATOMY) {
            currentView = ViewStep.PERMISSION_VIEW;
            setStubVisible(layoutBinding.deviceAnatomyStub, false);
            setStubVisible(layoutBinding.checklistStub, true);
        } else if (currentView == ViewStep.PERMISSION_VIEW) {
            checkChecklistAndProceed();
        } else if (currentView == ViewStep.CONNECT_TO_DEVICE_VIEW) {
            Intent i = new Intent(this, GuideDeviceListActivity.class);
            // The device type is passed as its enum ordinal, so the receiving side depends on the
            // DevicesType order.
            i.putExtra("D_TYPE", DevicesType.MEATER_PLUS.ordinal());
            getStepLauncher().launch(i);
        } else if (currentView == ViewStep.DEVICE_EXPECTED_RANGE_VIEW) {
            currentView = ViewStep.DEVICE_EXTENDED_RANGE_VIEW;
            if (layoutBinding.expectedRangeStub.getRoot() != null)
                layoutBinding.expectedRangeStub.getRoot().setVisibility(View.GONE);
            showExtendedRangeView();
            showExtendedRangeContent(true);
        } else if (currentView == ViewStep.DEVICE_EXTENDED_RANGE_VIEW) {
            // The last step opens FinishRegisterActivity for a logged-in user, and otherwise the
            // account screen with fromSetting set.
            if (AppState.getCurrentUser().isLoggedIn()) {
                Intent intent = new Intent(this, FinishRegisterActivity.class);
                getStepLauncher().launch(intent);
            } else {
                Intent intent = new Intent(this, MEATERAccountActivity.class);
                intent.putExtra("fromSetting", true);
                getStepLauncher().launch(intent);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        setupChecklist();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout binding must exist before the header and stub listeners below can be set.
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.guide_meater_activity);

        getGuideHeader().setLogo(R.drawable.ic_meater_plus_logo);

        // Listeners are registered before the first setStubVisible, so showing the intro stub
        // triggers its inflate listener and setupMonitorContent.
        layoutBinding.introStub.setOnInflateListener(this::onMonitorStubInflated);
        layoutBinding.chargerAnatomyStub.setOnInflateListener(this::onConnectionStubInflated);
        layoutBinding.plusChargerAnatomyStub.setOnInflateListener(this::onBatteryStubInflated);
        layoutBinding.deviceAnatomyStub.setOnInflateListener(this::onProbeStubInflated);
        layoutBinding.checklistStub.setOnInflateListener(this::onChecklistStubInflated);
        layoutBinding.connectDeviceStub.setOnInflateListener(this::onChargerStubInflated);
        layoutBinding.expectedRangeStub.setOnInflateListener(this::onExpectedRangeStubInflated);
        layoutBinding.extendedRangeStub.setOnInflateListener(this::onExtendedRangeStubInflated);

        setStubVisible(layoutBinding.introStub, true);
        layoutBinding.guideContainer.setOnTouchListener(getSwipeTouchListener());
    }

    /**
     * Reacts only to the settled STATE_OFF and STATE_ON values; turning states and the -1 default
     * leave the checklist unchanged.
     */
    private final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                    case BluetoothAdapter.STATE_ON:
                        refreshBluetoothState();
                        break;
                }
            }
        }
    };
}
