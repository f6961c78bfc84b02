/*
 * Decodes a temperature history blob into up to 120 internal and ambient recordings. decode
 * chooses the format by length: 512 bytes is a raw probe log, 484 bytes an already converted one,
 * and null or any other length is EMPTY. Both decoders reject a count outside 0-120 or an interval
 * that is zero or not a multiple of 5 as INVALID. Otherwise they fill count, timeScale and
 * recordings for the getters. The serial number is set separately by the caller.
 */
package com.alnero.meater_app.meaterLink.Ble;

import com.alnero.meater_app.data.Temperature;
import com.alnero.meater_app.meaterLink.MLdebug;
import com.alnero.meater_app.meaterLink.TemperatureRecordingX;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ProbeTemperatureLogFromBLE {
    private long serialNumber;
    private short count;
    private short timeScale;

    TemperatureRecordingX recordings[];

    public long getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(long serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Samples times interval, for example 120 × 5 = 600.
     */
    public int historyLengthSeconds() {
        return count * timeScale;
    }

    public int getCount() {
        return count;
    }

    public int getInterval() {
        return timeScale;
    }

    public TemperatureRecordingX[] getRecordings() {
        return recordings;
    }

    /**
     * Only the first count entries are scanned, and the maximum starts at 0, so a log whose
     * readings are all below zero yields 0.
     */
    public int peakInternalTemperature() {
        int peakInternal = 0;
        for (int recordingIdx = 0; recordingIdx < count; ++recordingIdx) {
            peakInternal = Math.max(peakInternal, recordings[recordingIdx].internal);
        }

        return peakInternal;
    }

    public enum TemperatureLogState {
        EMPTY,
        INVALID,
        VALID
    }

    TemperatureLogState decode(byte[] log) {
        if (log != null) {
            // 484 = 4 header bytes + 120 × 4. The raw decoder reads 4 + 4 + 4 + 120 × 4 = 492 of
            // its 512 bytes.
            if (log.length == 512) {
                return decodeRawLogFromProbe(log);
            } else if (log.length == 484) {
                return decodeConvertedLogFromMEATERPlus(log);
            }
        }

        return TemperatureLogState.EMPTY;
    }

    TemperatureLogState decodeConvertedLogFromMEATERPlus(byte[] log) {
        // Layout: interval (2 bytes), count (2 bytes), then up to 120 pairs of
        // internal and ambient temperatures (2 bytes each)
        ByteBuffer buffer = ByteBuffer.wrap(log);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        timeScale = buffer.getShort();
        count = buffer.getShort();

        // Example: interval 15 with count 40 passes; interval 12 fails the multiple-of-5 check.
        if (count < 0 || count > 120 || timeScale == 0 || (timeScale % 5) != 0) {
            MLdebug.e("Got invalid temperature log (count: " + ( count) + " timeScale: " + ( timeScale) + ")" );
            return TemperatureLogState.INVALID;
        }

        // Always 120 slots; entries beyond count stay null.
        recordings = new TemperatureRecordingX[120];
        for (int recordingIdx = 0; recordingIdx < count; ++recordingIdx) {
            short internal = buffer.getShort();
            short ambient = buffer.getShort();

            recordings[recordingIdx] = new TemperatureRecordingX(internal, ambient);
        }

        return TemperatureLogState.VALID;
    }

    TemperatureLogState decodeRawLogFromProbe(byte[] log) {
        ByteBuffer buffer = ByteBuffer.wrap(log);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        buffer.getInt();    // leading 4 bytes are not used
        timeScale = buffer.getShort();
        count = buffer.getShort();

        if (count < 0 || count > 120 || timeScale == 0 || (timeScale % 5) != 0) {
            MLdebug.e("Got invalid temperature log (count: " + (count) + " timeScale: " + ( timeScale) + ")" );
            return TemperatureLogState.INVALID;
        }

        // Temperatures are stored low byte first
        byte startInternalLow = buffer.get();
        // This start value is used as the third argument of AmbientFromTemperatureReading for
        // every sample.
        short startInternal = (short) MEATERProbeBLEConnection.getSignedInternalTemp(buffer.get(), startInternalLow);
        byte startAmbientLow = buffer.get();
        // The start ambient bytes are read only to advance the position; the result is discarded.
        MEATERProbeBLEConnection.getSignedInternalTemp(buffer.get(), startAmbientLow);

        recordings = new TemperatureRecordingX[120];
        for (int recordingIdx = 0; recordingIdx < count; ++recordingIdx) {
            byte internalLow = buffer.get();
            // Each sample is 4 bytes: an internal reading and a radius reading, each low byte
            // first.
            int internal = MEATERProbeBLEConnection.getSignedInternalTemp(buffer.get(), internalLow);
            byte radiusLow = buffer.get();
            int radiusTemperature = MEATERProbeBLEConnection.getSignedInternalTemp(buffer.get(), radiusLow);
            int ambient = Temperature.AmbientFromTemperatureReading(internal, radiusTemperature, startInternal);

            recordings[recordingIdx] = new TemperatureRecordingX(internal, ambient);
        }

        return TemperatureLogState.VALID;
    }
}
