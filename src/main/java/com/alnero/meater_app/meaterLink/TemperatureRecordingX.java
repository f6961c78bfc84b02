/*
 * A mutable pair of temperatures; TemperatureLog.add stores a copy, so callers may reuse an
 * instance.
 */
package com.alnero.meater_app.meaterLink;

/**
 * One temperature sample in X units (1/16 °C): internal and ambient. -1024 marks no reading.
 */
public class TemperatureRecordingX {
    public int internal;
    public int ambient;

    public TemperatureRecordingX(int internal, int ambient) {
        this.internal = internal;
        this.ambient = ambient;
    }
}
