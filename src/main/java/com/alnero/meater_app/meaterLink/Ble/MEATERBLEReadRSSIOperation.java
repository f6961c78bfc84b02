/*
 * Requests the remote RSSI for a connection. It is always Low priority, has no service or UUID,
 * and leaves connection priority untouched.
 */
package com.alnero.meater_app.meaterLink.Ble;

class MEATERBLEReadRSSIOperation extends MEATERBLEOperation {
    MEATERBLEReadRSSIOperation(MEATERBLEConnection connection) {
        super(connection, null, null, false);
        this.priority = OperationPriority.Low;
    }

    @Override
    public String toString() {
        return "Read RSSI for " + this.connection.debugDescription() + " " + this.priority.toString();
    }

    @Override
    public boolean performOperation() {
        try {
            this.recordStartTime();
            // Any exception is printed and reported as false.
            return this.connection.getGatt().readRemoteRssi();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
}
