/*
 * Mode the MEATER+ connection has detected, driving the OTA versus normal handling.
 */
package com.alnero.meater_app.meaterLink.Ble;

enum MEATERPlusMode {
    UNKNOWN(0),
    NORMAL(1),
    OTA(2),
    ASKED_FOR_REBOOT(3);


    private final int value;
    MEATERPlusMode(int value){
        this.value = value;
    }
}
