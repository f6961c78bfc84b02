/*
 * Walks the user through setting up a block charger as a series of guide screens, each held in its
 * own ViewStub inside blockBinding and shown or hidden through setStepVisible. currentStep records
 * which screen is showing. moveNextStep and moveBackStep switch on it to hide the current stub and
 * reveal the next or previous one, and inflate listeners bind each screen's content when its stub
 * inflates. The checklist screen shows Bluetooth, Wi-Fi, notification-access, probe-charge and
 * safety-info state, refreshed on resume, on configuration change and by a broadcast receiver
 * registered between onResume and onPause. The later steps hand off to a device-list activity and
 * then to an account or registration screen.
 */
package com.alnero.meater_app.activities.guide.meater;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;
import androidx.databinding.DataBindingUtil;

import c3.AnatomyBinding;
import c3.BlockAnimationBinding;
import c3.ExpectedRangeBinding;
import c3.GuideBlockBinding;
import c3.GuideMainBinding;
import c3.IntroBinding;
import c3.WifiModeBinding;

import com.alnero.meater_app.R;
import com.alnero.meater_app.activities.FinishRegisterActivity;
import com.alnero.meater_app.activities.MEATERAccountActivity;
import com.alnero.meater_app.activities.WebViewActivity;
import com.alnero.meater_app.activities.guide.GuideDeviceListActivity;
import com.alnero.meater_app.data.DevicesType;

import java.util.ArrayList;

import j4.PermissionHelper;

import o4.ViewUtils;

import p2.BaseGuideActivity;

import q4.AlertDialogHelper;
import q4.AppState;
import q4.ScreenUtils;

import r2.AppGlobals;

import t2.BluetoothUtils;

public class GuideMEATERBlockActivity extends BaseGuideActivity {
    /**
     * Root binding for the activity layout; every step stub is reached through it, so it is set in
     * onCreate before any step is shown.
     */
    GuideBlockBinding blockBinding;
    /**
     * animationBinding, expectedRangeBinding and mainBinding stay null until their stubs inflate,
     * which is why the methods that use them check for null first.
     */
    BlockAnimationBinding animationBinding;
    ExpectedRangeBinding expectedRangeBinding;
    GuideMainBinding mainBinding;

    /**
     * Steps in guide order. CHARGER_ANATOMY_VIEW shows blockAnatomyStub, DEVICE_ANATOMY shows
     * probeAnatomyStub and PERMISSION_VIEW shows checklistStub; the rest map to the stubs of
     * matching names.
     */
    private enum GuideStep {
        INTRO_VIEW, CHARGER_ANATOMY_VIEW, DEVICE_ANATOMY, PERMISSION_VIEW, TURN_ON_BLOCK_VIEW,
        WIFI_MODE_VIEW, BLOCK_ANIMATION_VIEW, DEVICE_EXPECTED_RANGE_VIEW
    }
    /**
     * True while the incomplete-checklist dialog is open, so repeated Next taps on the checklist
     * do not stack a second dialog; either dialog button clears it.
     */
    boolean alertShowing = false;

    /**
     * Both navigation methods branch on this, and it changes only together with the matching
     * setStepVisible calls, so the two must be kept in step when adding screens.
     */
    private GuideStep currentStep = GuideStep.INTRO_VIEW;

    // Preset sizes used to auto-size the expected range texts
    int[] rangeTextSizes = new int[]{(int) (ScreenUtils.getScreenWidth() * 0.7), (int) (ScreenUtils.getScreenWidth() * 0.8),
            (int) (ScreenUtils.getScreenWidth() * 0.87f), (int) (ScreenUtils.getScreenWidth() * 0.93f),
            (int) (ScreenUtils.getScreenWidth() * 0.96f), (int) (ScreenUtils.getScreenWidth()),
            (int) (ScreenUtils.getScreenWidth() * 1.03f)};

    private void bindTurnOnBlock(WifiModeBinding binding) {
        // nothing to bind
    }

    /**
     * Each on...Inflated listener runs when its stub inflates and binds the new view; screens
     * without a stored binding are filled once here and not touched again.
     */
    private void onIntroInflated(ViewStub stub, View inflated) {
        bindIntroText(DataBindingUtil.bind(inflated));
    }

    private void onBlockAnatomyInflated(ViewStub stub, View inflated) {
        bindBlockAnatomy(DataBindingUtil.bind(inflated));
    }

    private void onProbeAnatomyInflated(ViewStub stub, View inflated) {
        bindProbeAnatomy(DataBindingUtil.bind(inflated));
    }

    /**
     * The checklist binding is kept because its status rows are refreshed later from onResume, the
     * receiver, dialogs and configuration changes.
     */
    private void onMainInflated(ViewStub stub, View inflated) {
        mainBinding = DataBindingUtil.bind(inflated);
        setupMainView();
    }

    private void onTurnOnBlockInflated(ViewStub stub, View inflated) {
        bindTurnOnBlock(DataBindingUtil.bind(inflated));
    }

    private void onWifiModeInflated(ViewStub stub, View inflated) {
        bindWifiModeText(DataBindingUtil.bind(inflated));
    }

    /**
     * Stored so that startBlockAnimation, the BLOCK_ANIMATION_VIEW step and onConfigurationChanged
     * can reach the animation view.
     */
    private void onAnimationInflated(ViewStub stub, View inflated) {
        animationBinding = DataBindingUtil.bind(inflated);
    }

    /**
     * Binds as soon as the range screen inflates; before this point bindExpectedRange returns at
     * once because expectedRangeBinding is still null.
     */
    private void onExpectedRangeInflated(ViewStub stub, View inflated) {
        expectedRangeBinding = DataBindingUtil.bind(inflated);
        bindExpectedRange(true);
    }

    private boolean isBleEnabled() {
        return BluetoothUtils.isEnabled();
    }

    /**
     * On API 28 and lower, Wi-Fi is switched on directly and the checklist row is marked connected
     * at once, without waiting for the state broadcast. On newer releases the system Wi-Fi
     * settings screen opens instead, and the row is refreshed by onResume when the user returns,
     * since the receiver is unregistered while paused.
     */
    public void openWifiSettings() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            WifiManager wifiManager = (WifiManager) getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            wifiManager.setWifiEnabled(true);
            // The radio is still switched on when the checklist has not inflated; only the row
            // update is skipped.
            if (mainBinding == null) return;
            mainBinding.wifiStatusText.setText(getString(R.string.wifi_is_connected));
            mainBinding.wifiStatusIcon.setImageResource(R.drawable.check_mark_green);
            mainBinding.wifiStatusText.setTextColor(ViewUtils.getColor(R.color.meater_green));
            mainBinding.enableWifiButton.setVisibility(View.GONE);
        } else {
            Intent panelIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivity(panelIntent);
        }
    }

    /**
     * Back always goes through the step logic rather than the default handler, so the activity
     * finishes only from the intro step.
     */
    @Override
    public void onBackPressed() {
        moveBackStep();
    }

    /**
     * Passes the permission helper's verdict on this result, together with the current Bluetooth
     * state and the checklist binding, to guideHelper.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        boolean valid = PermissionHelper.INSTANCE.handleResult(this, permissions, grantResults);
        guideHelper.onPermissionResult(mainBinding, valid, isBleEnabled());
    }

    private void onProbeChargedYes() {
        updateProbeCharged(true);
    }

    private void onProbeChargedNo() {
        updateProbeCharged(false);
    }

    private void onWifiSettingsClick(View v) {
        openWifiSettings();
    }

    private void onNotificationSettingsClick(View v) {
        getIntentLauncher().launch(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
    }

    /**
     * Clearing the flag lets the next Next tap on the checklist show the dialog again.
     */
    private void onAlertCancel() {
        alertShowing = false;
    }

    private void onBackClick(View v) {
        goBack();
    }

    private void onBluetoothSettingsClick(View v) {
        startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
    }

    /**
     * Runs 3 seconds after the Wi-Fi mode screen appears; the step check means the delayed call
     * has no effect unless the guide is still on that screen, so a user who already moved on or
     * back is left where they are.
     */
    private void refreshWifiModeView() {
        if (currentStep == GuideStep.WIFI_MODE_VIEW) startBlockAnimation();
    }

    /**
     * Marks the safety info as viewed as soon as the page is launched; refreshNotificationUi turns
     * that row green on the next refresh, such as onResume after returning.
     */
    private void openSafetyInfo(View v) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", "https://vendor.example/safety-info/block?download=false");
        intent.putExtra(WebViewActivity.WebViewType.SAFETY_INSTRUCTION.name(), true);
        startActivity(intent);
        AppState.safetyInfoViewed = true;
    }

    /**
     * The delay is 3000 ms on the main looper; the same transition also happens at once if the
     * user taps Next on the Wi-Fi mode screen.
     */
    private void scheduleBlockAnimation() {
        new Handler(Looper.getMainLooper()).postDelayed(this::refreshWifiModeView, 3000);
    }

    /**
     * Shared by the delayed callback and the WIFI_MODE_VIEW branch of moveNextStep;
     * animationBinding may still be null if the animation stub has not inflated, so the start call
     * is guarded.
     */
    private void startBlockAnimation() {
        currentStep = GuideStep.BLOCK_ANIMATION_VIEW;
        setStepVisible(blockBinding.wifiModeStub, false);
        setStepVisible(blockBinding.blockAnimationStub, true);
        if (animationBinding != null) {
            animationBinding.blockAnimationView.f();
        }
    }

    private void bindWifiModeText(WifiModeBinding wifiModeBinding) {
        wifiModeBinding.wifiModeText.setText(getString(R.string.block_wifi_mode_text));
        wifiModeBinding.wifiModeDetailText.setText(getString(R.string.block_wifi_mode_text_1));
    }

    /**
     * Re-attaches the click listeners on every call, which is harmless because each setter
     * replaces the previous listener. Each connectivity row shows a green check with its button
     * hidden when on, or a cross with its button visible when off.
     */
    private void refreshConnectivityUi() {
        if (mainBinding == null) return;
        mainBinding.enableBluetoothButton.setOnClickListener(this::onBluetoothSettingsClick);
        mainBinding.enableWifiButton.setOnClickListener(this::onWifiSettingsClick);
        guideHelper.refreshPermissionRows(this, mainBinding, isBleEnabled());
        mainBinding.safetyInfoButton.setOnClickListener(this::openSafetyInfo);
        if (isBleEnabled()) {
            mainBinding.bluetoothStatusText.setText(getString(R.string.ble_enabled));
            mainBinding.bluetoothStatusIcon.setImageResource(R.drawable.check_mark_green);
            mainBinding.bluetoothStatusText.setTextColor(ViewUtils.getColor(R.color.meater_green));
            mainBinding.enableBluetoothButton.setVisibility(View.GONE);
        } else {
            mainBinding.bluetoothStatusText.setText(getString(R.string.ble_disabled));
            mainBinding.bluetoothStatusIcon.setImageResource(R.drawable.ic_bulletcross);
            mainBinding.bluetoothStatusText.setTextColor(ViewUtils.getColor(R.color.primary_color));
            mainBinding.enableBluetoothButton.setVisibility(View.VISIBLE);
        }
        // Wi-Fi counts as connected whenever the radio is enabled; see isWifiConnected.
        if (isWifiConnected()) {
            mainBinding.wifiStatusText.setText(getString(R.string.wifi_is_connected));
            mainBinding.wifiStatusIcon.setImageResource(R.drawable.check_mark_green);
            mainBinding.wifiStatusText.setTextColor(ViewUtils.getColor(R.color.meater_green));
            mainBinding.enableWifiButton.setVisibility(View.GONE);
        } else {
            mainBinding.wifiStatusText.setText(getString(R.string.wifi_is_not_connected));
            mainBinding.wifiStatusIcon.setImageResource(R.drawable.ic_bulletcross);
            mainBinding.wifiStatusText.setTextColor(ViewUtils.getColor(R.color.primary_color));
            mainBinding.enableWifiButton.setVisibility(View.VISIBLE);
        }
    }

    private void bindBlockAnatomy(AnatomyBinding anatomyBinding) {
        anatomyBinding.anatomyText.setText(getString(R.string.meater_block__anatomy_text1));
        anatomyBinding.anatomyImage.setImageResource(R.drawable.ic_meaterblockanatomy);
    }

    private void bindProbeAnatomy(AnatomyBinding anatomyBinding) {
        anatomyBinding.anatomyText.setText(getString(R.string.probe_anatomy_text));
        anatomyBinding.anatomyImage.setImageResource(R.drawable.ic_probe_anatomy);
    }

    private void bindIntroText(IntroBinding introBinding) {
        introBinding.introText.setText(getString(R.string.wirelessly_monitor_cook_text));
        introBinding.probesFeature.setLabel(getString(R.string.four_meater_smart_text));
        introBinding.wifiBridgeFeature.setLabel(getString(R.string.wifi_bridge_text));
        introBinding.sensorsFeature.setLabel(getString(R.string.eight_total_sensor_text));
        introBinding.appFreeFeature.setLabel(getString(R.string.cook_with_out_smart_app));
    }

    /**
     * Assumes the view sits in a ConstraintLayout, since the cast throws otherwise. The new
     * matchConstraintMaxWidth has no visible effect until requestLayout runs.
     */
    private void fitViewWidth(View view) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        // In landscape the width is capped at the max_screen_width dimension. In portrait it is
        // the display width in pixels.
        layoutParams.matchConstraintMaxWidth = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                (int) getResources().getDimension(R.dimen.max_screen_width) : AppGlobals.getContext()
                .getResources().getDisplayMetrics().widthPixels;
        view.requestLayout();
    }

    /**
     * The notification-access button is visible only while access is missing, and its icon and
     * text only once it is granted. The safety-info row has no else branch, so once
     * AppState.safetyInfoViewed is set it stays green; nothing in this class clears that flag.
     */
    private void refreshNotificationUi() {
        if (mainBinding == null) return;
        NotificationManager notificationManager = (NotificationManager) AppGlobals.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        mainBinding.notificationAccessButton.setVisibility(notificationManager.isNotificationPolicyAccessGranted() ?
                View.GONE : View.VISIBLE);
        mainBinding.notificationAccessIcon.setVisibility(!notificationManager.isNotificationPolicyAccessGranted() ?
                View.GONE : View.VISIBLE);
        mainBinding.notificationAccessText.setVisibility(!notificationManager.isNotificationPolicyAccessGranted() ?
                View.GONE : View.VISIBLE);
        if (AppState.safetyInfoViewed) {
            mainBinding.safetyInfoButton.setVisibility(View.GONE);
            mainBinding.safetyInfoIcon.setVisibility(View.VISIBLE);
            mainBinding.safetyInfoText.setVisibility(View.VISIBLE);
            mainBinding.safetyInfoIcon.setImageResource(R.drawable.check_mark_green);
            mainBinding.safetyInfoText.setTextColor(ViewUtils.getColor(R.color.meater_green));
        }
    }

    /**
     * Called when the checklist first inflates and again on every configuration change, so the
     * container width is re-fitted for the new orientation. It returns early until the checklist
     * exists.
     */
    private void setupMainView() {
        if (mainBinding == null) return;
        if (mainBinding != null) {
            fitViewWidth(mainBinding.checklistContainer);
            mainBinding.checklistHeaderView.setVisibility(View.VISIBLE);
            mainBinding.checklistItemsView.setVisibility(View.VISIBLE);
            // The leading newline puts the checklist text on its own line below the heading inside
            // the styled span.
            String list = "\n" + getString(R.string.getting_started_checklist_text);
            SpannableStringBuilder spannableStringBuilder = ViewUtils.styledText(getString(R.string.getting_started_checklist_heading), list);
            mainBinding.checklistHeadingText.setText(spannableStringBuilder);
            mainBinding.chargeProbesText.setText(getString(R.string.charge_your_meater_probes_text_block));
        }
        // guideHelper sets up the permission rows before refreshConnectivityUi refreshes them with
        // the current Bluetooth state.
        guideHelper.setupPermissionRows(this, mainBinding, isBleEnabled());
        refreshConnectivityUi();
        refreshNotificationUi();
        mainBinding.notificationAccessButton.setOnClickListener(this::onNotificationSettingsClick);
        mainBinding.checklistContainer.setOnTouchListener(checklistTouchListener);
    }

    /**
     * Set only by the answers to the probe-charged dialog. It stays false until the user answers
     * Yes and is one of the conditions checkReadiness requires.
     */
    private boolean probeCharged = false;

    /**
     * Assumes the checklist has inflated, since mainBinding is used without a check. On No the ask
     * button stays visible so the user can answer again; on Yes it is hidden.
     */
    private void updateProbeCharged(boolean charged) {
        probeCharged = charged;
        mainBinding.probeChargedStatusText.setVisibility(View.VISIBLE);
        mainBinding.probeChargedIcon.setVisibility(View.VISIBLE);
        if (charged) {
            mainBinding.probeChargedStatusText.setText(getString(R.string.probe_charged_text));
            mainBinding.probeChargedIcon.setImageResource(R.drawable.check_mark_green);
            mainBinding.probeChargedStatusText.setTextColor(ViewUtils.getColor(R.color.meater_green));
            mainBinding.probeChargedButton.setVisibility(View.GONE);
        } else {
            mainBinding.probeChargedStatusText.setText(getString(R.string.probe_not_charged_text));
            mainBinding.probeChargedIcon.setImageResource(R.drawable.ic_bulletcross);
            mainBinding.probeChargedStatusText.setTextColor(ViewUtils.getColor(R.color.primary_color));
        }
    }

    /**
     * Reports whether the Wi-Fi radio is enabled, not whether a network is joined; a missing
     * WifiManager counts as off.
     */
    private boolean isWifiConnected() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            return wifiManager.isWifiEnabled();
        }
        return false;
    }

    /**
     * Both callers shown pass true. Phones get the meter texts plus a max-range text; on tablets
     * the feet texts are used and maxRangeText keeps whatever it already shows. The first span
     * carries the oven, pan or gas text and the second the bbq or smoker text, and rangeTextView
     * receives them in that order.
     */
    private void bindExpectedRange(boolean animate) {
        if (expectedRangeBinding == null) return;
        getToolbar().f().setVisibility(View.GONE);
        SpannableStringBuilder smartSpan;
        SpannableStringBuilder legacySpan;
        if (!AppGlobals.isTablet()) {
            smartSpan = buildRangeText(getString(R.string.upto_text), getString(R.string.ten_meter_text),
                    getString(R.string.typical_wireless_range), getString(R.string.oven_pan_or_gas_text));
            legacySpan = buildRangeText(getString(R.string.upto_text), getString(R.string.three_meter_text),
                    getString(R.string.typical_wireless_range), getString(R.string.bbq_or_smoker_text));
            expectedRangeBinding.maxRangeText.setText(getString(R.string.thirty_two_meter_text));
        } else {
            smartSpan = buildRangeText(getString(R.string.upto_text), getString(R.string.thirty_three_ft_text),
                    getString(R.string.typical_wireless_range), getString(R.string.oven_pan_or_gas_text));
            legacySpan = buildRangeText(getString(R.string.upto_text), getString(R.string.ten_ft_text),
                    getString(R.string.typical_wireless_range), getString(R.string.bbq_or_smoker_text));
        }
        ArrayList<SpannableStringBuilder> valueList = new ArrayList<>();
        valueList.add(smartSpan);
        valueList.add(legacySpan);
        expectedRangeBinding.rangeTextView.setTextList(valueList);
        expectedRangeBinding.rangeTextView.t();
        // The preset sizes are read as pixels.
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(expectedRangeBinding.rangeTitleText, rangeTextSizes, TypedValue.COMPLEX_UNIT_PX);
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(expectedRangeBinding.rangeTextView, rangeTextSizes, TypedValue.COMPLEX_UNIT_PX);
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(expectedRangeBinding.rangeDetailText, rangeTextSizes, TypedValue.COMPLEX_UNIT_PX);
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(expectedRangeBinding.maxRangeText, rangeTextSizes, TypedValue.COMPLEX_UNIT_PX);
        if (animate) {
            expectedRangeBinding.firstRangeAnimation.d();
            expectedRangeBinding.secondRangeAnimation.d();
        } else {
            expectedRangeBinding.firstRangeAnimation.e();
            expectedRangeBinding.secondRangeAnimation.e();
        }
    }

    /**
     * Moves on only when the probe is marked charged, Bluetooth permissions are granted, Bluetooth
     * and Wi-Fi are on and the safety info was opened. Otherwise it asks: Continue still moves to
     * the turn-on step, while Cancel stays on the checklist.
     */
    private void checkReadiness() {
        // A dialog that is already open swallows the tap.
        if (alertShowing) return;
        boolean isReadyToMoveNext = probeCharged && PermissionHelper.INSTANCE.hasBluetoothPermissions(this) &&
                isBleEnabled() & isWifiConnected() && AppState.safetyInfoViewed;
        if (isReadyToMoveNext) {
            currentStep = GuideStep.TURN_ON_BLOCK_VIEW;
            setStepVisible(blockBinding.checklistStub, false);
            setStepVisible(blockBinding.turnOnBlockStub, true);
        } else {
            alertShowing = true;
            AlertDialogHelper.INSTANCE.showDialog(this, getString(R.string.title_hey),
                    getString(R.string.check_list_incomplete_alert), false, new AlertDialogHelper.AlertButton(getString(R.string.continue_button), this::onContinueToTurnOn),
                    new AlertDialogHelper.AlertButton(getString(R.string.cancel_label), this::onAlertCancel),
                    null).show();
        }
    }

    /**
     * Same transition as the ready path in checkReadiness, with alertShowing cleared as well.
     */
    private void onContinueToTurnOn() {
        currentStep = GuideStep.TURN_ON_BLOCK_VIEW;
        setStepVisible(blockBinding.checklistStub, false);
        setStepVisible(blockBinding.turnOnBlockStub, true);
        alertShowing = false;
    }

    /**
     * Mirrors moveNextStep one step back. The turn-on, Wi-Fi mode and animation steps all return
     * straight to the checklist, and all three stubs are hidden so whichever one was showing goes
     * away. The range step returns to the turn-on step, and back from the intro finishes the
     * activity.
     */
    @Override
    protected void moveBackStep() {
        super.moveBackStep();
        if (currentStep == GuideStep.DEVICE_EXPECTED_RANGE_VIEW) {
            currentStep = GuideStep.TURN_ON_BLOCK_VIEW;
            setStepVisible(blockBinding.expectedRangeStub, false);
            setStepVisible(blockBinding.turnOnBlockStub, true);
        } else if (currentStep == GuideStep.TURN_ON_BLOCK_VIEW || currentStep == GuideStep.BLOCK_ANIMATION_VIEW ||
                currentStep == GuideStep.WIFI_MODE_VIEW) {
            currentStep = GuideStep.PERMISSION_VIEW;
            setStepVisible(blockBinding.wifiModeStub, false);
            setStepVisible(blockBinding.blockAnimationStub, false);
            setStepVisible(blockBinding.turnOnBlockStub, false);
            setStepVisible(blockBinding.checklistStub, true);
        } else if (currentStep == GuideStep.PERMISSION_VIEW) {
            currentStep = GuideStep.DEVICE_ANATOMY;
            setStepVisible(blockBinding.checklistStub, false);
            setStepVisible(blockBinding.probeAnatomyStub, true);
        } else if (currentStep == GuideStep.DEVICE_ANATOMY) {
            currentStep = GuideStep.CHARGER_ANATOMY_VIEW;
            setStepVisible(blockBinding.probeAnatomyStub, false);
            setStepVisible(blockBinding.blockAnatomyStub, true);
        } else if (currentStep == GuideStep.CHARGER_ANATOMY_VIEW) {
            currentStep = GuideStep.INTRO_VIEW;
            setStepVisible(blockBinding.blockAnatomyStub, false);
            setStepVisible(blockBinding.introStub, true);
        } else if (currentStep == GuideStep.INTRO_VIEW) {
            finish();
        }
    }

    /**
     * Advances one step per call, except on the checklist, where checkReadiness decides, and on
     * the last two steps, where control passes to other activities. For example, from
     * TURN_ON_BLOCK_VIEW it shows the Wi-Fi mode screen and schedules the animation for 3 seconds
     * later.
     */
    @Override
    protected void moveNextStep() {
        super.moveNextStep();
        if (currentStep == GuideStep.INTRO_VIEW) {
            currentStep = GuideStep.CHARGER_ANATOMY_VIEW;
            setStepVisible(blockBinding.introStub, false);
            setStepVisible(blockBinding.blockAnatomyStub, true);
        } else if (currentStep == GuideStep.CHARGER_ANATOMY_VIEW) {
            currentStep = GuideStep.DEVICE_ANATOMY;
            setStepVisible(blockBinding.blockAnatomyStub, false);
            setStepVisible(blockBinding.probeAnatomyStub, true);
        } else if (currentStep == GuideStep.DEVICE_ANATOMY) {
            currentStep = GuideStep.PERMISSION_VIEW;
            setStepVisible(blockBinding.probeAnatomyStub, false);
            setStepVisible(blockBinding.checklistStub, true);
        } else if (currentStep == GuideStep.PERMISSION_VIEW) {
            checkReadiness();
        } else if (currentStep == GuideStep.TURN_ON_BLOCK_VIEW) {
            currentStep = GuideStep.WIFI_MODE_VIEW;
            setStepVisible(blockBinding.turnOnBlockStub, false);
            setStepVisible(blockBinding.wifiModeStub, true);
            scheduleBlockAnimation();
        } else if (currentStep == GuideStep.WIFI_MODE_VIEW) {
            startBlockAnimation();
        } else if (currentStep == GuideStep.BLOCK_ANIMATION_VIEW) {
            // The animation stub stays visible behind the device list; onResultAction hides it
            // when the list reports back.
            if (animationBinding != null) animationBinding.blockAnimationView.g();
            Intent intent = new Intent(this, GuideDeviceListActivity.class);
            // The device type is passed as its enum ordinal under "D_TYPE", so the receiving side
            // must read it against the same DevicesType order.
            intent.putExtra("D_TYPE", DevicesType.MEATER_BLOCK.ordinal());
            getResultLauncher().launch(intent);
        } else if (currentStep == GuideStep.DEVICE_EXPECTED_RANGE_VIEW) {
            // Registered users go to the finish-register screen, and others to the account screen
            // with "fromSetting" set.
            if (AppGlobals.getUser().isRegistered()) {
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
     * MoveBack returns to the turn-on step, hiding both the Wi-Fi mode and animation stubs.
     * MoveNext replaces the animation with the expected range screen. Any other action leaves the
     * guide unchanged.
     */
    @Override
    public void onResultAction(GuideDeviceListActivity.ResultAction action) {
        if (action == GuideDeviceListActivity.ResultAction.MoveBack) {
            currentStep = GuideStep.TURN_ON_BLOCK_VIEW;
            setStepVisible(blockBinding.wifiModeStub, false);
            setStepVisible(blockBinding.blockAnimationStub, false);
            setStepVisible(blockBinding.turnOnBlockStub, true);
        } else if (action == GuideDeviceListActivity.ResultAction.MoveNext) {
            setStepVisible(blockBinding.blockAnimationStub, false);
            currentStep = GuideStep.DEVICE_EXPECTED_RANGE_VIEW;
            setStepVisible(blockBinding.expectedRangeStub, true);
            // Does nothing if the range stub has not inflated yet, in which case
            // onExpectedRangeInflated does the binding; once the stub exists it rebinds the texts
            // each time this step is reached.
            bindExpectedRange(true);
        }
    }

    /**
     * setupMainView re-fits the checklist width for the new orientation, and returns early if the
     * checklist never inflated.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (animationBinding != null) {
            animationBinding.blockAnimationView.e();
            animationBinding.blockAnimationView.h();
            animationBinding.blockAnimationView.requestLayout();
        }
        setupMainView();
    }

    /**
     * Inflate listeners are attached before the first setStepVisible, so the intro screen is bound
     * when it inflates. The range stub gets its layout through its underlying ViewStub before it
     * can inflate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        blockBinding = DataBindingUtil.setContentView(this, R.layout.guide_block_activity);
        getToolbar().p(R.drawable.ic_meater_block_logo);
        blockBinding.introStub.setOnInflateListener(this::onIntroInflated);
        blockBinding.blockAnatomyStub.setOnInflateListener(this::onBlockAnatomyInflated);
        blockBinding.probeAnatomyStub.setOnInflateListener(this::onProbeAnatomyInflated);
        blockBinding.checklistStub.setOnInflateListener(this::onMainInflated);
        blockBinding.turnOnBlockStub.setOnInflateListener(this::onTurnOnBlockInflated);
        blockBinding.wifiModeStub.setOnInflateListener(this::onWifiModeInflated);
        blockBinding.blockAnimationStub.setOnInflateListener(this::onAnimationInflated);
        blockBinding.expectedRangeStub.getViewStub().setLayoutResource(R.layout.block_expected_range);
        blockBinding.expectedRangeStub.setOnInflateListener(this::onExpectedRangeInflated);
        setStepVisible(blockBinding.introStub, true);
        blockBinding.contentLayout.setOnTouchListener(getTouchListener());
    }

    /**
     * unregisterReceiver throws when the receiver is not registered; the catch keeps pause from
     * failing in that case.
     */
    @Override
    protected void onPause() {
        try {
            unregisterReceiver(stateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * Click handler for the probe-charged row; the Yes and No buttons both route through
     * updateProbeCharged.
     */
    public void onProbeChargedClick(View v) {
        AlertDialogHelper.INSTANCE.showDialog(this,
                getString(R.string.charge_your_meater_probes_heading),
                getString(R.string.have_your_b_probes_charged_detail),
                false, new AlertDialogHelper.AlertButton(getString(R.string.yes_alert_button_text), this::onProbeChargedYes),
                new AlertDialogHelper.AlertButton(getString(R.string.no_alert_button_text), this::onProbeChargedNo),
                null
        ).show();
    }

    /**
     * Registers the receiver on every resume to pair with the unregister in onPause, then
     * refreshes the checklist rows, since Bluetooth, Wi-Fi or notification access may have changed
     * while another screen was in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(stateReceiver, filter);
        refreshConnectivityUi();
        refreshNotificationUi();
    }

    // Refreshes the checklist when Bluetooth or Wi-Fi is switched on or off
    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // Only the settled OFF and ON states trigger a refresh; the turning-on and
                // turning-off states are ignored, as is a missing extra, which reads as -1.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                    case BluetoothAdapter.STATE_ON:
                        refreshConnectivityUi();
                        break;
                }
            } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                // A missing extra reads as 0, which matches neither handled case, so only the
                // settled enabled and disabled states trigger a refresh.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLED:
                    case WifiManager.WIFI_STATE_ENABLED:
                        refreshConnectivityUi();
                }
            }
        }
    };

}
