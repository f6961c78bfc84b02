/*
 * Writes a byte array to one characteristic, raising connection priority around the write and
 * resetting it on any failure to start.
 */
package com.alnero.meater_app.meaterLink.Ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

class MEATERBLEWriteOperation extends MEATERBLEOperation {
    /**
     * Held by reference, and its bytes are placed on the characteristic only when performOperation
     * runs.
     */
    public byte[] data;

    MEATERBLEWriteOperation(MEATERBLEConnection connection, BluetoothGattService service, UUID uuid, byte[] data, boolean isHighPriority) {
        super(connection, service, uuid, isHighPriority);
        this.data = data;
    }

    @Override
    public String toString() {
        return "Write " + MEATERBLEUUID.characteristicNameFromUUID(this.uuid) + " for " + this.connection.debugDescription() + " " + this.priority.toString();
    }

    @Override
    public boolean performOperation() {
        try {
            this.recordStartTime();
            this.increaseConnectionPriorityIfNeeded();
            BluetoothGattCharacteristic characteristic = this.service.getCharacteristic(this.uuid);
            // writeCharacteristic sends the value stored on the characteristic, so setValue must
            // come first.
            characteristic.setValue(this.data);
            boolean result = this.connection.getGatt().writeCharacteristic(characteristic);
            // False means the write was not started, so the priority raised at the start is reset.
            if (!result) {
                this.resetConnectionPriorityIfNeeded();
            }
            return result;
        } catch (Exception ex) {
            // Exceptions, such as a missing characteristic, also reset priority and report false.
            ex.printStackTrace();
            this.resetConnectionPriorityIfNeeded();
            return false;
        }
    }
}
