/*
 * Receives Android GATT events for a single owning MEATERBLEConnection and turns them into state
 * changes and queue progress. Each handler first drops events whose gatt is not the owner's
 * current gatt, or that arrive in the wrong state, since those belong to a closed or superseded
 * link. Connection and service-discovery events run in main-looper posts and move the owner from
 * Connecting through DiscoveringServices to Connected. Read, write, descriptor, MTU and RSSI
 * results finish the shared queue's current operation on success, and any failure status
 * disconnects the owner with that status. Owner hooks and timeout resets are posted to the main
 * looper.
 */
package com.alnero.meater_app.meaterLink.Ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

import com.alnero.meater_app.meaterLink.MLdebug;

class MEATERBLEConnectionGattCallback extends BluetoothGattCallback {
    final MEATERBLEConnection owner;

    MEATERBLEConnectionGattCallback(MEATERBLEConnection connection) {
        owner = connection;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // Captured so the posted lambdas reach the owner through this callback instance.
        MEATERBLEConnectionGattCallback callback = MEATERBLEConnectionGattCallback.this;
        MEATERBLEConnection.mainThreadNotifier.post(() -> {
            // A different gatt means the event comes from an earlier, already closed attempt.
            // connectionStateIsValid rejects transitions that do not fit the owner's current
            // state.
            if(callback.owner.gatt != gatt || !callback.owner.connectionStateIsValid(newState)) {
                MLdebug.d("[BLE] Got erroneous connection state, ignoring.");
                return;
            }


            // The failing status is passed on as the disconnect reason, where a quick 133 may be
            // rewritten to the immediate-133 code.
            if(status != BluetoothGatt.GATT_SUCCESS) {
                callback.owner.disconnect(status);
            } else {
                callback.owner.resetTimeout();
                MLdebug.d("[BLE] " + System.identityHashCode(callback.owner.connection) + " connected to "  + callback.owner.debugDescription());
                switch (newState) {
                    case BluetoothProfile.STATE_CONNECTED:
                        // Wait two seconds before discovering services
                        MEATERBLEConnection.mainThreadNotifier.postDelayed(() -> {
                            // A disconnect during the two-second wait sets NotConnected, so
                            // discovery is skipped for a link that is already gone.
                            if(!callback.owner.connectionState.equals(MEATERBLEConnection.BLEConnectionState.Connecting)) {
                                MLdebug.d("[BLE] " + System.identityHashCode(callback.owner.connection) + " disconnected while waiting to discover services for "  + callback.owner.debugDescription());
                                return;
                            }

                            callback.owner.resetTimeout();
                            callback.owner.connectionState = MEATERBLEConnection.BLEConnectionState.DiscoveringServices;
                            callback.owner.mCallback.onConnectionStateChanged(callback.owner.connectionState);
                            MLdebug.d("[BLE] " + "Discovering services for " + callback.owner.debugDescription());
                            // discoverServices only starts discovery. Its result comes back in
                            // onServicesDiscovered, which expects the DiscoveringServices state
                            // set just above.
                            gatt.discoverServices();
                            callback.owner.handleConnected();
                        }, 2000);
                        break;
                    case BluetoothProfile.STATE_DISCONNECTED:
                        // Status is GATT_SUCCESS in this branch, so the disconnect reason passed
                        // on is 0.
                        callback.owner.disconnect(status);
                        break;
                    case BluetoothProfile.STATE_CONNECTING:
                    case BluetoothProfile.STATE_DISCONNECTING:
                        break;
                }
            }
        });
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        MEATERBLEConnectionGattCallback callback = MEATERBLEConnectionGattCallback.this;

        MEATERBLEConnection.mainThreadNotifier.post(() -> {
            // Only accepted while DiscoveringServices. Anything else means the owner was
            // disconnected or reconnected after discovery began.
            if(callback.owner.gatt != gatt || !callback.owner.connectionState.equals(MEATERBLEConnection.BLEConnectionState.DiscoveringServices)) {
                MLdebug.d("[BLE] Got erroneous services discovered callback after disconnection, ignoring");
                return;
            }

            if(status != BluetoothGatt.GATT_SUCCESS) {
                MLdebug.d("[BLE] " + "Discover services failed with code " + status + " for " + callback.owner.debugDescription());

                callback.owner.disconnect(status);
            } else {
                callback.owner.resetTimeout();
                MLdebug.d("[BLE] " + "Discovered services from " + callback.owner.debugDescription());

                // Connected is set before the hooks and onConnected run, so operations they queue
                // pass the Connected checks in the result callbacks below.
                callback.owner.connectionState = MEATERBLEConnection.BLEConnectionState.Connected;
                callback.owner.mCallback.onConnectionStateChanged(callback.owner.connectionState);

                callback.owner.didConnectSuccessfully = true;
                // Whole seconds since connect began, truncated. For example, 12345 ms gives 12.
                final int timeToDiscoverInSeconds = (int) (System.currentTimeMillis() - callback.owner.connectionStartTime) / 1000;
                callback.owner.handleDiscoveredServices();
                callback.owner.mCallback.onConnected(timeToDiscoverInSeconds);
                // The first run reads RSSI at once and then repeats every five seconds while
                // Connected.
                callback.owner.rssiRunnable.run();
            }
        });
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // The current queue operation is taken as the one this result answers. It is read before
        // the stale checks so its elapsed time can be logged.
        final MEATERBLEOperation operation = MEATERBLEConnection.queue.getCurrentOperation();
        if(operation == null){
            MLdebug.d("[BLE] Got erroneous read characteristic callback after operation already cleared, ignoring");
            return;
        }

        final long timeTakenInMilliseconds = operation.timeTakenInMilliseconds();

        // This check runs on the callback's own thread without a post, so a result for a closed
        // link never finishes an operation.
        if(owner.gatt != gatt || !owner.connectionState.equals(MEATERBLEConnection.BLEConnectionState.Connected)) {
            MLdebug.d("[BLE] Got erroneous read characteristic callback after disconnection, ignoring");
            return;
        }

        // GATT_INVALID_OFFSET is treated like success. The operation is finished at once so the
        // queue can move on, and the value is handled later on the main looper.
        if(status == BluetoothGatt.GATT_INVALID_OFFSET || status ==  BluetoothGatt.GATT_SUCCESS){
            MEATERBLEConnection.queue.finishCurrentOperation();
            MLdebug.d("[BLE] Did read " + MEATERBLEUUID.characteristicNameFromUUID(characteristic.getUuid()) + " from " + owner.debugDescription() + " (took " + timeTakenInMilliseconds + "ms)");
            MEATERBLEConnectionGattCallback callback = MEATERBLEConnectionGattCallback.this;

            MEATERBLEConnection.mainThreadNotifier.post(() -> {
                callback.owner.handleCharacteristicValue(characteristic);
            });
        }else{
            MLdebug.d("[BLE] Failed reading " + MEATERBLEUUID.characteristicNameFromUUID(characteristic.getUuid()) + " from " + owner.debugDescription());
            // Any other status ends the link. disconnect also clears this device's queued
            // operations.
            owner.disconnect(status);
        }


    }

    // This is invoked when a characteristic's value changes AND it's notifications have been turned on
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Notifications are unsolicited and not tied to the queue. For a stale gatt, the local
        // subscription is switched off so the events stop.
        if(owner.gatt != gatt || !owner.connectionState.equals(MEATERBLEConnection.BLEConnectionState.Connected)) {
            MLdebug.d("[BLE] Got erroneous notify characteristic callback after disconnection, ignoring");
            gatt.setCharacteristicNotification(characteristic, false);
            return;
        }

        MEATERBLEConnectionGattCallback callback = MEATERBLEConnectionGattCallback.this;
        MEATERBLEConnection.mainThreadNotifier.post(() -> {
            callback.owner.handleCharacteristicValue(characteristic);
        });
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        final MEATERBLEOperation operation = MEATERBLEConnection.queue.getCurrentOperation();
        if(operation == null){
            MLdebug.d("[BLE] Got erroneous write characteristic callback after operation already cleared, ignoring");
            return;
        }

        final long timeTakenInMilliseconds = operation.timeTakenInMilliseconds();

        if(owner.gatt != gatt || !owner.connectionState.equals(MEATERBLEConnection.BLEConnectionState.Connected)) {
            MLdebug.d("[BLE] Got erroneous write characteristic callback after disconnection, ignoring");
            return;
        }

        if(status != BluetoothGatt.GATT_SUCCESS) {
            MLdebug.d("[BLE] Failed to write " + MEATERBLEUUID.characteristicNameFromUUID(characteristic.getUuid()) + " from " + owner.debugDescription());

            owner.disconnect(status);
        } else {

            // A successful write for a characteristic other than the current operation's means the
            // queue and device are out of step, so the link is dropped with reason 0
            // (GATT_SUCCESS).
            if(!characteristic.getUuid().equals(MEATERBLEConnection.queue.getCurrentOperation().uuid)) {
                MLdebug.d("[BLE] Got write callback for " + MEATERBLEUUID.characteristicNameFromUUID(characteristic.getUuid()) + " from " + owner.debugDescription() + " but we wanted one for " + MEATERBLEUUID.characteristicNameFromUUID(MEATERBLEConnection.queue.getCurrentOperation().uuid) + "!");
                owner.disconnect(status);
                return;
            }

            // The timeout is reset through a post because the timer belongs to the main-looper
            // handler.
            MEATERBLEConnection.mainThreadNotifier.post(() -> {
                owner.resetTimeout();
            });

            MLdebug.d("[BLE] Did write " + MEATERBLEUUID.characteristicNameFromUUID(characteristic.getUuid()) + " from " + owner.debugDescription() + " (took " + timeTakenInMilliseconds + "ms)");

            if(characteristic.getUuid().equals(MEATERBLEUUID.LOG_MODE)){
                // Only the first byte of the written log-mode value is read, for logging.
                final byte logModeByte = characteristic.getValue()[0];
                MLdebug.d("[BLE] Written log mode is now: " + logModeByte);
            }

            // Finished only after both checks pass, so a mismatched write leaves the current
            // operation for disconnect to clear.
            MEATERBLEConnection.queue.finishCurrentOperation();
            MEATERBLEConnectionGattCallback callback = MEATERBLEConnectionGattCallback.this;
            MEATERBLEConnection.mainThreadNotifier.post(() -> {
                callback.owner.handleCharacteristicSuccessfullyWritten(characteristic);
            });

        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        final MEATERBLEOperation operation = MEATERBLEConnection.queue.getCurrentOperation();
        if(operation == null){
            MLdebug.d("[BLE] Got erroneous notify subscription callback after operation already cleared, ignoring");
            return;
        }

        final long timeTakenInMilliseconds = operation.timeTakenInMilliseconds();

        if(owner.gatt != gatt || !owner.connectionState.equals(MEATERBLEConnection.BLEConnectionState.Connected)) {
            MLdebug.d("[BLE] Got erroneous notify subscription callback after disconnection, ignoring");
            return;
        }

        if(status != BluetoothGatt.GATT_SUCCESS) {
            MLdebug.d("[BLE] Failed to subscribe to notifications from " + owner.debugDescription());
            owner.disconnect(status);
        } else {
            // Treated as a finished notification subscription: the timer restarts and the queue
            // advances.
            MEATERBLEConnection.mainThreadNotifier.post(() -> owner.resetTimeout());
            MEATERBLEConnection.queue.finishCurrentOperation();

            MLdebug.d("[BLE] Did subscribe to notifications for " + MEATERBLEUUID.characteristicNameFromUUID(descriptor.getCharacteristic().getUuid()) + " from " + owner.debugDescription() + " (took " + timeTakenInMilliseconds + "ms)");
        }
    }

    // Answers MEATERBLERequestMTUOperation.
    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        // The three stale conditions are combined into one check, and no elapsed time is measured
        // for this result.
        if(MEATERBLEConnection.queue.getCurrentOperation() == null || owner.gatt != gatt || !owner.connectionState.equals(MEATERBLEConnection.BLEConnectionState.Connected)) {
            MLdebug.d("[BLE] Got erroneous MTU callback, ignoring");
            return;
        }

        if(status != BluetoothGatt.GATT_SUCCESS) {
            MLdebug.d("[BLE] Failed to change MTU for " + owner.debugDescription());
            owner.disconnect(status);
        } else {
            MEATERBLEConnection.queue.finishCurrentOperation();
            MLdebug.d("[BLE] MTU is " + mtu + " for " + owner.debugDescription());
        }
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        final MEATERBLEOperation operation = MEATERBLEConnection.queue.getCurrentOperation();
        if(operation == null){
            MLdebug.d("[BLE] Got erroneous  RSSI reading callback after operation already cleared, ignoring");
            return;
        }

        final long timeTakenInMilliseconds = operation.timeTakenInMilliseconds();

        if(owner.gatt != gatt || !owner.connectionState.equals(MEATERBLEConnection.BLEConnectionState.Connected)) {
            MLdebug.d("[BLE] Got erroneous RSSI reading callback after disconnection, ignoring");
            return;
        }

        if(status != BluetoothGatt.GATT_SUCCESS) {
            MLdebug.d("[BLE] Failed to read RSSI from " + owner.debugDescription());
            owner.disconnect(status);
        } else {
            MEATERBLEConnection.queue.finishCurrentOperation();
            MLdebug.d("[BLE] " + "Read RSSI " + rssi + " from " + owner.debugDescription() + " (took " + timeTakenInMilliseconds + "ms)");
            // Clearing the flag lets the next rssiRunnable tick queue another read.
            owner.readRSSIInProgress = false;
            MEATERBLEConnectionGattCallback callback = MEATERBLEConnectionGattCallback.this;
            MEATERBLEConnection.mainThreadNotifier.post(() -> {
                // The RSSI value is delivered on the main looper.
                callback.owner.mCallback.onRssi(rssi);
            });
        }
    }
}
