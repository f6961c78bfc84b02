/*
 * Maps the first byte of the MEATER+ status characteristic to a named link state or
 * firmware-update command, in both directions: value for writing and fromValue for reading.
 * fromValue scans values() in declaration order and returns null for an unlisted byte such as 5 or
 * 0x18.
 */
package com.alnero.meater_app.meaterLink.Ble;

/**
 * First byte of the MEATER+ connection-state characteristic. Values below OTA_BUSY report the
 * MEATER+'s link to its probe; OTA_BUSY and above are firmware-update commands and replies (see
 * Meater_StatusCmd_t), and a MEATER+ in update mode reports one of those.
 */
enum Meater_ConnectionState_t {
    DISCONNECTED(0),
    NOT_PAIRED(1),
    CONNECTED(2),
    FETCHING_COOK_SETUP(3),
    CLEARING_HISTORY(4),
    OTA_BUSY(0x10),
    OTA_CMD_START(0x11),
    OTA_CMD_DATA(0x12),
    OTA_CMD_VERIFY(0x13),
    OTA_CMD_REBOOT(0x14),
    OTA_RESP_ADDRESS(0x15),
    OTA_RESP_OK(0x16),
    OTA_RESP_ERROR(0x17);

    final byte value;

    Meater_ConnectionState_t(int value) {
        // The int parameter lets the constants be written as hex literals without casts, and every
        // value fits in a byte.
        this.value = (byte) value;
    }

    /**
     * Null for a byte that is none of these.
     */
    static Meater_ConnectionState_t fromValue(byte value) {
        for (Meater_ConnectionState_t state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return null;
    }
}
