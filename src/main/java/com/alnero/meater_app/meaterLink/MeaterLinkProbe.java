/*
 * Tracks one temperature probe's live readings, cook setup, alarms and alerts, and keeps them in
 * step across a direct BLE link, a wifi or cloud relay, the local databases and the UI. Input
 * arrives through ProbeBLECallback for BLE events, updateProbeStatus for relayed status,
 * updateProbeSetup and userSetup for setup changes, and temperatureLogFromProbe or
 * temperatureHistoryReceived for stored history. The periodic timerSchedule then checks connection
 * timeouts, writes any pending setup to the probe, evaluates alarms, feeds the cook estimator and
 * saves the cook. The shared state is mMeaterProbe as the model, seqNum for ordering setups,
 * cookEstimate, temperatureLog and the flags that say whether history must still be fetched or a
 * setup written. Alerts go out either as broadcasts to the foreground UI or as system
 * notifications recorded in the static notificationList.
 */
package com.alnero.meater_app.meaterLink;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.alnero.meater_app.MainActivity;
import com.alnero.meater_app.R;
import com.alnero.meater_app.app.GATracking;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.app.MeaterLinkService;
import com.alnero.meater_app.data.Log;
import com.alnero.meater_app.data.MeaterConfig;
import com.alnero.meater_app.data.MeaterNotification;
import com.alnero.meater_app.data.NotificationType;
import com.alnero.meater_app.data.ProbeConnectionWarningLevel;
import com.alnero.meater_app.data.ProbeParentDevice;
import com.alnero.meater_app.data.Temperature;
import com.alnero.meater_app.data.UiAlarm;
import com.alnero.meater_app.data.ValueFormatting;
import com.alnero.meater_app.database.AppDatabase;
import com.alnero.meater_app.eventLog.ProbeEventLog;
import com.alnero.meater_app.help.HelpEvent;
import com.alnero.meater_app.meaterLink.Ble.MEATERBLEConnection;
import com.alnero.meater_app.meaterLink.Ble.MEATERPlusBLEConnection;
import com.alnero.meater_app.meaterLink.Ble.MEATERPlusOTAUpdater;
import com.alnero.meater_app.meaterLink.Ble.MEATERPlusProbeInfo;
import com.alnero.meater_app.meaterLink.Ble.MEATERProbeBLEConnection;
import com.alnero.meater_app.meaterLink.Ble.ProbeDataFromBle;
import com.alnero.meater_app.meaterLink.Ble.ProbeSetupFromBle;
import com.alnero.meater_app.meaterLink.Ble.ProbeTemperatureLogFromBLE;
import com.alnero.meater_app.protobuf.AlarmState;
import com.alnero.meater_app.protobuf.BLEProbeConnectionState;
import com.alnero.meater_app.protobuf.CloudConnectionState;
import com.alnero.meater_app.protobuf.ConnectionState;
import com.alnero.meater_app.protobuf.CookType;
import com.alnero.meater_app.protobuf.MCNotificationType;
import com.alnero.meater_app.protobuf.MLProbe;
import com.alnero.meater_app.protobuf.MeatType;
import com.alnero.meater_app.protobuf.ProbeCookSetupState;
import com.alnero.meater_app.protobuf.ProbeCookState;
import com.alnero.meater_app.protobuf.ProbeSetup;
import com.alnero.meater_app.protobuf.TemperatureHistory;
import com.alnero.meater_app.settings.ToneType;
import com.alnero.meater_app.utils.ProbeUtils;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.views.MeaterSingleton;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import model.BlockVersion;
import model.MeaterCook;
import model.MeaterPeripheral;
import model.MeaterProbe;

public class MeaterLinkProbe {
    /**
     * Static, so every probe instance shares one list; each entry carries its probe serial number
     * so that a probe cancels only its own notifications.
     */
    static public ArrayList<MeaterNotification> notificationList=new ArrayList<>();
    /**
     * The ordinal of these constants is put into intents ("ALERT_TYPE",
     * "meater.service.hide_alert_type") and read back with fromOrdinal, so reordering the
     * constants changes what already-sent values mean.
     */
    public enum AlertType {
        NONE,
        COOK_STATE_ALERT,
        TIME_OR_TEMPERATURE_ALERT,
        CONNECTION_ALERT,
        BLUETOOTH_OFF,
        DIFFERENT_ML_VERSION,
        HIGH_TEMPERATURE_ALERT,
        LOW_BATTERY_ALERT,

        ;

        /**
         * Indexes values() directly, so any value outside 0..7 (there are eight constants) throws
         * ArrayIndexOutOfBoundsException instead of returning a default.
         */
        public static AlertType fromOrdinal(int value) {
            return AlertType.values()[value];
        }
    }
    /**
     * Result of updateProbeSetup. Accepted means the setup was applied or already matched,
     * Rejected means it was ignored, and RejectedOutOfDate means it belongs to the same cook but
     * is older than the local one; setupDataFromProbe answers that last case by writing the local
     * setup back and reading history.
     */
    public enum CookSetupModificationStatus{
        Accepted,
        Rejected,
        RejectedOutOfDate
    }


    /**
     * Model shared with the DAOs and the UI; the constructor always assigns it, though
     * getCookState and updateCookIdAndSeqNum still guard against null.
     */
    public MeaterProbe mMeaterProbe;
    /**
     * Index into prevStates for the UI scope; COOK_STATE_SCOPE_NOTIF is the index for
     * notifications, so each scope remembers separately which state it last reported.
     */
    private static final int COOK_STATE_SCOPE_UI = 0;
    private static final int COOK_STATE_SCOPE_NOTIF = 1;
    /**
     * 1000 * 120 = 120000 ms; checkToUpdateDb saves an ongoing cook at most once per this period.
     */
    private static final long COOK_UPDATE_TO_DB_PERIOD = 1000*120;    //2min
    /**
     * Used only by cookAutoComplete, which turns it into a count of disconnected ticks: 60000 /
     * 1000 * 3 = 180.
     */
    private static final int DISCONNECTED_TIMEOUT_TO_LOW_POWER_MS = 60000;
    /**
     * Compared with getInternalTemp(true) in cookAutoComplete; a finished cook whose internal
     * reading drops below this value is completed automatically.
     */
    private static final int ROOM_TEMPERATURE_TO_AUTO_COMPLETE_C = 30;
    /**
     * Setup sequence number for the current cook. Local changes increment it, a new cook clears
     * it, and updateProbeSetup compares incoming setups against it to decide which side is newer.
     */
    private int seqNum;
    private final Context mAppContext;
    /**
     * Set once the probe's own stored setup has been read on the current connection, and cleared
     * whenever the connected flag flips; while it is false on a BLE link, setups from other
     * clients are rejected.
     */
    private boolean haveReadSetupFromProbe;
    /**
     * Deferred request to write the setup to the probe; prepareToWriteSetupToProbe sets it and
     * timerSchedule consumes it once per tick.
     */
    private boolean writeSetupToProbe;
    /**
     * True while the probe's own temperature log must be read over BLE; while set, the local log
     * is paused, remaining time shows -1 and DB saves are skipped.
     */
    public boolean shouldRequestHistoryFromProbe;
    /**
     * Same role as the previous flag for a wifi or cloud link, where the history comes from the
     * relay through temperatureHistoryReceived instead of from the probe.
     */
    private boolean shouldRequestHistoryFromMaster;
    /**
     * Timestamp of the previous checkHistoryWorkaround poll, used to measure how much to subtract
     * from the two countdowns below.
     */
    private long prevTimeOutPolled;
    /**
     * Countdown in ms for an outstanding history read; when it reaches zero the history is
     * declared valid so the estimator is not blocked forever.
     */
    private long probeLogTimeOutMs;
    /**
     * Countdown in ms before re-requesting the log from a probe reporting firmware "v1", whose
     * first log on a connection may be out of date.
     */
    private long workAroundTimeoutToReadLog;
    /**
     * Last setup known to be on the probe, from a read or a write; null when the probe held none
     * or it could not be decoded.
     */
    private ProbeSetup settingsStoredToProbe;
    /**
     * Cook id last read from or written to the probe; storeSetupToProbe compares against it to
     * choose a fresh write or an update.
     */
    private long cookIDStoredToProbe;
    /**
     * History length in seconds from the previous log read on this connection; reset to 0 whenever
     * the setup is read, and used by the "v1" re-read check.
     */
    private long lastTemperatureLogTotalTimeFromProbe;
    private CookEstimate cookEstimate;
    private TemperatureLog temperatureLog;
    private CookInfoToCloud cookInfoToCloud;
    private MEATERPlusOTAUpdater inProgressOTAUpdate;
    /**
     * Consecutive BLE connections that ended without a temperature reading; onDisconnected
     * compares it with connectionAttemptsNeededToRestartBLE.
     */
    public int connectedButFailedToReadTemperatureCount;
    /**
     * Reset to 5 on every temperature reading and doubled after each restart, so restarts need 5,
     * then 10, then 20 failures.
     */
    private int connectionAttemptsNeededToRestartBLE=5;//exponential back off to avoid ! over aggressive reseting of ble
    /**
     * Static, so the restart-device prompt is broadcast at most once per process for all probes
     * together.
     */
    private static boolean haveAskedUserToRestartDevice = false;
    /**
     * Counts disconnects reported with MEATERBLEConnection.DEVICE_DISCONNECTED_WITH_IMMEDIATE_133;
     * cleared by a temperature reading or an address change.
     */
    private int disconnectedWith133StatusCodeCount;
    /**
     * Gate for DB writes and for publishAlert; the constructor turns it on before its first
     * insert.
     */
    private boolean canInsertInDb=false;
    /**
     * BLE disconnects during the current cook; reset whenever the cook state changes, and compared
     * with a per-type threshold in onDisconnected.
     */
    private int numberOfBleDisconnection=0;
    public boolean needToReadCookSetup;
    /**
     * Time of the last temperature reading received while history was valid; isBusy treats a cook
     * as busy for 60 s after it.
     */
    private long lastTimeBleConnected;
    /**
     * Adapter capability flags, filled by connectWithBLE on API 26 and later and false otherwise.
     */
    boolean isSupports2MbitBLE5Connections=false;
    boolean isSupportsLongDistanceBLEConnections=false;
    boolean isSupportsExtendedBLE5Advertising=false;
    MeaterLinkConnection probesMaster;

    /**
     * Tracks whether a setup reply has arrived from a relay after a local change; userSetup clears
     * it and checks it again 10 s later for block probes.
     */
    private boolean receivedSetupMessageFromBlock = false;
    /**
     * Cook record for the current cook id; loaded or created in updateProbeSetup and
     * updateCookIdAndSeqNum, and saved by writeProbeToDB.
     */
    private MeaterCook savedCook;

    /**
     * The model must exist before getSerialNumberString is used for the temperature log, and
     * canInsertInDb must be true before insertUpdateProbeInDb, or that first insert is skipped.
     */
    public MeaterLinkProbe(Context appContext, MeaterPeripheral peripheral) {
        mAppContext = appContext;
        mMeaterProbe = new MeaterProbe(peripheral.getSerialNumber(), peripheral.getDeviceNumber(), peripheral.getMacAddress());
        // The peripheral's connection method is stored by ordinal, but the probe always starts
        // disconnected until data arrives.
        mMeaterProbe.setConnected(false, peripheral.getConnectionMethod().ordinal());
        mMeaterProbe.setPeakTempX(mMeaterProbe.getPeakTempX());
        bleCallback = new ProbeBLECallback();
        cookInfoToCloud = new CookInfoToCloud();
        // Starts both temperatures at the protocol default and the target at 0 until a reading or
        // setup arrives.
        mMeaterProbe.setInternalTempX(ProtocolParameters.PROBE_DEFAULT_TEMPERATURE);
        mMeaterProbe.setAmbientTempX(ProtocolParameters.PROBE_DEFAULT_TEMPERATURE);
        mMeaterProbe.setTargetTemperatureX(0);
        temperatureLog = new TemperatureLog(getSerialNumberString());
        cookEstimate = new CookEstimate();
        probeEventLog = new ProbeEventLog(appContext, this);
        // Initialises the estimator for a fresh cook; a later setup or history replaces this state
        // through setCookEstimator or startCookinEstimatorWithProbeLog.
        cookEstimate.cookEst_init(true);
        mMeaterProbe.setPaired(true);
        setCanInsertInDb(true);
        insertUpdateProbeInDb();
    }

    public MeaterCook getSavedCook(){
        return savedCook;
    }


    int getSeqNum() {
        return seqNum;
    }

    public long getCookId() {
        return mMeaterProbe.getCookId();
    }

    /**
     * Long.toHexString treats the id as unsigned, so 0x1a2b gives "1A2B" and -1 gives
     * "FFFFFFFFFFFFFFFF".
     */
    public String getCookIdStr() {
        return Long.toHexString(mMeaterProbe.getCookId()).toUpperCase();
    }

    private void setSeqNum(int seqNum) {
        this.seqNum = seqNum;
    }

    private void incSeqNum() {
        this.seqNum ++;
    }

    private void clearSeqNum() {
        this.seqNum = 0;
    }

    /**
     * Falls back to NOT_STARTED when there is no model or no state, so callers can compare the
     * result without null checks.
     */
    public ProbeCookState getCookState(){
        if (mMeaterProbe == null)
            return ProbeCookState.COOK_STATE_NOT_STARTED;
        if (mMeaterProbe.getCookState() == null)
            return ProbeCookState.COOK_STATE_NOT_STARTED;
        return mMeaterProbe.getCookState();
    }
    public MEATERPlusOTAUpdater getInProgressOTAUpdate() {
        return inProgressOTAUpdate;
    }

    public void setInProgressOTAUpdate(MEATERPlusOTAUpdater inProgressOTAUpdate) {
        this.inProgressOTAUpdate = inProgressOTAUpdate;
    }


    //////////////////////////////////////////////////////
    public long getSerialNumber() {
        return mMeaterProbe.getSerialNumber();
    }
    /**
     * Probe id 0 gives the generic name, the plus id gives the plus name, and any other id is
     * appended to the generic name, for example id 3 gives the generic text followed by " 3".
     */
    private String getProbeDescription() {
        if(mMeaterProbe.getProbeId() == 0) {
            return mAppContext.getString(R.string.meater_probe_text);
        } else if(mMeaterProbe.getProbeId() == MeaterProbe.MEATER_PLUS_PROBE_ID) {
            return mAppContext.getString(R.string.meater_plus);
        } else{
            return mAppContext.getString(R.string.meater_probe_text) + " " + mMeaterProbe.getProbeId();
        }
    }
    public String getSerialNumberString() {
        return Long.toHexString(getSerialNumber()).toUpperCase();
    }
    public void setProbeId(int probeId) {
        mMeaterProbe.setProbeId(probeId);
    }

    public int getProbeId() {
        return mMeaterProbe.getProbeId();
    }
    public boolean isBlockProbe(){
        // Block probes are those with ids 1 through 4; id 0 and the plus id fall outside the
        // range.
        return getProbeId() > 0 && getProbeId() < 5;
    }
    public boolean isMEATERPlus(){
        return getProbeId() == MeaterProbe.MEATER_PLUS_PROBE_ID;
    }

    public  MeaterProbe getSetup(){
        return mMeaterProbe;
    }


    public boolean isConnected() {
        return mMeaterProbe.isConnected();
    }
    public boolean displayConnected() {
        // While a plus unit is being updated over the air it is shown as disconnected, whatever
        // the model says.
        if(inProgressOTAUpdate != null && isMEATERPlus()) {
            return false;
        }
        return mMeaterProbe.displayAsConnected();
    }

    TemperatureHistory getTemperatureHistory() {
        return temperatureLog.getTemperatureHistory();
    }
    public TemperatureLog getTemperatureLog() {
        return temperatureLog;
    }

    public ProbeEventLog probeEventLog;
    private void logD(String s) {
        MLdebug.d(getSerialNumberString() + " " + s);
    }
    private void logI(String s) {
        MLdebug.i(getSerialNumberString() + " " + s);
    }
    private void logW(String s) {
        MLdebug.w(getSerialNumberString() + " " + s);
    }
    private void logE(String s) {
        MLdebug.e(getSerialNumberString() + " " + s);
    }

    /**
     * Central connection-state update. It notes whether the flag or the link type changed, resets
     * the per-connection setup and history state when the flag flips, shows or hides the
     * connection alert, then stores the new state and toggles local logging.
     */
    private void setProbeConnected(boolean connected, MLconnectionType connectionType) {
        // A change is either the connected flag flipping or the same flag reported over a
        // different link type, for example wifi to BLE.
        boolean connectStatusChanged = mMeaterProbe.isConnected() != connected || mMeaterProbe.getConnectionType() != connectionType;
        if ( connectStatusChanged ) {
            MLdebug.d("!#!#!# setProbeConnected ui time remaining " + mMeaterProbe.getTimeRemaining() + " cookEstimate time remaining " + cookEstimate.getEstimateCookTime());
        }
        // Any change that lands on BLE means the probe's own log must be read again before the
        // local log and estimator can be trusted.
        if ( connectStatusChanged && connectionType.equals(MLconnectionType.ble)) {
            shouldRequestHistoryFromProbe = true;
        }
        if (mMeaterProbe.isConnected() != connected) {
            // On disconnect the finish time and the remaining-time estimate (-1 means unknown) are
            // cleared, so no stale countdown or charger reminder survives the gap.
            if (!connected) {
                cookFinishedTime = 0;
                if (mMeaterProbe.getTimeRemaining() != -1) {
                    mMeaterProbe.setTimeRemaining(-1);
                    cookEstimate.setEstimateCookTime(-1);
                }
            }
            // A reconnect must read the probe's setup again before anything is written back, so
            // both flags restart from false.
            haveReadSetupFromProbe = false;
            writeSetupToProbe = false;

            // An ongoing cook across a connection flip also needs the relay's history before the
            // local log can resume.
            if (isCookingOngoing()) {
                shouldRequestHistoryFromMaster = true;
            }
        }
        if(isCookingOngoing()) {
            // Runs before the model is updated below, so displayAsConnected still reflects the old
            // displayed state; the alert is shown only on a connected-to-lost edge and hidden only
            // on the reverse edge.
            if (mMeaterProbe.displayAsConnected() && !connected) {
                showLostConnectionWarning();
            } else if (!mMeaterProbe.displayAsConnected() && connected) {
                hideAlert(AlertType.CONNECTION_ALERT, null);
            }
        }


        if ( connectStatusChanged ) {
            // Moving from a direct link (BLE or simulator) to a relay uploads the events collected
            // while direct.
            if ((mMeaterProbe.getConnectionType() == MLconnectionType.ble || mMeaterProbe.getConnectionType() == MLconnectionType.probeSimulator) && connected && (connectionType == MLconnectionType.cloud || connectionType == MLconnectionType.wifi)) {
                probeEventLog.postLogToCloud();
            }

            mMeaterProbe.setConnected(connected, MLconnectionType.getValue(connectionType));
            MEATERCloudMQTT.cloudMQTT(mAppContext).updateSubscriptions();
            MeaterPeripheral p = getPeripheral();
            // The peripheral's stored connection method is rewritten only when it differs, which
            // avoids a DB write on every call.
            if (p != null && p.getConnectionMethod() != MeaterPeripheral.ConnectionMethod.fromValue(MLconnectionType.getValue(connectionType))) {
                p.setConnectionMethod(MeaterPeripheral.ConnectionMethod.fromValue(MLconnectionType.getValue(connectionType)));
                insertUpdatePeripheralInDb(p);
            }
            MLdebug.d("!#!#!# after, setProbeConnected ui time remaining " + mMeaterProbe.getTimeRemaining() + " cookEstimate time remaining " + cookEstimate.getEstimateCookTime());
            // Logging depends on the connection and history flags set above, so it must run after
            // them.
            enableOrDisableTemperatureLogIfNeeded();
        }
    }
    /**
     * Keeps the current link type and changes only the connected flag.
     */
    private void setProbeConnected(boolean connected) {
        setProbeConnected(connected, mMeaterProbe.getConnectionType());
    }

    void wifiStateChange(int newState) {
        // Only WIFI_STATE_DISABLING is handled, and it drops only wifi or simulator links; a BLE
        // or cloud link is left alone.
        switch(newState) {
            case WifiManager.WIFI_STATE_DISABLING:
                if(!isConnected()) {
                    return;
                } else if(mMeaterProbe.getConnectionType().equals(MLconnectionType.probeSimulator) || mMeaterProbe.getConnectionType().equals(MLconnectionType.wifi)) {
                    setProbeConnected(false);
                }
                break;
            default:   // do nothing
                break;
        }
    }
    void cloudDisconnected() {
        // Drops the probe only when its current link is the cloud.
        if(!isConnected()) {
            return;
        } else if(mMeaterProbe.getConnectionType().equals(MLconnectionType.cloud)) {
            setProbeConnected(false);
        }
    }
    void blueToothStateOff() {
        // Clears the connection-attempt time in every case; the disconnect call below ends the
        // link, and the connected flag is not changed here.
        lastAttemptedBLEConnection=0;
        if (!isConnected()) {
            return;
        } else if (mMeaterProbe.getConnectionType().equals(MLconnectionType.ble) && bleConnection != null) {
            MLdebug.d("[BLE]  bluetoothStateOff() is off called");
            bleConnection.disconnect();
        }
    }

    private boolean cookStateEquals(ProbeCookState x){
        return x.equals(getCookState());
    }

    /**
     * Stores a direct reading, raises the peak and refreshes lastUpdatedConnection, the time
     * checkProbeConnectionTimeout measures from.
     */
    private void storeProbeTemperatures(TemperatureRecordingX temp, MLconnectionType connectionType) {
        mMeaterProbe.setInternalTempX(temp.internal);
        mMeaterProbe.setAmbientTempX(temp.ambient);
        // The peak is the largest of the new internal reading, the estimator's peak and the stored
        // peak; for example internal 500, estimator 520 and stored 510 give 520.
        int newTemperatureMax = Math.max( temp.internal, cookEstimate.cookEst_getPeakTemp() );
        int currentTemperatureMax = mMeaterProbe.getPeakTempX();
        mMeaterProbe.setPeakTempX( Math.max(newTemperatureMax, currentTemperatureMax) );
        mMeaterProbe.setPeakTempX( mMeaterProbe.getPeakTempX() );
        Log.d("****","****Calling cook estimator with history from probe");
        // Marks the probe connected on the reporting link only if it is not already connected on
        // that link.
        if (!isConnected() || !mMeaterProbe.getConnectionType().equals(connectionType) ) {
            setProbeConnected(true, connectionType);
        }
        lastUpdatedConnection = System.currentTimeMillis();
    }


    public void storeBattery(int battery) {
        mMeaterProbe.setBatteryLevel(battery);
    }
    public void storeSignalLevel(int signalLevel){
        this.mMeaterProbe.setSignalStrength(signalLevel);
    }
    /**
     * Applies a cook-state change and all its side effects: estimator sync, setup write,
     * start-of-cook reset, finish time, sequence bump, finish broadcast, alerts and persistence.
     * changedLocally is true when this device decided the change, for example from the estimator,
     * and false when it came from a setup.
     */
    private void changeCookState(ProbeCookState newCookState, boolean changedLocally)
    {
        // The estimator is brought in line even when the model already holds the state, so the two
        // never drift apart.
        if( cookEstimate.cookEst_getCookState() != newCookState )
        {
            cookEstimate.cookEst_setCookState( newCookState );
        }
        // Schedules a write whenever the probe's stored setup lacks this state, even if the early
        // return below is then taken.
        if(settingsStoredToProbe == null || settingsStoredToProbe.cookState==null || !settingsStoredToProbe.cookState.equals(newCookState)){ // no corresponding setting
            prepareToWriteSetupToProbe();
        }
        if(getCookState() == newCookState) {
            return;
        }

        boolean cookJustStarted = false;
        // NOT_STARTED to any other state starts a new cook: disconnect count, event log, peak,
        // start time, estimator and temperature log are all reset.
        if(getCookState() == ProbeCookState.COOK_STATE_NOT_STARTED && newCookState != ProbeCookState.COOK_STATE_NOT_STARTED) {
            numberOfBleDisconnection = 0;
            cookingStarted();
            cookJustStarted = true;
        }

        // Any state back to NOT_STARTED ends the cook, so alarms and the remaining-time estimate
        // are cleared.
        if(getCookState() != ProbeCookState.COOK_STATE_NOT_STARTED && newCookState == ProbeCookState.COOK_STATE_NOT_STARTED) {
            mMeaterProbe.getAlarms().clear();
            mMeaterProbe.setTimeRemaining(-1);
            cookEstimate.setEstimateCookTime(-1);
        }

        // Relies on the declaration order of ProbeCookState. Jumping from a state before
        // SLIGHTLY_UNDERDONE to one after RESTING records the finish time for the charger
        // reminder; moving out of a state between NOT_STARTED and SLIGHTLY_UNDERDONE otherwise
        // clears it.
        if(getCookState().ordinal() < ProbeCookState.COOK_STATE_SLIGHTLY_UNDERDONE.ordinal() &&
                newCookState.ordinal() > ProbeCookState.COOK_STATE_RESTING.ordinal()) {
            cookFinishedTime = System.currentTimeMillis();
        } else if(getCookState().ordinal() > ProbeCookState.COOK_STATE_NOT_STARTED.ordinal() &&
                getCookState().ordinal() < ProbeCookState.COOK_STATE_SLIGHTLY_UNDERDONE.ordinal()) {
            cookFinishedTime = 0;
        }

        // Only changes decided here bump the sequence number; remote changes bring their own
        // number through setSeqNum.
        if(changedLocally) {
            incSeqNum();
        }
        ProbeCookState prevCookState = getCookState();
        // A cook ending from a state past RESTING clears alarms and broadcasts the finish, which
        // also cancels this probe's notifications.
        if(getCookState().ordinal() > ProbeCookState.COOK_STATE_RESTING.ordinal() && newCookState.ordinal() == ProbeCookState.COOK_STATE_NOT_STARTED.ordinal()) {
            mMeaterProbe.getAlarms().clear();
            publishCookFinish(mMeaterProbe.getCookId());
        }
        if(mMeaterProbe.getCookState() != newCookState) {
            numberOfBleDisconnection = 0;
            mMeaterProbe.setCookState(newCookState);
            // The five ready or overcooked states raise a cook-state alert; entering RESTING hides
            // alerts instead.
            if (needToSendCookStateMessage(newCookState)) {
                publishAlert(mMeaterProbe.cookStateAlertText(), AlertType.COOK_STATE_ALERT, null);
            } else if (mMeaterProbe.getCookState() == ProbeCookState.COOK_STATE_RESTING)
                hideAlert(AlertType.NONE, null);
            enableOrDisableTemperatureLogIfNeeded();
        }
        logI("***MeaterProbe state change " + prevCookState.toString() + " ->  " + mMeaterProbe.getCookState() + ", internalChange: " + changedLocally);
        writeProbeToDB();
        // Lets the cloud timer react to the new state.
        cookInfoToCloud.clearTimer(mMeaterProbe.getCookState());

        // Only on the first transition of a cook, after cookingStarted has cleared the local
        // events.
        if (cookJustStarted)
            probeEventLog.addEventsForInitialParticipants();

        probeEventLog.postLogToCloud();
    }

    private void clearNotificationOfCurrentProbe(){
        // After a removal, i is decremented so the element shifted into position i is not skipped;
        // each matching entry is canceled and removed.
        for (int i = 0; i < notificationList.size(); i++) {
        {
            MeaterNotification meaterNotification = notificationList.get(i);
            if(meaterNotification.getProbeSerialNumber() == mMeaterProbe.getSerialNumber()){
                NotificationManager notificationManager = (NotificationManager) mAppContext.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(meaterNotification.getNotificationId());
                notificationList.remove(i);
                i--;
            }
        }
        }
    }

    private void publishProbeDisconnectionExceeded(){
        // Carries -1 under the same extra key as publishCookFinish uses, so it never matches a
        // real cook id.
        Intent intent = new Intent("ble_disconnection_exceeded");
        intent.putExtra("cook_finish", -1);
        mAppContext.sendBroadcast(intent);
    }
    /**
     * Cancels this probe's notifications first, then broadcasts the finished cook id together with
     * the probe serial number.
     */
    private void publishCookFinish(long mlCookId) {
        clearNotificationOfCurrentProbe();
        Intent intent = new Intent("meater.cook.finish");
        intent.putExtra("cook_finish", mlCookId);
        intent.putExtra("cook_finish_probe", getSerialNumber());
        mAppContext.sendBroadcast(intent);
    }

    /**
     * Lets the estimator drive the cook state; the change counts as local, so the sequence number
     * rises and the new setup is written to the probe.
     */
    private void checkCookEstimatorStateChange()
    {
        if (!cookEstimate.cookEst_getCookState().equals(getCookState()))
            changeCookState(cookEstimate.cookEst_getCookState(), true);
    }

    /**
     * Last state reported in each scope, indexed by COOK_STATE_SCOPE_UI and
     * COOK_STATE_SCOPE_NOTIF; cookingStarted resets both through clearChangeNotified.
     */
    private ProbeCookState[] prevStates= {ProbeCookState.COOK_STATE_NOT_STARTED, ProbeCookState.COOK_STATE_NOT_STARTED};
    /**
     * Reports true only for a ready or overcooked state that differs from the state remembered for
     * that scope; it never updates prevStates itself.
     */
    boolean needToInformUserStateChange(int scope) {
        ProbeCookState currState = mMeaterProbe.getCookState();
        if(currState.equals(prevStates[scope])) return false;
        return currState.equals(ProbeCookState.COOK_STATE_READY_FOR_RESTING)
                || currState.equals(ProbeCookState.COOK_STATE_SLIGHTLY_UNDERDONE)
                || currState.equals(ProbeCookState.COOK_STATE_FINISHED)
                || currState.equals(ProbeCookState.COOK_STATE_SLIGHTLY_OVERDONE)
                || currState.equals(ProbeCookState.COOK_STATE_OVERCOOK);
    }
    /**
     * Same five states as needToInformUserStateChange, but with no per-scope memory;
     * changeCookState calls it only on an actual state change.
     */
    private boolean needToSendCookStateMessage(ProbeCookState cookState){
        return cookState.equals(ProbeCookState.COOK_STATE_READY_FOR_RESTING)
                || cookState.equals(ProbeCookState.COOK_STATE_SLIGHTLY_UNDERDONE)
                || cookState.equals(ProbeCookState.COOK_STATE_FINISHED)
                || cookState.equals(ProbeCookState.COOK_STATE_SLIGHTLY_OVERDONE)
                || cookState.equals(ProbeCookState.COOK_STATE_OVERCOOK);
    }

    private void clearChangeNotified() {
        prevStates[COOK_STATE_SCOPE_UI] = ProbeCookState.COOK_STATE_NOT_STARTED;
        prevStates[COOK_STATE_SCOPE_NOTIF] = ProbeCookState.COOK_STATE_NOT_STARTED;
    }

    public MeaterPeripheral getPeripheral() {
        // Returns null when no shared DeviceManager exists, so every caller checks for null.
        if (DeviceManager.getSharedManager()==null)
            return null;
        return DeviceManager.getSharedManager().peripheralWithSerialNumber(getSerialNumber());
    }



    /**
     * Resets per-cook state at the start of a cook; the peak starts from the current internal
     * reading instead of carrying over from an earlier cook.
     */
    private void cookingStarted() {
        probeEventLog.localMEATEREvents.clear();
        mMeaterProbe.setPeakTempX(mMeaterProbe.getInternalTempX());
        mMeaterProbe.recordCookStartTime();
        mMeaterProbe.setTimeRemaining(-1);
        // Relay history is needed only when there is no direct link; a direct link reads the
        // probe's own log instead.
        shouldRequestHistoryFromMaster = !hasActiveDirectProbeConnection();
        cookEstimate.cookEst_init(true);

        // A fresh log replaces the previous cook's samples before logging is re-evaluated.
        temperatureLog = new TemperatureLog(getSerialNumberString());
        enableOrDisableTemperatureLogIfNeeded();
        clearChangeNotified();
    }

    /**
     * The local log records samples only while a cook runs on a live link with no history download
     * pending; for a plus unit over BLE the probe behind it must also be connected.
     */
    private boolean shouldUpdateLocalTemperatureLog() {
        if(getCookState() == ProbeCookState.COOK_STATE_NOT_STARTED) {
            return false;
        } else if(!mMeaterProbe.isConnected()) {
            return false;
        } else if(mMeaterProbe.getConnectionType().equals(MLconnectionType.ble) && shouldRequestHistoryFromProbe) {
            return false;
        } else if (mMeaterProbe.getConnectionType().equals(MLconnectionType.ble) && isMEATERPlus() && !mMeaterProbe.meaterPlusProbeConnected) {
            return false;
        } else if((mMeaterProbe.getConnectionType().equals(MLconnectionType.wifi) || mMeaterProbe.getConnectionType().equals(MLconnectionType.cloud)) && shouldRequestHistoryFromMaster) {
            MLdebug.d("llo");
            return false;
        }
        return true;
    }
    private void enableOrDisableTemperatureLogIfNeeded() {
        if(shouldUpdateLocalTemperatureLog()) {
            temperatureLog.startLogging();
        } else {
            temperatureLog.stopLogging();
        }
    }
    /**
     * A smart cook needs both a cook type and a meat type that are set and are not the enum's end
     * or count markers.
     */
    private boolean smartCooking() {
        if(mMeaterProbe.getCook() == null) {
            return false;
        } else if(mMeaterProbe.getMeatType() == null) {
            return false;
        } else if(mMeaterProbe.getCook().equals(CookType.NUM_OF_COOK_TYPES)) {
            return false;
        } else if(mMeaterProbe.getCook().equals(CookType.EOF_COOK)) {
            return false;
        } else if(mMeaterProbe.getMeatType() == MeatType.EOF_MEAT) {
            return false;
        } else if(mMeaterProbe.getMeatType() == MeatType.NUM_OF_MEAT_TYPES) {
            return false;
        }
        return true;
    }
    /**
     * No-op when the state is unchanged. Otherwise the state counts as part of the setup, so
     * seqNum is bumped and the setup is posted to the cloud; the alert, cloud alarm, event and
     * analytics are sent only from a direct link.
     */
    private void setAlarmState(UiAlarm alarm, AlarmState state) {
        if(alarm.getState().equals(state)) {
            return;
        }
        logI("alarm state change " + alarm.getState() + " -> " + state
                + " name " + alarm.getName()
                + " limit " + alarm.getLimit());
        alarm.setState(state);
        incSeqNum();
        if(hasActiveDirectProbeConnection() && state.equals(AlarmState.ALARM_STATE_FIRED)) {
            publishAlert(alarm.description(mAppContext), AlertType.TIME_OR_TEMPERATURE_ALERT, alarm);
            MEATERCloudMQTT.cloudMQTT(mAppContext).notifyAlarmToCloud(this, alarm);
            probeEventLog.addAlertFiredEventForAlert(alarm.getType(),alarm.getLimit(),alarm.getValidAlertName());
            GATracking.trackEvent(mAppContext, "AlertFired",alarm.shortDescription(mAppContext), Utils.getFormattedCookNameForAnalytics(mMeaterProbe));
        }
        MEATERCloudMQTT.cloudMQTT(mAppContext).postSetupUpdateForProbe(this);
    }
    /**
     * Hysteresis arming for temperature alarms. For a max alarm with limit 600 and hysteresis 20,
     * a reading of 570 is below 580 and re-arms a NOT_READY or DISMISSED alarm as READY; the alarm
     * then fires once the reading, converted to the user's scale, is above the limit in that
     * scale. A min alarm mirrors this.
     */
    private void checkTemperatureAlarmState(int temperature, UiAlarm alarm, int hysteresis, boolean isMax) {
        // -1024 marks an invalid temperature reading
        if(temperature == -1024) {
            return ;
        }
        boolean crossedThresholdInRightDirection = isMax
                ? temperature < alarm.getLimit() - hysteresis
                : temperature > alarm.getLimit() + hysteresis;
        int userTemperature = Temperature.convertToUserScale(temperature);
        int userLimit = Temperature.convertToUserScale(alarm.getLimit());
        boolean inAlarmRange = isMax ? (userTemperature > userLimit) : (userTemperature < userLimit);
        // A NOT_READY or DISMISSED alarm can only be re-armed here, never fired, so a dismissed
        // alarm stays quiet until the reading leaves the band beyond the hysteresis.
        if(alarm.getState().equals(AlarmState.ALARM_STATE_NOT_READY) ||
                alarm.getState().equals(AlarmState.ALARM_STATE_DISMISSED)) {
            if(!inAlarmRange && crossedThresholdInRightDirection) {
                setAlarmState(alarm, AlarmState.ALARM_STATE_READY);
            }
        } else {
            if(inAlarmRange) {
                setAlarmState(alarm, AlarmState.ALARM_STATE_FIRED);
            } else if(crossedThresholdInRightDirection) {
                setAlarmState(alarm, AlarmState.ALARM_STATE_READY);
            }
        }
    }
    /**
     * FIRED and DISMISSED are final here, and -1 means unknown time. For a max alarm with limit
     * 600 s, an elapsed time of 30 arms it as READY and 600 fires it; for a min alarm with limit
     * 300, a remaining time of 900 arms it and 300 fires it.
     */
    private void checkTimeAlarmState(int time, UiAlarm alarm, boolean isMax) {
        if(time == -1) {
            return;
        } else if (alarm.getState()==AlarmState.ALARM_STATE_FIRED ||
                alarm.getState() ==AlarmState.ALARM_STATE_DISMISSED){
            return;
        }
        boolean inAlarmRange = isMax ? (time >= alarm.getLimit()) : (time <= alarm.getLimit());
        boolean crossedThresholdInRightDirection = inAlarmRange;
        // An alarm already in range while NOT_READY is never fired, so it must first be seen out
        // of range.
        if(inAlarmRange && alarm.getState() != AlarmState.ALARM_STATE_NOT_READY) {
            setAlarmState(alarm, AlarmState.ALARM_STATE_FIRED);
        } else if(!crossedThresholdInRightDirection && alarm.getState() == AlarmState.ALARM_STATE_NOT_READY) {
            setAlarmState(alarm, AlarmState.ALARM_STATE_READY);
        }
    }
    String displayDescription() {
        if(mMeaterProbe.getProbeId() == MeaterProbe.MEATER_PLUS_PROBE_ID) {
            return "MEATER+";
        } else if(mMeaterProbe.getProbeId() != 0) {
            // Formatted with Locale.ENGLISH so the id is rendered with ASCII digits.
            return String.format(Locale.ENGLISH, mAppContext.getString(R.string.meater_probe_with_id_text), mMeaterProbe.getProbeId());
        } else {
            return mAppContext.getString(R.string.meater_probe_text);
        }
    }
    /**
     * Makes sure the high-temperature warning is sent once per excursion; it is cleared when the
     * warning no longer applies or the link is not direct.
     */
    private boolean highTempAlerted = false;
    private void postHighTemperatureNotificationIfNeeded() {
        if(!hasActiveDirectProbeConnection() || !mMeaterProbe.needToShowHighTemperatureWarning()) {
            highTempAlerted = false;
        } else if(!highTempAlerted) {
            String alertMessage = null;
            // The internal threshold is checked before the ambient one, so when both are exceeded
            // only the internal message is used.
            if(mMeaterProbe.getInternalTemp(true ) >= 99) {
                alertMessage = String.format(mAppContext.getString(R.string.internal_temperature_above_notification_text),
                        ValueFormatting.displayTemperature(mMeaterProbe.getInternalTempX()));
            } else if(mMeaterProbe.getAmbientTemp(true) >= 275) {
                alertMessage = String.format(mAppContext.getString(R.string.ambient_temperature_above_notification_text),
                        ValueFormatting.displayTemperature(mMeaterProbe.getAmbientTempX()));
            }
            highTempAlerted = true;
            // The local notification is posted only in the background, while the cloud
            // notification below is posted either way.
            if(!ProbeUtils.isAppOnForeground(mAppContext)) {
                backGroundNotification(alertMessage, AlertType.HIGH_TEMPERATURE_ALERT,null);

            }
            MEATERCloudMQTT.cloudMQTT(mAppContext).postNotification(this, MCNotificationType.NOTIFICATION_TYPE_HIGH_TEMPERATURE_WARNING,0);
        }
    }

    /**
     * One flag per cook-state notification, so each is posted once per entry into its state; all
     * four are reset while the cook is in an earlier state or on a relayed link.
     */
    private boolean cookReadyToRestNotified = false;
    private boolean cookReadyNotified = false;
    private boolean cookSlightlyOvercookedNotified = false;
    private boolean cookOvercookNotified = false;
    private void postCookStateNotificationsIfNeeded(){
        MCNotificationType nt = MCNotificationType.NOTIFICATION_TYPE_INFO;
        if (!hasActiveDirectProbeConnection() || mMeaterProbe.getCookState() == ProbeCookState.COOK_STATE_NOT_STARTED || mMeaterProbe.getCookState() == ProbeCookState.COOK_STATE_COOK_CONFIGURED || mMeaterProbe.getCookState() == ProbeCookState.COOK_STATE_STARTED || mMeaterProbe.getCookState() == ProbeCookState.COOK_STATE_RESTING) {
            cookReadyToRestNotified = false;
            cookReadyNotified = false;
            cookSlightlyOvercookedNotified = false;
            cookOvercookNotified = false;
            return;
        }

        // Each block returns early when its flag is already set, and otherwise sets the flag and
        // picks the notification type for the final post.
        if(mMeaterProbe.isSmartCooking() && mMeaterProbe.getCookState() == ProbeCookState.COOK_STATE_READY_FOR_RESTING) {
            if (cookReadyToRestNotified) return;
            cookReadyToRestNotified = true;
            nt = MCNotificationType.NOTIFICATION_TYPE_READY_FOR_RESTING;
        }else{
            cookReadyToRestNotified = false;
        }

        if(mMeaterProbe.isSmartCooking() && mMeaterProbe.getCookState() == ProbeCookState.COOK_STATE_SLIGHTLY_UNDERDONE || mMeaterProbe.getCookState() == ProbeCookState.COOK_STATE_FINISHED) {
            if (cookReadyNotified) return;
            cookReadyNotified = true;
            nt = MCNotificationType.NOTIFICATION_TYPE_COOK_READY;
        }else{
            cookReadyNotified = false;
        }

        if( mMeaterProbe.getCookState() == ProbeCookState.COOK_STATE_SLIGHTLY_OVERDONE) {
            if (cookSlightlyOvercookedNotified) return;
            cookSlightlyOvercookedNotified = true;
            nt = MCNotificationType.NOTIFICATION_TYPE_SLIGHTLY_OVERCOOKED;
        }else{
            cookSlightlyOvercookedNotified = false;
        }

        if(mMeaterProbe.getCookState() == ProbeCookState.COOK_STATE_OVERCOOK) {
            if (cookOvercookNotified) return;
            cookOvercookNotified = true;
            nt = MCNotificationType.NOTIFICATION_TYPE_OVERCOOK;
        }else{
            cookOvercookNotified = false;
        }
        MEATERCloudMQTT.cloudMQTT(mAppContext).postNotification(this, nt,0);
    }

    /**
     * Runs on each timer tick while directly connected: the two notification checks first, then
     * each alarm against its matching reading.
     */
    private void checkAlarms() {
        postHighTemperatureNotificationIfNeeded();
        postCookStateNotificationsIfNeeded();

        for(UiAlarm alarm : mMeaterProbe.getAlarms()) {
            switch(alarm.getType()) {
                case ALARM_TYPE_MIN_AMBIENT:
                    checkTemperatureAlarmState(mMeaterProbe.getAmbientTempX(), alarm, CookingConstants.HYSTERESIS_AMBIENT, false);
                    break;
                case ALARM_TYPE_MAX_AMBIENT:
                    checkTemperatureAlarmState(mMeaterProbe.getAmbientTempX(), alarm, CookingConstants.HYSTERESIS_AMBIENT, true);
                    break;
                case ALARM_TYPE_MIN_INTERNAL:
                    checkTemperatureAlarmState(mMeaterProbe.getInternalTempX(), alarm, CookingConstants.HYSTERESIS_INTERNAL, false);
                    break;
                case ALARM_TYPE_MAX_INTERNAL:
                    checkTemperatureAlarmState(mMeaterProbe.getInternalTempX(), alarm, CookingConstants.HYSTERESIS_INTERNAL, true);
                    break;
                case ALARM_TYPE_TIME_FROM_NOW:   // >=
                    checkTimeAlarmState(mMeaterProbe.getCookTimeElapsed(), alarm, true);
                    break;
                case ALARM_TYPE_TIME_BEFORE_READY:
                    // A time-before-ready alarm is evaluated only before READY_FOR_RESTING, since
                    // the remaining time afterwards counts resting.
                    if(mMeaterProbe.getCookState().getValue() < ProbeCookState.COOK_STATE_READY_FOR_RESTING.getValue()){
                        checkTimeAlarmState(mMeaterProbe.getTimeRemaining(), alarm, false);
                    }
                    break;
            }
        }
    }


    /**
     * BLE links are judged by the connection object itself; relayed links time out when no update
     * has arrived within the cloud or wifi limit, measured from lastUpdatedConnection.
     */
    private void checkProbeConnectionTimeout() {
        int connectionTimeoutMs;
        if(mMeaterProbe.getConnectionType().equals(MLconnectionType.ble)) {
            if((bleConnection == null || !bleConnection.isConnected()) && isConnected()) {
                setProbeConnected(false);
            }
            return;
        }
        // An unknown link type is treated as disconnected at once.
        if(mMeaterProbe.getConnectionType().equals(MLconnectionType.unknown)) {
            setProbeConnected(false, MLconnectionType.unknown);
            return;
        } else if(mMeaterProbe.getConnectionType().equals(MLconnectionType.cloud) && mMeaterProbe.isConnected()) {
            connectionTimeoutMs = ProtocolParameters.PROBE_CONN_TIMEOUT_CLOUD_MS;
        } else {
            connectionTimeoutMs = ProtocolParameters.PROBE_CONN_TIMEOUT_WIFI_MS;
        }
        if(System.currentTimeMillis() - lastUpdatedConnection > connectionTimeoutMs) {
            if(!isConnected()) {
                return;
            } else if(mMeaterProbe.getConnectionType().equals(MLconnectionType.ble)) {
                return;
            } else {
                logW("MeaterProbe connection ML timeout");
                setProbeConnected(false);
            }
        }
    }

    //////////////////////////////////////////////////////////////////////
    // BLE BLE BLE BLE
    //////////////////////////////////////////////////////////////////////

    public MEATERProbeBLEConnection bleConnection;
    private BluetoothDevice device;
    /**
     * Time of the last sighting in a BLE scan; onDisconnected prompts a device restart only if
     * this is under 60 s old.
     */
    long lastDiscoveredInBLEScan;
    long lastAttemptedBLEConnection;
    /**
     * Refreshed by most BLE callbacks; onDisconnected uses it to skip restart logic for a probe
     * not seen for over 120 s, and connectWithBLE for 30 s.
     */
    long lastSeen;

    /**
     * bleConnection is nulled before the flag changes, so the resulting onDisconnected callback
     * returns at its null check and no disconnect counting or BLE restart follows.
     */
    public void disconnectProbeFromBLE() {
        if ( bleConnection != null) {
            device = null;
            MLdebug.d("[BLE]  disconnectProbeFromBLE() in MeaterlinkProbe");
            bleConnection.disconnect();
            bleConnection = null;
            setProbeConnected(false);
        }
    }

    /**
     * A disconnect is applied only if the probe is connected and its current link is BLE, so it
     * cannot drop a relayed connection.
     */
    private void bleConnectionStateUpdate(boolean connected) {
        if (!connected && !isConnected()) {
            return;
        } else if (connected) {
            setProbeConnected(true, MLconnectionType.ble);
        } else if (mMeaterProbe.getConnectionType().equals(MLconnectionType.ble)) {
            logW("disconnected from BLE");
            setProbeConnected(false, MLconnectionType.ble);
        }
    }

    /**
     * The history is valid only when connected and no probe log read is pending.
     */
    boolean hasValidHistory() {
        return isConnected() && !shouldRequestHistoryFromProbe;
    }

    /**
     * Cancels both log countdowns along with the pending flag, so no re-read fires after the
     * history is settled.
     */
    private void setHistoryValid() {
        probeLogTimeOutMs = 0;
        workAroundTimeoutToReadLog = 0;
        shouldRequestHistoryFromProbe = false;
    }

    public boolean isCookingOngoing(ProbeCookState cookState) {
        return MeaterProbe.isCookingOngoing(cookState);
    }

    public boolean isCookingOngoing() {
        return mMeaterProbe.isCookingOngoing();
    }

    /**
     * A setup coming from the probe cancels any pending write, since the write is decided again
     * after comparison.
     */
    CookSetupModificationStatus updateProbeSetup(ProbeSetup setup, boolean fromProbe) {
        if (fromProbe) {
            writeSetupToProbe = false;
        }
        return updateProbeSetup(setup, getProbeId(), fromProbe);
    }

    /**
     * Decides whether an incoming setup wins. It rejects incomplete setups, setups from others
     * before the probe's own setup is read, and reused or not-started cook ids. It then orders
     * same-cook setups by sequence number and, once a setup is accepted, applies all fields,
     * alarms, cook state, estimator and saved cook.
     */
    CookSetupModificationStatus updateProbeSetup(ProbeSetup setup, int probeId, boolean fromProbe) {
        // A usable setup needs a non-zero cook id and a sequence number.
        if (setup == null || setup.cookID == null || setup.cookID.longValue() == 0 || setup.setupSeqNum == null) {
            return CookSetupModificationStatus.Rejected;
        }
        // While a BLE link has not yet read the probe's setup, setups from others could overwrite
        // a newer cook on the probe, so they are refused.
        if (!fromProbe && mMeaterProbe.isConnected() && mMeaterProbe.getConnectionType().equals(MLconnectionType.ble) && !haveReadSetupFromProbe) {
            return CookSetupModificationStatus.Rejected;
        }
        boolean directConnection = mMeaterProbe.getConnectionType().equals(MLconnectionType.ble)
                || mMeaterProbe.getConnectionType().equals(MLconnectionType.probeSimulator);
        boolean cookIdChanged = setup.cookID.longValue() != mMeaterProbe.getCookId();

        if (directConnection) {
            // On a direct link a switch to a different cook id is refused when that id was already
            // used or the new cook is not running.
            if (cookIdChanged && mMeaterProbe.getCookId() != 0) {
                if (MeaterLinkService.getSharedService() != null
                        && MeaterLinkService.getSharedService().hasCookIdBeenUsed(setup.cookID.longValue())) {
                    MLdebug.d(String.format(Locale.US, "Rejecting cook id %08X from client because it is old", setup.cookID));
                    return CookSetupModificationStatus.Rejected;
                }
                if (!isCookingOngoing(setup.cookState)) {
                    MLdebug.d(String.format(Locale.US, "Rejecting cook id %08X from client because it is not started", setup.cookID));
                    return CookSetupModificationStatus.Rejected;
                }
            }
        } else if (cookIdChanged && mMeaterProbe.getCookId() != 0 && MeaterLinkService.getSharedService() != null
                && MeaterLinkService.getSharedService().hasCookIdBeenUsed(setup.cookID.longValue(), setup.setupSeqNum.intValue())) {
            MLdebug.d(String.format(Locale.US, "Rejecting cook id %08X from master because it is old", setup.cookID));
            return CookSetupModificationStatus.Rejected;
        }

        ProbeCookState prevCookState = mMeaterProbe.getCookState();
        // Any setup not from the probe counts as a reply for the block timeout set in userSetup.
        if (!fromProbe) {
            receivedSetupMessageFromBlock = true;
        }
        int prevSeqNum = getSeqNum();
        if (cookIdChanged || prevSeqNum != setup.setupSeqNum.intValue()) {
            MLdebug.d("[BLE] ---");
            MLdebug.d("[BLE] MeaterCook setups are different: (from probe:" + fromProbe + ")");
            MLdebug.d("[BLE] ---");
            MLdebug.d("[BLE] Old setup:");
            MLdebug.d("[BLE] CookID: " + getCookIdStr() + " seq: " + prevSeqNum);
            MLdebug.d("[BLE] " + getSetup().getMeatType().toString() + " " + getSetup().getCutType().toString() + " " + getSetup().getCookType().toString());
            MLdebug.d("[BLE] Target: " + ValueFormatting.displayTemperature(getSetup().getTargetTemperatureX()));
            MLdebug.d("[BLE] MeaterCook State: " + getSetup().getCookState().toString());
            MLdebug.d("[BLE] ---");
            MLdebug.d("[BLE] New setup:");
            MLdebug.d("[BLE] CookID: " + Long.toHexString(setup.cookID).toUpperCase() + " seq: " + setup.setupSeqNum);
            MLdebug.d("[BLE] " + setup.meatType.toString() + " " + setup.cutType.toString() + " " + setup.cook.toString() + " ");
            MLdebug.d("[BLE] Target: " + ValueFormatting.displayTemperature(setup.targetTemperature));
            MLdebug.d("[BLE] MeaterCook State: " + setup.cookState.toString());
            MLdebug.d("[BLE] ---");
        }
        // The current cook is ended before applying a setup for another cook or one that is not
        // running; the sequence is cleared with it.
        if (prevCookState != ProbeCookState.COOK_STATE_NOT_STARTED && (cookIdChanged || !isCookingOngoing(setup.cookState))) {
            changeCookState(ProbeCookState.COOK_STATE_NOT_STARTED, false);
            clearSeqNum();
        }
        // Records this cook id and sequence pair as used, which later lets the checks above spot
        // replays.
        if (MeaterLinkService.getSharedService() != null
                && !MeaterLinkService.getSharedService().hasCookIdBeenUsed(setup.cookID.longValue(), setup.setupSeqNum.intValue())) {
            MeaterLinkService.getSharedService().storeCookIdBeenUsed(setup.cookID, setup.setupSeqNum);
        }
        // Same-cook ordering. On a direct link with local seqNum 5, a probe setup with 5 is
        // Accepted with nothing applied, 3 is RejectedOutOfDate, a client setup with 5 is Rejected
        // and 6 is applied. The 0/0 case of a brand-new cook passes. On a relay only a lower
        // number is out of date, so an equal number is applied.
        if (!cookIdChanged) {
            if (directConnection && setup.setupSeqNum.intValue() < seqNum + 1) {
                if (setup.setupSeqNum.intValue() != 0 || seqNum != 0) {
                    if (fromProbe) {
                        if (setup.setupSeqNum.intValue() == seqNum) {
                            MLdebug.d("[BLE] Setup Accepted");
                            return CookSetupModificationStatus.Accepted;
                        }
                        MLdebug.d("[BLE] Setup RejectedOutOfDate_1");
                        return CookSetupModificationStatus.RejectedOutOfDate;
                    }
                    MLdebug.d("[BLE] Setup Rejected_3");
                    return CookSetupModificationStatus.Rejected;
                }
            } else if (!directConnection && setup.setupSeqNum.intValue() < seqNum) {
                MLdebug.d("[BLE] Setup RejectedOutOfDate");
                return CookSetupModificationStatus.RejectedOutOfDate;
            }
        }
        // The setup is applied from here on; setups not from the probe are queued to be written
        // back to it.
        setSeqNum(setup.setupSeqNum);
        mMeaterProbe.setCookId(setup.cookID);
        mMeaterProbe.setProbeId(probeId);
        mMeaterProbe.setTargetTemperatureX(setup.targetTemperature);
        mMeaterProbe.setPeakTempX(mMeaterProbe.getPeakTempX());
        mMeaterProbe.setCookType(setup.cook);
        mMeaterProbe.setCookName(setup.cookName);
        mMeaterProbe.setMeatType(setup.meatType);
        mMeaterProbe.setCutType(setup.cutType);
        if (!fromProbe) {
            prepareToWriteSetupToProbe();
        }
        // Builds new alarm objects from the protobuf alarms; each field is copied one by one.
        ArrayList<UiAlarm> alarms = new ArrayList<>();
        for (int i = 0; i < setup.probeAlarms.size(); i++) {
            UiAlarm alarm = new UiAlarm();
            alarm.setType(setup.probeAlarms.get(i).type);
            alarm.setState(setup.probeAlarms.get(i).state);
            alarm.setLimit(setup.probeAlarms.get(i).limit);
            alarm.setName(setup.probeAlarms.get(i).name);
            alarms.add(alarm);
        }
        // The state change runs before the start time is recorded, so cookingStarted cannot
        // overwrite the time set here.
        changeCookState(setup.cookState, false);
        // A cook started remotely, or a changed cook id, restarts the cook clock here.
        if (!fromProbe && prevCookState == ProbeCookState.COOK_STATE_NOT_STARTED
                && setup.cookState.ordinal() > ProbeCookState.COOK_STATE_NOT_STARTED.ordinal()) {
            mMeaterProbe.recordCookStartTime();
        } else if (cookIdChanged) {
            mMeaterProbe.recordCookStartTime();
        }
        // updateAlarms is used for its alert effects and its change result; the model's list is
        // then replaced by the freshly built one anyway.
        if (!fromProbe && updateAlarms(alarms)) {
            prepareToWriteSetupToProbe();
        }
        if (!fromProbe && isBlockProbe()) {
            receivedSetupMessageFromBlock = true;
        }
        mMeaterProbe.setAlarms(alarms);
        // The cook is saved only when the sequence number moved.
        if (prevSeqNum != setup.setupSeqNum.intValue()) {
            writeProbeToDB();
            MLdebug.dumpSetup("ML setup", mMeaterProbe);
        }
        setCookEstimator(prevCookState);
        // The saved cook is loaded from the DB by cook id, or built from the model when none
        // exists yet.
        if (cookIdChanged || savedCook == null) {
            savedCook = AppDatabase.getAppDatabase(mAppContext).cookDao().getCook(setup.cookID);
            if (savedCook == null) {
                savedCook = convertToCook();
            }
        }
        return CookSetupModificationStatus.Accepted;
    }

    /**
     * Matches alarms by list position. It raises or hides alerts for changed entries, copies
     * fields into the existing alarms, appends new ones and removes extra old ones. The result is
     * true whenever the new list is non-empty or an old entry was removed.
     */
    private boolean updateAlarms(List<UiAlarm> alarms) {
        boolean changed = false;
        for (int i = 0; i < alarms.size(); i++) {
            UiAlarm newAlarm = alarms.get(i);
            UiAlarm existingAlarm = mMeaterProbe.getAlarms().size() > i ? mMeaterProbe.getAlarms().get(i) : null;
            if (existingAlarm != null) {
                if (!newAlarm.equals(existingAlarm) || newAlarm.getState() != existingAlarm.getState()) {
                    MLdebug.d("Alam_State_local condition in");
                    if (newAlarm.getState() == AlarmState.ALARM_STATE_FIRED) {
                        publishAlert(newAlarm.description(mAppContext), AlertType.TIME_OR_TEMPERATURE_ALERT, newAlarm);
                    } else {
                        hideAlert(AlertType.TIME_OR_TEMPERATURE_ALERT, newAlarm);
                    }
                    existingAlarm.setType(newAlarm.getType());
                    existingAlarm.setState(newAlarm.getState());
                    existingAlarm.setLimit(newAlarm.getLimit());
                    existingAlarm.setName(newAlarm.getName());
                }
            } else {
                mMeaterProbe.addAlarm(newAlarm);
            }
            changed = true;
        }
        // Drop alarms that are no longer part of the setup
        int index = alarms.size();
        // Removing at index shifts the list, so index stays fixed until the list shrinks to the
        // new size; for example 3 old and 2 new alarms remove one entry at index 2.
        while (index < mMeaterProbe.getAlarms().size()) {
            UiAlarm staleAlarm = mMeaterProbe.getAlarms().get(index);
            hideAlert(AlertType.TIME_OR_TEMPERATURE_ALERT, staleAlarm);
            mMeaterProbe.getAlarms().remove(index);
            changed = true;
        }
        return changed;
    }

    /**
     * Receives BLE events for this probe and feeds them into the model, the peripheral record, the
     * parent device and the event log.
     */
    private class ProbeBLECallback implements MEATERProbeBLEConnection.MEATERProbeBLEConnectionCallback {

        @Override
        public boolean inactivityTimeoutIsNeeded() {
            // Always asks the connection for an inactivity timeout.
            return true;
        }

        @Override
        public void onConnected(int clock) {
            // Counts as a sighting for the range checks in onDisconnected.
            lastSeen=System.currentTimeMillis();

            bleConnectionStateUpdate(true);
            probeEventLog.addBLEProbeConnectionEventWithState(BLEProbeConnectionState.BLE_PROBE_CONNECTED,clock,-1);
            MeaterPeripheral p = getPeripheral();
            if (p != null) {
                p.setConnectedViaBLE(true);
                insertUpdatePeripheralInDb(p);
            }
        }

        @Override
        public void onConnectionStateChanged(MEATERBLEConnection.BLEConnectionState connectionState) {
            // Reports each BLE link state to listeners, by ordinal, with the probe serial number.
            Intent intent = new Intent("meater.com.ble");
            intent.putExtra("ble_device_id",mMeaterProbe.getSerialNumber());
            intent.putExtra("ble_device_connection_state", connectionState.ordinal());
            mAppContext.sendBroadcast(intent);
        }

        /**
         * Handles the end of a BLE link. It updates records and counters, drops the link and then
         * decides whether to restart Bluetooth, which requires a recent sighting, no important BLE
         * work, a running service, and repeated connects that ended without a temperature reading.
         */
        @Override
        public void onDisconnected(int reason) {

            // A null link means the disconnect was started by disconnectProbeFromBLE, so nothing
            // more is done.
            if (bleConnection==null)
                return;
            MeaterPeripheral p = getPeripheral();
            if (p != null) {
                p.setConnectedViaBLE(false);
                insertUpdatePeripheralInDb(p);
            }
            // Plus units use their own threshold; once the count reaches it during a cook, a
            // single broadcast warns the user.
            int numberOfDisconnectionRequired = HelpEvent.WARN_NUM_DISCONNECTS_IN_COOK_OTHER;
            if (p!=null && p.isMeaterPlus())
                numberOfDisconnectionRequired = HelpEvent.WARN_NUM_DISCONNECTS_IN_COOK_MEATER_PLUS;

            if (isCookingOngoing()) {
                numberOfBleDisconnection++;
                if (numberOfBleDisconnection >= numberOfDisconnectionRequired)
                    publishProbeDisconnectionExceeded();
            }


            // Clearing the timestamp makes mustFetchCookSetup return true, so the next connection
            // reads the setup again.
            if (bleConnection.needToForceReadSetupFollowingDisconnection()){
                lastGotTemperatureFromProbe=null;
            }

            // Counts connects without any temperature reading; one successful reading resets the
            // streak to 0.
            if (!bleConnection.didReadTemperature)
                connectedButFailedToReadTemperatureCount++;
            else connectedButFailedToReadTemperatureCount=0;

            if ( bleConnection!=null && bleConnection.didConnectSuccessfully)
                probeEventLog.addBLEProbeConnectionEventWithState(BLEProbeConnectionState.BLE_PROBE_DISCONNECTED,0,reason);

            device=null;
            bleConnection=null;
            bleConnectionStateUpdate(false);

            if (lastSeen == 0 || (System.currentTimeMillis() - lastSeen)/1000 > 120) {		// If we haven't seen this probe for a while, it's out of range so there's no point attempting an BLE connection, or restarting the BLE radio.
                MLdebug.d("[BLE] " + getSerialNumberString() + " disconnected  but we haven't seen it recently so we won't attempt to toggle BLE");
                return;
            }
            if (MEATERBLEConnection.haveImportantBLETasksInProgress()) {
                MLdebug.d("[BLE] " + getSerialNumberString() + " disconnected but we won't attempt to toggle BLE because some other important BLE operation is in progress (eg M+ OTA or Block WiFi setup).");
                return;
            }
            if (MeaterLinkService.getSharedService() == null) {
                MLdebug.d("[BLE]  Ml Service is null");
                return;
            }
            // With no cook here but another BLE probe still cooking, restarting Bluetooth would
            // break that cook's link.
            if (getCookState() == ProbeCookState.COOK_STATE_NOT_STARTED && MeaterLinkService.getSharedService().haveAtLeastOneConnectedBLEProbeWithOngoingCook()) {
                MLdebug.d("[BLE] " + getSerialNumberString() + " disconnected but we won't attempt to toggle BLE because it has no ongoing cook but we do have at least one other ongoing cook for a BLE-connected probe.");
                return;
            }
            // Backoff: after 5 failures the limit becomes 10, then 20; onTemperature puts it back
            // to 5.
            if(connectedButFailedToReadTemperatureCount >= connectionAttemptsNeededToRestartBLE) {
                connectionAttemptsNeededToRestartBLE=connectionAttemptsNeededToRestartBLE*2;
                connectedButFailedToReadTemperatureCount = 0;
                if (MeaterLinkService.getSharedService() == null)
                    return;
                // The Bluetooth restart itself runs only while the app is in the foreground, but
                // the counters of all probes are reset either way.
                if (MainActivity.isInForeground()) {
                    MLdebug.d("[BLE] " + getSerialNumberString() + " disconnected " + connectedButFailedToReadTemperatureCount + " times in a row without reading temperature. Will try restarting BLE because in foreground");
                    if (MeaterLinkDeviceManager.getSharedManager() != null) {
                        MeaterLinkDeviceManager.getSharedManager().getScanner().stopScanRestartingBluetooth(true);
                    }
                }else {
                    MLdebug.d("[BLE] " + getSerialNumberString() + " disconnected " + connectedButFailedToReadTemperatureCount + " times in a row without reading temperature. Will not try restarting BLE because not in foreground");
                }
                MeaterLinkService.getSharedService().resetDisconnectionCountersForAllProbes();
            }
            else {
                MLdebug.d("[BLE] " + getSerialNumberString() + " disconnected " + connectedButFailedToReadTemperatureCount + " times in a row without reading temperature. Will restart BLE if we fail " + (connectionAttemptsNeededToRestartBLE - connectedButFailedToReadTemperatureCount) + " more times");
                // After 20 immediate failures of that code, if the probe was seen in a scan within
                // 60 s and no prompt was shown yet, the user is asked once to restart the device;
                // a manufacturer prefix check skips the prompt on some devices.
                if (reason == MEATERBLEConnection.DEVICE_DISCONNECTED_WITH_IMMEDIATE_133){
                    disconnectedWith133StatusCodeCount++;
                    MLdebug.d("[BLE] Got immediate 133 status code when attempting connection to " + getSerialNumberString() + " (" + disconnectedWith133StatusCodeCount + " attempts)");
                    if (disconnectedWith133StatusCodeCount >= 20 && !haveAskedUserToRestartDevice && (System.currentTimeMillis() - lastDiscoveredInBLEScan) < 60000) {
                        haveAskedUserToRestartDevice = true;
                        String manufacturer = Utils.getDeviceManufacturer().toLowerCase();
                        if (manufacturer == null || manufacturer.startsWith("huawei"))
                            return;
                        Intent intent = new Intent("meater.com.ble");
                        intent.putExtra("ble_device_needs_restart",true);
                        mAppContext.sendBroadcast(intent);
                    }
                }
            }
        }


        @Override
        public void onTemperature(int internal, int ambient) {
            if (disconnectedWith133StatusCodeCount > 0)
                MLdebug.d("[BLE] Got Temperature. was 133 status. resting disconnectedWith133StatusCodeCount to 0");

            disconnectedWith133StatusCodeCount=0;
            connectionAttemptsNeededToRestartBLE=5;

            lastSeen = System.currentTimeMillis();

            ProbeDataFromBle data = new ProbeDataFromBle();
            data.serialNumber = getSerialNumber();
            data.internalTemperature = internal;
            data.ambientTemperature = ambient;
            updateTemperatureAndConnectionType(new TemperatureRecordingX(data.internalTemperature, data.ambientTemperature), MLconnectionType.ble);

            // Only a reading after the setup and history are settled counts, so a short
            // disconnection skips re-reading the setup only after a full sync.
            if (!needToReadCookSetup && !shouldRequestHistoryFromProbe)
                lastGotTemperatureFromProbe = new Date();

            MeaterPeripheral p = getPeripheral();
            if (p != null) {
                p.setLastSeenTime(System.currentTimeMillis());
                if (DeviceManager.getSharedManager()!=null)
                    DeviceManager.getSharedManager().checkDeviceDiscovered(p);
            }
            // isBusy uses this time to keep a cook busy for 60 s after the last valid BLE reading.
            if (hasValidHistory())
                lastTimeBleConnected=System.currentTimeMillis();
            updateMeaterPlusLastSeenTimeIfNeeded();
        }

        @Override
        public void onBattery(int battery) {
            MeaterPeripheral p = getPeripheral();
            if (p != null) {
                p.setBatteryLevel(battery);
                insertUpdatePeripheralInDb(p);
            }
            lastSeen = System.currentTimeMillis();
            mMeaterProbe.setBatteryLevel(battery);
            insertUpdateProbeInDb();
            probeEventLog.batteryLevelChanged(battery);
        }

        /**
         * Firmware version goes to the model, the peripheral in both the in-memory and the
         * persistent database, and any parent device.
         */
        @Override
        public void onBleVersionNumber(String version) {
            lastSeen = System.currentTimeMillis();
            mMeaterProbe.setFirmwareVersion(version);
            insertUpdateProbeInDb();
            MeaterPeripheral p = getPeripheral();
            if (p != null) {
                p.setMeaterPlusFirmwareVersion(BlockVersion.fromString(version));
                insertUpdatePeripheralInDb(p);
                AppDatabase.getAppDatabase(mAppContext).meaterPeripheralDao().insert(p);
                MeaterLinkDeviceManager md=MeaterLinkDeviceManager.getSharedManager();
                if (md==null)
                    return;
                ProbeParentDevice pd = md.findParentDevice(mMeaterProbe.serialNumber);
                if (pd!=null) {
                    pd.setMeaterPlusfirmwareVersion(BlockVersion.fromString(version));
                    pd.setLastSeenTime(System.currentTimeMillis());
                    md.updateParentDevice(pd);
                }
            }
        }

        @Override
        public boolean setupFromProbe(byte[] packet) {
            lastSeen = System.currentTimeMillis();
            ProbeSetupFromBle setup = new ProbeSetupFromBle();
            boolean publish=false;
            if (packet != null) {
                if (packet.length >= 8) {
                    MLdebug.d("1) " + Long.toHexString(bytesToLong(packet)).toUpperCase());
                    setup.cookID = bytesToLong(packet);
                }
                if (packet.length > 8) {
                    byte[] ms = Arrays.copyOfRange(packet, 8, packet.length);
                    setup.setup = decodeSetupDataFromProbe(ms);
                }
            }

            setup.serialNumber = getSerialNumber();
            setupDataFromProbe(setup.cookID, setup.setup);
            if(setup.setup!=null && !setup.setup.cookState.equals(ProbeCookState.COOK_STATE_NOT_STARTED))
                publish=true;
            return publish;

        }

        @Override
        public void onTempLogFromProbe(ProbeTemperatureLogFromBLE log) {
            lastSeen = System.currentTimeMillis();
            temperatureLogFromProbe(log);
        }
        @Override
        public void onRssi(int rssi) {
            mMeaterProbe.setSignalStrength(rssi);
            probeEventLog.rssiChanged(rssi);
            insertUpdateProbeInDb();
        }

        @Override
        public void onMEATERPlusProbeConnectionState(ConnectionState connectionState) {
            lastSeen = System.currentTimeMillis();
            if(connectionState == ConnectionState.CONNECTION_STATE_CONNECTED) {
                mMeaterProbe.setMeaterPlusProbeConnected(true);
                probeEventLog.addMEATERPlusConnectionEventWithState(BLEProbeConnectionState.BLE_PROBE_CONNECTED);

                if (!mMeaterProbe.displayAsConnected() && isCookingOngoing()) {
                    hideAlert(AlertType.CONNECTION_ALERT, null);
                }
            } else {
                if (mMeaterProbe.displayAsConnected() && isCookingOngoing()) {
                    showLostConnectionWarning();
                }
                mMeaterProbe.setMeaterPlusProbeConnected(false);
                probeEventLog.addMEATERPlusConnectionEventWithState(BLEProbeConnectionState.BLE_PROBE_DISCONNECTED);
                shouldRequestHistoryFromProbe = true;
            }
            insertUpdateProbeInDb();
        }

        @Override
        public void onMEATERPlusProbeRSSI(int rssi) {
            lastSeen = System.currentTimeMillis();
            mMeaterProbe.setMeaterPlusProbeRSSI(rssi);
            insertUpdateProbeInDb();
            probeEventLog.meaterPlusRSSIChanged(rssi);
            MeaterPeripheral p = getPeripheral();
            if (p != null) {
                p.setMeaterPlusProbeRSSI(rssi);
                insertUpdatePeripheralInDb(p);
                MeaterLinkDeviceManager md=MeaterLinkDeviceManager.getSharedManager();
                if (md==null)
                    return;
                ProbeParentDevice pd = md.findParentDevice(mMeaterProbe.serialNumber);
                if (pd != null) {
                    pd.setSignalStrength(rssi);
                    pd.setLastSeenTime(System.currentTimeMillis());
                    pd.setConnectionMethod(MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_BLUETOOTH);
                    md.updateParentDevice(pd);
                }
            }
        }

        @Override
        public void onMEATERPlusBatteryLevel(int batteryLevel) {
            lastSeen = System.currentTimeMillis();
            mMeaterProbe.setMeaterPlusBatteryLevel(batteryLevel);
            insertUpdateProbeInDb();
            probeEventLog.meaterPlusBatteryLevelChanged(batteryLevel);
            MeaterPeripheral p = getPeripheral();
            if (p != null) {
                p.setMeaterPlusBatteryLevel(batteryLevel/10);
                insertUpdatePeripheralInDb(p);
                MeaterLinkDeviceManager md=MeaterLinkDeviceManager.getSharedManager();
                if (md==null)
                    return;
                ProbeParentDevice pd = md.findParentDevice(mMeaterProbe.serialNumber);
                if (pd != null) {
                    pd.setBatteryLevel(batteryLevel);
                    pd.setLastSeenTime(System.currentTimeMillis());
                    md.updateParentDevice(pd);
                }
            }
        }

        @Override
        public void onMEATERPlusProbeInfo(MEATERPlusProbeInfo info) {
            lastSeen = System.currentTimeMillis();
            mMeaterProbe.setMeaterPlusProbeNumber(info.probeNum);
            mMeaterProbe.setMeaterPlusProbeSerialNumber(info.serialNumber);
            mMeaterProbe.setMeaterPlusProbeFirmwareVersion(info.firmwareVersion);
            insertUpdateProbeInDb();
            // A probe behind a plus unit reporting firmware "v1" triggers an incompatibility
            // broadcast each time its info is received.
            if(mMeaterProbe.humanReadableMEATERPlusProbeFirmwareVersion().equals("v1")) {
                Intent intent = new Intent("meater.com.meaterplus.incompatible.probe");
                intent.putExtra("Ignore-me", "please");
                mAppContext.sendBroadcast(intent);
            }
            MeaterPeripheral p = getPeripheral();
            if (p != null) {
                // Links this peripheral record to the serial number of the unit reporting the
                // info.
                p.setParentSerialNumber(mMeaterProbe.getSerialNumber());
                insertUpdatePeripheralInDb(p);
           }
        }


    }

    private ProbeBLECallback bleCallback;
    /**
     * Time of the last relayed status or direct reading; checkProbeConnectionTimeout measures the
     * wifi and cloud timeouts from it.
     */
    private long lastUpdatedConnection;
    /**
     * Time the cook reached a finished state, or 0; postPutBackInChargerNotificationIfNeeded
     * reminds the user 1800 s after it.
     */
    long cookFinishedTime=0;

    private CloudConnectionState cloudConnectionState = CloudConnectionState.CLOUD_CONNECTION_STATE_DISABLED;
    public CloudConnectionState getCloudConnectionState() {
        return cloudConnectionState;
    }

    public void setCloudConnectionState(CloudConnectionState state) {
        cloudConnectionState = state;
    }

    private int debugCounter=0;
    /**
     * Applies a status from the relay: for a plus unit it first updates the parent device, then
     * sets the connected flag from the status and copies the values. probe must be non-null, since
     * probe.connectionState is read unconditionally.
     */
    void updateProbeStatus(MLProbe probe, MLconnectionType ct) {
        if(mMeaterProbe.isMEATERPlus() && (ct == MLconnectionType.wifi || ct == MLconnectionType.cloud)) {
            // The parent device is refreshed only when the serial, plus battery and plus signal
            // are all present.
            if(probe != null && probe.probeSerialNum != null &&
                    probe.meaterPlusBattery != null &&
                    probe.meaterPlusProbeSignalLevel != null) {
                MeaterLinkDeviceManager mgr = MeaterLinkDeviceManager.getSharedManager();
                if(mgr != null) {
                    ProbeParentDevice pd = mgr.findParentDevice(mMeaterProbe.getSerialNumber());
                    if(pd != null) {
                        pd.setIdentifier(probe.probeSerialNum);
                        pd.setBatteryLevel(probe.meaterPlusBattery);
                        pd.setType(ProbeParentDevice.ParentDeviceType.ParentDeviceTypeMEATERPlus);
                        pd.setLastSeenTime(System.currentTimeMillis());
                        pd.setSignalStrength(probe.meaterPlusProbeSignalLevel);
                        pd.setConnectionMethod(MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_MEATER_LINK);
                        mgr.updateParentDevice(pd);
                    }
                }
            }
        }

        setProbeConnected(probe.connectionState.equals(ConnectionState.CONNECTION_STATE_CONNECTED), ct);
        mMeaterProbe.setInternalTempX(probe.status.internalTemperature);
        mMeaterProbe.setAmbientTempX(probe.status.ambientTemperature);
        mMeaterProbe.setPeakTempX(probe.status.peakTemperature);
        mMeaterProbe.setTimeRemaining(probe.status.remainingTime);
        mMeaterProbe.setCookTimeElapsed(probe.status.elapsedTime);
        mMeaterProbe.setBatteryLevel(probe.battery);
        mMeaterProbe.setSignalStrength(probe.signalLevel);
        if(probe.meaterPlusBattery != null) {
            mMeaterProbe.setMeaterPlusBatteryLevel(probe.meaterPlusBattery);
        }
        if(probe.meaterPlusProbeSignalLevel != null) {
            mMeaterProbe.setMeaterPlusProbeRSSI(probe.meaterPlusProbeSignalLevel);
        }
        // Refreshing this time keeps checkProbeConnectionTimeout from dropping the relay.
        lastUpdatedConnection = System.currentTimeMillis();
        if(!isConnected()) {
            setProbeAddress(mMeaterProbe.getAddress());
        }
    }

    private long updatedToDbLastTimeMs = 0;

    /**
     * Applies a setup made by the user on this device. It updates the cook id and sequence, the
     * state and the fields, queues the write to the probe, adjusts the estimator and saves. For
     * block probes it also checks 10 s later whether a relay replied.
     */
    void userSetup(MeaterProbe probe) {
        // An ongoing setup starts a new wait for the relay's reply.
        if(probe.isCookingOngoing()) {
            receivedSetupMessageFromBlock = false;
        }
        boolean prevStateOngoing = mMeaterProbe.isCookingOngoing();
        ProbeCookState prevCookState = mMeaterProbe.getCookState();
        updateCookIdAndSeqNum(probe);
        // A cook being completed is saved here, while its state is still ongoing, because
        // writeProbeToDB skips NOT_STARTED.
        if(prevStateOngoing && probe.getCookState() == ProbeCookState.COOK_STATE_NOT_STARTED) {
            writeProbeToDB();
        }
        changeCookState(probe.getCookState(), false);
        mMeaterProbe.setCookName(probe.getCookName());
        mMeaterProbe.setMeatType(probe.getMeatType());
        mMeaterProbe.setCutType(probe.getCutType());
        mMeaterProbe.setCookType(probe.getCookType());
        mMeaterProbe.setTargetTemperatureX(probe.getTargetTemperatureX());
        if(probe.getAlarms() != null) {
            mMeaterProbe.setAlarms(probe.getAlarms());
        }
        mMeaterProbe.setPeakTempX(mMeaterProbe.getPeakTempX());
        prepareToWriteSetupToProbe();
        setCookEstimator(prevCookState);
        writeProbeToDB();
        insertUpdateProbeInDb();
        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one, such as the main thread.
        Handler h=new Handler();
        if (isBlockProbe())
            h.postDelayed(() -> {
                // Publishes the no-response event at most once per wait, since the flag is set
                // before publishing.
                if (MeaterLinkDeviceManager.getSharedManager()!=null && !receivedSetupMessageFromBlock)
                {
                    receivedSetupMessageFromBlock=true;
                    MeaterLinkDeviceManager.getSharedManager().publishNoSetUpResponseFromBlock();

                }

            }, 10000);

        MLdebug.dumpSetup("USER setup, seqnum "+getSeqNum(),mMeaterProbe);


    }
    /**
     * A cook that was NOT_STARTED starts the estimator from the current temperatures; an ongoing
     * one only gets new target thresholds. The estimator's state is then forced to match the
     * model.
     */
    private void setCookEstimator(ProbeCookState prevCookState) {
        if (prevCookState.equals(ProbeCookState.COOK_STATE_NOT_STARTED))
        {
            TemperatureRecordingX initialTemp = new TemperatureRecordingX(mMeaterProbe.getInternalTempX(), mMeaterProbe.getAmbientTempX());
            cookEstimate.cookEst_start( initialTemp,
                    mMeaterProbe.getTargetTemperatureX(),
                    mMeaterProbe.slightlyOvercookedThresholdTemperature(),
                    mMeaterProbe.overcookThresholdTemperature(),
                    smartCooking() );
        }
        else
        {
            cookEstimate.cookEst_changeTarget(
                    mMeaterProbe.getTargetTemperatureX(),
                    mMeaterProbe.slightlyOvercookedThresholdTemperature(),
                    mMeaterProbe.overcookThresholdTemperature() );
        }

        if (cookEstimate.cookEst_getCookState() != getCookState())
        {
            cookEstimate.cookEst_setCookState( getCookState() );
        }
    }

    /**
     * Completing a cook bumps the sequence; starting one clears it, takes a new cook id from the
     * service if running, and builds a fresh saved cook; any other edit bumps the sequence.
     */
    private void updateCookIdAndSeqNum(MeaterProbe probe) {
        if(mMeaterProbe == null) {
            mMeaterProbe = new MeaterProbe(probe.getSerialNumber(), probe.getProbeId(), probe.getAddress());
        } else if(probe.getCookState() == ProbeCookState.COOK_STATE_NOT_STARTED &&
                mMeaterProbe.getCookState() != ProbeCookState.COOK_STATE_NOT_STARTED) {
            logI("User completed cooking");
            incSeqNum();
        } else if(mMeaterProbe.getCookState() == ProbeCookState.COOK_STATE_NOT_STARTED &&
                probe.getCookState() != ProbeCookState.COOK_STATE_NOT_STARTED) {
            logI("User started new cooking");
            clearSeqNum();
            if (MeaterLinkService.getSharedService()!=null)
                mMeaterProbe.setCookId(MeaterLinkService.getSharedService().getNewCookId());
            savedCook=convertToCook();
        } else {
            incSeqNum();
        }
    }



    /**
     * Returns null on any decode failure, which setupDataFromProbe treats as an invalid or empty
     * setup.
     */
    private ProbeSetup decodeSetupDataFromProbe(byte[] b) {
        ProbeSetup setup = null;
        try {
            setup = ProbeSetup.ADAPTER.decode(b);
        } catch (Exception e) {
            logI("No cook setup data in probe - no history to read");
        }
        return setup;
    }
    public void updateTemperatureAndConnectionType(TemperatureRecordingX temp, MLconnectionType connectionType) {
        storeProbeTemperatures(temp, connectionType);
        setProbeConnected(true, connectionType);
        mMeaterProbe.setSignalStrength(mMeaterProbe.getSignalStrength());
    }
    private void updateMeaterPlusLastSeenTimeIfNeeded() {

        // Refreshes the parent device's last-seen time for plus units, and for any probe whose
        // link is not BLE.
        if(mMeaterProbe.isMEATERPlus() || mMeaterProbe.getConnectionType() != MLconnectionType.ble) {
            MeaterLinkDeviceManager mgr = MeaterLinkDeviceManager.getSharedManager();
            if(mgr != null) {
                ProbeParentDevice pd = mgr.findParentDevice(mMeaterProbe.getSerialNumber());
                if (pd != null) {
                    pd.setLastSeenTime(System.currentTimeMillis());
                    pd.setConnectionMethod(MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_BLUETOOTH);
                    mgr.updateParentDevice(pd);
                }
            }
        }
    }
    /**
     * Starts a log read and arms the HISTORY_READ_TIMEOUT_MS countdown; if no log arrives in time,
     * checkHistoryWorkaround declares the history valid.
     */
    private void requestHistoryFromProbe() {
        if ( bleConnection != null) {
            probeLogTimeOutMs = ProtocolParameters.HISTORY_READ_TIMEOUT_MS;
            shouldRequestHistoryFromProbe = true;

            bleConnection.readTemperatureLog();
        }
    }
    /**
     * Reconciles the setup read from the probe with the local one. It records what the probe
     * holds, then decides whether to read the probe's history, write the local setup back, or
     * both, and logs which case applied.
     */
    private void setupDataFromProbe(long cookID_, ProbeSetup setup) {
        MLdebug.d("[BLE] Retrieved cook setup from probe " + getSerialNumberString() + ":");
        MLdebug.d("[BLE] Header CookID: " + Long.toHexString(cookID_).toUpperCase());

        // A fresh read resets the "v1" log-length comparison for this connection.
        cookIDStoredToProbe = cookID_;
        lastTemperatureLogTotalTimeFromProbe = 0;
        haveReadSetupFromProbe = true;

        if (setup == null) {
            if (cookID_ == 0)
                probeEventLog.addReadCookSetupEventWithState(ProbeCookSetupState.PROBE_COOK_SETUP_STATE_NONE);
            else
                probeEventLog.addReadCookSetupEventWithState(ProbeCookSetupState.PROBE_COOK_SETUP_STATE_PROBE_SETUP_INVALID);
            settingsStoredToProbe = null;
            // Same cook id with no usable setup: both empty (id 0) means nothing to do; otherwise
            // the probe lost its setup, so it is rewritten and the history is read.
            if(cookID_ == getSetup().getCookId()) {
                if(getSetup().getCookId() == 0) {		// If has cook id = 0, No cook has since occurred
                    MLdebug.d("[BLE] Probe setup was empty and our local setup is empty too. Do nothing.");
                    setHistoryValid();
                } else {
                    MLdebug.d("[BLE] Probe setup was invalid, but have matching cook id " + getCookIdStr() + " - will write setup and read history");
                    prepareToWriteSetupToProbe();
                    requestHistoryFromProbe();
                }
            } else {
                // A different cook id means the probe's history is not ours, so it is declared
                // valid and the local setup is written only if a cook is running.
                setHistoryValid();
                if(isCookingOngoing()) {
                    MLdebug.d("[BLE] Probe setup was invalid or empty, cook id is null or does not match - will reset history and write setup");
                    prepareToWriteSetupToProbe();
                } else {
                    MLdebug.d("[BLE] Probe setup was invalid or empty, our local setup is empty too. Do nothing.");
                }
            }
            return;
        }

        // Setup IS valid
        if(setup.cookState == ProbeCookState.COOK_STATE_NOT_STARTED) {
            // Valid setup, but cook hasn't started... don't need to read history
            // Need to do this check before updateProbeSetup, in case user has just tapped "completed"
            setHistoryValid();
        }

        settingsStoredToProbe = setup;

        // Check whether the probe holds the same cook and sequence number we already have
        boolean isExistingSetUp = ( setup.cookID != null
                && mMeaterProbe != null
                && setup.cookID == mMeaterProbe.getCookId()
                && setup.setupSeqNum == getSeqNum() );

        // Also updates seqnum since accepted setups will be more recent
        CookSetupModificationStatus updateSetupStatus = updateProbeSetup(setup, true);
        // Accepted means the probe's setup is current: the history is read. Out of date means same
        // cook but older: the history is read and our setup written back. Rejected with a running
        // cook means the probe needs our setup.
        if(updateSetupStatus == CookSetupModificationStatus.Accepted) {
            MLdebug.d("[BLE] We accepted the probes cook setup, so we'll read the temp log from the probe");
            if ( isExistingSetUp ){
                probeEventLog.addReadCookSetupEventWithState(ProbeCookSetupState.PROBE_COOK_SETUP_STATE_SAME);
            }else probeEventLog.addReadCookSetupEventWithState(ProbeCookSetupState.PROBE_COOK_SETUP_STATE_PROBE_SETUP_NEWER);
            requestHistoryFromProbe();
        } else if(updateSetupStatus == CookSetupModificationStatus.RejectedOutOfDate) {
            MLdebug.d("[BLE] MeaterCook setup on the probe is for the same cook, but it's older than ours. We'll read the temp history, and write our setup back");
            probeEventLog.addReadCookSetupEventWithState(ProbeCookSetupState.PROBE_COOK_SETUP_STATE_PROBE_SETUP_OLDER);
            prepareToWriteSetupToProbe();
            requestHistoryFromProbe();
        } else {
            if(isCookingOngoing()) {
                prepareToWriteSetupToProbe();
                MLdebug.d("[BLE] MeaterCook setup on the probe needs to be replaced. We'll write a new setup a reset the temp log.");
                probeEventLog.addReadCookSetupEventWithState(ProbeCookSetupState.PROBE_COOK_SETUP_STATE_PROBE_SETUP_OLDER);
            }
        }
    }
    /**
     * Only a log with elapsed time is used to rebuild the estimator; on a direct link the rebuilt
     * state may then move the cook state.
     */
    private void startCookinEstimatorWithProbeLog() {
        logI("Start cook estimator with probe history");
        if ( temperatureLog.getElapsedTime() > 0 )
        {
            cookEstimate.cookEst_initWithInProgressCook(temperatureLog.getRecordings(), temperatureLog.getCount(), temperatureLog.getInterval(), getCookState(), smartCooking(), cookEstimate.userHasMovedToRestingManually);
            if (hasActiveDirectProbeConnection())
                checkCookEstimatorStateChange();
        }
    }
    /**
     * Accepts a temperature log read from the probe. Invalid or unneeded logs are ignored, the
     * peak and start time are updated, "v1" firmware gets a delayed re-read, logs much shorter
     * than the local cook are ignored as a reset probe, and otherwise the log replaces local
     * history and rebuilds the estimator.
     */
    void temperatureLogFromProbe(ProbeTemperatureLogFromBLE log) {
        logW( "[TEMPLOG] Received - elapsed time " + temperatureLog.getElapsedTime() + " history in probe " + log.historyLengthSeconds() + " period " + log.getInterval() );
        // More than 120 entries or a zero interval marks the log as invalid.
        if(log.getCount() > 120 || log.getInterval() == 0) {
            MLdebug.d("[TEMPLOG] Ignoring temp log because invalid");
            return;
        }
        if(!isCookingOngoing()) {
            MLdebug.d("[TEMPLOG] Ignoring temp log because cook has finished");
            return;
        }

        mMeaterProbe.setPeakTempX( Math.max(mMeaterProbe.getPeakTempX(), log.peakInternalTemperature()) );

        int uiElapsedTime = mMeaterProbe.getCookTimeElapsed();
        int probeHistoryLength = log.historyLengthSeconds();


        // The start time is rebuilt from the probe when there is no local elapsed time or the
        // probe's history runs more than 30 s longer; for example at 10000 s with 600 s of history
        // the start becomes 9400.
        if(uiElapsedTime == 0 ||
                probeHistoryLength - uiElapsedTime > 30) {
            int cookStartTime = (int) (System.currentTimeMillis() / 1000) - probeHistoryLength;
            mMeaterProbe.setCookStartTime(cookStartTime);
        }

        String firmwareVersion = mMeaterProbe.humanReadableFirmwareVersion();
        // A "v1" log is trusted only when it is longer than the one fetched before on this
        // connection; otherwise it is read again after the interval plus 5 s, for example (5 + 5)
        // * 1000 = 10000 ms.
        if ((firmwareVersion != null && firmwareVersion.equals("v1")) && (lastTemperatureLogTotalTimeFromProbe == 0 || lastTemperatureLogTotalTimeFromProbe >= probeHistoryLength)) {
            workAroundTimeoutToReadLog = (log.getInterval() + 5 )*1000;
            MLdebug.d("[TEMPLOG] Temp log might not be up to date:");
            if ( lastTemperatureLogTotalTimeFromProbe == 0 )
                MLdebug.d("[TEMPLOG] This is a v1 probe and we haven't fetched the log before on this connection");
            else
            {
                MLdebug.d("[TEMPLOG] This is a v1 probe and we fetched the log before, but it's still not longer than last time:");
                MLdebug.d("[TEMPLOG] Length of the log the last time we fetched it was: " + ValueFormatting.formatTimeHoursMinsSeconds(lastTemperatureLogTotalTimeFromProbe));
                MLdebug.d("[TEMPLOG] Length of the log now is " + ValueFormatting.formatTimeHoursMinsSeconds(probeHistoryLength));
            }
            lastTemperatureLogTotalTimeFromProbe = probeHistoryLength;
            MLdebug.d("[TEMPLOG] Will need to re-request in " + ValueFormatting.formatTimeHoursMinsSeconds(workAroundTimeoutToReadLog / 1000));
            probeEventLog.addReadTempLogEventWithCount(log.getCount(),log.getInterval(),log.getCount() - temperatureLog.getCount(),true);
        } else {
            // This is not a v1 probe... or it is but this is the second time we're fetching.
            if ( uiElapsedTime>0)
            {
                // For example 500 s of history against 600 s elapsed gives 0.83, so 17 percent
                // shorter, under the 0.9 limit, so the log is ignored.
                double l = (double)probeHistoryLength / (double)uiElapsedTime;
                if(l < 0.9) {
                    int percentShorterThanExpected = (int)Math.round((1 - l)*100);
                    String historyLengthStr = ValueFormatting.formatTimeHoursMinsSeconds( probeHistoryLength );
                    String elapsedTimeStr = ValueFormatting.formatTimeHoursMinsSeconds( uiElapsedTime  );

                    probeEventLog.addErrorEvent("[RESET PROBE?] Temp log from probe valid but time (" + historyLengthStr + ") " + percentShorterThanExpected + "\uff05" + " shorter than local (" + elapsedTimeStr + ")." + " Ignoring - must assume probe has been reset.");

                    // Declare history valid so that we'll keep the UI elapsed time
                    setHistoryValid();
                    return;
                }
            }

            // The log replaces local history, and the start is estimated again from the current
            // temperatures.
            temperatureLog.startWithData(log);
            temperatureLog.computeNewEstimatedStartTime( new TemperatureRecordingX(mMeaterProbe.getInternalTempX(), mMeaterProbe.getAmbientTempX()) );
            startCookinEstimatorWithProbeLog();

            setHistoryValid();
            enableOrDisableTemperatureLogIfNeeded();
            MLdebug.d("[TEMPLOG] Log been received and used");
            probeEventLog.addReadTempLogEventWithCount(log.getCount(),log.getInterval(),log.getCount() - temperatureLog.getCount(),false);
        }
    }
    /**
     * Polled from timerSchedule and counts both countdowns down by the real time between polls. A
     * gap over 3000 ms only resets the baseline, so one long stall cannot end a countdown at once;
     * at 1000 ms per poll a 10000 ms countdown fires after about ten polls.
     */
    private void checkHistoryWorkaround() {
        long elapsed = System.currentTimeMillis() - prevTimeOutPolled;
        if (elapsed > 3000) {
            // This is likely because BLE prevented us running this code for a while... ignore it.
            prevTimeOutPolled = System.currentTimeMillis();
            return;
        }
        if ( workAroundTimeoutToReadLog > 0)
        {
            workAroundTimeoutToReadLog -= elapsed;
            if ( workAroundTimeoutToReadLog <= 0)
            {
                logD("Trigger to read history");
                requestHistoryFromProbe();
            }
        }
        if ( probeLogTimeOutMs > 0)
        {
            probeLogTimeOutMs -= elapsed;
            if ( probeLogTimeOutMs <= 0 )
            {
                logE("MeaterProbe log history read timeout - resume cook estimator");
                setHistoryValid();
            }
        }
        prevTimeOutPolled = System.currentTimeMillis();
    }
    void setProbeAddress(String addr) {
        // The new address is stored and the in-memory DB updated only when the model already had
        // an address.
        if(mMeaterProbe.getAddress() != null) {
            // Our address has changed. Need to update DB so ble scanner will search for new address.
            mMeaterProbe.setAddress(addr);
            disconnectedWith133StatusCodeCount=0;
            AppDatabase.getInMemoryAppDatabase(mAppContext).probeDao().update(mMeaterProbe);
        }
    }
    /**
     * Returns true only when a new connection attempt has actually started; any missing address,
     * existing link, disabled adapter or recent relay link makes it return false.
     */
    boolean connectWithBLE() {
        // With no address, it copies the peripheral's MAC and returns false, so a later call can
        // connect.
        if ( mMeaterProbe.getAddress() == null)
        {
            MeaterPeripheral p = getPeripheral();
            if (p != null && p.getMacAddress()!=null) {
                mMeaterProbe.setAddress(p.getMacAddress());
            }
            return false;
        }

        if ( bleConnection != null)
            return false;

        BluetoothManager btManager = (BluetoothManager) mAppContext.getSystemService(Context.BLUETOOTH_SERVICE);
        if ( btManager == null )      // Bluetooth low energy not supported this device
            return false;

        BluetoothAdapter btAdapter = btManager.getAdapter();
        if ( btAdapter == null || !btAdapter.isEnabled() )    // Bluetooth is not available
            return false;
        // Adapter capability queries need API 26; on older systems the flags stay false.
        if (Build.VERSION.SDK_INT>=26){
            setSupports2MbitBLE5Connections(btAdapter.isLe2MPhySupported());
            setSupportsExtendedBLE5Advertising(btAdapter.isLeCodedPhySupported());
            setSupportsLongDistanceBLEConnections(btAdapter.isLeExtendedAdvertisingSupported());
        }
        byte[] address = MEATERBLEConnection.macAddressFromString( mMeaterProbe.getAddress() );
        if ( address == null )
            return false;

        // While connected over a relay, BLE is attempted only if the probe was seen within the
        // last 30 s.
        if ( mMeaterProbe.isConnected()  && (System.currentTimeMillis() - lastSeen > 30000 ) )
        {
            MLdebug.d("[BLE] Won't attempt to connect to " + getSerialNumberString() + " because we are connected via some other means, and we haven't seen it in a scan for a while");
            return false;
        }

        // A new link must read the probe's setup before anything is written, so any pending write
        // is dropped.
        writeSetupToProbe=false;
        device = btAdapter.getRemoteDevice(address);

        if(isMEATERPlus()) {
            bleConnection = new MEATERPlusBLEConnection(device, this, bleCallback);
        } else {
            bleConnection = new MEATERProbeBLEConnection(device, getSerialNumber(), bleCallback);
        }

        // The setup is read again on first connection or when the last settled reading is over 30
        // s old.
        needToReadCookSetup = mustFetchCookSetup();
        long t = timeSinceLastTemperatureReceived();
        if (needToReadCookSetup)
        {
            if ( t == -1 )
                MLdebug.d("[TEMPLOG] Need to read cook setup because we haven't done so previously");
            else
                MLdebug.d("[TEMPLOG] Need to read cook setup following long disconnection (" + t + "s)");
            bleConnection.needToReadCookSetup = true;
        }
        else
            MLdebug.d("[TEMPLOG] Will skip reading cook setup following short disconnection (" + t + "s)");
        bleConnection.connect(mAppContext);
        lastAttemptedBLEConnection = System.currentTimeMillis();
        return true;
    }
    private boolean isCookingInFinishTimeoutState(){
        // The four finished states that cookAutoComplete may move back to NOT_STARTED.
        return(getCookState() == ProbeCookState.COOK_STATE_SLIGHTLY_UNDERDONE || getCookState() == ProbeCookState.COOK_STATE_FINISHED || getCookState() == ProbeCookState.COOK_STATE_SLIGHTLY_OVERDONE || getCookState() == ProbeCookState.COOK_STATE_OVERCOOK );
    }
    /**
     * Consecutive timer ticks spent disconnected; reset by any tick while connected.
     */
    private int disconnectedTime;
    private void cookAutoComplete() {
        if(isConnected()) {
            disconnectedTime = 0;
        } else {
            disconnectedTime++;
        }
        if(isCookingInFinishTimeoutState()){
            // A finished cook ends itself when the meat cools below 30 or after more than 180
            // disconnected ticks; the change counts as local.
            if (mMeaterProbe.getInternalTemp(true ) < ROOM_TEMPERATURE_TO_AUTO_COMPLETE_C  || disconnectedTime > (DISCONNECTED_TIMEOUT_TO_LOW_POWER_MS/1000*3))
                changeCookState(ProbeCookState.COOK_STATE_NOT_STARTED, true);
        }
    }
    private void debugCookingTimes( boolean isResting )
    {
        debugCounter--;
        if ( debugCounter > 0 )
            return;

        String s = "";
        if ( isResting )
            s = "rest: " + cookEstimate.cookEst_getRemRestTime();
        else
            s = "cook: " + cookEstimate.cookEst_getRemCookTime();

        s = String.format(Locale.US, "** Estim times %s, total: %d, I: %.1f, A: %1f", s, cookEstimate.cookEst_getRemTotalTime(), (float) Temperature.TEMP_X_TO_C_FLOAT(mMeaterProbe.getInternalTempX()), (float)Temperature.TEMP_X_TO_C_FLOAT(mMeaterProbe.getAmbientTempX()));
        logD(s);
        debugCounter = 10;
    }
    /**
     * Main periodic tick, doing nothing when not active. Order matters: connection timeouts come
     * first so later steps see the current state, then auto-complete, DB save and charger
     * reminder; direct-link work follows, then logging and estimator processing for every ongoing
     * cook.
     */
    void timerSchedule(boolean active) {
        if(!active) {
            return;
        }
        checkProbeConnectionTimeout();
        // Only the device holding the direct link completes cooks automatically.
        if(isMasterProbe()) {
            cookAutoComplete();
        }
        checkToUpdateDb();
        postPutBackInChargerNotificationIfNeeded();

        if (hasActiveDirectProbeConnection())
        {
            if ( mMeaterProbe.getConnectionType().equals(MLconnectionType.ble) )
            {
                // The deferred write runs at most once per tick and only over BLE.
                if (writeSetupToProbe)
                {
                    writeSetupToProbe=false;
                    storeSetupToProbe();
                }
                checkHistoryWorkaround();
            }
            checkAlarms();
            MeaterPeripheral p = getPeripheral();
            if (p != null && canInsertInDb) {
                // A peripheral seems to be cooking until its setup has been read, since it might
                // hold a cook.
                p.setAppearsToHaveCookInProgress(mMeaterProbe.getCookState() != ProbeCookState.COOK_STATE_NOT_STARTED || !haveReadSetupFromProbe);
                insertUpdatePeripheralInDb(p);
                // The firmware-update offer is published only for a plus unit needing it, without
                // low battery, after the app's first run.
                if (p.isMEATERPlusNeedingFirmwareUpdate() && !p.isMEATERPlusWithLowBattery() && !MeaterApp.getUserPref().isAppStartFirstTime() && MeaterLinkDeviceManager.getSharedManager()!=null)
                    MeaterLinkDeviceManager.getSharedManager().publishMEATERPlusFoundForUpdate(mMeaterProbe.serialNumber);
            }

            if(isCookingOngoing()) {
                if (MeaterConfig.CookStatsTrackingEnabled) {
                    cookInfoToCloud.postCookInfoForProbe(this);
                }

                boolean isResting = cookStateEquals(ProbeCookState.COOK_STATE_RESTING) || cookStateEquals(ProbeCookState.COOK_STATE_SLIGHTLY_UNDERDONE);

                debugCookingTimes(isResting);

                // While the probe's history is pending the remaining time shows -1; otherwise
                // resting states show the rest time and other states the cook estimate.
                if(isResting) {
                    if (shouldRequestHistoryFromProbe)
                    {
                        mMeaterProbe.setTimeRemaining(-1);
                    }
                    else
                    {
                        mMeaterProbe.setTimeRemaining(cookEstimate.cookEst_getRemRestTime());
                    }
                }
                else
                {
                    if (shouldRequestHistoryFromProbe)
                    {
                        mMeaterProbe.setTimeRemaining(-1);

                    } else
                    {
                        mMeaterProbe.setTimeRemaining(cookEstimate.getEstimateCookTime());

                    }
                 }

            }
        }

        enableOrDisableTemperatureLogIfNeeded();
        if(isCookingOngoing()) {
            TemperatureRecordingX currentTemp = new TemperatureRecordingX(mMeaterProbe.getInternalTempX(), mMeaterProbe.getAmbientTempX());
            if(isConnected()) {
                if( temperatureLog.loggingEnabled )
                    temperatureLog.createLogEntryIfNeeded(currentTemp);

                // While the probe's log is still to be read, the estimator may only advance its
                // state, so history is not built from partial data; otherwise each reading is
                // processed in full.
                if (mMeaterProbe.getConnectionType() == MLconnectionType.ble && shouldRequestHistoryFromProbe )
                {
                    ProbeCookState cookStateBeforeProcessing = cookEstimate.cookEst_getCookState();
                    cookEstimate.checkMoveCookStateWithoutUpdatingHistory(currentTemp);
                    if ( !cookEstimate.cookEst_getCookState().equals(cookStateBeforeProcessing) )
                        probeEventLog.addEstimatorLogRecording(mMeaterProbe.getTimeRemaining(),mMeaterProbe.getInternalTempX(),mMeaterProbe.getAmbientTempX(),mMeaterProbe.getTargetTemperatureX(),cookEstimate.cookEst_getCookState(),true);
                }
                else
                {
                    cookEstimate.cookEst_processAndroid( currentTemp );
                    probeEventLog.addEstimatorLogRecording(mMeaterProbe.getTimeRemaining(),mMeaterProbe.getInternalTempX(),mMeaterProbe.getAmbientTempX(),mMeaterProbe.getTargetTemperatureX(),cookEstimate.cookEst_getCookState(),false);

                }
                if (hasActiveDirectProbeConnection())
                    checkCookEstimatorStateChange();
            }
        }
    }
    /**
     * Polled by the caller; a direct link or no running cook clears the request before it is
     * returned.
     */
    boolean needTemperatureHistoryRequest() {
        if(hasActiveDirectProbeConnection() || !isCookingOngoing()) {
            shouldRequestHistoryFromMaster = false;
        }
        return shouldRequestHistoryFromMaster;
    }
    /**
     * Relay history replaces the local log and rebuilds the estimator, mirroring the accepted path
     * of temperatureLogFromProbe.
     */
    void temperatureHistoryReceived(TemperatureHistory history) {
        temperatureLog.startWithData(history);
        temperatureLog.computeNewEstimatedStartTime( new TemperatureRecordingX(mMeaterProbe.getInternalTempX(), mMeaterProbe.getAmbientTempX()) );
        shouldRequestHistoryFromMaster = false;
        startCookinEstimatorWithProbeLog();

        enableOrDisableTemperatureLogIfNeeded();
        MLdebug.d("-*-*Got history");
    }
    /**
     * Master means the link is BLE or the simulator, as judged by extendedEquals.
     */
    boolean isMasterProbe() {
        MLconnectionType ct = mMeaterProbe.getConnectionType();
        return ct.extendedEquals(MLconnectionType.ble) || ct.extendedEquals(MLconnectionType.probeSimulator);
    }
    boolean hasActiveDirectProbeConnection() {
        return isConnected() && isMasterProbe();
    }
    /**
     * Builds the same packet setupFromProbe reads: 8 bytes of cook id in little-endian order, then
     * the encoded setup. A new cook id is written as a new setup and marks the history valid, so
     * the old cook's log is not read; the same id is written as an update.
     */
    private void storeSetupToProbe() {
        MLdebug.d("[BLE] ---");
        MLdebug.d("[BLE] Writing setup to probe:");
        MLdebug.d("[BLE] ---");
        MLdebug.d("[BLE] CookID: " + getCookIdStr() + " seq: " + getSeqNum());
        MLdebug.d("[BLE] " + getSetup().getMeatType().toString() + " " + getSetup().getCutType().toString() + " " + getSetup().getCookType().toString());
        MLdebug.d("[BLE] Target: " + ValueFormatting.displayTemperature(getSetup().getTargetTemperatureX()));
        MLdebug.d("[BLE] MeaterCook State: " + getSetup().getCookState().toString());
        MLdebug.d("[BLE] ---");
        ProbeSetup newSetup = MeaterLinkEncoder.makeMlSetup(this);
        byte[] cookIdBytes = longToBytes(mMeaterProbe.getCookId());
        byte[] probeSetupBytes = newSetup.encode();

        byte[] wholeThing = new byte[cookIdBytes.length + probeSetupBytes.length];
        System.arraycopy(cookIdBytes, 0, wholeThing, 0, cookIdBytes.length);
        System.arraycopy(probeSetupBytes, 0, wholeThing, cookIdBytes.length, probeSetupBytes.length);

        MLdebug.d("[BLE] MeaterCook ID Stored to probe: " + Long.toHexString(cookIDStoredToProbe).toUpperCase() + " UISetup MeaterCook ID " + Long.toHexString(mMeaterProbe.getCookId()).toUpperCase() + " ProbeSetup CookID: " + Long.toHexString(newSetup.cookID).toUpperCase());
        if (cookIDStoredToProbe != newSetup.cookID)
        {
            setHistoryValid();  // Ensure we'll not read the history after this cookID change
            bleConnection.writeNewCookSetup(wholeThing);
            settingsStoredToProbe = newSetup;
            cookIDStoredToProbe = newSetup.cookID;
            MLdebug.d("[BLE] MeaterCook ID Stored to probe is now " + Long.toHexString(newSetup.cookID).toUpperCase());
            return;
        }

        bleConnection.updateCookSetup(wholeThing);
        settingsStoredToProbe = newSetup;
        cookIDStoredToProbe = newSetup.cookID;
        MLdebug.d("[BLE] MeaterCook ID Stored to probe is now " + Long.toHexString(newSetup.cookID).toUpperCase());
    }
    /**
     * Only a live BLE link queues a write; a changed cook id also cancels pending log reads, since
     * that log belongs to the previous cook.
     */
    private void prepareToWriteSetupToProbe() {
        if ( bleConnection != null && bleConnection.isConnected() )
        {
            writeSetupToProbe = true;
            if ( bleConnection != null && mMeaterProbe.getCookId() != cookIDStoredToProbe )
                bleConnection.cancelAnyPendingTemperatureLogRequests();
        }
    }

    /**
     * Saves the cook only when a saved cook exists and the state is not NOT_STARTED; it inserts or
     * updates depending on whether a row with this cook id exists.
     */
    void writeProbeToDB() {
        if (savedCook == null)
            return;

        if ( getCookState() == ProbeCookState.COOK_STATE_NOT_STARTED )
            return;

        savedCook = savedCook.updateFromProbe(savedCook, this);
        if(AppDatabase.getAppDatabase(mAppContext).cookDao().getCookWithMlsID(savedCook.getMlsCookId()) == null) {
            AppDatabase.getAppDatabase(mAppContext).cookDao().insert(savedCook);
        } else {
            AppDatabase.getAppDatabase(mAppContext).cookDao().update(savedCook);
        }
        updatedToDbLastTimeMs = System.currentTimeMillis();
    }
    private void checkToUpdateDb() {
        // No saves while history is pending, so a partial log is never stored; otherwise an
        // ongoing cook is saved every 2 minutes.
        if( shouldRequestHistoryFromProbe || shouldRequestHistoryFromMaster) {
            return;
        } if(isCookingOngoing() && System.currentTimeMillis() - updatedToDbLastTimeMs > COOK_UPDATE_TO_DB_PERIOD) {
            writeProbeToDB();
        }
    }
    void dump(int set) {
        // Only set 1 is handled, and only on a direct link.
        switch(set) {
            case 1:
                if(!hasActiveDirectProbeConnection()) {
                    return;
                }
                logD("MeaterProbe hist dump " + getSerialNumberString());
                temperatureLog.dump();
                break;
        }
    }
    boolean isBusy() {
        // Busy means connected, or cooking with a valid BLE reading in the last 60 s.
        return isConnected() || (isCookingOngoing() && (System.currentTimeMillis() - lastTimeBleConnected) < 60000 );
    }
    public Date lastGotTemperatureFromProbe;
    /**
     * Whole seconds since the last settled reading, or -1 when none has arrived since it was last
     * cleared.
     */
    private long timeSinceLastTemperatureReceived() {
        if ( lastGotTemperatureFromProbe == null )
            return -1;

        return (new Date().getTime()/1000) - (lastGotTemperatureFromProbe.getTime()/1000);
    }
    private boolean mustFetchCookSetup() {
        long t = timeSinceLastTemperatureReceived();
        if ( t == -1 )
            return true;
        return t > 30;
    }

    /**
     * Applied to every notification channel's sound.
     */
    AudioAttributes audioAttrib = new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build();
    public ProbeConnectionWarningLevel probeConnectionWarningLevel = ProbeConnectionWarningLevel.probeConnectionWarningLevelNone;
    private long lastTimeConnectionAlertReported = 0;
    /**
     * The warning level before the increment decides what is shown. On the first loss the level is
     * None and the generic message is shown; on the second it is Once and the detailed message is
     * shown, with flag 1 sent to the cloud; on the third it is MoreThanOnce and nothing is shown.
     * The level drops back to None at an increment 60 s or more after the last report.
     */
    private void showLostConnectionWarning() {
        ProbeConnectionWarningLevel presentedProbeConnectionWarningLevel = probeConnectionWarningLevel;
        incrementProbeConnectionWarningLevel();

        String alertMessage = mAppContext.getString(R.string.device_disconnected_label);
        boolean showNotif = presentedProbeConnectionWarningLevel == ProbeConnectionWarningLevel.probeConnectionWarningLevelOnce;
        if(showNotif) {
            alertMessage = (mMeaterProbe.getConnectionType() == MLconnectionType.ble)
                    ? mAppContext.getString(R.string.connection_problem_alert_text)
                    : mAppContext.getString(R.string.connection_problem_with_block_or_ml_alert_text);
        } else if(presentedProbeConnectionWarningLevel == ProbeConnectionWarningLevel.probeConnectionWarningLevelMoreThanOnce) {
            return;
        }

        publishAlert(alertMessage, AlertType.CONNECTION_ALERT, null);
        if(mMeaterProbe.getConnectionType() == MLconnectionType.ble || mMeaterProbe.getConnectionType() == MLconnectionType.probeSimulator) {
            MEATERCloudMQTT.cloudMQTT(mAppContext).postNotification(this, MCNotificationType.NOTIFICATION_TYPE_CONNECTION_LOST, showNotif ? 1 : 0);
        }
    }

    private NotificationType getNotificationType(AlertType tp) {
        // Only the connection, alarm and cook-state alerts have their own type; every other type
        // maps to unknown.
        NotificationType t = NotificationType.unknown;
        switch (tp) {
            case CONNECTION_ALERT:
                t = NotificationType.connectionLost;
                break;
            case TIME_OR_TEMPERATURE_ALERT:
                t = NotificationType.timeOrTemperatureAlert;
                break;
            case COOK_STATE_ALERT:
                t = NotificationType.cookState;
                break;

        }
        return t;
    }
    /**
     * Connection and alarm alerts use the alert tone, high temperature the overcooked tone, and
     * every other type a tone chosen by cook state.
     */
    private ToneType getSound(AlertType tp, ProbeCookState cs) {
        switch(tp) {
            case CONNECTION_ALERT:
            case TIME_OR_TEMPERATURE_ALERT:
            {
                return MeaterApp.getUserPref().getAlertToneType();
            }
            case HIGH_TEMPERATURE_ALERT:
                return MeaterApp.getUserPref().getOverCookedToneType();

            default:
            {
                switch (cs) {
                    case COOK_STATE_SLIGHTLY_UNDERDONE:
                    case COOK_STATE_FINISHED:
                        return MeaterApp.getUserPref().getReadyToneType();

                    case COOK_STATE_READY_FOR_RESTING:
                        return MeaterApp.getUserPref().getReadyToRestToneType();

                    case COOK_STATE_SLIGHTLY_OVERDONE:
                        return MeaterApp.getUserPref().getAlertToneType();

                    case COOK_STATE_OVERCOOK:
                        return MeaterApp.getUserPref().getOverCookedToneType();

                    default:
                        return MeaterApp.getUserPref().getAlertToneType();

                }
            }
        }
    }

    private Uri getSoundUri(AlertType tp) {
        ToneType tone = getSound(tp, mMeaterProbe.getCookState());
        Vibrator v = (Vibrator)mAppContext.getSystemService(android.content.Context.VIBRATOR_SERVICE);
        // Whether the device has a vibrator is passed on to choose the sound URI.
        return tone.getSoundUri(mAppContext,(v != null && v.hasVibrator()));

    }
    /**
     * Cancels the first earlier notification of the same type for this probe, then posts a new one
     * with a random id on a channel chosen by alert type. The entry is recorded in
     * notificationList, though the system notification is shown only while the service is bound.
     */
    private void backGroundNotification(String text, AlertType alertType, UiAlarm alarm) {
        //some previous notification needs to be cleared
        for (int i = 0; i < notificationList.size(); i++) {
            MeaterNotification meaterNotification = notificationList.get(i);
            if (meaterNotification.getProbeSerialNumber() == mMeaterProbe.getSerialNumber()) {
                if (meaterNotification.getType() == getNotificationType(alertType)) {
                    NotificationManager notificationManager = (NotificationManager) mAppContext.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel(meaterNotification.getNotificationId());
                    notificationList.remove(i);
                    break;
                }
            }
        }

        NotificationManager notificationManager = (NotificationManager) mAppContext.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        String channelId = createSelectedNotificationChannel(alertType,notificationManager);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(mAppContext, channelId)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_launcher)
                .setDefaults(-1)
                .setTicker(mAppContext.getString(R.string.meater_label))
                .setContentTitle(getProbeDescription())
                .setContentText(text)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setSound(getSoundUri(alertType))
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setVibrate(new long[] { 500, 500 });

        Intent intent = new Intent(mAppContext, MainActivity.class);
        intent.putExtra("PROBE_TO_SHOW", getSerialNumber());
        intent.putExtra("ALERT_TYPE", alertType.ordinal());
        if (alarm!=null)
            intent.putExtra("meater.service.alert_alarm", alarm);

        // Request code 0 with FLAG_UPDATE_CURRENT makes every such notification share one
        // PendingIntent whose extras are replaced by the latest call.
        PendingIntent pendingIntent = PendingIntent.getActivity(mAppContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        // nextInt(8999) + 1000 gives ids 1000 through 9998.
        int randomId = new Random().nextInt(9999 - 1000) + 1000;

        ProbeUtils.clearNotificationOfCurrentProbe(mAppContext,mMeaterProbe.getSerialNumber(),false);
        MeaterNotification meaterNotification = new MeaterNotification();
        meaterNotification.setNotificationId(randomId);
        meaterNotification.setType(getNotificationType(alertType));
        meaterNotification.setProbeSerialNumber(mMeaterProbe.getSerialNumber());
        notificationList.add(meaterNotification);
        if (MeaterLinkService.serviceBinded)
            notificationManager.notify(randomId, builder.build());

    }

    // Creates (on API 26+) the channel matching the alert type or the current cook state and returns its id
    private String createSelectedNotificationChannel(AlertType alertType, NotificationManager notificationManager) {
        String channelId = "meater_channel";
        // The channel is created again on every call; once a channel id exists, its sound and
        // vibration cannot be changed, so these settings take effect only the first time each id
        // is created.
        if (Build.VERSION.SDK_INT >= 26) {
            String channelName;
            String channelDescription;
            if (alertType == AlertType.CONNECTION_ALERT || alertType == AlertType.TIME_OR_TEMPERATURE_ALERT) {
                channelId = "alert_";
                channelName = "meater_alert_channel";
                channelDescription = "alert_notification";
            } else if (alertType == AlertType.HIGH_TEMPERATURE_ALERT) {
                channelId = "high_";
                channelName = "warning_channel";
                channelDescription = "warning_notification";
            } else {
                switch (mMeaterProbe.getCookState()) {
                    case COOK_STATE_SLIGHTLY_UNDERDONE:
                    case COOK_STATE_FINISHED:
                        channelId = "finish";
                        channelName = "state__finish_channel";
                        channelDescription = "finish_notification";
                        break;
                    case COOK_STATE_READY_FOR_RESTING:
                        channelId = "ready_for_rest";
                        channelName = "meater_ready_for_rest_channel";
                        channelDescription = "ready_for_rest_notification";
                        break;
                    case COOK_STATE_SLIGHTLY_OVERDONE:
                        channelId = "slightly_overdone";
                        channelName = "slightly_overdone_channel";
                        channelDescription = "state_slightly_overdone_notification";
                        break;
                    case COOK_STATE_OVERCOOK:
                        channelId = "overdone";
                        channelName = "overdone_channel";
                        channelDescription = "overdone_notification";
                        break;
                    default:
                        channelId = "meater";
                        channelName = "meater_channel";
                        channelDescription = "meater_notification";
                        break;
                }
            }
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(getSoundUri(alertType), audioAttrib);
            channel.setDescription(channelDescription);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setVibrationPattern(new long[] { 0, 1000, 500, 1000 });
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
            MLdebug.i("MLProbe createNotificationChannel", channelId, channelName, "IMPORTANCE_DEFAULT");
        }
        return channelId;
    }

    /**
     * Little-endian, so 0x0102 becomes 02 01 00 00 00 00 00 00, the byte order bytesToLong reads
     * back.
     */
    public byte[] longToBytes(long x) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putLong(x);
        return buffer.array();
    }
    /**
     * Reads only the first 8 bytes; an array shorter than 8 throws, so setupFromProbe checks the
     * length first.
     */
    public long bytesToLong(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(bytes, 0, 8);
        buffer.flip();//need flip
        return buffer.getLong(0);
    }

    private int getAlertIcon(MeaterProbe probe, AlertType alertType) {
        // Connection alerts and cook-state alerts get their own images; every other case shares
        // one image.
        if(alertType == AlertType.CONNECTION_ALERT) {
            return Utils.getAlertImage(-1);
        }

        if(probe != null && alertType == AlertType.COOK_STATE_ALERT) {
            return Utils.getAlertImage(Utils.getAlertImageType(probe.getMeatType()));
        }
        return Utils.getAlertImage(7);
    }

    /**
     * Nothing is published until DB writes are allowed. In the foreground the UI receives a
     * broadcast with message, sound and icon; otherwise a system notification is posted.
     */
    private void publishAlert(String alertMessage, AlertType alertType, UiAlarm uiAlarm) {
        if (!canInsertInDb)
            return;
        if(ProbeUtils.isAppOnForeground(mAppContext)) {
            int alertIcon = getAlertIcon(mMeaterProbe, alertType);
            Intent intent = new Intent("meater.service.alert");
            intent.putExtra("alert_probe_description", getProbeDescription());
            intent.putExtra("alert_message", alertMessage);
            intent.putExtra("meater.service.hide_alert_type", alertType.ordinal());
            intent.putExtra("alert_probe_serial_number", mMeaterProbe.getSerialNumber());
            intent.putExtra("meater.service.alert_sound_uri", getSoundUri(alertType));
            intent.putExtra("meater.service.alert_alert_icon", alertIcon);
            if (uiAlarm!=null)
                intent.putExtra("meater.service.alert_alarm", uiAlarm );
            mAppContext.sendBroadcast(intent);
        } else {
            repeatableBackgroundNotification(alertMessage, alertType, uiAlarm);
        }
    }
    private void hideAlert(AlertType alertType, UiAlarm uiAlarm) {
        // In the foreground the UI is told to hide the alert; in the background all of this
        // probe's notifications are cleared, whatever the type.
        if(ProbeUtils.isAppOnForeground(mAppContext)) {
            Intent intent = new Intent("meater.service.hide_alert");
            intent.putExtra("alert_probe_serial_number", mMeaterProbe.getSerialNumber());
            intent.putExtra("meater.service.hide_alert_type", alertType.ordinal());
            if (uiAlarm!=null)
                intent.putExtra("meater.service.alert_alarm", uiAlarm);
            mAppContext.sendBroadcast(intent);
        } else {
            ProbeUtils.clearNotificationOfCurrentProbe(mAppContext,mMeaterProbe.getSerialNumber(),true);
        }
    }
    private void repeatableBackgroundNotification(String alertMessage, AlertType alertType, UiAlarm uiAlarm) {
        backGroundNotification(alertMessage, alertType, uiAlarm);
    }
    /**
     * Steps the level from None to Once to MoreThanOnce, stamping each step. Once 60 s have passed
     * since the last stamp, it returns None without stamping.
     */
    public ProbeConnectionWarningLevel incrementProbeConnectionWarningLevel() {
        if(lastTimeConnectionAlertReported != 0 &&
                System.currentTimeMillis() - lastTimeConnectionAlertReported >= 60000) {
            this.probeConnectionWarningLevel = ProbeConnectionWarningLevel.probeConnectionWarningLevelNone;
            return probeConnectionWarningLevel;
        }
        if(this.probeConnectionWarningLevel == ProbeConnectionWarningLevel.probeConnectionWarningLevelNone) {
            this.probeConnectionWarningLevel = ProbeConnectionWarningLevel.probeConnectionWarningLevelOnce;
            lastTimeConnectionAlertReported = System.currentTimeMillis();
        } else if(this.probeConnectionWarningLevel == ProbeConnectionWarningLevel.probeConnectionWarningLevelOnce) {
            this.probeConnectionWarningLevel = ProbeConnectionWarningLevel.probeConnectionWarningLevelMoreThanOnce;
            lastTimeConnectionAlertReported = System.currentTimeMillis();
        }
        return probeConnectionWarningLevel;
    }

    private void postPutBackInChargerNotificationIfNeeded() {
        // Shown once the finish time is more than 1800 s old and only while the shared presented
        // flag is false; the flag and finish time are then set so it does not repeat.
        if(cookFinishedTime != 0 &&
                (System.currentTimeMillis() - cookFinishedTime)/1000 > 1800) {
            if(!MeaterSingleton.cookFinishedAlertPresented) {
                MeaterSingleton.cookFinishedAlertPresented = true;
                cookFinishedTime = 0;
                String text = mAppContext.getString(R.string.put_back_in_charger_alert_text);
                publishAlert(text, AlertType.NONE, null);
            }
        }
    }
    ////-----------------------DB related stuff---------------------///

    public void setCanInsertInDb(boolean canInsertInDb){
        this.canInsertInDb = canInsertInDb;
    }
    private void insertUpdateProbeInDb(){
        if (canInsertInDb)
            AppDatabase.getInMemoryAppDatabase(mAppContext).probeDao().insert(mMeaterProbe);
    }
    private void insertUpdatePeripheralInDb(MeaterPeripheral p){
        if (canInsertInDb)
            AppDatabase.getInMemoryAppDatabase(mAppContext).meaterPeripheralDao().insert(p);
    }
    /**
     * Builds a cook record from the model. Meat, cut and cook types must be non-null, since their
     * values are read directly, and the peak includes the current internal reading.
     */
    private MeaterCook convertToCook(){
        MeaterCook cook = new MeaterCook();
        cook.setMlsCookId(mMeaterProbe.getCookId());
        cook.setCookStartTime(mMeaterProbe.getCookStartTime());
        cook.setCookElapsedTime(mMeaterProbe.getCookTimeElapsed());
        cook.setCookState(mMeaterProbe.getCookState().getValue());
        cook.setCookName(mMeaterProbe.getCookName());
        cook.setTargetTemperature(mMeaterProbe.getTargetTemperatureX());
        cook.setPeakTemperature(Math.max(mMeaterProbe.getPeakTempX(),mMeaterProbe.getInternalTempX()));
        cook.setMeatType(mMeaterProbe.getMeatType().getValue());
        cook.setCutType(mMeaterProbe.getCutType().getValue());
        cook.setCookType(mMeaterProbe.getCookType().getValue());
        cook.setCookAlarms(mMeaterProbe.getAlarms());
        cook.setTemperatureLog(temperatureLog);
        return cook;
    }
    /**
     * The next accepted setup with any cook id then reloads or rebuilds the saved cook.
     */
    void clearSavedCook(){
        savedCook=null;
    }

    public boolean isSupports2MbitBLE5Connections() {
        return isSupports2MbitBLE5Connections;
    }

    /**
     * Set from the adapter in connectWithBLE on API 26 and later.
     */
    public void setSupports2MbitBLE5Connections(boolean supports2MbitBLE5Connections) {
        this.isSupports2MbitBLE5Connections = supports2MbitBLE5Connections;
    }

    public boolean isSupportsLongDistanceBLEConnections() {
        return isSupportsLongDistanceBLEConnections;
    }

    public void setSupportsLongDistanceBLEConnections(boolean supportsLongDistanceBLEConnections) {
        this.isSupportsLongDistanceBLEConnections = supportsLongDistanceBLEConnections;
    }

    public boolean isSupportsExtendedBLE5Advertising() {
        return isSupportsExtendedBLE5Advertising;
    }

    public void setSupportsExtendedBLE5Advertising(boolean supportsExtendedBLE5Advertising) {
        this.isSupportsExtendedBLE5Advertising = supportsExtendedBLE5Advertising;
    }
}
