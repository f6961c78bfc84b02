/*
 * Keeps an in-memory list of timestamped text lines describing one probe's cook, and sends that
 * list to the cloud. Event methods format a line and append it through add, which holds the list's
 * lock. The *Changed methods remember the last value and log only when it differs. postLogToCloud
 * snapshots the list and posts it. On success it removes from the front only as many lines as this
 * post covered and no earlier success already removed, tracked by droppedEvents.
 * addEventsForInitialParticipants resets the estimator clock, so estimator times count from the
 * first recording after a cook starts.
 */
package com.alnero.meater_app.eventLog;

import android.content.Context;

import com.alnero.meater_app.meaterLink.MEATERCloudMQTT;
import com.alnero.meater_app.meaterLink.MeaterLinkConnection;
import com.alnero.meater_app.meaterLink.MeaterLinkDeviceManager;
import com.alnero.meater_app.meaterLink.MeaterLinkProbe;
import com.alnero.meater_app.protobuf.AlarmType;
import com.alnero.meater_app.protobuf.BLEProbeConnectionState;
import com.alnero.meater_app.protobuf.MEATERCloudState;
import com.alnero.meater_app.protobuf.MEATERLinkClientSubscriptionState;
import com.alnero.meater_app.protobuf.MEATERLinkState;
import com.alnero.meater_app.protobuf.NetworkState;
import com.alnero.meater_app.protobuf.ProbeCookSetupState;
import com.alnero.meater_app.protobuf.ProbeCookState;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The event log of one probe's cook: connection, setup, history, alert and network events, one
 * timestamped text line each. The log is posted to the cloud under the cook's id, and the lines
 * posted are dropped once the cloud has taken them.
 */
public class ProbeEventLog {
    private final Context context;
    private final MeaterLinkProbe probe;
    /**
     * SimpleDateFormat is not thread-safe. It is only used inside add while the list's lock is
     * held. Locale.US keeps the digits ASCII on every device.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /**
     * All reads and writes of this list hold its own monitor. Outside code touching it must do the
     * same.
     */
    public final ArrayList<String> localMEATEREvents = new ArrayList<>();
    private long estimatorStartTime;
    /**
     * Total lines removed by successful posts so far. A pending post compares it with its own
     * snapshot to skip lines another post already removed.
     */
    private long droppedEvents;
    /**
     * Null until the first reading, so the first value of each is always logged.
     */
    private Integer battery, rssi, meaterPlusBattery, meaterPlusRSSI;
    private MEATERLinkState linkState;
    private MEATERCloudState cloudState;
    private NetworkState networkState;

    public ProbeEventLog(Context context, MeaterLinkProbe probe) {
        this.context = context;
        this.probe = probe;
    }

    private void add(String event) {
        synchronized (localMEATEREvents) {
            localMEATEREvents.add(timeFormat.format(new Date()) + " " + event);
        }
    }

    public void addErrorEvent(String error) {
        add("ERROR " + error);
    }

    public void addAlertFiredEventForAlert(AlarmType type, int limit, String name) {
        add("ALERT fired " + type + " limit " + limit + " name '" + name + "'");
    }

    public void addBLEProbeConnectionEventWithState(BLEProbeConnectionState state, int secondsToConnect, int reason) {
        add("BLE probe " + state + " time " + secondsToConnect + " s reason " + reason);
    }

    public void addMEATERPlusConnectionEventWithState(BLEProbeConnectionState state) {
        add("MEATER+ probe " + state);
    }

    public void addMLSubscriptionEventForSubscriber(MeaterLinkConnection subscriber, MEATERLinkClientSubscriptionState state, int numberOfSubscribers) {
        add("ML subscriber " + state + " " + subscriber.getDeviceInfo() + " app " + subscriber.getAppVersion()
                + " os " + subscriber.getOsVersion() + " subscribers " + numberOfSubscribers);
    }

    public void addReadCookSetupEventWithState(ProbeCookSetupState state) {
        add("Read cook setup " + state);
    }

    public void addReadTempLogEventWithCount(int count, int interval, int newRecordings, boolean mightBeOutOfDate) {
        add("Read temperature log count " + count + " interval " + interval + " s new " + newRecordings
                + (mightBeOutOfDate ? " (may be out of date)" : ""));
    }

    /**
     * One line per estimator run; elapsed seconds count from the first recording of the cook.
     */
    public void addEstimatorLogRecording(int timeRemaining, int internal, int ambient, int target, ProbeCookState cookState, boolean withoutHistory) {
        long now = System.currentTimeMillis();
        // 0 means no recording yet in this cook, so the first call logs 0 s. A later call 90,500
        // ms after it logs 90 s, because integer division truncates.
        if (estimatorStartTime == 0) {
            estimatorStartTime = now;
        }
        add("Estimator " + (now - estimatorStartTime) / 1000 + " s I " + internal + " A " + ambient + " T " + target
                + " remaining " + timeRemaining + " " + cookState + (withoutHistory ? " (no history)" : ""));
    }

    /**
     * The state every participant is in when the cook starts.
     */
    public void addEventsForInitialParticipants() {
        // Resetting here makes the next estimator line the new zero point.
        estimatorStartTime = 0;
        add("Cook started, probe " + probe.getSerialNumberString() + " via " + probe.mMeaterProbe.getConnectionType()
                + " battery " + probe.mMeaterProbe.getBatteryLevel() + " signal " + probe.mMeaterProbe.getSignalStrength());
        // Each state prints as null if no change for it has been reported yet.
        add("Network " + networkState + ", MEATER Link " + linkState + ", cloud " + cloudState);
        MeaterLinkDeviceManager manager = MeaterLinkDeviceManager.getSharedManager();
        if (manager != null) {
            for (MeaterLinkConnection subscriber : manager.getMLSubscribers()) {
                // Every current subscriber is logged as subscribed, each line carrying the same
                // total count.
                addMLSubscriptionEventForSubscriber(subscriber, MEATERLinkClientSubscriptionState.MEATER_LINK_CLIENT_SUBSCRIPTION_STATE_SUBSCRIBE, manager.getMLSubscribers().size());
            }
        }
    }

    public void batteryLevelChanged(int level) {
        // The null check comes first because comparing the Integer with an int unboxes it, which
        // would throw on null. A repeated value logs nothing.
        if (battery == null || battery != level) {
            battery = level;
            add("Battery " + level);
        }
    }

    public void rssiChanged(int level) {
        if (rssi == null || rssi != level) {
            rssi = level;
            add("RSSI " + level);
        }
    }

    public void meaterPlusBatteryLevelChanged(int level) {
        if (meaterPlusBattery == null || meaterPlusBattery != level) {
            meaterPlusBattery = level;
            add("MEATER+ battery " + level);
        }
    }

    public void meaterPlusRSSIChanged(int level) {
        if (meaterPlusRSSI == null || meaterPlusRSSI != level) {
            meaterPlusRSSI = level;
            add("MEATER+ RSSI " + level);
        }
    }

    public void meaterLinkStateChanged(MEATERLinkState state) {
        // Logged only on an actual state change. Passing the same state again adds no line.
        if (state != linkState) {
            linkState = state;
            add("MEATER Link " + state);
        }
    }

    public void meaterCloudStateChanged(MEATERCloudState state) {
        if (state != cloudState) {
            cloudState = state;
            add("Cloud " + state);
        }
    }

    public void networkConnectivityChanged(NetworkState state) {
        if (state != networkState) {
            networkState = state;
            add("Network " + state);
        }
    }

    /**
     * Posts the lines gathered so far for the current cook; nothing is posted without a cook id
     * or while the cloud is not connected.
     */
    public void postLogToCloud() {
        final int posted;
        final long droppedBefore;
        StringBuilder text = new StringBuilder();
        synchronized (localMEATEREvents) {
            // The count and droppedEvents are captured together under the lock, so the success
            // handler knows exactly which front lines this post covered.
            posted = localMEATEREvents.size();
            droppedBefore = droppedEvents;
            for (String event : localMEATEREvents) {
                text.append(event).append('\n');
            }
        }
        // Nothing is sent when the list is empty or the probe has no cook id (0). The lines are
        // kept for a later post.
        if (posted == 0 || probe.getCookId() == 0) {
            return;
        }
        MEATERCloudMQTT.cloudMQTT(context).postEventLogForProbe(probe, text.toString().getBytes(Charset.forName("UTF-8")),
                new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        synchronized (localMEATEREvents) {
                            // Example: this post had 5 lines with droppedBefore 10. Meanwhile an
                            // earlier post's success removed 3 of those same front lines, so
                            // droppedEvents is 13. Then remove = 5 - (13 - 10) = 2. Math.max keeps
                            // the result from going below 0.
                            int remove = (int) Math.max(0, posted - (droppedEvents - droppedBefore));
                            // Capped at the list's current size so that subList never goes out of
                            // range.
                            remove = Math.min(remove, localMEATEREvents.size());
                            localMEATEREvents.subList(0, remove).clear();
                            droppedEvents += remove;
                        }
                    }

                    // On failure nothing is removed, so the same lines go out again with the next
                    // post.
                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    }
                });
    }
}
