/*
 * Drives pairing of one scanned device and, for a MEATER_PLUS device, waits for it to report a
 * connected probe before showing setup as done. pair() asks MeaterLinkDeviceManager to pair the
 * current ScanDevice, then checks through DeviceManager every 1.5 s, pairing again until the
 * peripheral reports paired. pairComplete() then either completes at once or starts a 10 s timeout
 * and observes the in-memory paired-probe list: a connected probe leads to pairAllCompleted, the
 * timeout to disconnectMeaterPlusProbes. Pending flags let onStop cancel both handlers and
 * onRestart post them again. A cancel dialog stops all of this and unpairs the device.
 */
package com.alnero.meater_app.activities;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnero.meater_app.MainActivity;
import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.autoscan.ScanDevice;
import com.alnero.meater_app.autoscan.ScanDeviceSet;
import com.alnero.meater_app.data.DevicesType;
import com.alnero.meater_app.database.AppDatabase;
import com.alnero.meater_app.databinding.ActivityDeviceConnectionBinding;
import com.alnero.meater_app.meaterLink.DeviceManager;
import com.alnero.meater_app.meaterLink.MLdebug;
import com.alnero.meater_app.meaterLink.MeaterLinkDeviceManager;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.viewmodel.MeaterProbeInMemoryVM;
import com.alnero.meater_app.views.MEATERFontSize;
import com.alnero.meater_app.views.MeaterCustomDialog;
import com.alnero.meater_app.views.MeaterSingleton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.MeaterPeripheral;
import model.MeaterProbe;

public class DeviceConnectionActivity extends AppCompatActivity {

    public enum IntentKey {
        KEY_SERIAL_NUMBER,
    }

    /**
     * 10 000 ms that a MEATER_PLUS device gets after pairing to report a connected probe before
     * disconnectMeaterPlusProbes runs.
     */
    private static final int MEATER_PLUS_PROBE_CONNECT_TIMEOUT = 10 * 1000;

    private MeaterLinkDeviceManager mlDeviceManager;

    ActivityDeviceConnectionBinding binding;

    /**
     * Shown in the status texts; it starts as the probe name and is replaced in scaleViews for
     * block or Plus devices.
     */
    private String mDeviceName;

    private DevicesType mDevicesType = DevicesType.NONE;

    /**
     * Serial from the intent, 0 if absent; used to find the peripheral to drop from the scan set
     * and the one to unpair on cancel.
     */
    private long mSerialNumber = 0;

    /**
     * current() gives the device pair() works on; completeCurrent() is called once pairing
     * succeeds or setup is cancelled.
     */
    private final ScanDeviceSet mScanDeviceSet = new ScanDeviceSet();
    /**
     * Delay in ms between each pairDevice call and its paired check.
     */
    private static final int DEVICE_PAIR_CHECK_WAIT = 1500;

    private Handler mPairHandler = new Handler();
    private Handler mProbeTimeoutHandler = new Handler();
    /**
     * Lets disconnectMeaterPlusProbes act at most once per wait; pairComplete resets it.
     */
    private boolean mProbesDisconnected = false;
    /**
     * True while a paired check or the probe timeout is posted; onStop removes the callbacks but
     * keeps these flags, which tells onRestart what to post again.
     */
    private boolean mPairCheckPending = false;
    private boolean mProbeTimeoutPending = false;
    DeviceManager deviceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_connection);

        mDeviceName = getString(R.string.meater_probe);
        deviceManager = DeviceManager.getSharedManager();

        if (getIntent() != null) {

            // The device type arrives as its name string under "DevicesType" and is turned back
            // into the enum.
            String deviceString = getIntent().getStringExtra("DevicesType");
            mDevicesType = DevicesType.fromName(deviceString);
            mSerialNumber = getIntent().getLongExtra(IntentKey.KEY_SERIAL_NUMBER.name(), 0);
        }
        MLdebug.i("DeviceConnectionActivity", mDevicesType.name(), mSerialNumber);

        mlDeviceManager = MeaterLinkDeviceManager.getSharedManager();
        // scaleViews reads mDevicesType, so it must follow the intent parsing, and it sets
        // mDeviceName, which pair() shows in the waiting text.
        scaleViews();
        pair();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pending pairing checks and the probe timeout are dropped here, and onRestart posts
        // them again when the activity returns.
        mPairHandler.removeCallbacksAndMessages(null);
        mProbeTimeoutHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Pairing starts again from pairDevice rather than resuming, and the timeout gets a full
        // 10 s again, not the time that was left.
        if (mPairCheckPending) {
            pair();
        }
        if (mProbeTimeoutPending) {
            mProbeTimeoutHandler.postDelayed(this::disconnectMeaterPlusProbes, MEATER_PLUS_PROBE_CONNECT_TIMEOUT);
        }
    }

    private void pair() {
        final ScanDevice scanDevice = mScanDeviceSet.current();
        // With no manager or no current scan device there is nothing to pair, so the screen
        // closes.
        if ((mlDeviceManager == null) || (scanDevice == null)) {
            MLdebug.e("DeviceConnectionActivity finish. null device manager or scanDevice");
            finish();
            return;
        }

        MLdebug.i("DeviceConnectionActivity PairDevice");
        mlDeviceManager.pairDevice(scanDevice.device);

        updateWaitingConnectionViews();

        mPairCheckPending = true;
        // The check clears its pending flag first so the flag matches what is posted. An unknown
        // or unpaired peripheral leads to another pairDevice call and another check 1.5 s later,
        // with no retry limit; a finishing activity stops the loop.
        mPairHandler.postDelayed(
                () -> {
                    mPairCheckPending = false;
                    if (isFinishing()) {
                        return;
                    }
                    MeaterPeripheral p = DeviceManager.getSharedManager().peripheralWithSerialNumber(scanDevice.device.serialNumber);
                    if ((p == null) || (!p.isPaired())) {
                        MLdebug.i("DeviceConnectionActivity not paired, retry");
                        pair();
                    } else {
                        pairComplete();
                    }
                },
                DEVICE_PAIR_CHECK_WAIT);
    }

    private void pairComplete() {
        // The paired device is marked done in the scan set before any probe wait begins.
        mScanDeviceSet.completeCurrent();
        if (mDevicesType == DevicesType.MEATER_PLUS) {
            MLdebug.i("DeviceConnectionActivity pairComplete wait for MPlus to find its probe");
            // Set a timeout handler as we may not ever find a connection
            mProbesDisconnected = false;
            // Races the observer below: a connected probe calls pairAllCompleted, which cancels
            // this timeout; otherwise disconnectMeaterPlusProbes runs after 10 s.
            mProbeTimeoutPending = true;
            mProbeTimeoutHandler.postDelayed(() -> {
                disconnectMeaterPlusProbes();
            }, MEATER_PLUS_PROBE_CONNECT_TIMEOUT);

            MeaterProbeInMemoryVM meaterProbeInMemoryVM = ViewModelProviders.of(this).get(MeaterProbeInMemoryVM.class);
            meaterProbeInMemoryVM.getPairedProbeList().observe(this, probeArrayList -> {
                // The list is copied before iterating. Each probe flagged meaterPlusProbeConnected
                // runs the completion steps, so with several such probes, or later emissions, they
                // run again.
                List<MeaterProbe> observedList = new ArrayList<>(probeArrayList);
                for (MeaterProbe probe : observedList) {
                    if (probe.meaterPlusProbeConnected) {
                        removeMPlusChildProbe();
                        pairAllCompleted();
                    }
                }
            });
        } else {
            pairAllCompleted();
        }
    }

    private void removeMPlusChildProbe() {
        if (deviceManager != null) {
            // Looks up the peripheral by the intent serial, not by the scanned device's serial.
            MeaterPeripheral p = this.deviceManager.peripheralWithSerialNumber(mSerialNumber);
            if (p != null) {
                mScanDeviceSet.remove(p);
            }
        }
    }

    private void pairAllCompleted() {
        // Cancelling the timeout here keeps it from unpairing probes after setup has been shown as
        // complete.
        mProbeTimeoutHandler.removeCallbacksAndMessages(null);
        mProbeTimeoutPending = false;
        updateSetupCompleteViews();

        MLdebug.i("DeviceConnectionActivity device (and all probes) all Paired");
    }

    private void disconnectMeaterPlusProbes() {
        mProbeTimeoutHandler.removeCallbacksAndMessages(null);
        mProbeTimeoutPending = false;
        // Acts only for a MEATER_PLUS device and only once per wait. Each paired probe in the
        // in-memory database whose probe id is 0 is unpaired through both Utils and DeviceManager,
        // and probes are skipped once the activity is finishing.
        if ((mDevicesType == DevicesType.MEATER_PLUS) && !mProbesDisconnected) {
            MLdebug.i("DeviceConnectionActivity disconnectMeaterPlusProbes");
            List<MeaterProbe> probesList = AppDatabase.getInMemoryAppDatabase(this).probeDao().getAllPairedProbe(true);
            for (MeaterProbe p : probesList) {
                if (!isFinishing() && (p != null) && (p.isPaired())
                        && (p.getProbeId() == 0) && (deviceManager != null)) {
                    MLdebug.i("DeviceConnectionActivity disconnectMeaterPlusProbes:",
                            p.serialNumber, p.address);
                    Utils.unPairedMLProbe(getApplicationContext(), p.serialNumber);
                    deviceManager.unpair(p.serialNumber);
                }
            }
            mProbesDisconnected = true;
        }
    }

    private void scaleViews() {
        // Sizes are multiples of the normal text size; for example, a 40 px normal size gives a 54
        // px heading and 44 px state text.
        binding.headingText.setTextSize(COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.35f);
        binding.connectionStateView.setTextSize(COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.1f);
        binding.connectingDetailView.setTextSize(COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());
        binding.cookingLabel.setTextSize(COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.24f);

        if (mDevicesType == DevicesType.MEATER_BLOCK) {
            mDeviceName = getString(R.string.meater_block);

            ViewGroup.LayoutParams params = binding.image.getLayoutParams();
            // On a 1080 px wide screen the block image is 800 px high (1080 / 1.35) and 666 px
            // wide (800 / 1.2, truncated).
            params.height = (int) (MeaterSingleton.screenWidthInPx / 1.35);
            params.width = (int) (params.height / 1.2);
            binding.image.setImageResource(R.drawable.ic_meater_block_front);

        } else {
            ViewGroup.LayoutParams params = binding.image.getLayoutParams();
            // On a 1080 px wide screen the probe or Plus image is 750 px high (1080 / 1.44) and
            // 416 px wide (750 / 1.8, truncated).
            params.height = (int) (MeaterSingleton.screenWidthInPx / 1.44);
            params.width = (int) (params.height / 1.8);

            if (mDevicesType == DevicesType.MEATER_PLUS) {
                mDeviceName = getString(R.string.meater_plus);
                binding.image.setImageResource(R.drawable.ic_meater_plus_with_probe);
            }

            // Only this branch fills the heading and the connecting texts.
            updateConnectingViews();
        }
    }

    private void updateConnectingViews() {
        binding.headingText.setText(String.format(Locale.US, getString(R.string.setting_up_your_device)));
        binding.connectionStateView.setText(String.format(Locale.US, getString(R.string.connecting_to_probe), mDeviceName));
        binding.connectingDetailView.setText(getString(R.string.make_sure_meater_p_good_signal));
        binding.cookingLabel.setVisibility(View.GONE);
    }

    private void updateWaitingConnectionViews() {
        binding.connectionStateView.setText(String.format(Locale.US, getString(R.string.waiting_for_device_to_connnect), mDeviceName));
        binding.connectingDetailView.setText(getString(R.string.light_flashes_green_text));
        binding.cookingLabel.setVisibility(View.GONE);
    }

    private void updateSetupCompleteViews() {
        // Hiding the spinner and showing the cook label mark the end of setup.
        binding.scanningSpinner.setVisibility(View.INVISIBLE);
        binding.connectionStateView.setText(getString(R.string.probe_connnected));
        binding.connectingDetailView.setText(getString(R.string.meater_p_ready_to_use));
        binding.cookingLabel.setVisibility(View.VISIBLE);
    }

    private void showCancelSetupDialog() {

        final MeaterCustomDialog alertDialog = new MeaterCustomDialog(this, R.string.end_meater_p_setup_title, R.string.end_meater_p_setup_detail);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setPositiveButtonText(getString(R.string.yes_alert_button_text));
        alertDialog.setNegativeButtonText(getString(R.string.no_alert_button_text));
        // Not cancelable, so only the yes or no button closes it.
        alertDialog.setCancelable(false);
        alertDialog.show();
        TextView yes = alertDialog.findViewById(R.id.btn_yes);
        if (yes != null) {
            yes.setOnClickListener(v -> {

                // Stopping both handlers and clearing both flags first keeps a queued check, the
                // timeout or onRestart from restarting pairing after the user cancels.
                mPairHandler.removeCallbacksAndMessages(null);
                mProbeTimeoutHandler.removeCallbacksAndMessages(null);
                mPairCheckPending = false;
                mProbeTimeoutPending = false;
                mScanDeviceSet.completeCurrent();
                DeviceManager deviceManager = DeviceManager.getSharedManager();
                MeaterLinkDeviceManager mlDeviceManager = MeaterLinkDeviceManager.getSharedManager();
                if ((deviceManager != null) && (mlDeviceManager != null)) {
                    MLdebug.i("[DeviceConnecion] cancel - unpair for " + mSerialNumber);
                    // Unpairing needs both managers and a peripheral known under the intent
                    // serial; otherwise the screen just closes.
                    MeaterPeripheral p = deviceManager.peripheralWithSerialNumber(mSerialNumber);
                    if (p != null) {
                        mlDeviceManager.unpairDevice(p);
                        Utils.unPairedMLProbe(DeviceConnectionActivity.this, mSerialNumber);
                        if (this.mlDeviceManager != null) {
                            this.mlDeviceManager.deleteParentDevice(mSerialNumber);
                        }
                    }
                }

                // The dialog is dismissed and the activity finished 300 ms later, unless it is
                // already finishing.
                new Handler().postDelayed(() -> {
                    if (!isFinishing()) {
                        alertDialog.dismiss();
                        finish();
                    }
                }, 300);

            });
        }
        TextView no = alertDialog.findViewById(R.id.btn_no);
        if (no != null) {
            no.setOnClickListener(v -> {
                alertDialog.dismiss();
            });
        }
    }

    public void onGetCookLabelClick(View view) {
        // Clears the first-start preference; with FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is
        // already in the task, the activities above it, this one included, are closed.
        MeaterApp.getUserPref().setIsFirstTimeStart(false);
        Intent intent = new Intent(DeviceConnectionActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The forgot-password menu item only serves as a holder; its action view is replaced by a
        // text view labelled cancel that opens the cancel dialog.
        getMenuInflater().inflate(R.menu.action_forgot_password, menu);

        View view = getLayoutInflater().inflate(R.layout.action_bar_menu_layout, null);
        menu.findItem(R.id.action_forgot_password).setActionView(view);
        TextView actionBarTextView = view.findViewById(R.id.actionbar_menu);
        actionBarTextView.setText(getString(R.string.cancel_label));
        actionBarTextView.setTextSize(COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());
        actionBarTextView.setOnClickListener(view1 -> showCancelSetupDialog());

        return true;
    }

}
