/*
 * Keeps a fixed-capacity sample array together with count, interval and startTime. It fills either
 * live through createLogEntryIfNeeded or in bulk from a master's history or a probe's BLE log. add
 * is the single entry point on those paths, so the halving rule applies to all of them. fromString
 * writes the array directly and stops at capacity. Only the first count slots hold samples and the
 * rest are null; getRecordings returns the live array, so callers read only up to getCount.
 */
package com.alnero.meater_app.meaterLink;

import com.alnero.meater_app.meaterLink.Ble.ProbeTemperatureLogFromBLE;
import com.alnero.meater_app.protobuf.TemperatureHistory;
import com.alnero.meater_app.protobuf.TemperatureRecording;

import java.util.ArrayList;
import java.util.List;

/**
 * The temperature history of one cook: up to 120 samples taken interval seconds apart from
 * startTime on. When the array is full, every second sample is dropped and the interval doubles,
 * so the log always covers the whole cook (the probe keeps its own log the same way).
 * toString and fromString give the text form stored in the database.
 */
public class TemperatureLog {
    private final String serialNumber;
    private int interval = ProtocolParameters.MIN_TEMPERATURE_SAMPLE_INTERVAL;
    private TemperatureRecordingX[] recordings = new TemperatureRecordingX[ProtocolParameters.MAX_TEMPERATURE_HISTORY_SAMPLES];
    private int count;
    // Wall-clock ms of sample 0; 0 until logging starts or data is loaded.
    private long startTime;
    public boolean loggingEnabled;

    public TemperatureLog(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public static TemperatureLog logWithIntervalAndRecordings(int interval, int count, TemperatureRecordingX[] recordings) {
        // The serial number is left empty, so dump prints no serial for logs built here or by
        // fromString.
        TemperatureLog log = new TemperatureLog("");
        if (interval > 0) {
            log.interval = interval;
        }
        // Only the leading non-null samples count, so no reader meets a null inside the count.
        while (log.count < count && log.count < log.recordings.length && log.count < recordings.length
                && recordings[log.count] != null) {
            log.add(recordings[log.count]);
        }
        return log;
    }

    public void startLogging() {
        // startTime is set only the first time. Stopping and restarting keeps the original start,
        // so sample timing stays continuous.
        if (!loggingEnabled && startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        loggingEnabled = true;
    }

    public void stopLogging() {
        loggingEnabled = false;
    }

    /**
     * Adds the reading when the next sample is due (sample n is due n * interval seconds after
     * startTime).
     */
    public void createLogEntryIfNeeded(TemperatureRecordingX reading) {
        long now = System.currentTimeMillis();
        if (startTime == 0) {
            startTime = now;
        }
        // Example: at interval 5 s with 3 samples, the fourth is due 15 s after startTime, and
        // readings before then are dropped. A halving leaves count * interval unchanged (120 * 5 =
        // 60 * 10), so the next due time does not jump.
        if (count == 0 || now >= startTime + (long) count * interval * 1000) {
            add(reading);
        }
    }

    private void add(TemperatureRecordingX reading) {
        if (count == recordings.length) {
            // Keeps samples 0, 2, 4 and so on: slot i takes slot 2i, which has not been
            // overwritten yet because 2i >= i. Example: 120 samples at 5 s become 60 at 10 s, and
            // the new reading goes to slot 60.
            for (int i = 0; i < count / 2; i++) {
                recordings[i] = recordings[i * 2];
            }
            for (int i = count / 2; i < count; i++) {
                recordings[i] = null;
            }
            count = count / 2;
            interval = interval * 2;
        }
        // A copy is stored, so later changes to the caller's reading do not alter the log.
        recordings[count++] = new TemperatureRecordingX(reading.internal, reading.ambient);
    }

    /**
     * Takes the history a master sent: its interval, samples and start time (seconds).
     */
    public void startWithData(TemperatureHistory history) {
        // A null or non-positive interval keeps the current one.
        clear(history.interval);
        if (history.startTime != null && history.startTime > 0) {
            // Without a positive start time, the previous startTime stays.
            startTime = history.startTime * 1000L;
        }
        for (TemperatureRecording value : history.values) {
            // The history stops at capacity instead of halving, so a longer history is cut to its
            // first samples.
            if (count == recordings.length) {
                break;
            }
            // Missing values become 0.
            add(new TemperatureRecordingX(value.internal == null ? 0 : value.internal, value.ambient == null ? 0 : value.ambient));
        }
    }

    /**
     * Takes the log read from the probe over BLE.
     */
    public void startWithData(ProbeTemperatureLogFromBLE log) {
        clear(log.getInterval());
        // Like the history, the BLE log is cut at capacity rather than halved.
        for (int i = 0; i < log.getCount() && i < recordings.length; i++) {
            add(log.getRecordings()[i]);
        }
    }

    private void clear(Integer newInterval) {
        // A fresh array replaces the old one, so an array obtained earlier from getRecordings
        // keeps its contents.
        recordings = new TemperatureRecordingX[recordings.length];
        count = 0;
        if (newInterval != null && newInterval > 0) {
            interval = newInterval;
        }
    }

    /**
     * After loading a history: the start time is counted back from now over the loaded samples,
     * and the current reading becomes the newest sample.
     */
    public void computeNewEstimatedStartTime(TemperatureRecordingX current) {
        // Example: 10 samples at 30 s put the start 300 s before now. A current reading whose
        // internal value equals PROBE_DEFAULT_TEMPERATURE is not added.
        startTime = System.currentTimeMillis() - (long) count * interval * 1000;
        if (current.internal != ProtocolParameters.PROBE_DEFAULT_TEMPERATURE) {
            add(current);
        }
    }

    public TemperatureHistory getTemperatureHistory() {
        List<TemperatureRecording> values = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            values.add(new TemperatureRecording(recordings[i].internal, recordings[i].ambient));
        }
        // startTime is converted to seconds, the unit startWithData multiplies back by 1000.
        return new TemperatureHistory((int) (startTime / 1000), interval, values);
    }

    /**
     * Seconds covered by the samples.
     */
    public int getElapsedTime() {
        // Example: 60 samples at 10 s give 600.
        return count * interval;
    }

    public int getInterval() {
        return interval;
    }

    public int getCount() {
        return count;
    }

    public TemperatureRecordingX[] getRecordings() {
        return recordings;
    }

    public void dump() {
        MLdebug.d("Temperature log " + serialNumber + ": " + count + " samples, interval " + interval + " s");
        for (int i = 0; i < count; i++) {
            MLdebug.d(i * interval + " s: I " + recordings[i].internal + " A " + recordings[i].ambient);
        }
    }

    /**
     * "interval,startTimeMs" then one ";internal:ambient" per sample.
     */
    @Override
    public String toString() {
        // Example: interval 5, start 1000 and two samples give "5,1000;320:400;336:400".
        StringBuilder text = new StringBuilder().append(interval).append(',').append(startTime);
        for (int i = 0; i < count; i++) {
            text.append(';').append(recordings[i].internal).append(':').append(recordings[i].ambient);
        }
        return text.toString();
    }

    /**
     * Reads the form toString gives; null gives null.
     */
    public static TemperatureLog fromString(String text) {
        if (text == null) {
            return null;
        }
        TemperatureLog log = new TemperatureLog("");
        String[] parts = text.split(";");
        String[] head = parts[0].split(",");
        log.interval = Integer.parseInt(head[0]);
        log.startTime = Long.parseLong(head[1]);
        // Samples beyond capacity are dropped without halving. A text with no samples, such as
        // "5,0", gives count 0.
        for (int i = 1; i < parts.length && log.count < log.recordings.length; i++) {
            String[] sample = parts[i].split(":");
            log.recordings[log.count++] = new TemperatureRecordingX(Integer.parseInt(sample[0]), Integer.parseInt(sample[1]));
        }
        return log;
    }
}
