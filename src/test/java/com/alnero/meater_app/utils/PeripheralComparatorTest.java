/*
 * Checks that PeripheralComparator sorts peripherals by device number first, then by serial number
 * within the same device number, both ascending.
 */
package com.alnero.meater_app.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import model.MeaterPeripheral;

public class PeripheralComparatorTest {

    @Test
    public void devicesAreOrderedBySlotThenSerialNumber() {
        MeaterPeripheral slot2 = peripheral(1L, 2);
        MeaterPeripheral slot1High = peripheral(9L, 1);
        MeaterPeripheral slot1Low = peripheral(3L, 1);
        List<MeaterPeripheral> list = Arrays.asList(slot2, slot1High, slot1Low);

        list.sort(new PeripheralComparator());

        assertEquals(Arrays.asList(slot1Low, slot1High, slot2), list);
    }

    private static MeaterPeripheral peripheral(long serialNumber, int deviceNumber) {
        // The address is left null and the connection method is fixed, because the order is
        // checked on serial and device number alone.
        return new MeaterPeripheral(null, serialNumber, deviceNumber, MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_MEATER_LINK);
    }
}
