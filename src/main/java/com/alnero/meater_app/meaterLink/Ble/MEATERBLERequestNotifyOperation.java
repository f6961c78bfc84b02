/*
 * Turns on notifications for one characteristic in two steps. First it enables local delivery with
 * setCharacteristicNotification, then it writes ENABLE_NOTIFICATION_VALUE to the characteristic's
 * configuration descriptor. Connection priority is not changed.
 */
package com.alnero.meater_app.meaterLink.Ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

class MEATERBLERequestNotifyOperation extends MEATERBLEOperation {
    /**
     * lowPriority is set after the superclass constructor, so it overrides isHighPriority.
     */
    MEATERBLERequestNotifyOperation(MEATERBLEConnection connection, BluetoothGattService service, UUID uuid, boolean isHighPriority, boolean lowPriority) {
        super(connection, service, uuid, isHighPriority);

        if (lowPriority) {
            this.priority = OperationPriority.Low;
        }
    }

    @Override
    public String toString() {
        return "Req notify " + MEATERBLEUUID.characteristicNameFromUUID(this.uuid) + " for " + this.connection.debugDescription() + " " + this.priority.toString();
    }

    @Override
    public boolean performOperation() {
        try {
            this.recordStartTime();
            // If the service lacks this UUID, the characteristic is null and the next calls throw
            // into the catch.
            BluetoothGattCharacteristic characteristic = this.service.getCharacteristic(this.uuid);
            this.connection.getGatt().setCharacteristicNotification(characteristic, true);
            // client characteristic configuration descriptor
            BluetoothGattDescriptor descriptor =  characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            this.connection.getGatt().writeDescriptor(descriptor);

            // writeDescriptor's return value is not checked. True is returned whenever the calls
            // complete without throwing.
            return true;
        } catch (Exception ex) {
            // A missing characteristic or descriptor causes an exception here, and the method
            // reports false.
            ex.printStackTrace();
            return false;
        }
    }
}
