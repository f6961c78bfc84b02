/*
 * Runs BLE operations one at a time, with all queue changes made on the main looper. addOperation
 * starts an operation at once when nothing is running and the queue is empty, and appends it
 * otherwise. When the current operation's result arrives, finishCurrentOperation must be called to
 * start the next one, which prefers High priority entries. Each started operation arms a timeout
 * that disconnects its connection if no finish comes first. The two clear methods drop the current
 * and queued operations for one device ID, either all of them or only those related to the
 * temperature log.
 */
package com.alnero.meater_app.meaterLink.Ble;

import android.os.Handler;
import android.os.Looper;

import com.alnero.meater_app.meaterLink.MLdebug;

import java.util.ArrayList;

// Serially performs operations sent to it

public class MEATERBLEOperationQueue {
    /**
     * Static, so every queue instance posts to the same main-thread handler. Runnables posted here
     * run one after another, which keeps addOperation and the operation swap from interleaving.
     */
    private static Handler mainThreadNotifier = new Handler(Looper.getMainLooper());
    /**
     * Operations waiting to start, in arrival order. An operation is removed from this list when
     * it becomes current.
     */
    private ArrayList<MEATERBLEOperation> operationQueue = new ArrayList<MEATERBLEOperation>();

    /**
     * The operation whose GATT result is awaited. Null means idle, which lets addOperation start
     * the next one directly.
     */
    private MEATERBLEOperation currentOperation = null;

    public MEATERBLEOperation getCurrentOperation() {return currentOperation;}

    public void logQueueState() {
        MLdebug.d("[BLE] -------");
        if (currentOperation != null) {
            MLdebug.d("[BLE] Current op: " + currentOperation.toString());
        }
        for (MEATERBLEOperation operation : operationQueue) {
            MLdebug.d("[BLE] Queued op: " + operation.toString());
        }
        MLdebug.d("[BLE] -------");
    }

    public void finishCurrentOperation() {

        // The swap runs on the main thread after 25 ms rather than on the caller's thread.
        mainThreadNotifier.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Cancelling the timer first stops it from disconnecting the connection of an
                // operation that has already finished.
                clearTimeout();

                // invalidate old
                if (currentOperation != null) {
                    // return connection to normal priority
                    currentOperation.resetConnectionPriorityIfNeeded();

                    operationQueue.remove(currentOperation);
                    currentOperation = null;
                }

                // swap in new
                currentOperation = nextOperation();

                if (currentOperation != null) {
                    operationQueue.remove(currentOperation);
                    MLdebug.d("[BLE] Start operation: " + currentOperation.toString());
                    currentOperation.performOperation();
                    // The timer is sized from the new operation's timeoutSeconds.
                    resetTimeout();
                }
            }
        }, 25);
    }

    /**
     * Only High jumps ahead, and Low is not ranked below Normal. For example, [Normal A, High B,
     * Normal C] returns B, [Normal A, Low C] returns A, and an empty list returns null.
     */
    private MEATERBLEOperation nextOperation() {
        // prefer high priority operations
        for (MEATERBLEOperation operation : operationQueue) {
            if (operation.priority.equals(MEATERBLEOperation.OperationPriority.High)) {
                return operation;
            }
        }

        return operationQueue.size() > 0 ? operationQueue.get(0) : null;
    }

    /**
     * An operation whose connection reports not connected is dropped without being queued or
     * reported.
     */
    public void addOperation(final MEATERBLEOperation operation) {
        mainThreadNotifier.post(new Runnable() {
            @Override
            public void run() {
                // peripheral is already disconnected
                if (!operation.connection.isConnected()) return;

                // run immediately when idle, otherwise queue
                if (operationQueue.size() <= 0 && currentOperation == null) {
                    currentOperation = operation;
                    currentOperation.performOperation();
                    resetTimeout();
                } else {
                    operationQueue.add(operation);
                }
            }
        });
    }

    public void clearAllOperationsForPeripheralWithID (long deviceID) {
        // clear current if it matches the deviceID
        if (currentOperation != null && currentOperation.getConnection().getDeviceID() == deviceID) {
            // No answer can come for it once the peripheral is gone, so the next waiting
            // operation (another peripheral's) is started.
            currentOperation = null;
            clearTimeout();
            finishCurrentOperation();
        }

        // clear from queue
        for (int i = 0; i < operationQueue.size(); i++) {
            MEATERBLEOperation operation = operationQueue.get(i);
            if (operation.getConnection().getDeviceID() == deviceID) {
                operationQueue.remove(operation);
                i--;
            }
        }
    }

    /**
     * Only operations for this device that report isRelatedToTemperatureLog are dropped, and other
     * operations for the same device remain.
     */
    public void cancelPendingTemperatureLogOperationsForProbeID (long deviceID) {
        // clear current if it matches the deviceID
        if (currentOperation != null && currentOperation.getConnection().getDeviceID() == deviceID) {
            if (currentOperation.isRelatedToTemperatureLog()) {
                currentOperation = null;
                clearTimeout();
            }
        }

        // clear from queue
        for (int i = 0; i < operationQueue.size(); i++) {
            MEATERBLEOperation operation = operationQueue.get(i);
            if (operation.getConnection().getDeviceID() == deviceID) {
                if (operation.isRelatedToTemperatureLog()) {
                    operationQueue.remove(operation);
                    i--;
                }
            }
        }
    }


    // ------ Timeout Handler -------------

    private void clearTimeout() {
        mainThreadNotifier.removeCallbacks(timeoutRunnable);
    }

    /**
     * The 15-second default applies only when there is no current operation. Otherwise the delay
     * is timeoutSeconds × 1000, so a value of 10 gives 10000 ms. Any exception is logged rather
     * than thrown.
     */
    private void resetTimeout() {
        clearTimeout();

        try {
            int timeoutMSeconds = 15 * 1000;
            if (currentOperation != null) {
                timeoutMSeconds = currentOperation.timeoutSeconds * 1000;
            }
            mainThreadNotifier.postDelayed(timeoutRunnable, timeoutMSeconds);
        } catch (Exception ex) {
            MLdebug.d("[BLE] Reset operation timeout failed: " + ex.getLocalizedMessage());
        }
    }

    /**
     * Runs on the main thread and disconnects the current operation's connection without changing
     * the queue itself.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            MLdebug.d("[BLE] Timing out operation " + currentOperation.toString());
            currentOperation.getConnection().disconnect();
        }
    };
}
