/*
 * Enum of three logging states, each carrying the byte value 0, 1 or 2.
 */
package com.alnero.meater_app.meaterLink.Ble;

enum LogState {
    Reset((byte) 0), Resume((byte) 1), Paused((byte) 2);

    private byte value;

    LogState(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
