/*
 * Holds a mutable sent-byte count that starts at zero, with a getter and a setter.
 */
package com.alnero.meater_app.meaterLink;

public class FirmwareUpdateProgress {
    private int sentBytes;

    public FirmwareUpdateProgress() {
        this.sentBytes = 0;
    }

    public int getSentBytes() {
        return sentBytes;
    }

    public void setSentBytes(int sentBytes) {
        this.sentBytes = sentBytes;
    }
}
