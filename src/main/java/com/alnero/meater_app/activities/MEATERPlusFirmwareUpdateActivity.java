/*
 * Waits for the user to start, then looks up the live probe for the "ms_serail" serial and the
 * downloaded Plus firmware. It hands both to a MEATERPlusOTAUpdater, with this activity as the
 * callback. The updater reports back through the callback methods: progress moves the bar, and
 * losing or resuming the connection changes the status text. Success or failure ends in the
 * outcome view, whose got-it button closes the screen.
 */
package com.alnero.meater_app.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.alnero.meater_app.R;
import com.alnero.meater_app.data.MeaterPlusUpdateFirmwareCallback;
import com.alnero.meater_app.databinding.ActivityMeaterPlusFirmwareBinding;
import com.alnero.meater_app.meaterLink.Ble.MEATERPlusOTAUpdater;
import com.alnero.meater_app.meaterLink.MeaterLinkDeviceManager;
import com.alnero.meater_app.meaterLink.MeaterLinkProbe;
import com.alnero.meater_app.meaterPlatform.BaseAppCompatActivity;
import com.alnero.meater_app.versions.FirmwareVersion;
import com.alnero.meater_app.versions.FirmwareWrapper;

/**
 * Sends the downloaded Plus firmware to the Plus repeater "ms_serail" over its BLE connection and
 * shows the progress, a lost and resumed connection, and the outcome.
 */
public class MEATERPlusFirmwareUpdateActivity extends BaseAppCompatActivity implements MeaterPlusUpdateFirmwareCallback {

    private ActivityMeaterPlusFirmwareBinding binding;
    private MEATERPlusOTAUpdater updater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_meater_plus_firmware);
        setTitle(R.string.sofware_update_meater_plus_heading);
        binding.updateLater.setOnClickListener(view -> finish());
        binding.startUpdate.setOnClickListener(view -> startUpdate());
        binding.gotIt.setOnClickListener(view -> finish());
    }

    private void startUpdate() {
        // The start buttons go away before any check, so a failure here still leaves only the
        // got-it button.
        binding.updateStartBtns.setVisibility(View.GONE);
        MeaterLinkDeviceManager manager = MeaterLinkDeviceManager.getSharedManager();
        // No manager, no probe found, or no firmware downloaded all lead straight to the failure
        // outcome.
        MeaterLinkProbe probe = manager != null ? manager.findProbe(getIntent().getLongExtra("ms_serail", 0)) : null;
        FirmwareWrapper firmware = FirmwareVersion.sharedInstance().plusFirmware;
        if (probe == null || firmware == null || firmware.firmware == null) {
            onOtaUpdateFailed();
            return;
        }
        updater = new MEATERPlusOTAUpdater(probe, firmware.firmware, this);
        // When start() returns false the transfer never began, and the screen shows it as a
        // failure.
        if (!updater.start()) {
            onOtaUpdateFailed();
            return;
        }
        binding.downloadSpinner.setVisibility(View.VISIBLE);
        binding.progressIndicator.setVisibility(View.VISIBLE);
        binding.progressIndicator.setProgress(0);
        binding.stateTxtView.setText(R.string.firmware_update_in_progress);
    }

    /**
     * Hides the spinner and bar, then shows the final text with the got-it button.
     */
    private void showOutcome(int text) {
        binding.downloadSpinner.setVisibility(View.GONE);
        binding.progressIndicator.setVisibility(View.GONE);
        binding.stateTxtView.setText(text);
        binding.gotItLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onOtaUpdateFailed() {
        showOutcome(R.string.firmware_update_failed);
    }

    @Override
    public void onOtaUpdateProgress() {
        // The percentage of bytes sent, computed in long so that 100 times the sent bytes cannot
        // overflow an int; for example, 60000 of 240000 bytes gives 25.
        binding.progressIndicator.setProgress((int) (100L * updater.getProgress().getSentBytes() / updater.getFirmwareSize()));
    }

    @Override
    public void onOtaUpdateSuccessful() {
        binding.progressIndicator.setProgress(100);
        showOutcome(R.string.firmware_update_complete);
    }

    @Override
    public void onMeaterPlusConnectionLost() {
        // Only the text changes, and the bar keeps its last value until progress arrives again.
        binding.stateTxtView.setText(R.string.firmware_update_connection_lost);
    }

    @Override
    public void onMeaterPlusReconnected() {
        binding.stateTxtView.setText(R.string.firmware_update_in_progress);
    }

    @Override
    public void onMeaterPlusOTAResumed() {
        binding.stateTxtView.setText(R.string.firmware_update_in_progress);
    }
}
