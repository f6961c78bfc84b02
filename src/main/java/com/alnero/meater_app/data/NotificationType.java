/*
 * Kinds of notification with fixed int codes 0 to 3; getValue returns each constant's code, which
 * equals its ordinal, and returns 0 for null.
 */
package com.alnero.meater_app.data;

public enum NotificationType {
    unknown, // 0x0
    connectionLost, // 0x1
    cookState, // 0x2
    timeOrTemperatureAlert; // 0x3

    public static int getValue(NotificationType notificationType) {
        if (notificationType == null || notificationType == NotificationType.unknown) {
            return 0;
        }
        if (notificationType == NotificationType.connectionLost) {
            return 0x1;
        }
        if (notificationType == NotificationType.cookState) {
            return 0x2;
        }
        if (notificationType == NotificationType.timeOrTemperatureAlert) {
            return 0x3;
        }
        return 0;
    }
}
