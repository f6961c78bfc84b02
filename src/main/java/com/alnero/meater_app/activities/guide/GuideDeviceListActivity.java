/*
 * Finds and pairs one device of the type given by the "D_TYPE" extra during the guided setup.
 * onCreate builds the list adapter over nearbyDevices, starts a ten-second scan and subscribes to
 * device updates. onDevicesUpdated fills the list with unpaired online devices of the chosen type,
 * and onScanTimeout then shows a not-found view, auto-selects a lone device, or shows the list.
 * Selecting a device connects it through DeviceManager. A keep-alive Block waits for a connection
 * callback or a 20-second fallback routed through ConnectionHandler, and a Block in Wi-Fi setup
 * mode hands off to BlockWiFiSetupActivity. Most exits return an "R_INTENT" extra holding a
 * ResultAction ordinal, and backing out undoes the pairings made here.
 */
package com.alnero.meater_app.activities.guide;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import databinding.GuideDeviceListBinding;

import com.alnero.meater_app.MainActivity;
import com.alnero.meater_app.R;
import com.alnero.meater_app.activities.BlockWiFiSetupActivity;
import com.alnero.meater_app.activities.OrientationActivity;
import com.alnero.meater_app.app.MeaterLinkService;
import com.alnero.meater_app.data.Config;
import com.alnero.meater_app.data.DevicesType;
import com.alnero.meater_app.data.LocalStorage;
import com.alnero.meater_app.data.Log;
import com.alnero.meater_app.model.DeviceConnectionState;
import com.alnero.meater_app.model.MEATERBlock;
import com.alnero.meater_app.model.MEATERDevice;
import com.alnero.meater_app.model.MEATERDeviceType;
import com.alnero.meater_app.views.CustomLinearLayoutManager;

import devices.DeviceManager;

import permissions.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

import callbacks.DeviceListCallbacks;

import logging.Logger;

import utils.ViewUtils;

import adapters.NearbyDevicesAdapter;

import ui.AlertDialogHelper;
import ui.SwipeTouchListener;
import ui.ListItemDecoration;
import ui.HeaderController;
import ui.ConnectionNotifier;

import state.AppState;

import ble.BleDeviceConnection;

import scan.ScanController;
import scan.ScanRetryHelper;

public class GuideDeviceListActivity extends OrientationActivity implements DeviceListCallbacks,
        AdapterView.OnItemClickListener, HeaderController.HeaderListener {
    /**
     * Sent to the caller as an ordinal in "R_INTENT", so the meaning depends on declaration order:
     * FinishScreen is 0, MoveBack is 1 and MoveNext is 2.
     */
    public enum ResultAction {
        FinishScreen,
        MoveBack,
        MoveNext
    }

    /**
     * showDevicesFound moves the state from Scanning to ScannedFound. After that, neither that
     * method nor the not-found branch of onScanTimeout acts again.
     */
    public enum ScanState {
        Scanning,
        ScanFailed,
        ScannedFound
    }

    /**
     * A new handler is made on each startScanning call. exitSetup cancels the scan timeout pending
     * on the latest one.
     */
    Handler scanTimeoutHandler;
    Handler connectHandler;
    /**
     * The same list object is handed to devicesAdapter in onCreate, and each change here is
     * followed by refresh or updateItem so the list on screen follows it.
     */
    ArrayList<MEATERDevice> nearbyDevices;
    GuideDeviceListBinding binding;
    ActionBar actionBar = null;

    private DevicesType deviceType = DevicesType.MEATER_PROBE;
    /**
     * Only devices connected from this screen; unpairAllDevices disconnects and deletes exactly
     * these when the user backs out.
     */
    private final ArrayList<MEATERDevice> pairedDevices = new ArrayList<>();
    private NearbyDevicesAdapter devicesAdapter;
    HeaderController headerController;

    /**
     * Stops BlockWiFiSetupActivity from being launched twice, because launchWiFiSetupIfNeeded is
     * reached from the click, timer and connection paths. onStart resets it so the handoff can
     * happen again after returning to the screen.
     */
    boolean wifiSetupLaunched = false;
    private final ScanRetryHelper scanRetryHelper = new ScanRetryHelper();
    private final ScanController scanController = new ScanController();
    private ScanState scanState = ScanState.Scanning;
    private final ConnectionHandler connectionHandler = new ConnectionHandler();
    /**
     * Static, so the count is shared by every instance and survives the activity being recreated.
     * It counts not-found timeouts: the values go 0, 1, 2, 3, so the retry helper first runs on
     * the fourth not-found timeout in the process.
     */
    static int scanRetryCount;
    /**
     * When true, onScanTimeout returns without touching the views or the scan.
     */
    boolean setupInProgress = false;
    // Read once when the screen is made: a tap on a device clears the flag, and back must still
    // undo only the pairings made here.
    private final boolean setupFlowWasActive = AppState.getInstance().isSetupFlowActive();
    /**
     * During the setup flow, clears the flag and returns to MainActivity with CLEAR_TOP so the
     * screens above it are removed. Otherwise it hands "F_SCREEN" back to the caller instead of an
     * "R_INTENT" action.
     */
    public void onRestartSetupClick(View v) {
        if (AppState.getInstance().isSetupFlowActive()) {
            AppState.getInstance().setSetupFlowActive(false);
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("F_SCREEN", true);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started. Results arrive in onBlockSetupResult.
     */
    ActivityResultLauncher<Intent> wifiSetupLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onBlockSetupResult);

    /**
     * Pending scan and connect callbacks are cancelled first so that a delayed finishOnTimeout or
     * finishAfterDelay cannot later set a MoveNext result or clear the setup flag after the back
     * result.
     */
    private void exitSetup() {
        if (scanTimeoutHandler != null) {
            scanTimeoutHandler.removeCallbacksAndMessages(null);
        }
        if (connectHandler != null) {
            connectHandler.removeCallbacksAndMessages(null);
        }
        // Inside the setup flow only this screen's pairings are undone. Outside it, every device
        // in memory and the stored devices, old cook IDs and saved cooks are wiped.
        if (setupFlowWasActive) {
            unpairAllDevices();
            Intent intent = new Intent();
            intent.putExtra("R_INTENT", ResultAction.MoveBack.ordinal());
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // clear all devices
            DeviceManager.instance.clearAllDevices();

            // clear device from local database
            LocalStorage.sharedStorage().deviceDAO().deleteAll();

            // clear old cookId from local database
            LocalStorage.sharedStorage().oldCookIDDAO().deleteAll();

            // clear savedcook from local database
            LocalStorage.sharedStorage().savedCookDAO().deleteAll();

            Intent intent = new Intent();
            intent.putExtra("R_INTENT", ResultAction.MoveBack.ordinal());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Header exit behaves exactly like back and swipe-back.
     */
    @Override
    public void onExitRequested() {
        exitSetup();
    }

    /**
     * Moves on without clearing the setup-flow flag, unlike finishWithMoveNext.
     */
    @Override
    public void onMoveNextRequested() {
        finishMoveNextNoSetup();
    }

    @Override
    public void onStepChanged(int step) {
    }

    @Override
    public void onDialogDismissed() {
    }

    /**
     * Decides which scan results may be listed. Unsupported devices are rejected first. A Plus
     * matches only the Plus screen and a Block only the Block screen. On the probe screen, any
     * device whose getMEATERDeviceType is PROBE or PLUS is accepted.
     */
    private boolean matchesSelectedType(MEATERDevice device) {
        if (!DeviceManager.instance.isSupported(device)) {
            return false;
        }
        if (device.isMEATERPlus() && DevicesType.MEATER_PLUS == deviceType) {
            return true;
        }
        if (device.isMEATERBlock() && DevicesType.MEATER_BLOCK == deviceType) {
            return true;
        }
        MEATERDeviceType type = device.getMEATERDeviceType();
        return (type == MEATERDeviceType.PROBE || type == MEATERDeviceType.PLUS)
                && DevicesType.MEATER_PROBE == deviceType;
    }

    /**
     * If the Block needs Wi-Fi setup, that screen takes over and no timer is posted. Otherwise
     * finishOnTimeout runs after delay, which is 4000 ms from selectSingleDevice or 0 from
     * onDeviceClick.
     */
    private void scheduleConnectCheck(MEATERDevice device, int delay) {
        if (launchWiFiSetupIfNeeded(device)) {
            return;
        }
        // One handler is shared by every connect callback, so exitSetup can cancel all of them.
        if (connectHandler == null) connectHandler = new Handler(Looper.getMainLooper());
        connectHandler.postDelayed(() -> finishOnTimeout(), delay);
    }

    /**
     * The exit label is replaced only while the setup flow is active; every other text is built
     * from the selected type's title and the image comes from the type as well.
     */
    private void updateTitles() {
        if (AppState.getInstance().isSetupFlowActive()) {
            binding.exitSetupText.setText(getString(R.string.exit_setup_text));
        }
        String title = deviceType.title;
        binding.titleText.setText(getString(R.string.connect_to_your, title));
        binding.instructionText.setText(getString(R.string.make_sure_is_next_to, title));
        binding.statusText.setText(getString(R.string.searching_for_your, title));
        binding.notFoundText.setText(getString(R.string.unable_to_find_your, title));
        binding.deviceImage.setImageResource(deviceType.image);
    }

    /**
     * Runs from a delayed callback. binding is set in onCreate, so a null binding means the view
     * was never built and nothing is finished.
     */
    private void finishOnTimeout() {
        if (binding != null) {
            finishWithMoveNext();
        }
    }

    /**
     * With no data the result is ignored and this screen stays open. A missing device id reads as
     * 0. The Block counts as done if setup reports completion or the device supports BLE
     * keep-alive; otherwise this screen's pairings are undone and the caller is sent back.
     */
    private void onBlockSetupResult(ActivityResult result) {
        if (result.getData() == null) return;
        Intent data = result.getData();
        boolean setupWasCompeted = data.getBooleanExtra("com.meater.extra-block-setup-complete", false);
        long deviceId = data.getLongExtra("com.meater.extra-device-id", 0);
        MEATERDevice device = DeviceManager.instance.getDeviceById(deviceId);
        boolean blockAlive = device != null && device.isMEATERBlock()
                ? ((MEATERBlock) device).isSupportsBLEKeepAlive()
                : false;
        Logger.debug("onActivityResult setupWasCompeted %s", setupWasCompeted);
        Intent next = new Intent();
        if (setupWasCompeted || blockAlive) {
            AppState.getInstance().setSetupFlowActive(false);
            next.putExtra("R_INTENT", ResultAction.MoveNext.ordinal());
        } else {
            unpairAllDevices();
            next.putExtra("R_INTENT", ResultAction.MoveBack.ordinal());
        }
        setResult(Activity.RESULT_OK, next);
        finish();
    }

    /**
     * A matching device is added only if it is unpaired, online and not already listed; contains
     * relies on MEATERDevice equality. Removal uses the looser isDeviceAllowed test, so a listed
     * device that later pairs or goes offline stays in the list. The adapter is refreshed once per
     * batch.
     */
    private void onDevicesUpdated(List<MEATERDevice> list) {
        for (MEATERDevice device : list) {
            com.alnero.meater_app.data.Log.info("listenForUpdatesToAllDevices***",
                    " device type : " + device.getMEATERDeviceType().toString()
                            + " deviceId: " + device.shortDeviceIDString() + "  isPaired : " + device.isPaired()
                            + " can addInList " + matchesSelectedType(device));
            if (matchesSelectedType(device)) {
                if (!device.isPaired() && device.isOnline() && !nearbyDevices.contains(device)) {
                    nearbyDevices.add(device);
                }
            } else if (!isDeviceAllowed(device)) {
                nearbyDevices.remove(device);
            }
        }
        devicesAdapter.refresh();
    }

    /**
     * Observer callback for a keep-alive Block. It forwards only once the connection is a
     * BleDeviceConnection with a GATT object. The connected flag is the value fixed when observing
     * began, not read from the device.
     */
    private void dispatchConnectionResult(int delay, boolean connected, MEATERDevice device) {
        if (device.getBleConnection() instanceof BleDeviceConnection) {
            if (((BleDeviceConnection) device.getBleConnection()).getGatt() != null) {
                connectionHandler.handleResult(device, delay, connected);
            }
        }
    }

    /**
     * The 20-second fallback forwards unconditionally, so the flow moves on even if no GATT
     * callback ever arrives.
     */
    private void dispatchConnectionResultDelayed(MEATERDevice device, int delay, boolean connected) {
        connectionHandler.handleResult(device, delay, connected);
    }

    private void finishAfterDelay() {
        if (binding != null) {
            finishWithMoveNext();
        }
    }

    /**
     * Acts on how many devices were found. With none, the scan stops, and the not-found view is
     * shown only while still Scanning. With exactly one, the scan stops and that device is
     * connected automatically. With two or more, the list is shown and scanning is not stopped
     * here, so updates keep filling it.
     */
    private void onScanTimeout() {
        if (binding == null) return;
        if (setupInProgress) return;
        if (nearbyDevices.size() == 0) {
            scanController.stop();
            if (scanState == ScanState.Scanning) {
                binding.notFoundLayout.setVisibility(View.VISIBLE);
                binding.searchingLayout.setVisibility(View.GONE);
                if (scanRetryCount > 2) {
                        scanRetryHelper.retry(this, true, nearbyDevices);
                }
                scanRetryCount++;
            }
        } else if (nearbyDevices.size() == 1) {
            scanController.stop();
            selectSingleDevice(nearbyDevices.get(0));
        } else {
            showDevicesFound();
        }
    }

    /**
     * Clears the setup-flow flag before telling the caller to move on; finishMoveNextNoSetup
     * leaves the flag as it is.
     */
    private void finishWithMoveNext() {
        AppState.getInstance().setSetupFlowActive(false);
        Intent next = new Intent();
        next.putExtra("R_INTENT", ResultAction.MoveNext.ordinal());
        setResult(Activity.RESULT_OK, next);
        finish();
    }

    private void finishMoveNextNoSetup() {
        Intent next = new Intent();
        next.putExtra("R_INTENT", ResultAction.MoveNext.ordinal());
        setResult(Activity.RESULT_OK, next);
        finish();
    }

    /**
     * Used for Blocks that support BLE keep-alive. Each device update may report the result, and a
     * 20000 ms fallback on the shared connectHandler reports it anyway, so exitSetup and onDestroy
     * cancel it too. With selectSingleDevice's values (true, 4000), the connected view shows and
     * the screen finishes 4 s later. With onDeviceClick's values (false, 0), the Wi-Fi handoff or
     * finishWithMoveNext follows at once.
     */
    private void connectKeepAliveBlock(MEATERDevice device, boolean autoReconnect, int delay) {
        DeviceManager.instance.observeDevice(this, device.getDeviceID(),
                updated -> dispatchConnectionResult(delay, autoReconnect, updated));
        if (connectHandler == null) connectHandler = new Handler(Looper.getMainLooper());
        connectHandler.postDelayed(
                () -> dispatchConnectionResultDelayed(device, delay, autoReconnect),
                20000);
    }

    /**
     * Like matchesSelectedType but without the support check, and the probe screen uses
     * isMEATERProbe; onDevicesUpdated uses it only to decide removal.
     */
    private boolean isDeviceAllowed(MEATERDevice device) {
        if (device.isMEATERPlus() && DevicesType.MEATER_PLUS == deviceType) {
            return true;
        }
        if (device.isMEATERBlock() && DevicesType.MEATER_BLOCK == deviceType) {
            return true;
        }
        return device.isMEATERProbe() && DevicesType.MEATER_PROBE == deviceType;
    }

    /**
     * Returns true for any Block in Wi-Fi setup mode, even when the setup screen is already open,
     * so callers never also finish this screen. The launch itself happens once per onStart.
     */
    private boolean launchWiFiSetupIfNeeded(MEATERDevice device) {
        if (device.isMEATERBlock() && device.isInWiFiSetupMode()) {
            if (!wifiSetupLaunched) {
                wifiSetupLaunched = true;
                Intent i = new Intent(this, BlockWiFiSetupActivity.class);
                i.putExtra("com.meater.extra-device-id", device.getDeviceID());
                wifiSetupLauncher.launch(i);
            }
            return true;
        }
        return false;
    }

    /**
     * Called when the scan found exactly one device. Both branches wait 4000 ms before moving on.
     * A Block without keep-alive and not in Wi-Fi mode, or any other device, shows the success
     * view and then finishes with MoveNext.
     */
    private void selectSingleDevice(MEATERDevice device) {
        DeviceManager.instance.connectDevice(device);
        pairedDevices.add(device);
        boolean autoReconnect = device.isMEATERBlock()
                ? ((MEATERBlock) device).isSupportsBLEKeepAlive()
                : false;
        if (autoReconnect) {
            int delay = 4000;
            connectKeepAliveBlock(device, true, delay);
        } else {
            int delay = 4000;
            showConnectedState(true);
            if (!launchWiFiSetupIfNeeded(device)) {
                if (connectHandler == null) connectHandler = new Handler(Looper.getMainLooper());
                connectHandler.postDelayed(() -> finishAfterDelay(), delay);
            }
        }
    }

    /**
     * The index is checked against the current list because the list can change between drawing
     * and tapping. Clearing the setup flag here is why exitSetup reads setupFlowWasActive instead.
     */
    @Override
    public void onDeviceClick(NearbyDevicesAdapter.AdapterMode mode, int idx) {
        if (idx < 0 || idx >= nearbyDevices.size()) return;
        AppState.getInstance().setSetupFlowActive(false);
        MEATERDevice device = nearbyDevices.get(idx);
        // A tap toggles the pairing. An unpaired device is connected and recorded even when
        // connectDevice returns true and the max-connection dialog is shown; a paired one is
        // disconnected and dropped.
        if (!device.isPaired()) {
            device.setConnectionState(DeviceConnectionState.ATTEMPTING_RECONNECT);
            if (DeviceManager.instance.connectDevice(device)) {
                showMaxConnectionDialog();
            }
            pairedDevices.add(device);
        } else {
            DeviceManager.instance.disconnectDevice(device);
            pairedDevices.remove(device);
        }
        devicesAdapter.updateItem(idx, device);
        // Blocks leave this screen right away or wait on the keep-alive path. Other devices stay
        // so more can be picked, with the footer showing once any listed device is paired.
        if (device.isMEATERBlock()) {
            boolean autoReconnect = ((MEATERBlock) device).isSupportsBLEKeepAlive();
            if (autoReconnect) {
                connectKeepAliveBlock(device, false, 0);
                binding.deviceListLayout.setVisibility(View.GONE);
                binding.connectingLayout.setVisibility(View.VISIBLE);
                updateTitles();
            } else {
                if (!launchWiFiSetupIfNeeded(device)) {
                    finishWithMoveNext();
                }
            }
        } else {
            updatePairedIndicator();
        }
    }

    /**
     * Callback for the dialog's OK button, which needs nothing beyond closing the dialog.
     */
    private static void noOp() {
    }

    /**
     * The message is formatted with the count 5, and the dialog offers a single OK button.
     */
    private void showMaxConnectionDialog() {
        Config.getInstance();
        AlertDialogHelper.builder.create(this,
                getString(R.string.high_temp_warning_screen_label_1),
                // maximum number of BLE connections
                getString(R.string.max_ble_connection_dialog_text, 5),
                false,
                new AlertDialogHelper.ButtonConfig(getString(R.string.ok_label), GuideDeviceListActivity::noOp),
                null, null
        ).show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Resets the views to the searching state, so Search Again starts from the same place as
     * onCreate. The scan times out after 10 seconds.
     */
    private void startScanning() {
        binding.notFoundLayout.setVisibility(View.GONE);
        binding.searchingLayout.setVisibility(View.VISIBLE);
        binding.titleText.setVisibility(View.VISIBLE);
        scanController.start();
        int scanDurationMillis = 10 * 1000;
        scanTimeoutHandler = new Handler(Looper.getMainLooper());
        scanTimeoutHandler.postDelayed(() -> {
            onScanTimeout();
        }, scanDurationMillis);
    }

    /**
     * Null entries are skipped. Each device is disconnected and its stored record deleted, so it
     * is not restored on the next loadDevices.
     */
    private void unpairAllDevices() {
        Logger.debug(" unPairDevices  %s ", pairedDevices.size());

        for (MEATERDevice device : pairedDevices) {
            if (device != null) {
                Logger.debug(" unPairDevices unparing %s ", device.getDeviceID());
                DeviceManager.instance.disconnectDevice(device);

                LocalStorage.sharedStorage().deviceDAO().delete(device);
            }
        }
    }

    /**
     * The early return makes this run at most once per activity, because nothing sets scanState
     * back to Scanning.
     */
    private void showDevicesFound() {
        if (scanState != ScanState.Scanning) return;
        scanState = ScanState.ScannedFound;
        if (deviceType == DevicesType.MEATER_PLUS) {
            binding.titleText.setText(getString(R.string.select_your_meater_plus));
        } else if (deviceType == DevicesType.MEATER_BLOCK) {
            binding.titleText.setText(getString(R.string.select_your_meater_block));
        } else {
            binding.titleText.setText(getString(R.string.select_your_meater_probe));
        }
        binding.deviceListLayout.setVisibility(View.VISIBLE);
        binding.connectingLayout.setVisibility(View.GONE);
        binding.titleText.setVisibility(View.VISIBLE);
    }

    public void onSearchAgainClick(View v) {
        startScanning();
    }

    /**
     * Landscape caps the content at the max_screen_width dimension; portrait caps it at the full
     * screen width in pixels. The params object is changed in place.
     */
    private void updateLayoutWidth(View view) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        Configuration configuration = getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.matchConstraintMaxWidth = (int) getResources().getDimension(R.dimen.max_screen_width);
        } else {
            int screenWidth = AppState.getContext().getResources().getDisplayMetrics().widthPixels;
            params.matchConstraintMaxWidth = screenWidth;
        }
    }

    /**
     * The footer doubles as the gate for moving on: swipe-next acts only while it is VISIBLE.
     */
    private void updatePairedIndicator() {
        boolean hasPaired = false;
        for (MEATERDevice d : nearbyDevices) {
            if (d.isPaired()) {
                hasPaired = true;
                break;
            }
        }
        if (hasPaired) headerController.getFooterView().setVisibility(View.VISIBLE);
        else headerController.getFooterView().setVisibility(View.GONE);
    }

    public void onGetHelpClick(View v) {
        ViewUtils.openUrl(this, "https://support.example");
    }

    /**
     * Null data returns before super is called. Request code 199 with RESULT_OK closes this screen
     * with an empty OK result that carries no "R_INTENT".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            Log.error("GuideDevicesListActivity", "onActivityResult data is null ");
            return;
        }
        Logger.debug("onActivityResult request code %s", requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 199 && resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * With true, the success text is shown and the list and connecting views keep their state.
     * With false, the "make sure it is next to" hint is shown and both views are hidden. Either
     * way the footer becomes INVISIBLE, which also blocks swipe-next.
     */
    private void showConnectedState(boolean showSuccessMessage) {
        headerController.getFooterView().setVisibility(View.INVISIBLE);
        binding.notFoundLayout.setVisibility(View.GONE);
        binding.searchingLayout.setVisibility(View.VISIBLE);
        binding.titleText.setVisibility(View.VISIBLE);
        binding.searchHintLayout.setVisibility(View.GONE);
        String deviceTitle = deviceType.title;
        String message = showSuccessMessage
                ? getString(R.string.great_you_are_good_text)
                : getString(R.string.make_sure_is_next_to, deviceTitle);
        binding.instructionText.setText(message);
        if (!showSuccessMessage) {
            binding.deviceListLayout.setVisibility(View.GONE);
            binding.connectingLayout.setVisibility(View.GONE);
        }
        binding.instructionText.setVisibility(View.VISIBLE);
        if (deviceType == DevicesType.MEATER_PLUS) {
            binding.statusText.setText(getString(R.string.meater_plus_screen_connected));
        } else if (deviceType == DevicesType.MEATER_BLOCK) {
            binding.statusText.setText(getString(R.string.block_setup_screen_1_heading_connected));
        } else {
            binding.statusText.setText(getString(R.string.connected_meater_probe));
        }
    }

    /**
     * Reached only for configuration changes the activity handles itself; it reapplies the width
     * cap for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayoutWidth(binding.contentLayout);
    }

    @TargetApi(23)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.guide_devices_list_screen);
        Intent i = getIntent();
        if (i != null) {
            // The extra is a DevicesType ordinal and must be in range; when it is missing, 0
            // selects the first constant.
            deviceType = DevicesType.values()[i.getIntExtra("D_TYPE", 0)];
        }
        headerController = new HeaderController(this, getSupportActionBar(), HeaderController.HeaderMode.MEATER_GUIDE_ACTIVITY);
        if (deviceType == DevicesType.MEATER_PLUS) {
            headerController.setLogo(R.drawable.ic_meater_plus_logo);
        } else if (deviceType == DevicesType.MEATER_BLOCK) {
            headerController.setLogo(R.drawable.ic_meater_block_logo);
        }
        headerController.setListener(this);
        headerController.getHeaderView().setVisibility(View.VISIBLE);
        headerController.getFooterView().setVisibility(View.INVISIBLE);
        updateTitles();
        actionBar = getSupportActionBar();
        // The list must exist before the adapter is built on it and before any observer callback
        // touches it.
        nearbyDevices = new ArrayList<>();
        DeviceManager deviceManager = DeviceManager.instance;
        deviceManager.loadDevices();

        Log.info("<GuideDevicesListActivity>", "ONCreate GuideDevicesListActivity in memory devices " + deviceManager.getAllDevices().size());

        // Only logs the devices loaded into memory; the list itself is filled by onDevicesUpdated.
        for (MEATERDevice device : deviceManager.getAllDevices()) {

            Log.info("<GuideDevicesListActivity>", "before observe able all devices in memory deviceId: " + device.shortDeviceIDString() +
                    " isPaired : " + device.isPaired() + " can addInList " + matchesSelectedType(device) + " nearByDevicesList size : " + nearbyDevices.size());

        }
        binding.devicesRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.devicesRecyclerView.addItemDecoration(new ListItemDecoration());
        devicesAdapter = new NearbyDevicesAdapter(nearbyDevices, NearbyDevicesAdapter.AdapterMode.NEARBY_DEVICES_LIST, true);
        binding.devicesRecyclerView.setAdapter(devicesAdapter);
        devicesAdapter.setListener(this);
        startScanning();
        // Observing starts after the adapter is set, because onDevicesUpdated calls
        // devicesAdapter.refresh.
        deviceManager.observeDevices(this, this::onDevicesUpdated);
        // Auto-reconnect on the link service is turned off and permissions are requested only when
        // a service instance exists.
        if (MeaterLinkService.getInstance() != null) {
            MeaterLinkService.getInstance().setAutoReconnect(false);
            requestBluetoothPermissions();
        }
        // Swipe-next moves on only when the footer is visible, that is after a non-Block device
        // was paired from the list; swipe-back runs the same exit as the back button.
        binding.swipeLayout.setOnTouchListener(new SwipeTouchListener(this) {
            @Override
            public void onSwipeNext() {
                if (headerController.getFooterView().getVisibility() == View.VISIBLE) {
                    finishMoveNextNoSetup();
                }
            }

            @Override
            public void onSwipeBack() {
                exitSetup();
            }
        });

    }

    /**
     * Back always goes through exitSetup, so leaving undoes pairings or wipes devices as described
     * there.
     */
    @Override
    public void onBackPressed() {
        exitSetup();
    }

    /**
     * The scan is paused while the screen is not in the foreground and restarted in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        scanController.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanController.start();
    }

    /**
     * Reset so a Block still in Wi-Fi setup mode can open the setup screen again after the user
     * returns.
     */
    @Override
    protected void onStart() {
        super.onStart();
        wifiSetupLaunched = false;
    }

    /**
     * Clears the ConnectionNotifier listeners each time the screen is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        ConnectionNotifier.clearListeners();
    }

    /**
     * Cancels pending connect and timeout callbacks so none of them finishes an already destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (connectHandler != null) {
            connectHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Delegates the permission request to PermissionHelper with this activity.
     */
    private void requestBluetoothPermissions() {
        PermissionHelper.instance.requestPermissions(this);
    }

    /**
     * With connected true, the "make sure it is next to" view is shown and scheduleConnectCheck
     * finishes after the delay unless Wi-Fi setup takes over. With false, the Wi-Fi handoff or an
     * immediate MoveNext follows.
     */
    private class ConnectionHandler {
        public void handleResult(MEATERDevice device, int delay, boolean connected) {
            if (connected) {
                GuideDeviceListActivity.this.showConnectedState(false);
                GuideDeviceListActivity.this.scheduleConnectCheck(device, delay);
            } else {
                if (!GuideDeviceListActivity.this.launchWiFiSetupIfNeeded(device)) {
                    GuideDeviceListActivity.this.finishWithMoveNext();
                }
            }
        }
    }
}
