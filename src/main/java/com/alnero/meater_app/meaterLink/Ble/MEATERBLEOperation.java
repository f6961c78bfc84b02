/*
 * Base unit of work held by the shared BLE queue, recording the connection, service and
 * characteristic UUID it targets, a priority and a timeout. The queue can read elapsed time after
 * recordStartTime, and may raise the link's connection priority before the operation and restore
 * it afterwards. performOperation does nothing here and returns true.
 */
package com.alnero.meater_app.meaterLink.Ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

class MEATERBLEOperation {
    MEATERBLEConnection connection;
    BluetoothGattService service;
    UUID uuid;
    private boolean shouldIncreaseConnectionPriority;
    OperationPriority priority = OperationPriority.High;
    public int timeoutSeconds = 15;
    enum OperationPriority {
        High, Low;
    }

    MEATERBLEOperation(MEATERBLEConnection connA, BluetoothGattService serviceA, UUID uuidA, boolean shouldIncreaseConnectionPriority){
        connection = connA;
        service = serviceA;
        uuid = uuidA;
        this.shouldIncreaseConnectionPriority = shouldIncreaseConnectionPriority;
    }
    public  boolean performOperation(){
        return true;
    }

    public String toString(){
        return this.getClass().getName();
    }

    private long startTime;
    /**
     * Measured from recordStartTime. If that was never called, startTime is 0 and this returns
     * milliseconds since the epoch.
     */
    long timeTakenInMilliseconds() {
        return System.currentTimeMillis() - startTime;
    }
    void recordStartTime() {
        startTime = System.currentTimeMillis();
    }

    public MEATERBLEConnection getConnection(){
        return connection;
    }

    public boolean isRelatedToTemperatureLog(){
        // True only when uuid is the very LOG_MODE or HISTORY constant instance.
        return uuid == MEATERBLEUUID.LOG_MODE || uuid == MEATERBLEUUID.HISTORY;
    }

    void increaseConnectionPriorityIfNeeded(){
        if (shouldIncreaseConnectionPriority) {
            // Runs only when the constructor flag is set. It asks the existing gatt for high
            // priority, and resetConnectionPriorityIfNeeded returns it to balanced.
            connection.getGatt().requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
        }
    }

    void resetConnectionPriorityIfNeeded(){
        if (shouldIncreaseConnectionPriority) {
            connection.getGatt().requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED);
        }
    }

}
