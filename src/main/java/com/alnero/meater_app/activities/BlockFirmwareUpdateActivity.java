/*
 * Shows a prompt to update one Block's firmware, sends the update request when the user starts it,
 * then polls until there is a result. startUpdate hides the prompt, sends the Block's firmware URL
 * through the shared Link manager, shows the progress view and starts the timer. checkBlock then
 * runs on the handler every two seconds and reads the in-memory database. It stops at the first
 * success or once the timeout has passed. Both endings go through showOutcome, which swaps the
 * progress view for the finish screen. onDestroy cancels any pending check.
 */
package com.alnero.meater_app.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.alnero.meater_app.R;
import com.alnero.meater_app.database.AppDatabase;
import com.alnero.meater_app.databinding.BlockFirmwareUpdateActivityBinding;
import com.alnero.meater_app.meaterLink.MeaterLinkAddress;
import com.alnero.meater_app.meaterLink.MeaterLinkDeviceManager;
import com.alnero.meater_app.meaterPlatform.BaseAppCompatActivity;
import com.alnero.meater_app.versions.FirmwareVersion;

import model.MeaterPeripheral;

/**
 * Asks the Block at "block_ip_address" over MEATER Link to fetch the firmware from the version
 * check's URL, then waits until the Block reports a firmware that needs no update.
 */
public class BlockFirmwareUpdateActivity extends BaseAppCompatActivity {

    /**
     * Time between checks; the first check also waits this long after the request is sent.
     */
    private static final long CHECK_INTERVAL_MS = 2000;
    // Download, install and restart normally take a few minutes.
    private static final long UPDATE_TIMEOUT_MS = 10 * 60 * 1000;

    private BlockFirmwareUpdateActivityBinding binding;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so checkBlock may touch views directly.
     */
    private final Handler handler = new Handler();
    private String blockAddress;
    /**
     * Taken from elapsedRealtime, so changes to the wall clock do not shorten or stretch the
     * timeout.
     */
    private long updateStartTime;

    private final Runnable checkBlock = new Runnable() {
        @Override
        public void run() {
            // More than one row can share the address; any single Block row that qualifies ends
            // the wait.
            for (MeaterPeripheral block : AppDatabase.getInMemoryAppDatabase(BlockFirmwareUpdateActivity.this)
                    .meaterPeripheralDao().findByIPAddress(blockAddress)) {
                // A Block with no reported version yet, for example while it restarts, does not
                // count as updated.
                if (block.isMeaterBlock() && block.getBlockFirmwareVersion() != null && !block.isMEATERBlockNeedingFirmwareUpdate()) {
                    showOutcome(R.string.firmware_update_complete, R.string.block_firmware_update_complete_detail);
                    return;
                }
            }
            // Strictly greater: started at 1,000 ms, a check at 601,000 ms gives exactly 600,000
            // and polls once more, and a check at 601,002 ms fails.
            if (SystemClock.elapsedRealtime() - updateStartTime > UPDATE_TIMEOUT_MS) {
                showOutcome(R.string.firmware_update_failed, R.string.block_firmware_update_failed_detail);
                return;
            }
            // The runnable reposts itself, so exactly one check is pending until an outcome is
            // shown or the activity is destroyed.
            handler.postDelayed(this, CHECK_INTERVAL_MS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.block_firmware_update_activity);
        setTitle(R.string.update_your_meater_block_title);
        // Only stored here; it is parsed into a Link address when the update starts.
        blockAddress = getIntent().getStringExtra("block_ip_address");
        binding.updateLater.setOnClickListener(view -> finish());
        binding.startUpdate.setOnClickListener(view -> startUpdate());
        binding.gotIt.setOnClickListener(view -> finish());
    }

    @Override
    protected void onDestroy() {
        // Without this, a pending check would fire after the activity is gone and touch its views.
        handler.removeCallbacks(checkBlock);
        super.onDestroy();
    }

    private void startUpdate() {
        binding.textLayoutContainer.setVisibility(View.GONE);
        MeaterLinkDeviceManager manager = MeaterLinkDeviceManager.getSharedManager();
        FirmwareVersion firmware = FirmwareVersion.sharedInstance();
        MeaterLinkAddress address = MeaterLinkAddress.fromString(blockAddress);
        // Any missing piece shows the failure screen at once, without sending a request or
        // starting the poll.
        if (manager == null || address == null || firmware.versions == null) {
            showOutcome(R.string.firmware_update_failed, R.string.block_firmware_update_failed_detail);
            return;
        }
        manager.sendFirmwareUpdateRequestToBlockAtAddress(address, firmware.versions.firmwareBlockUrl);
        binding.progressViewScreen.setVisibility(View.VISIBLE);
        // The timeout counts from when the request was sent.
        updateStartTime = SystemClock.elapsedRealtime();
        handler.postDelayed(checkBlock, CHECK_INTERVAL_MS);
    }

    /**
     * Both arguments are string resource ids; this is the only way the finish screen is shown.
     */
    private void showOutcome(int label, int detail) {
        binding.progressViewScreen.setVisibility(View.GONE);
        binding.downloadCompleteLabel.setText(label);
        binding.downloadCompleteDetail1.setText(detail);
        binding.updateFinishScreen.setVisibility(View.VISIBLE);
    }
}
