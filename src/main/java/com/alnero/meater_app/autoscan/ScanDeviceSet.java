/*
 * Keeps scan candidates keyed by serial number and hands them out one at a time for connecting.
 * next() keeps returning the device already in PROCESSING. Otherwise it promotes the first ready
 * non-probe, then the first ready probe. completeCurrent() or remove() ends the current device.
 * The map is static, so every instance shares the same entries.
 */
package com.alnero.meater_app.autoscan;

import android.annotation.SuppressLint;

import com.alnero.meater_app.meaterLink.MLdebug;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import model.MeaterPeripheral;

@SuppressLint("UseSparseArrays")
public class ScanDeviceSet {

    @SuppressLint("UseSparseArrays")
    private final static Map<Long, ScanDevice> devicesMap = new HashMap<>();

    public boolean add(MeaterPeripheral peripheral) {
        if (peripheral == null)
            return false;
        synchronized (devicesMap) {
            // If the serial is already present, its existing entry and state are kept and the call
            // returns false.
            if (!devicesMap.keySet().contains(peripheral.serialNumber)) {
                ScanDevice newDevice = new ScanDevice(peripheral);
                devicesMap.put(peripheral.serialNumber, newDevice);

                return true;
            }
            return false;
        }
    }

    public boolean remove(MeaterPeripheral peripheral) {
        if (peripheral == null)
            return false;

        // This runs before removal so that another candidate is promoted as soon as the active
        // device leaves.
        ScanDevice currentScanDevice = current();
        if (null != currentScanDevice && currentScanDevice.device.serialNumber == peripheral.serialNumber) {
            currentScanDevice.complete();
            next(); //update the state because the current device's connection state has changed
        }
        synchronized (devicesMap) {
            return devicesMap.remove(peripheral.serialNumber) != null;
        }
    }

    public ScanDevice current() {
        ScanDevice current = null;
        synchronized (devicesMap) {

            for (final ScanDevice each : devicesMap.values()) {
                if (each.isProcessing()) {
                    current = each;
                    break;
                }
            }
        }
        return current;
    }


    public ScanDevice next() {


        synchronized (devicesMap) {
            Collection<ScanDevice> scanDevices = devicesMap.values();
            // Checking for an existing PROCESSING entry first keeps next() from promoting a second
            // device while one is in progress.
            for (final ScanDevice each : scanDevices) {
                // Return already processing device otherwise look for new device
                if (each.isProcessing()) {
                    return markProcessing(each);
                }
            }

            // HashMap order is unspecified, so among several ready devices the choice is
            // arbitrary. Within one call, a ready non-probe is always chosen over any probe.
            for (final ScanDevice each : scanDevices) {
                if (each.readyToConnect()) {
                    return markProcessing(each);
                }
            }

            for (final ScanDevice each : scanDevices) {
                if (each.readyToConnectProbe()) {
                    MLdebug.i("[scan] next found a probe", each.device.getDevicesType().name(), each.device.getShortSerialNumberString());
                    return markProcessing(each);
                }
            }

            // Reached when nothing is processing or ready.
            return null;
        }
    }

    private ScanDevice markProcessing(ScanDevice each) {
        return each.setProcessing(true);
    }

    public boolean completeCurrent() {
        ScanDevice current = current();

        // Returns false when no device is processing.
        return current != null ? current.complete() : false;
    }

    public void resetScanDeviceSet(){
        devicesMap.clear();
    }
}
