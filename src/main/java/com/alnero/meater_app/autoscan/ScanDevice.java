/*
 * Tracks one peripheral through auto-connect as a state machine: it is constructed as PENDING,
 * setProcessing(true) moves it to PROCESSING, and complete() moves PROCESSING to COMPLETE. Both
 * readiness checks require PENDING, so once a device is picked they never offer it again.
 */
package com.alnero.meater_app.autoscan;

import com.alnero.meater_app.data.DevicesType;

import model.MeaterPeripheral;

public class ScanDevice {

    /**
     * No method moves a device back to PENDING.
     */
    private enum ScanState { NONE, PENDING, PROCESSING, COMPLETE }
    public MeaterPeripheral device;
    /**
     * Milliseconds, compared against when the probe was first seen over BLE.
     */
    private static final int MEATER_PROBE_ALLOW_DELAY = 10000;//if ble probe is in processing, then give it 10 second to let it connect by it self

    private ScanState scanState = ScanState.NONE;

    public ScanDevice(MeaterPeripheral device) {
        this.device = device;
        scanState = ScanState.PENDING;
    }

    /**
     * Example: an unpaired, online block over MeaterLink passes, but any other non-probe type over
     * MeaterLink fails.
     */
    public boolean readyToConnect() {
        return scanState == ScanState.PENDING &&
                !device.isPaired() &&
                device.isOnline() &&
                device.getDevicesType() != DevicesType.MEATER_PROBE &&
                // Devices must connect using their preferred connection method
                (device.getDevicesType() == DevicesType.MEATER_BLOCK ?
                        // Meater Block is dual connection method
                        (device.getConnectionMethod() == MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_MEATER_LINK || device.getConnectionMethod() == MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_BLUETOOTH)
                        : device.getConnectionMethod() == MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_BLUETOOTH);
    }

    public boolean readyToConnectProbe() {
        return scanState == ScanState.PENDING &&
                !device.isPaired() &&
                device.isOnline() &&
                device.getDevicesType() == DevicesType.MEATER_PROBE &&
                (System.currentTimeMillis() - device.getFirstSeenOnDevicesListScreenAsBle()) > MEATER_PROBE_ALLOW_DELAY &&
                device.getConnectionMethod() == MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_BLUETOOTH;
    }

    public boolean isProcessing() {
        return scanState == ScanState.PROCESSING;
    }

    /**
     * Passing false leaves the state unchanged, and the method returns this so calls can be
     * chained.
     */
    public ScanDevice setProcessing(boolean processing) {
        if (processing)
            scanState = ScanState.PROCESSING;
        return this;
    }

    /**
     * Returns true only on the PROCESSING to COMPLETE step; in any other state nothing changes.
     */
    public boolean complete() {
        if (scanState == ScanState.PROCESSING) {
            scanState = ScanState.COMPLETE;
            return true;
        }
        return false;
    }


}
