/*
 * Orders peripherals by device number ascending and breaks ties by serial number, e.g. two devices
 * numbered 1 sort by serial.
 */
package com.alnero.meater_app.utils;

import java.util.Comparator;

import model.MeaterPeripheral;

/**
 * Device list order: by device number (a Block's probe slot, a Plus probe's number), then by
 * serial number.
 */
public class PeripheralComparator implements Comparator<MeaterPeripheral> {

    @Override
    public int compare(MeaterPeripheral first, MeaterPeripheral second) {
        int byNumber = Integer.compare(first.getDeviceNumber(), second.getDeviceNumber());
        if (byNumber != 0) {
            return byNumber;
        }
        // Long.compare avoids the overflow that subtracting two serials could cause.
        return Long.compare(first.getSerialNumber(), second.getSerialNumber());
    }
}
