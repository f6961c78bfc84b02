/*
 * Names the device families and maps a stored or received name back to one, with NONE as the
 * answer for anything unmatched.
 */
package com.alnero.meater_app.data;

/**
 * Device families. Screens pass the ordinal in intents, so the order must not change.
 */
public enum DevicesType {
    MEATER_PROBE,
    MEATER_BLOCK,
    MEATER_PLUS,
    NONE;

    /**
     * @return the type with this name, or NONE for null or an unknown name
     */
    public static DevicesType fromName(String name) {
        for (DevicesType type : values()) {
            // The match is case-sensitive, so "meater_plus" gives NONE, not MEATER_PLUS.
            if (type.name().equals(name)) {
                return type;
            }
        }
        return NONE;
    }
}
