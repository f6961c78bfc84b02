/*
 * Coordinates every probe the app tracks across three routes: Bluetooth, local-network MeaterLink
 * over UDP, and the cloud through MEATERCloudMQTT. One shared instance stays reachable through
 * getSharedManager. A caller drives it by calling backendSchedule repeatedly. That method turns
 * wall-clock time into sub-second and one-second ticks; each second tick runs per-probe timers,
 * expires idle subscribers, schedules BLE scans and connection attempts, renews or broadcasts
 * subscriptions, and sends master messages for locally connected probes to subscribers. Incoming
 * messages enter through handleCloudMessage and are dispatched by type; master messages from other
 * devices update DeviceManager discoveries, Block parent devices, and the connection state, cook
 * setup and history of tracked probes. Pairing, unpairing and UI calls change the probes and
 * probeParentDevices lists, and the registered ParentDeviceCallback hears about parent changes.
 */
package com.alnero.meater_app.meaterLink;

import static com.alnero.meater_app.meaterLink.MLconnectionType.ble;
import static com.alnero.meater_app.meaterLink.MLconnectionType.cloud;
import static com.alnero.meater_app.meaterLink.MLconnectionType.wifi;
import static model.MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_BLUETOOTH;
import static model.MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_MEATER_CLOUD;
import static model.MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_MEATER_LINK;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.app.MeaterLinkService;
import com.alnero.meater_app.data.ProbeConnectionWarningLevel;
import com.alnero.meater_app.data.ProbeParentDevice;
import com.alnero.meater_app.database.AppDatabase;
import com.alnero.meater_app.meaterLink.Ble.MEATERBLEConnection;
import com.alnero.meater_app.meaterLink.Ble.MEATERBLEScanner;
import com.alnero.meater_app.meaterLink.udp.UdpSender;
import com.alnero.meater_app.network.ServerRequests;
import com.alnero.meater_app.protobuf.ConnectionState;
import com.alnero.meater_app.protobuf.MEATERCloudState;
import com.alnero.meater_app.protobuf.MEATERLinkClientSubscriptionState;
import com.alnero.meater_app.protobuf.MEATERLinkState;
import com.alnero.meater_app.protobuf.MLProbe;
import com.alnero.meater_app.protobuf.MasterMessage;
import com.alnero.meater_app.protobuf.MeaterLinkHeader;
import com.alnero.meater_app.protobuf.MeaterLinkMajorVersion;
import com.alnero.meater_app.protobuf.MeaterLinkMinorVersion;
import com.alnero.meater_app.protobuf.NetworkState;
import com.alnero.meater_app.protobuf.ProbeCookState;
import com.alnero.meater_app.protobuf.SetupMessage;
import com.alnero.meater_app.protobuf.SubscriptionMessage;
import com.alnero.meater_app.protobuf.TemperatureHistoryMessage;
import com.alnero.meater_app.protobuf.TemperatureHistoryRequestMessage;
import com.alnero.meater_app.utils.Utils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import model.BlockVersion;
import model.MeaterCook;
import model.MeaterPeripheral;
import model.MeaterProbe;

/**
 * The constructor registers one instance as the shared manager. Several fields are static rather
 * than per instance: the message timers, the tick counters and the round-robin client index. They
 * survive until reset clears them.
 */
public class MeaterLinkDeviceManager {

    /**
     * Set once the incompatible-version broadcast has gone out, so
     * publishIfNeedGreaterMlVersionAlert fires at most once while this class stays loaded.
     */
    static boolean haveWarnedAboutIncompatibleMLDevices;
    /**
     * Milliseconds backendSchedule has accumulated toward the next one-second tick; 1000 is
     * subtracted per tick so the remainder carries over.
     */
    private static long msCounter;
    /**
     * Wall-clock time of the previous backendSchedule call; 0 means the next call only seeds it
     * and does not tick.
     */
    private static long timeLastCalled;
    private static MeaterLinkDeviceManager sharedMeaterLinkDeviceManager;
    private final Context mAppContext;
    /**
     * Position in clients where the next one-second pass of timerSchedule starts checking for
     * subscription timeouts.
     */
    private static int clientInd;

    /**
     * Time of the last discovery subscription broadcast. Setting it to 0 makes
     * scheduleSubscriptionRenewal broadcast on the next second tick, if its other conditions hold.
     */
    private static long lastSubscribedBcMaster;
    /**
     * Time master messages were last sent to subscribers. Code that changes a setup sets it to 0,
     * so backendSchedule sends on its next second tick instead of waiting out the 2500 ms gap.
     */
    private static long lastMasterMessageSendTime;
    private long lastSentSubscriptionMessage;
    private long lastRequestedTemperatureLogTime = 0;
    /**
     * Snapshot of the service's probes, taken when UI scanning starts and cleared when it stops.
     */
    private ArrayList<MeaterProbe> pairedProbes = new ArrayList<>();
    private boolean uiInitiatedScanning;
    /**
     * Local subscribers that receive our master messages; addClient caps them at
     * MAX_NUM_OF_CLIENTS and updateClientConnectionState prunes them.
     */
    private ArrayList<MeaterLinkConnection> clients = new ArrayList<>();
    /**
     * Every probe this manager tracks, whatever its connection type; most queries here are linear
     * scans over it.
     */
    private ArrayList<MeaterLinkProbe> probes = new ArrayList<>();
    private MEATERBLEScanner scanner;
    /**
     * Last header message number seen per sender address string, used to drop repeated master
     * messages.
     */
    HashMap<String, Integer> previousMasterMessageNumbers = new HashMap<>();
    List<ProbeParentDevice> probeParentDevices = new ArrayList<>();
    /**
     * Counts one-second ticks: either the wait before the next scan while idle, or the scan's
     * running time while a scan is in progress.
     */
    private int scanningDelay;
    ParentDeviceCallback parentDeviceCallback;
    long invalidIpFirstSeen = -1;
    private UdpSender udpSender;
    /**
     * One-second ticks of fast scanning so far; once it reaches SCANNING_PAUSE_START_LONG_S, the
     * long pause between scans applies.
     */
    private int startSlowScanning = 0;
    /**
     * Whether the previous scheduling tick saw probes not connected over BLE, so that a fresh
     * disconnection can restart fast scanning.
     */
    private boolean prevTimeDisconnectedProbes;
    private boolean ble_Wa_HasBeenDisabled = false;

    public MEATERBLEScanner getScanner() {
        return scanner;
    }

    /**
     * Registers this instance as the shared manager, then builds the BLE scanner on the system
     * Bluetooth adapter, with ScannerCallback feeding discoveries back here. The DeviceManager
     * created here is not stored; this class reaches one only through
     * DeviceManager.getSharedManager(), which can be null, so uses check it first.
     */
    MeaterLinkDeviceManager(Context appContext, UdpSender udpSender) {
        mAppContext = appContext;
        this.udpSender = udpSender;
        sharedMeaterLinkDeviceManager = this;
        new DeviceManager(AppDatabase.getAppDatabase(mAppContext), AppDatabase.getInMemoryAppDatabase(mAppContext));

        BluetoothManager bluetoothManager = (BluetoothManager) mAppContext.getSystemService(Context.BLUETOOTH_SERVICE);
        MEATERBLEScanner.MEATERBLEScannerCallback mScannerCallback = new ScannerCallback();
        scanner = new MEATERBLEScanner(bluetoothManager.getAdapter(), mScannerCallback);

        // The first scan waits a full SCANNING_PAUSE_S of idle ticks.
        scanningDelay = ProtocolParameters.SCANNING_PAUSE_S;
        Log.w("Meater", "[ADK] got database instance");
    }

    /**
     * Orders probes by ascending lastAttemptedBLEConnection, so the probe tried longest ago, or
     * never tried (0), comes first in attemptToConnectToDiscoveredProbes.
     */
    private class SortByLastConnectionAttempt implements Comparator<MeaterLinkProbe> {
        @Override
        public int compare(MeaterLinkProbe o1, MeaterLinkProbe o2) {
            if (o1.lastAttemptedBLEConnection > o2.lastAttemptedBLEConnection) {
                return 1;
            } else if (o1.lastAttemptedBLEConnection < o2.lastAttemptedBLEConnection) {
                return -1;
            }
            return 0;
        }
    }

    public ArrayList<MeaterLinkConnection> getMLSubscribers() {
        return clients;
    }

    private class ScannerCallback implements MEATERBLEScanner.MEATERBLEScannerCallback {
        /**
         * Every discovered peripheral goes to DeviceManager, and tracked probes also get their
         * seen timestamps refreshed; nothing happens while no DeviceManager exists.
         */
        public void onDiscoveredDevice(MeaterPeripheral device) {
            if (DeviceManager.getSharedManager() == null) {
                return;
            }
            DeviceManager.getSharedManager().checkDeviceDiscovered(device);

            MeaterLinkProbe probe = probeWithSerialNumber(device.serialNumber);

            if (probe != null) {
                long now = System.currentTimeMillis();
                // A probe rediscovered after more than 10 s unseen has its attempt time reset to
                // 0, which moves it to the front of the connection order. Example: last seen at
                // 100000 ms and seen again at 115000 ms gives a gap of 15000 ms, so it is reset.
                if (now - probe.lastDiscoveredInBLEScan > 10000) {
                    probe.lastAttemptedBLEConnection = 0;
                }
                probe.lastDiscoveredInBLEScan = now;
                probe.lastSeen = now;
            }
        }

        public void onScanStarted() {
            //Nothing
        }

        public void onScanFinished() {
            //Nothing
        }

        public void onError(int error, String description) {
            // Only error code 2 leads to a BLE restart. It also requires that the service exists,
            // that no BLE-connected probe has a cook under way, and that no important BLE task is
            // running, so a restart does not cut into a cook.
            if (error == 2) {
                if (MeaterLinkService.getSharedService() != null
                        && !MeaterLinkService.getSharedService().haveAtLeastOneConnectedBLEProbeWithOngoingCook()) {
                    if (!MEATERBLEConnection.haveImportantBLETasksInProgress()) {
                        MLdebug.d("[BLE] Scanning failed. Will attempt to restart BLE");
                        MEATERBLEScanner.refreshBLEConnection();
                    }
                }
            }
        }
    }

    public static MeaterLinkDeviceManager getSharedManager() {
        return sharedMeaterLinkDeviceManager;
    }

    /**
     * Full reset. It stops DeviceManager monitoring and drops every tracked probe, subscriber and
     * paired snapshot. It also zeroes the static timers, so the next backendSchedule call reseeds
     * its clock and the next ticks send as soon as their conditions hold.
     */
    public void reset() {
        DeviceManager dm = DeviceManager.getSharedManager();
        if (dm != null) {
            dm.reset();
            dm.stopMonitoringDevices();
        }

        probes = new ArrayList<>();
        clients = new ArrayList<>();
        pairedProbes = new ArrayList<>();
        lastSubscribedBcMaster = 0;
        timeLastCalled = 0;
        lastMasterMessageSendTime = 0;
        msCounter = 0;
    }

    /**
     * Like reset, but keeps the tracked probes and all timers, so probe state and scheduling carry
     * on.
     */
    public void softReset() {
        DeviceManager dm = DeviceManager.getSharedManager();

        if (dm != null) {
            dm.reset();
            dm.stopMonitoringDevices();
        }

        clients = new ArrayList<>();
        pairedProbes = new ArrayList<>();
    }

    /**
     * True when any tracked probe reports busy; an empty list gives false.
     */
    boolean isBusy() {
        if (probes.size() > 0) {
            for (MeaterLinkProbe probe : probes) {
                if (probe.isBusy()) {
                    return true;
                }
            }
        }
        return false;
    }

    // -------------------------------------------------------------------------
    // Device Scanning
    // -------------------------------------------------------------------------
    public void userStartScan() {
        // Zeroing lastSubscribedBcMaster makes the next second tick send a discovery broadcast at
        // once, since UI scanning now also qualifies for it.
        MLdebug.i("UI requested scanning started");
        uiInitiatedScanning = true;
        lastSubscribedBcMaster = 0;
        if (MeaterLinkService.getSharedService() != null) {
            pairedProbes = MeaterLinkService.getSharedService().getProbes();
        }
        if (DeviceManager.getSharedManager() != null) {
            DeviceManager.getSharedManager().startMonitoringDevices();
        }
    }

    /**
     * Ends UI scanning: DeviceManager monitoring stops, its state is reset, and pairedProbes is
     * emptied in place.
     */
    public void userStopScan() {
        uiInitiatedScanning = false;
        MLdebug.i("UI requested scanning stopped");
        DeviceManager dm = DeviceManager.getSharedManager();
        if (dm != null) {
            dm.stopMonitoringDevices();
            dm.reset();
        }
        pairedProbes.clear();
    }

    public boolean isScanningOngoing() {
        return uiInitiatedScanning;
    }



    // -------------------------------------------------------------------------
    // Utility
    // -------------------------------------------------------------------------

    private boolean haveProbesNotConnectedViaBLE() {
        // True if any tracked probe is disconnected or is connected by something other than BLE.
        // This is what keeps scheduleScanningMissingProbes scanning. An empty list gives false.
        boolean disconnected = false;
        for (MeaterLinkProbe probe : probes) {
            if (!probe.isConnected() || !probe.mMeaterProbe.getConnectionType().equals(MLconnectionType.ble)) {
                disconnected = true;
                break;
            }
        }
        return disconnected;
    }


    /**
     * True if any tracked probe is disconnected, whatever its connection type.
     */
    private boolean haveDisconnectedProbes() {
        boolean disconnected;
        disconnected = false;
        for (MeaterLinkProbe probe : probes) {
            if (!probe.isConnected()) {
                disconnected = true;
                break;
            }
        }
        return disconnected;
    }

    /**
     * True if any tracked probe's connection type is wifi or cloud, connected or not; this keeps
     * subscription renewal running.
     */
    private boolean haveMeaterLinkProbes() {
        boolean haveMeaterLinkProbes;
        haveMeaterLinkProbes = false;
        for (MeaterLinkProbe probe : probes) {
            if (probe.mMeaterProbe.getConnectionType().equals(MLconnectionType.wifi)) {
                haveMeaterLinkProbes = true;
                break;
            }
            if (probe.mMeaterProbe.getConnectionType().equals(MLconnectionType.cloud)) {
                haveMeaterLinkProbes = true;
                break;
            }
        }
        return haveMeaterLinkProbes;
    }

    /**
     * Matches by MeaterLinkConnection.sameAddress; null when no subscriber has that address.
     */
    private MeaterLinkConnection findClient(MeaterLinkAddress address){
        for(MeaterLinkConnection c: clients)
            if(c.sameAddress(address))
                    return c;
        return(null);
    }

    /**
     * Wall-clock milliseconds. Client timestamps and timeouts here are measured with it, so they
     * stay comparable with System.currentTimeMillis.
     */
    private long meaterTimeElapsedMs() {
        return System.currentTimeMillis();
    }


    /**
     * Adds a subscriber unless the client limit is reached; at the limit nothing changes and false
     * is returned.
     */
    private boolean addClient(MeaterLinkAddress addr, SubscriptionMessage subMsg) {
        if (clients.size() < ProtocolParameters.MAX_NUM_OF_CLIENTS) {
            MeaterLinkConnection connection = new MeaterLinkConnection(addr);
            connection.setLastUpdated(meaterTimeElapsedMs());

            ArrayList<MeaterLinkProbe> master_probes = getMasterProbes();

            // A new subscriber gets a master message right away, before it is even in clients, so
            // it need not wait for the next 2500 ms send in backendSchedule. Nothing is sent when
            // no probe is connected locally.
            if (master_probes.isEmpty() == false) {
                udpSender.sendMasterMessage(addr, master_probes);
            }

            MLdebug.i("INF client[" + clients.size() + "] added " + addr.toString());

            // Subscription details are copied only when a message is given; a null subMsg leaves
            // them unset.
            if (subMsg != null) {
                connection.setEmailAddress(subMsg.emailAddress);
                connection.setDeviceInfo(subMsg.deviceInfo);
                connection.setAppVersion(subMsg.appVersion);
                connection.setOsVersion(subMsg.osVersion);
                connection.setDesiredProbes(subMsg.desiredProbes);
                connection.setClientType(subMsg.clientType);
            }

            clients.add(connection);

            return true;
        } else {
            return false;
        }
    }

    /**
     * Linear search for a tracked probe; gives the same result as findProbe.
     */
    private MeaterLinkProbe probeWithSerialNumber(long serialNumber) {
        for (MeaterLinkProbe probe : probes) {
            if (probe.getSerialNumber() == serialNumber) {
                return probe;
            }
        }
        return null;
    }

    private boolean subscriberIsInterestedInOurProbes(SubscriptionMessage subMsg) {
        // An empty desired list means the subscriber wants every probe. Example: desired [A, B]
        // while we track only B gives true; desired [C] gives false.
        if (subMsg.desiredProbes.size() == 0) return true;

        for (Long probe_id : subMsg.desiredProbes) {
            if (probeWithSerialNumber(probe_id) != null) {
                return true;
            }
        }
        return false;
    }

    private boolean haveConnectedProbes() {
        boolean connected = false;
        for (MeaterLinkProbe probe : probes) {
            if (probe.hasActiveDirectProbeConnection()) {
                connected = true;
                break;
            }
        }
        return connected;
    }

    /**
     * Handles a subscription request from a local client; ones arriving by cloud are only logged.
     */
    private void handleSubscriptionMessage(MeaterLinkMessageWithAddress msg) {
        SubscriptionMessage subMsg = msg.getMessage().subscriptionMessage;

        // Checked before header validation, so a peer with a lower major version can still raise
        // the version alert even though its message is dropped below.
        publishIfNeedGreaterMlVersionAlert(subMsg.header);

        if (msg.fromWiFi()) {
            // A subscription carrying our own device id is ignored, so this device never becomes
            // its own subscriber.
            if (subMsg.header.deviceID != null && subMsg.header.deviceID.equals(MeaterApp.getUserPref().getDeviceId())) {
                return;
            }
            if (haveMatchingMLHeader(subMsg.header) == false) {
                return;
            }
            if (subscriberIsInterestedInOurProbes(subMsg) == false) {
                return;
            }
            MeaterLinkConnection connection = findClient(msg.getAddress());
            // An existing subscriber is renewed: its timestamp restarts the timeout, and it takes
            // desired probes from the message only if it had none before.
            if (connection != null) {
                connection.setLastUpdated(meaterTimeElapsedMs());

                if (connection.getDesiredProbes().size() == 0) {
                    connection.setDesiredProbes(subMsg.desiredProbes);
                    logSubscriptionsForConnectionIfNeeded(connection);
                }
            } else {
                // New subscribers are accepted only while at least one tracked probe has a direct
                // connection.
                if (haveConnectedProbes() == false) return;

                if (addClient(msg.getAddress(), subMsg) == false) {
                    MLdebug.w("Max number of clients exceeded");
                }
                // Looked up again because addClient returns only a flag. The result is null when
                // the limit was hit, and logging then does nothing.
                connection = findClient(msg.getAddress());
                logSubscriptionsForConnectionIfNeeded(connection);
            }
        }
        else {
            MLdebug.e("No ML subscription msg from cloud - MQTT handles than in protocol level");
        }
    }

    /**
     * Adds a subscribe event to the event log of each desired probe this manager tracks, recording
     * the current subscriber count.
     */
    private void logSubscriptionsForConnectionIfNeeded(MeaterLinkConnection c) {
        if (c == null) {
            return;
        }

        for (Long probe_id : c.getDesiredProbes()) {
            MeaterLinkProbe probe = probeWithSerialNumber(probe_id);
            if (probe != null) {
                probe.probeEventLog.addMLSubscriptionEventForSubscriber(c,
                        MEATERLinkClientSubscriptionState.MEATER_LINK_CLIENT_SUBSCRIPTION_STATE_SUBSCRIBE,
                        clients.size());
            }
        }
    }

    /**
     * Linear search by serial number over tracked probes; null when none matches.
     */
    public MeaterLinkProbe findProbe(long serialNumber){
        for(MeaterLinkProbe np: probes){
            if(np.getSerialNumber() == serialNumber){
                return(np);
            }
        }
        return(null);

    }

    /**
     * Returns the live list, not a copy. Callers see later changes, but reset and
     * userRemovedAllProbes swap in a new list, leaving an earlier reference detached.
     */
    public ArrayList<MeaterLinkProbe> getMeaterLinkProbes(){
        return probes;
    }

    /**
     * A message is accepted only when its link identifier and major version equal ours; a
     * differing minor version is only logged.
     */
    private boolean haveMatchingMLHeader(MeaterLinkHeader header){
        if(!header.meaterLinkIdentifier.equals(MeaterLinkMajorVersion.MEATER_LINK_ID.getValue())){
            MLdebug.e("ERR invalid meater link ID: "+header.meaterLinkIdentifier+", expected: "+MeaterLinkMajorVersion.MEATER_LINK_ID.getValue());
            return(false);
        }
        if(!header.versionMajor.equals(MeaterLinkMajorVersion.MEATER_LINK_MAJOR_LATEST.getValue())){
            MLdebug.e("ERR ML major version mismatch – got "+header.versionMajor+", local protocol version: "+MeaterLinkMajorVersion.MEATER_LINK_MAJOR_LATEST.getValue());
            return(false);
        }
        if(!header.versionMinor.equals(MeaterLinkMinorVersion.MEATER_LINK_MINOR_LATEST.getValue())) {
            MLdebug.d("ML minor version mismatch – got " + header.versionMinor + ", local protocol version: " + MeaterLinkMinorVersion.MEATER_LINK_MINOR_LATEST.getValue());
        }
        return(true);
    }

    /**
     * Applies a setup proposal from a client or the cloud to the matching tracked probe after
     * header validation; unknown serial numbers are logged and dropped.
     */
    private void handleSetupMessage(MeaterLinkMessageWithAddress msg){
        if (msg.fromWiFi()) {
            MLdebug.d("-*-*Got setup proposal from ML Client " + msg.fromAddressString());
        } else {
            MLdebug.d("-*-*Got temperature history from Cloud");
        }

        SetupMessage setupMessage = msg.getMessage().setupMessage;
        publishIfNeedGreaterMlVersionAlert(setupMessage.header);

        if(haveMatchingMLHeader(setupMessage.header) == false){
            return;
        }

        MeaterLinkProbe probe = findProbe(setupMessage.probeSerialNum);
        if(probe == null){
            MLdebug.w("handleSetupMessage() no serial number match "+setupMessage.probeSerialNum);
            return;
        }

        MeaterLinkProbe.CookSetupModificationStatus success = probe.updateProbeSetup(setupMessage.setup, false);
        if(success == MeaterLinkProbe.CookSetupModificationStatus.Accepted){
            lastMasterMessageSendTime = 0;    //We will send master message so everybody will have the new setup
        }
    }

    /**
     * Hands received temperature history to the matching tracked probe. No header check is made,
     * and unknown serials are logged and dropped.
     */
    private void handleTemperatureHistory(MeaterLinkMessageWithAddress msg) {
        if (msg.fromWiFi()) {
            MLdebug.d("-*-*Got temperature history from ML Master " + msg.fromAddressString());
        } else {
            MLdebug.d("-*-*Got temperature history from Cloud");
        }

        TemperatureHistoryMessage temperatureHistoryMessage = msg.getMessage().temperatureHistoryMessage;

        MeaterLinkProbe probe = findProbe(temperatureHistoryMessage.probeSerialNum);
        if (probe == null) {
            MLdebug.w("handleTemperatureHistory() no serial number match " + temperatureHistoryMessage.probeSerialNum);
            return;
        }

        probe.temperatureHistoryReceived(temperatureHistoryMessage.history);
    }

    /**
     * Non-Block probes are always eligible; Block probes only when the user preference enables
     * Block probes.
     */
    private boolean shouldAttemptBLEConnectionToProbe(MeaterLinkProbe probe){
        return !probe.isBlockProbe() || MeaterApp.getUserPref().isBlockProbesEnabled();
    }

    /**
     * Starts at most one BLE connection per call and returns whether one was started.
     */
    private boolean attemptToConnectToDiscoveredProbes(){
        // Four or more probes already connected over BLE stops further attempts.
        if (noOfMasterProbes(probes) >= 4) {
            // No more connections possible as of now
            return false;
        }

        // Sorted on a copy, so the order of the tracked list is unchanged.
        ArrayList<MeaterLinkProbe> l = new ArrayList<>(probes);

        // Sort the probes so that if user has a lot of probes, we try to connect to as many probes as possible
        Collections.sort(l, new SortByLastConnectionAttempt());

        boolean attemptedToConnect = false;

        // The first eligible probe whose connectWithBLE returns true ends the loop; probes that
        // decline are passed over.
        for(MeaterLinkProbe p: l){
            if (shouldAttemptBLEConnectionToProbe(p)) {
                if (p.connectWithBLE()) {
                    attemptedToConnect = true;
                    break;
                }
            }
        }
        return(attemptedToConnect);
    }

    /**
     * Counts connected probes of BLE type, which are the ones getMasterProbes also reports for
     * this device.
     */
    private int noOfMasterProbes(ArrayList<MeaterLinkProbe> probes) {
        int num = 0;

        for (MeaterLinkProbe p : probes) {
            if (p.mMeaterProbe.getConnectionType() == ble) {
                if (p.mMeaterProbe.isConnected()) {
                    num++;
                }
            }
        }
        return num;
    }

    /**
     * Accepts probe ids 0 through 4 and 0x80; handleMasterMessage skips anything else.
     */
    private boolean isProbeSupported(MLProbe probe) {
        return ((probe.probeId > -1) && (probe.probeId < 5)) || probe.probeId == 0x80;
    }

    /**
     * Block details parsed from a master message header by blockInfoFromMasterMessage.
     */
    private class BlockInfo {
        public BlockVersion firmwareVersion;
        public long deviceID;
        public int battery_level;
    }

    /**
     * Parses a Block identity from the header device id: three dash-separated parts, starting with
     * BLK-, then a dotted firmware version, then a hexadecimal id. Example: BLK-1.2-1A2B has
     * length 11 and splits into BLK, 1.2 and 1A2B; the version has two parts, and the id becomes
     * 6699. Any other shape, a shorter id or a missing battery level gives null, and the message
     * is then handled as not from a Block.
     */
    private BlockInfo blockInfoFromMasterMessage(MasterMessage masterMessage) {
        if (masterMessage.header.deviceID == null) {
            return null;
        }

        if (masterMessage.header.deviceID.length() >= 9) {
            if (masterMessage.masterBatteryLevel == null) {
                return null;
            }

            if (masterMessage.header.deviceID.substring(0,4).equals("BLK-") == false) {
                return null;
            }

            String[] split = masterMessage.header.deviceID.split("-");
            if (split.length != 3) {
                return null;
            }
            String fwVers = split[1];
            String devID = split[2];

            split = fwVers.split("\\.");
            if (split.length < 2) {
                return null;
            }

            {
                BlockInfo info = new BlockInfo();
                info.firmwareVersion = BlockVersion.fromString(fwVers);
                // longValue keeps the low 64 bits of the parsed hexadecimal number.
                info.deviceID = new BigInteger(devID, 16).longValue();
                info.battery_level = masterMessage.masterBatteryLevel;

                return info;
            }
        }
        return null;
    }

    /**
     * Only one listener is kept; setting another replaces it.
     */
    public void setListener(ParentDeviceCallback callback) {
        this.parentDeviceCallback = callback;
    }
    /**
     * Records a paired peripheral as a Block-type parent device, with its battery, firmware and
     * the children DeviceManager knows of, then notifies the listener.
     */
    public void addProbeParentDevice(MeaterPeripheral probe){
        ProbeParentDevice parentDevice = new ProbeParentDevice();
        parentDevice.setIdentifier(probe.getSerialNumber());
        parentDevice.setBatteryLevel(probe.getBatteryLevel());
        parentDevice.setType(ProbeParentDevice.ParentDeviceType.ParentDeviceTypeMEATERBlock);
        if (probe.isMeaterPlus()) {
            parentDevice.setMeaterPlusfirmwareVersion(probe.getMeaterPlusFirmwareVersion());
        }
        if (probe.isMeaterBlock()) {
            parentDevice.setFirmwareVersion(probe.getBlockFirmwareVersion());
        }
        if (DeviceManager.getSharedManager() != null) {
            parentDevice.setChildDevices((ArrayList<MeaterPeripheral>) DeviceManager.getSharedManager().childDevicesForPeripheral(probe));
        }
        // The duplicate check relies on ProbeParentDevice.equals; the listener is notified even
        // when the entry was already present.
        if(!probeParentDevices.contains(parentDevice)) {
            probeParentDevices.add(parentDevice);
        }
        if (this.parentDeviceCallback != null) {
            this.parentDeviceCallback.onParentDeviceUpdate(probeParentDevices);
        }
    }

    public List<ProbeParentDevice> getProbeParentDevices() {
        return probeParentDevices;
    }

    /**
     * First parent device with this identifier, or null.
     */
    public ProbeParentDevice findParentDevice(long serialNumber) {
        for (ProbeParentDevice device : probeParentDevices) {
            if (device.getIdentifier() == serialNumber) {
                return device;
            }
        }

        return null;
    }

    /**
     * Replaces the entry with the same identifier in place and notifies the listener. When no
     * entry matches, nothing changes and no notification is sent.
     */
    void updateParentDevice(ProbeParentDevice parentDevice) {
        int count = 0;

        for (ProbeParentDevice device : probeParentDevices) {
            if (device.getIdentifier() == parentDevice.getIdentifier()) {
                probeParentDevices.set(count, parentDevice);

                if (this.parentDeviceCallback != null) {
                    this.parentDeviceCallback.onParentDeviceUpdate(probeParentDevices);
                }

                break;
            } else {
                count ++;
            }
        }
    }

    public void resetParentDevices() {
        probeParentDevices.clear();
    }

    /**
     * Removes the first matching parent device. Breaking right after the removal ends the for-each
     * before its iterator steps over the changed list.
     */
    public void deleteParentDevice(long identifier) {
        for (ProbeParentDevice parentProbe : probeParentDevices) {
            if (parentProbe.getIdentifier() == identifier) {
                try {
                    probeParentDevices.remove(parentProbe);
                    if (this.parentDeviceCallback != null) {
                        this.parentDeviceCallback.onParentDeviceUpdate(probeParentDevices);
                    }
                    break;
                } catch (Exception e) {
                    MLdebug.d(" ConcurrentModificationException during delete parent devie  ");
                }
            }
        }
    }


    /**
     * Receives the live probeParentDevices list after each add, update or delete that notifies.
     */
    public interface ParentDeviceCallback {
        void onParentDeviceUpdate(List<ProbeParentDevice> probeDevices);
    }

    /**
     * True when any probe in the message has a cook state other than not started; an empty probe
     * list gives false.
     */
    private boolean masterMessageAppearsToHaveCookInProgress(MasterMessage msg) {
        for (MLProbe probe: msg.probes) {
            if (probe.setup.cookState != ProbeCookState.COOK_STATE_NOT_STARTED) {
                return true;
            }
        }
        return false;
    }
    private boolean haveValidIpAddress(MeaterLinkMessageWithAddress msg) {
        String ipAddr = msg.fromAddressString();

        if (ipAddr != null && ipAddr.contains("0.0.0.0")) {
            int waitTimeSeconds;

            if (masterMessageAppearsToHaveCookInProgress(msg.getMessage().masterMessage)) {
                waitTimeSeconds = 60;
            }
            else {
                waitTimeSeconds = 20;
            }

            if (invalidIpFirstSeen == -1) {
                invalidIpFirstSeen = System.currentTimeMillis();
            }
            long elapsed = (System.currentTimeMillis() - invalidIpFirstSeen) / 1000;
            if (elapsed > waitTimeSeconds) {
                publishInvalidIpFound();
            }

            MLdebug.d("Invalid IP address, do nothing (0.0.0.0)");
            return false;
        }

        return true;
    }

    /**
     * Processes a master message from another device. It drops repeats and our own cloud echoes
     * and registers a Block sender. It then reconciles each reported probe with the tracked
     * probes, deciding per probe whether the report may change its connection, setup and status.
     */
    private void handleMasterMessage(MeaterLinkMessageWithAddress msg){
        MasterMessage masterMessage = msg.getMessage().masterMessage;
        publishIfNeedGreaterMlVersionAlert(masterMessage.header);

        if(haveMatchingMLHeader(masterMessage.header) == false){
            return;
        }

        // WiFi MeaterLink is the default; a message without a sender address is handled as coming
        // from the cloud.
        MeaterPeripheral.ConnectionMethod connectionMethod = CONNECTION_METHOD_MEATER_LINK;
        MLconnectionType connectionType = wifi;

        if(msg.getAddress() != null){
            // Master message from ML
            String addrString = msg.getAddress().toString();
            // Only the last message number per address is remembered. Example: 7 then 7 again
            // drops the second; 7, 8, 7 processes all three.
            Integer previousNum = previousMasterMessageNumbers.get(addrString);
            if(previousNum != null && previousNum.intValue() == masterMessage.header.messageNum.intValue()) {
                return;
            }
            previousMasterMessageNumbers.put(addrString, masterMessage.header.messageNum);

            MLdebug.d("[ML] REC " + addrString + " (" + masterMessage.masterType.toString() + ") : MASTER-MSG (msg:" + masterMessage.header.messageNum + ")");
        }
        else{
            // Master message from cloud
            connectionMethod = CONNECTION_METHOD_MEATER_CLOUD;
            connectionType = cloud;

            // Ignore our own master message
            if (masterMessage.header.deviceID != null && masterMessage.header.deviceID.equals(MEATERCloudMQTT.cloudMQTT(mAppContext).deviceID())) {
                return;
            }

            MLdebug.d("[MC] REC MASTER-MSG (msg:" + masterMessage.header.messageNum + ")");
        }


        DeviceManager deviceManager = DeviceManager.getSharedManager();
        BlockInfo blockInfo = blockInfoFromMasterMessage(masterMessage);
        if (blockInfo != null) {
            // A Block sender with an invalid address, or with no DeviceManager, ends processing
            // here, so none of its probes are handled. A non-Block sender continues without a
            // DeviceManager.
            if (haveValidIpAddress(msg) == false) {
                return;
            }
            invalidIpFirstSeen = -1;
            if (deviceManager == null) {
                return;
            }
            // A fresh peripheral stands for the Block, so DeviceManager can record it as
            // discovered with its current battery, firmware and address.
            MeaterPeripheral blockPeripheral = new MeaterPeripheral();
            blockPeripheral.setDeviceNumber(8);
            blockPeripheral.setSerialNumber(blockInfo.deviceID);
            blockPeripheral.setConnectionMethod(connectionMethod);
            blockPeripheral.setBatteryLevel(blockInfo.battery_level);
            blockPeripheral.setIpAddress(msg.getAddress());
            blockPeripheral.setBlockFirmwareVersion(blockInfo.firmwareVersion);
            blockPeripheral.setAppearsToHaveCookInProgress(masterMessageAppearsToHaveCookInProgress(masterMessage));

            blockPeripheral.setOnline(true);
            deviceManager.checkDeviceDiscovered(blockPeripheral);

            // Only a parent device already in the list is refreshed; an unknown Block is not added
            // here.
            ProbeParentDevice parentDevice = findParentDevice(blockInfo.deviceID);
            if (parentDevice != null) {
                parentDevice.setIdentifier(blockInfo.deviceID);
                parentDevice.setBatteryLevel(blockInfo.battery_level);
                parentDevice.setFirmwareVersion(blockInfo.firmwareVersion);
                parentDevice.setType(ProbeParentDevice.ParentDeviceType.ParentDeviceTypeMEATERBlock);
                parentDevice.setLastSeenTime(System.currentTimeMillis());
                // Signal strength and cloud state are copied only when both fields are present in
                // the message.
                if (masterMessage != null && masterMessage.wifiSignalLevel != null && masterMessage.cloudConnectionState != null) {
                    parentDevice.setSignalStrength(masterMessage.wifiSignalLevel);
                    parentDevice.setCloudConnectionState(masterMessage.cloudConnectionState);
                }

                parentDevice.setConnectionMethod(CONNECTION_METHOD_MEATER_LINK);
                parentDevice.setChildDevices((ArrayList<MeaterPeripheral>) deviceManager.childDevicesForPeripheral(blockPeripheral));
                updateParentDevice(parentDevice);
            }
            // A firmware update prompt is broadcast only when all of these hold: the Block is
            // reached over MeaterLink, its battery is above 30, DeviceManager has it paired, and
            // this is not the app's first start.
            if (blockPeripheral.isMEATERBlockNeedingFirmwareUpdate() && blockPeripheral.getBatteryLevel() > 30 && blockPeripheral.getConnectionMethod() == CONNECTION_METHOD_MEATER_LINK) {
                // If the application is not loading for the first time, ping for the Block firmware update
                if (!MeaterApp.getUserPref().isAppStartFirstTime()) {
                    if(deviceManager.peripheralWithSerialNumber(blockPeripheral.getSerialNumber()).isPaired()) {
                        publishBlockFoundForUpdate(blockPeripheral.getIpAddress());
                    }
                }
            }
        }

        ArrayList<MeaterPeripheral> discoveredProbePeripherals = new ArrayList<>();

        // Each supported probe is reported to DeviceManager even when not tracked; only tracked
        // probes have their state changed below.
        for (MLProbe mlp : masterMessage.probes) {
            /** Ignore probes our app doesn't support */
            if (isProbeSupported(mlp) == false) {
                continue;
            }

            MeaterPeripheral probePeripheral = new MeaterPeripheral(null, mlp.probeSerialNum, mlp.probeId, connectionMethod);
            if (blockInfo != null) {
                probePeripheral.setParentSerialNumber(blockInfo.deviceID);
            }
            discoveredProbePeripherals.add(probePeripheral);

            // "Discover" probe
            if (deviceManager != null) {
                deviceManager.checkDeviceDiscovered(probePeripheral);
            }

            MeaterLinkProbe probe = findProbe(mlp.probeSerialNum);
            if (probe == null) {
                continue;
            }

            // As a result, a probe connected over BLE is never altered by master messages, and a
            // WiFi-connected probe ignores cloud reports.
            if (probe.mMeaterProbe.getConnectionType() != connectionType && probe.mMeaterProbe.isConnected() == true) {
                // Probe is connected another way; only a connected report over WiFi takes over from cloud
                if (mlp.connectionState != ConnectionState.CONNECTION_STATE_CONNECTED || connectionType == cloud || probe.mMeaterProbe.getConnectionType() != cloud) {
                    continue;
                }
            } else if (probe.mMeaterProbe.getConnectionType() == connectionType && connectionType == wifi
                    && mlp.connectionState == ConnectionState.CONNECTION_STATE_OFFLINE
                    && probe.probesMaster != null && probe.probesMaster.sameAddress(msg.getAddress()) == false) {
                // Offline report from a master other than the probe's own
                continue;
            }

            // A connected report makes the sender the probe's master. Over WiFi the master is
            // replaced when the address differs and its timestamp is refreshed; over cloud the
            // master is cleared.
            if (mlp.connectionState == ConnectionState.CONNECTION_STATE_CONNECTED) {
                probe.setCloudConnectionState(masterMessage.cloudConnectionState);
                if (connectionType == wifi) {
                    if (probe.probesMaster == null || probe.probesMaster.getIpAddress().equals(msg.getAddress()) == false) {
                        probe.probesMaster = new MeaterLinkConnection(msg.getAddress());
                    }
                    probe.probesMaster.setLastUpdated(meaterTimeElapsedMs());
                } else {
                    // Probe data from cloud: no local master
                    probe.probesMaster = null;
                }

                // The connection type is passed as its enum ordinal.
                probe.mMeaterProbe.setConnected(true, connectionType.ordinal());
            }

            // Then cross-check that its disconnection is relayed back.
            if (probe.mMeaterProbe.isConnected() == true && mlp.connectionState.equals(ConnectionState.CONNECTION_STATE_OFFLINE)) {
                // Probe was disconnected by master
                probe.mMeaterProbe.setConnected(false);
            }

            // Update setup messages to the probe in the case of remote Master
            MeaterLinkProbe.CookSetupModificationStatus success = probe.updateProbeSetup(mlp.setup, mlp.probeId, false);
            // An accepted remote setup may also need the probe's temperature history. A rejected
            // one while our own copy has a cook started is sent back as a proposal.
            if( success == MeaterLinkProbe.CookSetupModificationStatus.Accepted){
                MLdebug.d("-*-*Accepted setup for probe " + probe.getSerialNumberString());
                requestTemperatureLogForProbeIfNeeded(probe);
            } else if (probe.mMeaterProbe.getCookState() != ProbeCookState.COOK_STATE_NOT_STARTED) {
                //Cook is rejected
                MLdebug.d("-*-*Rejected setup for probe " + probe.getSerialNumberString() + ": will send setup proposal");
                postSetupProposalMessage(probe);
            }

            // Set probe's connection to WiFi or cloud after everything else
            probe.updateProbeStatus(mlp, msg.fromWiFi() ? wifi : cloud);
        }

        // Update the parent's device list and track paired probes not yet known
        if (connectionMethod.equals(CONNECTION_METHOD_MEATER_LINK)) {
            // Runs only for local MeaterLink messages. The discovered probes are attached to the
            // Block's serial, or to 0 when the sender is not a Block. Paired probes not yet
            // tracked start being tracked.
            long identifier = 0;
            if (blockInfo != null) {
                identifier = blockInfo.deviceID;
            }
            if (deviceManager != null) {
                deviceManager.addDevicesForParentWithSerialNumber(discoveredProbePeripherals, identifier);
            }

            for (MeaterPeripheral probePeripheral : discoveredProbePeripherals) {
                if (probePeripheral.isPaired() && findProbe(probePeripheral.getSerialNumber()) == null) {
                    MeaterLinkProbe probe = new MeaterLinkProbe(mAppContext, probePeripheral);
                    probes.add(probe);
                }
            }
        }
    }

    /**
     * True when some tracked probe with a cook under way is connected over BLE; an empty list
     * gives false.
     */
    public boolean haveAtLeastOneConnectedBLEProbeWithOngoingCook() {
        for (MeaterLinkProbe probe : probes) {
            if (probe.getCookState() != ProbeCookState.COOK_STATE_NOT_STARTED) {
                if (probe.mMeaterProbe.getConnectionType() == ble) {
                    if (probe.mMeaterProbe.isConnected()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }


    /**
     * Zeroes each probe's count of connections that failed to read a temperature.
     */
    public void resetDisconnectionCountersForAllProbes() {
        for (MeaterLinkProbe probe : probes) {
            probe.connectedButFailedToReadTemperatureCount = 0;
        }
    }

    /**
     * Asks the probe's source for its temperature history, throttled to one request per 10 s
     * across all probes. Example: probe A requests at t=0, probe B's request at t=4 s is dropped,
     * and B can request again after t=10 s. The throttle time is taken before the route is chosen,
     * so a probe with neither a WiFi master address nor cloud type still uses up the window.
     */
    private void requestTemperatureLogForProbeIfNeeded(MeaterLinkProbe probe) {
        if(probe.needTemperatureHistoryRequest() == false){
            return;
        }
        long now = System.currentTimeMillis();
        if(now - lastRequestedTemperatureLogTime > (10 * 1000)) {
            lastRequestedTemperatureLogTime = now;

            if (probe.mMeaterProbe.getConnectionType().equals(MLconnectionType.wifi) && probe.probesMaster != null && probe.probesMaster.getIpAddress() != null) {
                MLdebug.d("-*-*Requesting temperature history from ML Master " + probe.probesMaster.getIpAddress().getIpAddress());
                udpSender.sendTemperatureHistoryRequest(probe.probesMaster.getIpAddress(), probe.getSerialNumber());
            } else if (probe.mMeaterProbe.getConnectionType().equals(cloud)) {
                MLdebug.d("-*-*Requesting temperature history from Cloud");
                MEATERCloudMQTT.cloudMQTT(mAppContext).sendTemperatureHistoryRequest(probe);
            }
        }
    }

    /**
     * A WiFi probe with a known master address gets the proposal by UDP; every other probe,
     * whatever its type, goes to the cloud.
     */
    private void postSetupProposalMessage(MeaterLinkProbe probe){
        if (probe.mMeaterProbe.getConnectionType() == MLconnectionType.wifi && probe.probesMaster != null && probe.probesMaster.getIpAddress() != null) {
            MLdebug.d("-*-*Sending setup proposal to ML Master " + probe.probesMaster.getIpAddress());
            udpSender.sendSetupMessage(probe.probesMaster.getIpAddress(), probe);
        } else{
            MLdebug.d("-*-*Sending setup proposal to Cloud");
            MEATERCloudMQTT.cloudMQTT(mAppContext).sendSetupMessage(probe);
        }
    }

    /**
     * Sends the Block at this address a firmware update request carrying the given URL, by UDP.
     */
    public void sendFirmwareUpdateRequestToBlockAtAddress(MeaterLinkAddress blockAddress, String fwUpdateURL) {
        MLdebug.d("[BLOCK-FIRMWARE-UPDATE] Sending firmware update request to MEATER Block at " + blockAddress);
        udpSender.sendFirmwareUpdateRequest(blockAddress, fwUpdateURL);
    }

    /**
     * Answers a history request only for a tracked probe with valid history, replying on the
     * channel the request came by: UDP back to the sender, or the cloud.
     */
    private void handleTemperatureHistoryRequest(MeaterLinkMessageWithAddress msg) {
        TemperatureHistoryRequestMessage thRequest = msg.getMessage().temperatureHistoryRequestMessage;

        MeaterLinkProbe probe = findProbe(thRequest.probeSerialNum);
        if (probe == null) {
            MLdebug.w("handleTemperatureHistoryRequest() - no probe " + Long.toHexString(thRequest.probeSerialNum));
            return;
        }
        if (probe.hasValidHistory() == false) {
            MLdebug.w("handleTemperatureHistoryRequest() - no connection or valid history yet " + Long.toHexString(thRequest.probeSerialNum));
            return;
        }

        if (msg.fromWiFi()) {
            MLdebug.d("-*-*Got temperature history request from ML Master " + msg.fromAddressString());
            udpSender.sendTemperatureHistory(msg.getAddress(), probe);
        } else {
            MLdebug.d("-*-*Got temperature history request from Cloud");
            MEATERCloudMQTT.cloudMQTT(mAppContext).sendTemperatureHistory(probe);
        }
    }


    /**
     * Drops a subscriber whose last renewal is older than WIFI_SUBSCRIPTION_TIMEOUT_MS. It then
     * logs a timeout event, with the reduced subscriber count, for each of that subscriber's
     * desired probes we track.
     */
    private void updateClientConnectionState(MeaterLinkConnection c) {
        if(!c.isWifi()){
            MLdebug.e("SW bug - should be WiFi connection");
            return;
        }

        long time = meaterTimeElapsedMs();
        long delta;

        delta = time - c.getLastUpdated();
        if(delta > ProtocolParameters.WIFI_SUBSCRIPTION_TIMEOUT_MS) {
            MLdebug.w("Client removed - subscription timeout " + c.getIpAddress());
            clients.remove(c);

            // Log cancelling subscription
            for(Long probe_id: c.getDesiredProbes()) {
                MeaterLinkProbe probe = probeWithSerialNumber(probe_id);
                if (probe != null) {
                    probe.probeEventLog.addMLSubscriptionEventForSubscriber(c,
                            MEATERLinkClientSubscriptionState.MEATER_LINK_CLIENT_SUBSCRIPTION_STATE_TIMEOUT,
                            clients.size());
                }
            }
        }
    }

    /**
     * True when any tracked probe is on cloud, or is disconnected with no known master; either
     * case calls for a broadcast to find masters.
     */
    private boolean needToSendBroadcastDiscoverMessageForPairedProbes() {
        for(MeaterLinkProbe probe: probes){
            if(probe.mMeaterProbe.getConnectionType().equals(MLconnectionType.cloud)){
                return(true);
            }
            if(probe.mMeaterProbe.isConnected()==false && probe.probesMaster==null){
                return(true);
            }
        }
        return(false);
    }

    /**
     * Distinct WiFi master addresses of tracked probes, deduplicated by getIpAddress, so a master
     * serving several probes appears once.
     */
    private ArrayList<MeaterLinkAddress> masterAddressesForRemoteProbes(){
        ArrayList<MeaterLinkAddress> a = new ArrayList<>();
        for(MeaterLinkProbe probe: probes){
            if(probe.probesMaster != null && probe.probesMaster.isWifi()) {
                boolean already_have = false;
                MeaterLinkAddress addr = probe.probesMaster.getIpAddress();
                for (MeaterLinkAddress a_addr : a) {
                    if (a_addr.getIpAddress().equals(addr.getIpAddress())) {
                        already_have = true;
                        break;
                    }
                }
                if (!already_have) {
                    a.add(addr);
                }
            }
        }
        return a;
    }

    /**
     * Serials of all tracked probes, in list order.
     */
    private ArrayList<Long> allProbeSerialNumbers() {
        ArrayList<Long> numbers = new ArrayList<>();
        for (MeaterLinkProbe probe : probes) {
            numbers.add(probe.getSerialNumber());
        }
        return numbers;
    }

    /**
     * Serials of probes that have a WiFi master; scheduleSubscriptionRenewal sends this full list
     * to every master.
     */
    private ArrayList<Long> remoteProbeIDs() {
        ArrayList<Long> ids = new ArrayList<>();
        for(MeaterLinkProbe probe: probes){
            if(probe.probesMaster != null && probe.probesMaster.isWifi()) {
                ids.add(probe.getSerialNumber());
            }
        }
        return ids;
    }


    /**
     * Runs on each second tick, but does nothing unless a probe is disconnected, a probe uses wifi
     * or cloud, or the UI is scanning.
     */
    private void scheduleSubscriptionRenewal() {
        if (haveDisconnectedProbes() || haveMeaterLinkProbes() || uiInitiatedScanning) {
            // Broadcast the discovery subscription every 6 seconds, or every second while the UI is scanning
            if ((uiInitiatedScanning && (meaterTimeElapsedMs() - lastSubscribedBcMaster) > ProtocolParameters.WIFI_SUBSCRIPTION_SCAN_BROADCAST_PERIOD_MS) || (meaterTimeElapsedMs() - lastSubscribedBcMaster) > ProtocolParameters.WIFI_SUBSCRIPTION_RENEWAL_BROADCAST_PERIOD_MS) {
                lastSubscribedBcMaster = meaterTimeElapsedMs();
                udpSender.sendProbeDiscoverySubscriptionMessage(MeaterApp.getUserPref().getDeviceId());
            } else {
                // Renewing subscriptions
                long now = System.currentTimeMillis();
                // Renewal runs only on ticks when no discovery broadcast is due, and at most once
                // per WIFI_SUBSCRIPTION_RENEWAL_PERIOD_MS. Each known master gets a subscribe for
                // the remote probe ids, then a broadcast seeks masters for all serials when
                // needed.
                if (now - lastSentSubscriptionMessage > ProtocolParameters.WIFI_SUBSCRIPTION_RENEWAL_PERIOD_MS) {
                    lastSentSubscriptionMessage = now;
                    ArrayList<Long> ids = remoteProbeIDs();
                    ArrayList<MeaterLinkAddress> addrs = masterAddressesForRemoteProbes();

                    for (MeaterLinkAddress addr : addrs) {
                        udpSender.sendSubscribeMessage(addr, null, ids);
                    }

                    if (needToSendBroadcastDiscoverMessageForPairedProbes()) {
                        ArrayList<Long> allSerialNumbers = allProbeSerialNumbers();
                        udpSender.sendDiscoverMasterForProbesMessage(null, allSerialNumbers);
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the first non-null message field in this order. A message with several fields
     * set is handled only as the first, and one with none is logged.
     */
    public void handleCloudMessage(MeaterLinkMessageWithAddress msg) {
        if (msg.getMessage().subscriptionMessage != null) {
            handleSubscriptionMessage(msg);
        } else if (msg.getMessage().setupMessage != null) {
            handleSetupMessage(msg);
        } else if (msg.getMessage().masterMessage != null) {
            // Handle master message
            handleMasterMessage(msg);
        } else if (msg.getMessage().temperatureHistoryRequestMessage != null) {
            handleTemperatureHistoryRequest(msg);
        } else if (msg.getMessage().temperatureHistoryMessage != null) {
            handleTemperatureHistory(msg);
        } else {
            MLdebug.e("Unknown MeaterLink message ");
        }
    }


    /**
     * Probe timers run on every call; the remaining work runs only on one-second ticks.
     */
    private void timerSchedule(boolean second_elapsed){
        for(MeaterLinkProbe np: probes){
            np.timerSchedule(second_elapsed);
        }

        if(!second_elapsed)
            return;

        // Checks clients.size() subscribers per tick, starting at the saved index and wrapping at
        // the end; the index carries over to the next tick.
        for(int i=0;i<clients.size();i++){
            updateClientConnectionState(clients.get(clientInd));
            clientInd++;
            if(clientInd>=clients.size())
                clientInd=0;
        }

        scheduleScanningMissingProbes();
    }


    /**
     * Per-second BLE scan scheduler. While a scan runs, it times the scan and ends its period.
     * While idle, it counts pause ticks until a new scan starts, trying one connection to a
     * discovered probe on the idle ticks in between.
     */
    private void scheduleScanningMissingProbes(){
        int pause = ProtocolParameters.SCANNING_PAUSE_S;
        // The pause is SCANNING_PAUSE_S until startSlowScanning has counted
        // SCANNING_PAUSE_START_LONG_S ticks, then SCANNING_PAUSE_LONG_S.
        if (startSlowScanning < ProtocolParameters.SCANNING_PAUSE_START_LONG_S) {
            startSlowScanning++;
        } else {
            pause = ProtocolParameters.SCANNING_PAUSE_LONG_S;
        }

        if (scanner.isScanInProgress()) {
            scanningDelay++;
            // A scan runs for SCANNING_PERIOD_S ticks; pauseScanning then zeroes the counter, so
            // the idle pause starts from 0. The scanner is not told to stop here.
            if (scanningDelay < ProtocolParameters.SCANNING_PERIOD_S) {
                return;
            }
            if (ble_Wa_HasBeenDisabled) ble_Wa_Enable();

            pauseScanning();
        } else {
            // While the UI scans, the scan-screen pause applies and the slow-scanning count is
            // held at 0.
            if (uiInitiatedScanning) {
                startSlowScanning = 0;
                pause = ProtocolParameters.SCAN_SCREEN_PAUSE_BETWEEN_SCANS;
            }

            // Schedule scanning if we have disconnected probes
            if (haveProbesNotConnectedViaBLE() || uiInitiatedScanning) {

                // prevTimeDisconnectedProbes was false, so probes have only just lost BLE, and the
                // fast startup pause applies again.
                if (prevTimeDisconnectedProbes == false)
                    startSlowScanning = 0;           // restore fast startup scanning when probes become disconnected
                // No counting happens while other BLE operations run, so scans never start over
                // them.
                if (!MEATERBLEConnection.haveBLEOperationsInProgress()) {
                    scanningDelay++;
                    // Example with pause 5, starting from 0: idle ticks raise scanningDelay from 1
                    // to 5, trying a connection each time; tick 6 starts a scan and resets it to
                    // 0.
                    if (scanningDelay > pause) {
                        //Start scanning
                        scanner.startScan();
                        scanningDelay = 0;
                    } else {
                        if (!scanner.isScanInProgress()) {
                            attemptToConnectToDiscoveredProbes();
                        }
                    }
                }
            }
        }
        // Recorded after the decision, so the next tick can detect a fresh loss of BLE.
        prevTimeDisconnectedProbes = haveProbesNotConnectedViaBLE();
    }

    /**
     * Turns Bluetooth back on through the scanner and clears the flag that requested it.
     */
    private void ble_Wa_Enable() {
        MEATERBLEScanner.enableBluetooth();
        MLdebug.w("BLE interface enabled +++");
        ble_Wa_HasBeenDisabled = false;
    }

    /**
     * Only zeroes scanningDelay, and only while a scan is running.
     */
    private void pauseScanning() {
        if (this.scanner.isScanInProgress()) {
            scanningDelay = 0;
        }
    }

    /**
     * Drives the whole manager and must be called repeatedly. It converts wall-clock time into
     * sub-second and one-second ticks, and returns false only when a second tick's sending step
     * throws.
     */
    boolean backendSchedule(){
        long delta;
        // The first call after start or reset only records the time.
        if(timeLastCalled==0) {
            timeLastCalled = System.currentTimeMillis();
            return(true);
        }
        delta = System.currentTimeMillis() - timeLastCalled;
        timeLastCalled = System.currentTimeMillis();
        // Example: calls at 0, 600 and 1300 ms. The first seeds the clock. The second adds 600 and
        // runs a sub-second tick. The third adds 700, reaching 1300, runs a second tick and keeps
        // 300. At most one second tick runs per call, so a 2500 ms gap ticks now and leaves 1500
        // for the next call.
        msCounter = msCounter + delta;
        if(msCounter >= 1000){
            timerSchedule(true);
            msCounter-=1000;
            // SECOND BOUNDARY

            scheduleSubscriptionRenewal();

            try {
                long currentTime = System.currentTimeMillis();
                // Master messages go out at most every 2500 ms, only when there are subscribers
                // and locally connected probes, and the same probe list goes to each subscriber.
                if (clients.size() > 0 && (currentTime - lastMasterMessageSendTime) > 2500) {
                    lastMasterMessageSendTime = currentTime;
                    MLdebug.d("-*-*Sending master message to " + clients.size() + " subscribers");

                    ArrayList<MeaterLinkProbe> master_probes = getMasterProbes();

                    if (master_probes.isEmpty() == false) {
                        for (MeaterLinkConnection c : clients) {
                            // No need to give the from port number, because we are sending the
                            // data to the "server port" of the client.
                            udpSender.sendMasterMessage(c.getIpAddress(), master_probes);
                        }
                    }
                }

                // Each second tick also pushes every probe's state to the in-memory database.
                updateProbesToUi();
            }
            catch (Exception e){
                // An exception skips the rest of this tick's sending and makes the call return
                // false; the second has already been taken off msCounter.
                MLdebug.d(" ConcurrentModificationException during master message senduin");
                return (false);
            }
        }
        else
        {
            timerSchedule(false);  //sub second events
        }
        return(true);
    }

    /**
     * Probes this device serves as master: connected, and of type ble or probeSimulator. An
     * exception during the scan is logged, and the probes collected so far are returned.
     */
    private ArrayList<MeaterLinkProbe> getMasterProbes() {
        ArrayList<MeaterLinkProbe> probeArrayList = new ArrayList<>();
        try {
            for(MeaterLinkProbe np: probes){
                if((np.mMeaterProbe.getConnectionType() == ble || np.mMeaterProbe.getConnectionType() == MLconnectionType.probeSimulator) && np.mMeaterProbe.isConnected()){
                    probeArrayList.add(np);
                }
            }
        }
        catch (Exception e){
            MLdebug.d(" ConcurrentModificationException during master message sendui");
        }

        return probeArrayList;
    }

    /**
     * All probes of BLE type, connected or not.
     */
    public ArrayList<MeaterLinkProbe> getBleProbes() {
        ArrayList<MeaterLinkProbe> probeArrayList = new ArrayList<>();


        try {
            for(MeaterLinkProbe np: probes){
                if(np.mMeaterProbe.getConnectionType() == ble){
                    probeArrayList.add(np);
                }
            }
        }
        catch (Exception e){
            MLdebug.d(" ConcurrentModificationException during master message sendui");
        }

        return probeArrayList;
    }

    /**
     * Pairs through DeviceManager and starts tracking the new devices, then refreshes the cloud
     * subscriptions. Without a DeviceManager nothing happens.
     */
    public void pairDevice(MeaterPeripheral peripheral) {
        if (DeviceManager.getSharedManager() == null) return;
        DeviceManager.getSharedManager().pair(peripheral);

        if (peripheral.isMeaterBlock()) {
            // With Block probes disabled, the Block's children are tracked here, each set to
            // CONNECTION_METHOD_NONE. With them enabled, no child is added by this call.
            if (!MeaterApp.getUserPref().isBlockProbesEnabled()) {
                for (MeaterPeripheral probe : DeviceManager.getSharedManager().childDevicesForPeripheral(peripheral)) {
                    if (findProbe(probe.getSerialNumber()) == null) {
                        probe.setConnectionMethod(MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_NONE);
                        MeaterLinkProbe meaterLinkProbe = new MeaterLinkProbe(mAppContext, probe);
                        probes.add(meaterLinkProbe);
                    }
                }
            }
            addProbeParentDevice(peripheral);
        } else {
            if (peripheral.isMeaterPlus()) {
                ProbeParentDevice parentDevice = new ProbeParentDevice();
                parentDevice.setIdentifier(peripheral.getSerialNumber());
                parentDevice.setBatteryLevel(peripheral.getMeaterPlusBatteryLevel());
                parentDevice.setMeaterPlusfirmwareVersion(peripheral.getMeaterPlusFirmwareVersion());
                parentDevice.setType(ProbeParentDevice.ParentDeviceType.ParentDeviceTypeMEATERPlus);

                // This list is local to the isMeaterPlus branch; the probes used below is the
                // tracked-probe field again.
                ArrayList<MeaterPeripheral> probes = new ArrayList<>();
                probes.add(peripheral);
                parentDevice.setChildDevices(probes);

                if (!probeParentDevices.contains(parentDevice)) {
                    probeParentDevices.add(parentDevice);
                }
                if (this.parentDeviceCallback != null) {
                    this.parentDeviceCallback.onParentDeviceUpdate(probeParentDevices);
                }
            }

            // A non-Block peripheral is itself tracked as a probe, unless already present.
            if (findProbe(peripheral.getSerialNumber()) == null) {
                MeaterLinkProbe meaterLinkProbe = new MeaterLinkProbe(mAppContext, peripheral);
                probes.add(meaterLinkProbe);
            }
        }
        MEATERCloudMQTT.cloudMQTT(MeaterApp.getAppContext()).updateSubscriptions();
    }

    /**
     * Unpairs a peripheral and stops tracking it, or all of a Block's children. Each removed probe
     * first has its cook state reset and its BLE connection dropped, and the cloud subscriptions
     * are refreshed at the end.
     */
    public void unpairDevice(MeaterPeripheral peripheral) {
        DeviceManager deviceManager = DeviceManager.getSharedManager();

        if (deviceManager == null) return;

            Utils.unPairedMLProbe(mAppContext,peripheral.serialNumber);

        deviceManager.unpair(peripheral);

        if (peripheral.isMeaterBlock()) {
            deleteParentDevice(peripheral.getSerialNumber());

            for (MeaterPeripheral probe : deviceManager.childDevicesForPeripheral(peripheral)) {
                MeaterLinkProbe meaterLinkProbe = findProbe(probe.getSerialNumber());
                if (meaterLinkProbe != null) {
                    meaterLinkProbe.getSetup().setCookState(ProbeCookState.COOK_STATE_NOT_STARTED);
                    meaterLinkProbe.disconnectProbeFromBLE();
                    probes.remove(meaterLinkProbe);
                }
            }
        } else {
            if (peripheral.isMeaterPlus()) {
                deleteParentDevice(peripheral.getSerialNumber());
            }
            MeaterLinkProbe meaterLinkProbe = findProbe(peripheral.getSerialNumber());
            if (meaterLinkProbe != null) {
                meaterLinkProbe.getSetup().setCookState(ProbeCookState.COOK_STATE_NOT_STARTED);
                meaterLinkProbe.disconnectProbeFromBLE();
                probes.remove(meaterLinkProbe);
            }
        }
        MEATERCloudMQTT.cloudMQTT(MeaterApp.getAppContext()).updateSubscriptions();
    }
    // -------------------------------------------------------------------------
    // User interface <---> Activity
    // -------------------------------------------------------------------------

    public void userRemovedAllProbes() {
        // Replaces the list without disconnecting the probes that were in it.
        probes = new ArrayList<>();
        MLdebug.w("userRemovedAllProbes()");
    }


    // -------------------------------------------------------------------------
    // Pass information from low level modules to UI
    // -------------------------------------------------------------------------
    void updateProbesToUi(){
        // Writes each tracked probe's MeaterProbe to the in-memory database for the UI.
        ArrayList<MeaterProbe> meaterProbes = new ArrayList<>();
        for (MeaterLinkProbe probe : probes) {
            meaterProbes.add(probe.mMeaterProbe);
            AppDatabase.getInMemoryAppDatabase(mAppContext).probeDao().update(probe.mMeaterProbe);
        }
    }

    // -------------------------------------------------------------------------
    // Query for user interface
    // -------------------------------------------------------------------------
    public void userSetup(MeaterProbe setup){
        // Applies a user-made setup. A probe this device is master for shares it at once, by
        // master message on the next tick and by cloud update. Any other probe proposes it to its
        // master.
        MeaterLinkProbe probe = findProbe(setup.getSerialNumber());
        if(probe==null){
            MLdebug.e("User probe setup - not found "+setup.getSerialNumberString());
            return;
        }

        probe.userSetup(setup);

        if(probe.isMasterProbe()){
            lastMasterMessageSendTime=0;    //We will send master message so everybody will have the new setup
            MEATERCloudMQTT.cloudMQTT(mAppContext).postSetupUpdateForProbe(probe);
        } else {
            postSetupProposalMessage(probe);
        }
    }

    void wifiStateChange(int current_state){
        // A current_state of 0 marks every parent reached over MeaterLink as not seen (-1); every
        // state is still passed to each probe.
        if (current_state == 0) {
            for (ProbeParentDevice parentDevice : probeParentDevices) {
                if (parentDevice.getConnectionMethod() == CONNECTION_METHOD_MEATER_LINK) {
                    parentDevice.setLastSeenTime(-1);
                }
            }
        }
        for (MeaterLinkProbe probe : probes) {
            probe.wifiStateChange(current_state);
        }
    }

    /**
     * Forwards network changes to each probe's event log.
     */
    void networkStateChange(NetworkState networkState) {
        for (MeaterLinkProbe probe : probes) {
            probe.probeEventLog.networkConnectivityChanged(networkState);
        }
    }

    public void meaterLinkStateChanged(MEATERLinkState meaterLinkState, boolean fromUserPreference ) {
        // With fromUserPreference set, the argument is ignored and the state comes from the
        // MeaterLink preference: socket open when enabled, disabled otherwise.
        if (fromUserPreference) {
            if (MeaterApp.getUserPref().isMeaterLinkEnabled()) {
                meaterLinkState = MEATERLinkState.MEATER_LINK_STATE_SOCKET_OPEN;
            } else {
                meaterLinkState = MEATERLinkState.MEATER_LINK_STATE_DISABLED;
            }
        }

        if (meaterLinkState == null) {
            return;
        }

        for (MeaterLinkProbe probe : probes) {
            probe.probeEventLog.meaterLinkStateChanged(meaterLinkState);
        }
    }

    /**
     * Same override as meaterLinkStateChanged, driven by the same MeaterLink preference, but with
     * no null check before forwarding.
     */
    public void meaterCloudStateChanged(MEATERCloudState meaterCloudState, boolean fromUserPreference) {

        if (fromUserPreference) {
            if (MeaterApp.getUserPref().isMeaterLinkEnabled()) {
                meaterCloudState = MEATERCloudState.MEATER_CLOUD_STATE_SOCKET_OPEN;
            } else {
                meaterCloudState = MEATERCloudState.MEATER_CLOUD_STATE_DISABLED;
            }
        }

        for (MeaterLinkProbe probe : probes) {
            probe.probeEventLog.meaterCloudStateChanged(meaterCloudState);
        }
    }

    /**
     * Drops the BLE connection of the first probe with this serial that this device is not master
     * for.
     */
    public void markProbeAsDisconnectedByMaster(long probeSerialNumber) {
        for (MeaterLinkProbe probe : probes) {
            if (probe.getSerialNumber() == probeSerialNumber && !probe.isMasterProbe()) {
                probe.disconnectProbeFromBLE();
                break;
            }
        }
    }

    /**
     * Marks Bluetooth parents as not seen (-1) and lets each probe react to Bluetooth going off.
     */
    public void bluetoothStateOff() {
        scanningDelay=2000;  // Force the scan schedule past its limit

        // bluetooth off -> disconnect all BLE connections and timers
        MLdebug.d("[BLE] OS or user disabled BLE, must disconnect all BLE connections");
        for (ProbeParentDevice parentDevice : probeParentDevices) {
            if (parentDevice.getConnectionMethod() == CONNECTION_METHOD_BLUETOOTH) {
                parentDevice.setLastSeenTime(-1);
            }
        }
        for (MeaterLinkProbe probe : probes) {
            probe.blueToothStateOff();
        }
    }

    /**
     * Acts only when Block probes are disabled. It disconnects every Block probe and unpairs those
     * with no parent or whose parent is not paired. Removal from the tracked list waits until
     * after the loop, so the list is not changed while being iterated.
     */
    public void disconnectAndUnpairBlockProbesIfNeeded() {
        if (MeaterApp.getUserPref().isBlockProbesEnabled()) {
            return;
        }
        DeviceManager deviceManager = DeviceManager.getSharedManager();
        if (deviceManager == null) return;

        ArrayList<MeaterLinkProbe> probesToUnPair = new ArrayList<>();

        for (MeaterLinkProbe probe : probes) {
            if (probe.isBlockProbe()) {
                probe.probeConnectionWarningLevel = ProbeConnectionWarningLevel.probeConnectionWarningLevelMoreThanOnce;
                probe.disconnectProbeFromBLE();
                MeaterPeripheral peripheral = deviceManager.peripheralWithSerialNumber(probe.getSerialNumber());
                if (peripheral != null) {
                    if (peripheral.getParentSerialNumber() == 0) {
                        probesToUnPair.add(probe);
                        Utils.unPairedMLProbe(mAppContext,peripheral.serialNumber);
                        deviceManager.unpair(peripheral);
                    } else {
                        MeaterPeripheral parentPeripheral = deviceManager.peripheralWithSerialNumber(peripheral.getParentSerialNumber());
                        if (!parentPeripheral.isPaired()) {
                            probesToUnPair.add(probe);
                            Utils.unPairedMLProbe(mAppContext,peripheral.serialNumber);
                            deviceManager.unpair(peripheral);
                            deleteParentDevice(peripheral.getSerialNumber());
                        }
                    }
                }
            }
        }

        removedUnPairedProbes(probesToUnPair);
    }

    /**
     * Removes every tracked entry whose serial matches a listed probe, using the iterator so
     * removal during the scan is allowed.
     */
    private void removedUnPairedProbes(ArrayList<MeaterLinkProbe> probesToRemove) {
        for (MeaterLinkProbe probe : probesToRemove) {
            Iterator<MeaterLinkProbe> iterator = probes.listIterator();
            while (iterator.hasNext()) {
                if (iterator.next().getSerialNumber() == probe.getSerialNumber()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Broadcasts the Block's address as a string for the firmware update prompt.
     */
    private void publishBlockFoundForUpdate(MeaterLinkAddress blockAddress) {
        Intent intent = new Intent("meater.com.block.firmware.update");
        intent.putExtra("block_address", blockAddress.toString());
        mAppContext.sendBroadcast(intent);
    }

    public void publishMEATERPlusFoundForUpdate(long serialNumber) {
        Intent intent = new Intent("meater.com.meaterplus.firmware.update");
        intent.putExtra("meater_plus_serial_number", serialNumber);
        mAppContext.sendBroadcast(intent);
    }

    /**
     * Broadcast with a fixed extra of 0.
     */
    public void publishInvalidIpFound() {
        Intent intent = new Intent("meater.invalid.ip");
        intent.putExtra("meater_plus_serial_number", 0);
        mAppContext.sendBroadcast(intent);
    }

    public void publishNoSetUpResponseFromBlock() {
        Intent intent = new Intent("meater.block.cook.setup.response");
        intent.putExtra("meater_plus_serial_number", 0);
        mAppContext.sendBroadcast(intent);
    }



    /**
     * Stops scanning and drops the BLE connection of each tracked probe; the probes stay in the
     * list.
     */
    public void stop() {
        scanner.stopScan();
        for (MeaterLinkProbe probe : probes) {
            probe.disconnectProbeFromBLE();
        }
    }

    /**
     * Writes each tracked probe to the database.
     */
    public void commitChangesToInProgressCooksToLocalDB() {
        for (MeaterLinkProbe probe : probes) {
            probe.writeProbeToDB();
        }
    }

    /**
     * Clears the saved cook of each probe whose saved cook's MLS cook id equals the given number.
     */
    public void clearSavedCookForProbeWithCookInProgress(long serialNumber) {
        for (MeaterLinkProbe probe : probes) {
            MeaterCook cook = probe.getSavedCook();
            if (cook != null) {
                if (cook.getMlsCookId() == serialNumber) {
                    probe.clearSavedCook();
                }
            }
        }
    }

    /**
     * Broadcasts the version alert once. It needs a present time in ServerRequests other than -1,
     * a peer major version below ours, and that time to have passed; the present time is then set
     * to -1.
     */
    private void publishIfNeedGreaterMlVersionAlert(MeaterLinkHeader header) {
        if (haveWarnedAboutIncompatibleMLDevices) {
            return;
        }

        if (ServerRequests.oldMLVersionAlertPresentTime != -1) {
            if (header.versionMajor < MeaterLinkMajorVersion.MEATER_LINK_MAJOR_LATEST.getValue()) {
                // Show alert message only if jitter delay is over
                if (System.currentTimeMillis() > ServerRequests.oldMLVersionAlertPresentTime) {
                    haveWarnedAboutIncompatibleMLDevices = true;
                    ServerRequests.oldMLVersionAlertPresentTime = -1;
                    Intent intent = new Intent("greater_ml_version");
                    intent.putExtra("version", 0);
                    mAppContext.sendBroadcast(intent);
                }
            }
        }
    }

    /**
     * Unregisters only if this instance is still the shared one, so an older instance cannot clear
     * a newer registration.
     */
    public void discardSharedMeaterLinkDeviceManager() {
        if (sharedMeaterLinkDeviceManager == this) {
            sharedMeaterLinkDeviceManager = null;
        }
    }
}
