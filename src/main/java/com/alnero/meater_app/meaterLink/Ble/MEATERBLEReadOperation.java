/*
 * Reads one characteristic of a service, raising connection priority for the duration and undoing
 * it if the read cannot be started.
 */
package com.alnero.meater_app.meaterLink.Ble;

import android.bluetooth.BluetoothGattService;

import java.util.UUID;

class MEATERBLEReadOperation extends MEATERBLEOperation {
    /**
     * lowPriority is applied after the superclass sets priority, so Low wins when both flags are
     * true.
     */
    MEATERBLEReadOperation(MEATERBLEConnection connection, BluetoothGattService service, UUID uuid, boolean isHighPriority, boolean lowPriority) {
        super(connection, service, uuid, isHighPriority);

        if (lowPriority) {
            this.priority = OperationPriority.Low;
        }
    }

    @Override
    public String toString() {
        return "Read " + MEATERBLEUUID.characteristicNameFromUUID(this.uuid) + " for " + this.connection.debugDescription() + " " + this.priority.toString();
    }

    @Override
    public boolean performOperation() {
        try {
            this.recordStartTime();
            this.increaseConnectionPriorityIfNeeded();
            // A false return means the read was not started, so the raised priority is reset at
            // once.
            boolean result = this.connection.getGatt().readCharacteristic(this.service.getCharacteristic(this.uuid));
            if (!result) {
                this.resetConnectionPriorityIfNeeded();
            }
            return result;
        } catch (Exception ex) {
            ex.printStackTrace();
            this.resetConnectionPriorityIfNeeded();
            return false;
        }
    }
}
