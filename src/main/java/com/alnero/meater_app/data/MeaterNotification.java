/*
 * Plain mutable record with no logic; every field stays at its default, 0 or null, until its
 * setter is called.
 */
package com.alnero.meater_app.data;

/**
 * A system notification posted for a probe: its id with the NotificationManager, the probe's
 * serial number and the kind of alert, so it can be cancelled later.
 */
public class MeaterNotification {
    /**
     * Must equal the id the notification was posted with, since cancelling through
     * NotificationManager matches on this id.
     */
    private int notificationId;
    private long probeSerialNumber;
    private NotificationType type;

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public long getProbeSerialNumber() {
        return probeSerialNumber;
    }

    public void setProbeSerialNumber(long probeSerialNumber) {
        this.probeSerialNumber = probeSerialNumber;
    }

    public NotificationType getType() {
        return type;
    }

    public void setType(NotificationType type) {
        this.type = type;
    }
}
