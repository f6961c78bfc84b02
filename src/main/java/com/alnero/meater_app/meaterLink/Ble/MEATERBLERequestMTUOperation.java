/*
 * Asks the GATT connection to negotiate an MTU of 128 bytes. It is built with isHighPriority false
 * and no service or UUID.
 */
package com.alnero.meater_app.meaterLink.Ble;

public class MEATERBLERequestMTUOperation extends MEATERBLEOperation {
    MEATERBLERequestMTUOperation(MEATERBLEConnection connection) {
        super(connection, null, null, false);
    }

    @Override
    public String toString() {
        return "Request MTU for " + this.connection.debugDescription();
    }

    @Override
    public boolean performOperation() {
        try {
            this.recordStartTime();
            // Returns requestMtu's own answer about whether the request was started.
            return this.connection.getGatt().requestMtu(128);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
}
