/*
 * Lists the transports a probe connection can use, each with a fixed integer code, a display
 * label, and a looser match that treats BLE and the probe simulator as one transport. getValue and
 * getEnum convert between the enum and the codes 0 to 4, and each falls back to unknown or 0 for
 * anything it does not recognize.
 */
package com.alnero.meater_app.meaterLink;

public enum MLconnectionType {
    unknown,
    ble,
    probeSimulator,
    wifi,
    cloud;

    /**
     * Null gives 0, the same code as unknown, so getEnum(getValue(null)) returns unknown.
     */
    public static int getValue(MLconnectionType connectionType) {
        if (connectionType == null)
            return 0;
        if (connectionType == unknown)
            return 0;
        if (connectionType == ble)
            return 1;
        if (connectionType == probeSimulator)
            return 2;
        if (connectionType == wifi)
            return 3;
        if (connectionType == cloud)
            return 4;
        return 0;
    }

    /**
     * Any code outside 0 to 4, such as -1 or 7, maps to unknown.
     */
    public static MLconnectionType getEnum(int value) {
        if (value == 0)
            return unknown;
        if (value == 1)
            return ble;
        if (value == 2)
            return probeSimulator;
        if (value == 3)
            return wifi;
        if (value == 4)
            return cloud;
        return unknown;
    }

    /**
     * ble.extendedEquals(probeSimulator) and probeSimulator.extendedEquals(ble) both return true;
     * every other pair matches only when it is the same constant.
     */
    public boolean extendedEquals(MLconnectionType type) {
        if (this.equals(type))
            return true;
        if (this.equals(MLconnectionType.ble) && type.equals(MLconnectionType.probeSimulator))
            return true;
        if (this.equals(MLconnectionType.probeSimulator) && type.equals(MLconnectionType.ble))
            return true;
        return false;
    }

    @Override
    public String toString() {
        if (this == ble)
            return "BLE";
        else if (this == probeSimulator)
            return "MeaterProbe Sim";
        else if (this == wifi)
            return "MEATER Link";
        else if (this == cloud)
            return "MEATER Cloud";
        // Only unknown reaches here, so it gets an empty label.
        return "";
    }
}
