/*
 * Runs one Bluetooth LE scan at a time, filtered on the company id from MeaterConfig, in
 * low-latency mode. startScan begins a scan and posts endOfWindow to the main handler, which calls
 * stopScan 2 s later. A failure cancels that timer and reports onError. Each result with enough
 * manufacturer bytes becomes a MeaterPeripheral, delivered to the callback on the main thread. The
 * static helpers switch Bluetooth on, or off and on again with a 3 s gap, independent of any
 * scanner instance.
 */
package com.alnero.meater_app.meaterLink.Ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;

import com.alnero.meater_app.data.MeaterConfig;
import com.alnero.meater_app.meaterLink.MLdebug;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;
import java.util.List;

import model.MeaterPeripheral;

/**
 * Scans for devices advertising manufacturer data under the company id in MeaterConfig. Their
 * manufacturer data is the device number (1 byte: 0 a probe, 1-4 a Block probe, 8 a Block, 128 a
 * MEATER+) then the serial number (8 bytes, little-endian). Each scan runs for one scan window
 * and then stops itself; the device manager decides when the next one starts.
 */
public class MEATERBLEScanner {
    public interface MEATERBLEScannerCallback {
        void onDiscoveredDevice(MeaterPeripheral device);
        void onScanStarted();
        void onScanFinished();
        void onError(int error, String description);
    }

    // The device manager scans 2 s in each scanning period (ProtocolParameters.SCANNING_PERIOD_S).
    private static final int SCAN_WINDOW_MS = 2000;
    /**
     * Time between switching the adapter off and asking it to switch back on.
     */
    private static final int BLUETOOTH_RESTART_DELAY_MS = 3000;
    /**
     * One handler on the main looper is shared by every instance. It runs the end-of-window
     * timers, the Bluetooth re-enable and the discovery callbacks.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final BluetoothAdapter adapter;
    private final MEATERBLEScannerCallback callback;
    private BluetoothLeScanner leScanner;
    /**
     * Guards against a second start and against reporting onScanFinished twice.
     */
    private boolean scanInProgress;
    /**
     * Kept as a single Runnable instance so removeCallbacks can cancel exactly the pending
     * end-of-window stop.
     */
    private final Runnable endOfWindow = this::stopScan;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            handleResult(result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                handleResult(result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            MLdebug.d("[BLE] Scan failed with code " + errorCode);
            // The timer is cancelled and the flag cleared, so no later stopScan reports a finish
            // for a scan that failed.
            mainHandler.removeCallbacks(endOfWindow);
            scanInProgress = false;
            callback.onError(errorCode, "BLE scan failed with code " + errorCode);
        }
    };

    public MEATERBLEScanner(BluetoothAdapter adapter, MEATERBLEScannerCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    public boolean isScanInProgress() {
        return scanInProgress;
    }

    public void startScan() {
        // Does nothing while a scan runs, without an adapter, or with Bluetooth off. No callback
        // fires in these cases.
        if (scanInProgress || adapter == null || !adapter.isEnabled()) {
            return;
        }
        leScanner = adapter.getBluetoothLeScanner();
        if (leScanner == null) {
            // getBluetoothLeScanner can return null, for instance when Bluetooth is off, and then
            // the scan is skipped silently.
            return;
        }
        ScanFilter filter = new ScanFilter.Builder()
                .setManufacturerData(MeaterConfig.BLECompanyIDAlneRo, new byte[0])
                .build();
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();
        // The flag is set before the scan starts, so a result or failure arriving at once sees a
        // scan in progress.
        scanInProgress = true;
        leScanner.startScan(Collections.singletonList(filter), settings, scanCallback);
        callback.onScanStarted();
        mainHandler.postDelayed(endOfWindow, SCAN_WINDOW_MS);
    }

    public void stopScan() {
        // Removed first, even when idle, so a stop on an idle scanner still cancels any pending
        // timer.
        mainHandler.removeCallbacks(endOfWindow);
        if (!scanInProgress) {
            return;
        }
        scanInProgress = false;
        if (leScanner != null && adapter.isEnabled()) {
            // The platform stop call is skipped when Bluetooth is off. onScanFinished is still
            // reported.
            leScanner.stopScan(scanCallback);
        }
        callback.onScanFinished();
    }

    /**
     * Stops the scan and, when asked, switches Bluetooth off and on again.
     */
    public void stopScanRestartingBluetooth(boolean restartBluetooth) {
        stopScan();
        if (restartBluetooth) {
            // The restart uses the default adapter, not the one given to this scanner.
            refreshBLEConnection();
        }
    }

    public static void enableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && !adapter.isEnabled()) {
            adapter.enable();
        }
    }

    /**
     * Switches Bluetooth off, and on again once the adapter has had time to go down.
     */
    public static void refreshBLEConnection() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return;
        }
        MLdebug.d("[BLE] Restarting Bluetooth");
        adapter.disable();
        // enableBluetooth does nothing if the adapter is already back on by then.
        mainHandler.postDelayed(MEATERBLEScanner::enableBluetooth, BLUETOOTH_RESTART_DELAY_MS);
    }

    private void handleResult(ScanResult result) {
        ScanRecord record = result.getScanRecord();
        if (record == null) {
            return;
        }
        byte[] data = record.getManufacturerSpecificData(MeaterConfig.BLECompanyIDAlneRo);
        // At least 9 bytes are needed: 1 device-number byte and 8 serial bytes. Any bytes after
        // these are ignored.
        if (data == null || data.length < 9) {
            return;
        }
        // Masking makes the byte unsigned, so a value of 128 reads as 128 instead of -128.
        int deviceNumber = data[0] & 0xFF;
        // Reads bytes 1 to 8 as a little-endian long. For example, 01 followed by seven 00 bytes
        // gives serial 1.
        long serialNumber = ByteBuffer.wrap(data, 1, 8).order(ByteOrder.LITTLE_ENDIAN).getLong();
        MeaterPeripheral peripheral = new MeaterPeripheral(result.getDevice().getAddress(), serialNumber, deviceNumber,
                MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_BLUETOOTH);
        // Posted so that discoveries always reach the callback on the main thread, whichever
        // thread the scan callback ran on.
        mainHandler.post(() -> callback.onDiscoveredDevice(peripheral));
    }
}
