/*
 * Binds every settings control to the shared user preferences and refreshes the screen from them.
 * Each switch is set to its stored value before its listener is attached, so filling the screen
 * writes nothing back. onResume redraws the units, the tones, the cloud section and the location
 * line, because other screens can change them while this one is hidden. Cloud state changes
 * reported through the base class also redraw the cloud section. The Link, cloud and Block
 * switches reach the running engine through the Link manager, a local broadcast and the MQTT
 * client. The reset flow unpairs everything, signs out and sends the user back to setup.
 */
package com.alnero.meater_app.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.alnero.meater_app.MainActivity;
import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.databinding.ActivitySettingBinding;
import com.alnero.meater_app.meaterLink.DeviceManager;
import com.alnero.meater_app.meaterLink.MEATERCloudAccount;
import com.alnero.meater_app.meaterLink.MEATERCloudMQTT;
import com.alnero.meater_app.meaterLink.MeaterLinkDeviceManager;
import com.alnero.meater_app.meaterLink.ProtocolParameters;
import com.alnero.meater_app.meaterPlatform.BaseAppCompatActivity;
import com.alnero.meater_app.permission.PermissionType;
import com.alnero.meater_app.permission.Permissions;
import com.alnero.meater_app.settings.Preferences;
import com.alnero.meater_app.settings.ToneType;
import com.alnero.meater_app.utils.ViewUtils;
import com.alnero.meater_app.views.MeaterCustomDialog;

import model.MeaterPeripheral;

/**
 * The settings screen. Each control writes its preference at once; the Link, cloud and Block
 * switches also tell the running engine.
 */
public class CustomSettingActivity extends BaseAppCompatActivity {

    /**
     * MEATERCloudMQTT refreshes its subscriptions (and connects or disconnects) on this local
     * broadcast.
     */
    private static final String CLOUD_STATUS_CHANGED = "MEATERCloudStatusChanged";

    /**
     * Generated from activity_setting; it holds every view used below.
     */
    private ActivitySettingBinding binding;
    /**
     * The app-wide preferences object; every control reads from it and writes to it.
     */
    private Preferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        prefs = MeaterApp.getUserPref();

        binding.celsiusLabel.setOnClickListener(view -> setFahrenheit(false));
        binding.fahrenheitLabel.setOnClickListener(view -> setFahrenheit(true));

        binding.readyToRestingToneContainer.setOnClickListener(view -> chooseTone(binding.readyForRestingToneLabel, prefs.getReadyToRestToneType()));
        binding.readyToneContainer.setOnClickListener(view -> chooseTone(binding.readyToneLabel, prefs.getReadyToneType()));
        binding.alertToneContainer.setOnClickListener(view -> chooseTone(binding.alertToneLabel, prefs.getAlertToneType()));
        binding.overcookToneContainer.setOnClickListener(view -> chooseTone(binding.overCookToneLabel, prefs.getOverCookedToneType()));

        // setChecked fires any attached listener, so each switch is filled before its listener is
        // set; the other order would rewrite the stored value on every open.
        binding.notificationSwitch.setChecked(prefs.notificationsShouldAutomaticallyExpire());
        binding.notificationSwitch.setOnCheckedChangeListener((button, checked) -> prefs.setNotificationsShouldAutomaticallyExpire(checked));
        binding.keepScreenOnSwitch.setChecked(prefs.keepScreenOn());
        binding.keepScreenOnSwitch.setOnCheckedChangeListener((button, checked) -> {
            prefs.setKeepScreenOn(checked);
            // Applies the new value to this screen at once.
            enableOrDisableScreenTurningOff();
        });
        binding.probeInstructionSwitch.setChecked(prefs.isProbeInstructionSettingEnable());
        binding.probeInstructionSwitch.setOnCheckedChangeListener((button, checked) -> prefs.setProbeInstructionSetting(checked));

        binding.meaterLinkSwitch.setChecked(prefs.isMeaterLinkEnabled());
        binding.meaterLinkSwitch.setOnCheckedChangeListener((button, checked) -> onMeaterLinkSwitch(checked));
        binding.cloudSwitch.setChecked(prefs.isCloudLinkEnabled());
        binding.cloudSwitch.setOnCheckedChangeListener((button, checked) -> onCloudSwitch(checked));
        binding.blockSwitch.setChecked(prefs.isBlockProbesEnabled());
        binding.blockSwitch.setOnCheckedChangeListener((button, checked) -> onBlockSwitch(checked));
        binding.autoPairingSwitch.setChecked(prefs.isAutoPairingEnabled());
        binding.autoPairingSwitch.setOnCheckedChangeListener((button, checked) -> prefs.setAutoPairingEnabled(checked));

        binding.cloudSignInContainer.setOnClickListener(view -> {
            Intent intent = new Intent(this, MEATERAccountActivity.class);
            intent.putExtra("fromSetting", true);
            startActivity(intent);
        });
        binding.accountSettingContainer.setOnClickListener(view -> startActivity(new Intent(this, AccountDetailActivity.class)));
        binding.manageDeviceContainer.setOnClickListener(view -> startActivity(new Intent(this, DevicesActivity.class)));
        // The outcome shows in the location line the next time onResume runs.
        binding.locationAccessContainer.setOnClickListener(view -> Permissions.askPermission(this, PermissionType.ACCESS_COARSE_LOCATION));
        binding.resetLayoutContainer.setOnClickListener(view -> confirmReset());
        binding.helpBtn.setOnClickListener(view -> startActivity(new Intent(this, MEATERHelpActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUnitViews();
        updateToneViews();
        updateCloudViews();
        // Read again on every resume, because the permission can change in the system settings
        // while this screen is hidden.
        binding.settingText13.setText(Permissions.permitted(this, PermissionType.ACCESS_COARSE_LOCATION)
                ? R.string.location_permission_enabled : R.string.location_permission_not_enable_yet);
    }

    @Override
    protected void onMeaterCloudStateChanged(int state) {
        // Each cloud state change redraws the status line and the account views.
        super.onMeaterCloudStateChanged(state);
        updateCloudViews();
    }

    private void setFahrenheit(boolean fahrenheit) {
        prefs.setUseFahrenheit(fahrenheit);
        updateUnitViews();
        // The cloud session summary carries the temperature scale.
        MEATERCloudMQTT.cloudMQTT().updateSubscriptions();
    }

    private void updateUnitViews() {
        boolean fahrenheit = prefs.useFahrenheit();
        // Bold text and the selected state together mark the unit in use.
        binding.celsiusLabel.setTypeface(null, fahrenheit ? Typeface.NORMAL : Typeface.BOLD);
        binding.fahrenheitLabel.setTypeface(null, fahrenheit ? Typeface.BOLD : Typeface.NORMAL);
        binding.celsiusLabel.setSelected(!fahrenheit);
        binding.fahrenheitLabel.setSelected(fahrenheit);
    }

    private void chooseTone(TextView label, ToneType current) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.setting_choose_tone)
                .setSingleChoiceItems(R.array.tone_names, current.ordinal(), (dialog, which) -> {
                    ToneType tone = ToneType.values()[which];
                    // The clicked label, compared by identity, picks the preference; every label
                    // not matched above is treated as the overcook tone.
                    if (label == binding.readyForRestingToneLabel) {
                        prefs.setReadyToRestToneType(tone);
                    } else if (label == binding.readyToneLabel) {
                        prefs.setReadyToneType(tone);
                    } else if (label == binding.alertToneLabel) {
                        prefs.setAlertToneType(tone);
                    } else {
                        prefs.setOverCookedToneType(tone);
                    }
                    dialog.dismiss();
                    // The labels are read back from the preferences, not from the dialog.
                    updateToneViews();
                })
                .setNegativeButton(R.string.cancel_label, null)
                .show();
    }

    private void updateToneViews() {
        String[] names = getResources().getStringArray(R.array.tone_names);
        // Each name is indexed by the constant's ordinal. For example, the third ToneType constant
        // shows names[2].
        binding.readyForRestingToneLabel.setText(names[prefs.getReadyToRestToneType().ordinal()]);
        binding.readyToneLabel.setText(names[prefs.getReadyToneType().ordinal()]);
        binding.alertToneLabel.setText(names[prefs.getAlertToneType().ordinal()]);
        binding.overCookToneLabel.setText(names[prefs.getOverCookedToneType().ordinal()]);
    }

    private void onMeaterLinkSwitch(boolean enabled) {
        prefs.setMeaterLinkEnabled(enabled);
        // The UDP sender and receiver check this flag, not the preference.
        ProtocolParameters.setMeaterLinkEnabled(enabled);
        MeaterLinkDeviceManager manager = MeaterLinkDeviceManager.getSharedManager();
        if (manager != null) {
            // Without a manager, only the preference and the protocol flag change.
            manager.meaterLinkStateChanged(null, true);
            manager.meaterCloudStateChanged(null, true);
        }
        // The cloud is used only while Link is on as well.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(CLOUD_STATUS_CHANGED));
        // Redrawn here because the cloud switch and its notice depend on Link.
        updateCloudViews();
    }

    private void onCloudSwitch(boolean enabled) {
        prefs.setCloudLinkEnabled(enabled);
        // The broadcast lets the MQTT client pick up the new setting.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(CLOUD_STATUS_CHANGED));
        updateCloudViews();
    }

    private void onBlockSwitch(boolean enabled) {
        prefs.setBlockProbesEnabled(enabled);
        MeaterLinkDeviceManager manager = MeaterLinkDeviceManager.getSharedManager();
        // Turning Block probes on only stores the preference; turning them off also disconnects
        // and unpairs Block probes through the manager.
        if (!enabled && manager != null) {
            manager.disconnectAndUnpairBlockProbesIfNeeded();
        }
    }

    private void updateCloudViews() {
        MEATERCloudAccount account = prefs.getCloudCredentials();
        boolean linkEnabled = prefs.isMeaterLinkEnabled();
        // Exactly one group shows: the sign-in rows with no stored account, the account rows with
        // one.
        ViewUtils.setVisible(account == null, binding.cloudSignInContainer, binding.cloudSignInDescriptionContainer);
        ViewUtils.setVisible(account != null, binding.cloudDetailContainer, binding.accountSettingContainer);
        if (account != null) {
            binding.accountSettingLayout.setText(getString(R.string.setting_signed_in_as, account.email));
        }
        // While Link is off the cloud switch cannot be toggled, but its checked value is kept.
        binding.cloudSwitch.setEnabled(linkEnabled);
        binding.requiredMLinkText.setText(R.string.setting_cloud_needs_link);
        binding.settingText12.setText(R.string.setting_cloud_needs_link);
        ViewUtils.setVisible(!linkEnabled, binding.requiredMLinkText, binding.settingText12);

        // Every state other than Connected and Connecting reads as not connected.
        int status = R.string.setting_cloud_not_connected;
        if (cloudConnectionState == MEATERCloudMQTT.ConnectionState.Connected) {
            status = R.string.setting_cloud_connected;
        } else if (cloudConnectionState == MEATERCloudMQTT.ConnectionState.Connecting) {
            status = R.string.setting_cloud_connecting;
        }
        binding.settingText11.setText(status);
    }

    private void confirmReset() {
        final MeaterCustomDialog dialog = new MeaterCustomDialog(this, R.string.setting_reset_title, R.string.setting_reset_text);
        dialog.setPositiveButtonText(getString(R.string.setting_reset_button));
        dialog.setNegativeButtonText(getString(R.string.cancel_label));
        dialog.show();
        // Both buttons are looked up after show(), which is when the dialog's views exist.
        dialog.findViewById(R.id.btn_yes).setOnClickListener(view -> {
            dialog.dismiss();
            resetEverything();
        });
        dialog.findViewById(R.id.btn_no).setOnClickListener(view -> dialog.dismiss());
    }

    /**
     * Unpairs every paired device, signs out of the cloud and starts again from setup: the home
     * screen opens the guide while the app counts as started for the first time.
     */
    private void resetEverything() {
        MeaterLinkDeviceManager manager = MeaterLinkDeviceManager.getSharedManager();
        DeviceManager deviceManager = DeviceManager.getSharedManager();
        // With either manager missing, no device is unpaired, but the sign-out and the restart
        // still happen.
        if (manager != null && deviceManager != null) {
            for (MeaterPeripheral peripheral : deviceManager.pairedDevices()) {
                manager.unpairDevice(peripheral);
            }
        }
        prefs.clearCloudCredentials();
        // Runs after the credentials are cleared, so the client sees the signed-out state.
        MEATERCloudMQTT.cloudMQTT().updateSubscriptions();
        prefs.setIsFirstTimeStart(true);
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP brings back the MainActivity already running and finishes the activities above
        // it, this one included.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
