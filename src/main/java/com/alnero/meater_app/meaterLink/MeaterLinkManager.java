/*
 * Runs the link service as a Handler on the main looper. A START message sets the static isRunning
 * flag, builds the UDP receiver, sender, device manager and simulator receiver, and starts a TIMER
 * message that re-posts itself every POLL_TIME_MS. On each tick the timer checks UI activity and
 * device busyness to drive the sleep state and a partial wake lock. A connectivity receiver
 * registered in the constructor re-reads the network list and passes WiFi, cellular or
 * no-connection state to the device manager. While isRunning is false, every message except START
 * and WAKEUP is dropped, so START must come first; stopAll clears the flag.
 */
package com.alnero.meater_app.meaterLink;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.meaterLink.udp.MeaterLinkReceiver;
import com.alnero.meater_app.meaterLink.udp.ProbeSimulatorReceiver;
import com.alnero.meater_app.meaterLink.udp.UdpReceiver;
import com.alnero.meater_app.meaterLink.udp.UdpSender;
import com.alnero.meater_app.meaterPlatform.BaseAppCompatActivity;
import com.alnero.meater_app.network.Sync;
import com.alnero.meater_app.protobuf.MEATERCloudState;
import com.alnero.meater_app.protobuf.MEATERLinkState;
import com.alnero.meater_app.protobuf.NetworkState;
import com.alnero.meater_app.protobuf.ProbeTestMessage;
import com.alnero.meater_app.utils.Utils;

public class MeaterLinkManager extends Handler {
        private final Context mContext;

    public static final int MEATER_LINK_CMD_START = 1;
    public static final int MEATER_LINK_CMD_SEND_PROBE_DATA = 13;
    public static final int MEATER_LINK_PROBE_SIMULATOR = 22;
    private static final int MEATER_LINK_TIMER = 20;
    /**
     * Used only for the log line in netStateChange; it starts at 0, so the first transition logs
     * "WIFI offline" as the old state.
     */
    private static int prevState;
    public static final int MEATER_LINK_CMD_WIFI_STATE_CHANGE = 51;
    public static final int MEATER_LINK_CMD_WAKEUP = 2;
    private static int POLL_TIME_MS = 500;
    private static final int WIFI_STATE_ONLINE = 1;
    static final int WIFI_STATE_OFF = 0;
    /**
     * Last WiFi state set by netStateChange; the WIFI_STATE_CHANGE case reads it when the message
     * is handled, not when it was posted.
     */
    private static int netState;
    /**
     * Static gate checked both when posting and when handling; only the START case sets it and
     * only stopAll clears it.
     */
    private static boolean isRunning = false;
    private boolean prevUiStatus;
    private static MeaterLinkManager sharedMeaterLinkManager;
    /**
     * Lets updateCpuWakeLock act only when busyness changes; stopAll resets it to false so the
     * next busy period acquires the lock again.
     */
    private static boolean prevBusyState;
    private UdpSender udpSender;
    private UdpReceiver meaterLinkUdp;
    private ProbeSimulatorReceiver probeSimulatorReceiver;
    /**
     * Stamped at construction and on each timer request; working() measures its age.
     */
    private static long lastTimeSeen = 0;
    /**
     * Edge flag so netStateChange runs only on a real online/offline transition, not on every
     * broadcast.
     */
    private boolean wifiConnected = false;
    private NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
    private eSleepState sleepState = eSleepState.active;
    // Kept so the same lock that was acquired can later be released
    private PowerManager.WakeLock wakeLock;

    /**
     * shouldSleep moves active to shuttingDown to sleeping over successive idle ticks; a wakeup,
     * UI activity or busyness returns it to active.
     */
    private enum eSleepState {active, shuttingDown, sleeping}

    /**
     * Setting lastTimeSeen here keeps working() from warning before the first timer request.
     */
    public MeaterLinkManager(Context context, Looper looper) {
        super(looper);
        lastTimeSeen = System.currentTimeMillis();
        mContext = context;
        mContext.registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static MeaterLinkManager getSharedManager() {
        return getSharedManager(MeaterApp.getAppContext());
    }

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static MeaterLinkManager getSharedManager(Context context) {
        if (sharedMeaterLinkManager == null) {
            sharedMeaterLinkManager = new MeaterLinkManager(context, Looper.getMainLooper());
        }
        return sharedMeaterLinkManager;
    }

    private void createServiceObjects() {

        meaterLinkUdp = new MeaterLinkReceiver();
        // The sender is built on the receiver's socket, so both share one socket and the receiver
        // must exist first.
        udpSender = UdpSender.createThread(meaterLinkUdp.getSocket());
        new MeaterLinkDeviceManager(mContext, udpSender);
        meaterLinkUdp.start();

        // The simulator receiver is given this handler, so simulator traffic comes back as
        // MEATER_LINK_PROBE_SIMULATOR messages.
        probeSimulatorReceiver = new ProbeSimulatorReceiver(this, MeaterLinkDeviceManager.getSharedManager());
        probeSimulatorReceiver.start();

        MEATERCloudMQTT.cloudMQTT(mContext).updateSubscriptions();
    }

    /**
     * Changes that arrive before a device manager exists are ignored, and any exception is only
     * logged.
     */
    private void checkWifiState() {

        MeaterLinkDeviceManager deviceManager = MeaterLinkDeviceManager.getSharedManager();
        if (deviceManager == null) {
            return;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return;
            }
            Network[] networks = connectivityManager.getAllNetworks();
            NetworkInfo networkInfo;
            // Returns on the first connected WiFi or mobile network in array order, so a mobile
            // network listed before WiFi gives cellular. The cellular branch skips
            // updateNetworkState and leaves the sender and wifiConnected as they were.
            for (Network network : networks) {
                networkInfo = connectivityManager.getNetworkInfo(network);
                if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI &&
                        networkInfo.isConnected()) {
                    updateNetworkState(deviceManager, true);
                    return;
                }
                if (null != networkInfo && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE
                        && networkInfo.isConnected()) {
                    deviceManager.networkStateChange(NetworkState.NETWORK_STATE_CELLULAR);
                    return;
                }
            }

            // Reached when no connected WiFi or mobile network exists, including an empty network
            // array.
            updateNetworkState(deviceManager, false);
        } catch (Exception e) {
            MLdebug.d("Failed to check WiFi state: " + e.getLocalizedMessage());
        }
    }

    /**
     * When connected, it restarts a stopped sender and marks both sockets open and the network as
     * WiFi on every call. When disconnected, it reports no connection every time.
     */
    private void updateNetworkState(MeaterLinkDeviceManager deviceManager, boolean connected) {
        if (connected) {
            if (udpSender != null && udpSender.isUpdSenderStopped()) {
                udpSender.setUpdSenderStopped(false);
            }
            if (!wifiConnected) {
                wifiConnected = true;
                netStateChange(WIFI_STATE_ONLINE);
            }
            deviceManager.meaterLinkStateChanged(MEATERLinkState.MEATER_LINK_STATE_SOCKET_OPEN, false);
            deviceManager.meaterCloudStateChanged(MEATERCloudState.MEATER_CLOUD_STATE_SOCKET_OPEN, false);
            deviceManager.networkStateChange(NetworkState.NETWORK_STATE_WIFI);
        } else {

            deviceManager.networkStateChange(NetworkState.NETWORK_STATE_NO_CONNECTION);
            // The closed-socket reports are tied to stopping the sender, so repeated offline
            // broadcasts report them only once.
            if (udpSender != null && !udpSender.isUpdSenderStopped()) {
                udpSender.setUpdSenderStopped(true);
                deviceManager.meaterCloudStateChanged(MEATERCloudState.MEATER_CLOUD_STATE_SOCKET_CLOSED, false);
                deviceManager.meaterLinkStateChanged(MEATERLinkState.MEATER_LINK_STATE_SOCKET_CLOSED, false);
            }
            if (wifiConnected) {
                wifiConnected = false;
                netStateChange(WIFI_STATE_OFF);
            }
        }
    }

    private void netStateChange(int state) {
        MLdebug.i("Net status " + getStateStr(prevState) + " -> " + getStateStr(state));
        netState = state;
        prevState = netState;
        // The value 1 in arg1 is not read by the WIFI_STATE_CHANGE case.
        messageToManager(MEATER_LINK_CMD_WIFI_STATE_CHANGE, 1);
    }

    public void messageToManager(int cmd, int val) {
        if (msgInOfflineState(cmd)) {
            return;
        }
        Message msg = this.obtainMessage();
        msg.what = cmd;
        msg.arg1 = val;
        this.sendMessage(msg);
    }

    public void messageObjectToManager(int cmd, Object val) {
        if (msgInOfflineState(cmd)) {
            return;
        }
        Message msg = this.obtainMessage();
        msg.what = cmd;
        msg.obj = val;
        this.sendMessage(msg);
    }

    /**
     * This skips msgInOfflineState; a timer posted after stopping is instead dropped by the
     * running check in handleMessage.
     */
    private void messageToManagerDelayed(int delay) {
        Message msg = this.obtainMessage();
        msg.what = MEATER_LINK_TIMER;
        this.sendMessageDelayed(msg, delay);
    }

    /**
     * Returns true when the message should be discarded: the service is not running and the
     * command is neither START nor WAKEUP.
     */
    private boolean msgInOfflineState(int cmd) {
        if (!isRunning) {
            if (cmd != MEATER_LINK_CMD_START && cmd != MEATER_LINK_CMD_WAKEUP) {
                MLdebug.e("Msg when stopping in  " + cmd);
                return true;
            }
        }
        return false;
    }

    /**
     * The UI counts as active while the latest start is newer than the latest stop, or for 3000 ms
     * after a stop. For example, a stop 2 s ago counts as active and one 4 s ago does not.
     */
    private boolean isUserInterfaceActive() {
        if (BaseAppCompatActivity.lastStarted > BaseAppCompatActivity.lastStopped) {
            return true;
        }
        return (System.currentTimeMillis() - BaseAppCompatActivity.lastStopped) < 3000;
    }

    public boolean isSleeping() {
        return (sleepState == eSleepState.sleeping);
    }

    /**
     * Called only on idle ticks, and it takes at least three of them to sleep. With no backend
     * pause, tick 1 disconnects MQTT, stops the device manager and moves to shuttingDown. Tick 2
     * moves to sleeping. Tick 3 returns true, so the timer is not re-posted. At a 500 ms poll that
     * is at least 1 s. While backendPause is true, it stays in shuttingDown and keeps polling.
     */
    private boolean shouldSleep(boolean backendPause) {
        switch (sleepState) {
            case active:
                MEATERCloudMQTT.cloudMQTT(mContext).disconnect();
                if (MeaterLinkDeviceManager.getSharedManager() != null) {
                    MeaterLinkDeviceManager.getSharedManager().stop();
                }
                sleepState = eSleepState.shuttingDown;
                return false;
            case shuttingDown:
                if (backendPause) {
                    return false;
                }
                sleepState = eSleepState.sleeping;
                return false;
            case sleeping:
                MLdebug.i("MLS: sleeping");
                return true;
            default:
                throw new Error("Invalid sleep state");
        }
    }

    /**
     * The timer is restarted only from sleeping, because in any other state a timer is still
     * pending and a second one would double the poll rate.
     */
    private void mlsToWakeup() {
        MEATERCloudMQTT.cloudMQTT(mContext).connectIfNotConnected();
        if (sleepState == eSleepState.sleeping) {
            requestTimerEvent(POLL_TIME_MS);
            sleepState = eSleepState.active;
            MLdebug.i("MLS: woke up");
        } else {
            sleepState = eSleepState.active;
            MLdebug.i("MLS: wake up when is already");
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg == null) {
            MLdebug.e("MLS null message handled");
            return;
        }

        // Repeats the offline check because delayed timer messages and messages posted directly to
        // the Handler never go through msgInOfflineState.
        if (!isRunning) {
            if (msg.what != MEATER_LINK_CMD_START && msg.what != MEATER_LINK_CMD_WAKEUP) {
                MLdebug.e("MLS msg when not running" + msg.what);
                return;
            }
        }
        switch (msg.what) {
            case MEATER_LINK_CMD_START:
                isRunning = true;
                createServiceObjects();
                requestTimerEvent(POLL_TIME_MS);
                break;
            case MEATER_LINK_TIMER:
                // Returning here does not re-post the timer, so polling stops.
                if (MeaterLinkDeviceManager.getSharedManager() == null) {
                    return;
                }

                boolean uiActive = isUserInterfaceActive();
                if (uiActive != prevUiStatus) {
                    prevUiStatus = uiActive;
                }
                boolean busy = MeaterLinkDeviceManager.getSharedManager().isBusy();

                boolean backendPause = MeaterLinkDeviceManager.getSharedManager().backendSchedule();
                if (!uiActive && !busy && shouldSleep(backendPause)) {
                    return;
                }
                // UI activity or busyness cancels a shutdown in progress by forcing the state back
                // to active.
                if (uiActive || busy) {
                    sleepState = eSleepState.active;
                }
                updateCpuWakeLock();
                requestTimerEvent(POLL_TIME_MS);
                break;
            case MEATER_LINK_CMD_WAKEUP:
                mlsToWakeup();
                break;
            case MEATER_LINK_CMD_WIFI_STATE_CHANGE:
                if (MeaterLinkDeviceManager.getSharedManager() == null) {
                    return;
                }
                MeaterLinkDeviceManager.getSharedManager().wifiStateChange(netState);
                break;
            case MEATER_LINK_PROBE_SIMULATOR:
                // The simulator path must put a ProbeTestMessage in obj; any other object fails
                // the cast.
                ProbeTestMessage probeSimulatorMsg = (ProbeTestMessage) msg.obj;
                probeSimulatorReceiver.handleSimulatorMsg(probeSimulatorMsg);
                break;
        }
    }

    /**
     * Acts only on busy transitions and creates the partial wake lock lazily. It is acquired with
     * no timeout, so it stays held until the device is no longer busy or stopAll runs.
     */
    @SuppressLint("WakelockTimeout")
    private void updateCpuWakeLock() {
        MeaterLinkDeviceManager dm = MeaterLinkDeviceManager.getSharedManager();
        if (dm == null) {
            return;
        }
        if (prevBusyState == dm.isBusy()) {
            return;
        }
        prevBusyState = dm.isBusy();
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MeaterWakeLock");
        }
        if (dm.isBusy()) {
            if (!wakeLock.isHeld()) {
                wakeLock.acquire();
            }
        } else {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    private void requestTimerEvent(int delay) {
        lastTimeSeen = System.currentTimeMillis();
        messageToManagerDelayed(delay);
    }

    /**
     * Removes pending timers and clears isRunning so later posts are dropped, then releases any
     * held wake lock. The network receiver is unregistered and set to null.
     */
    public void stopAll() {
        MLdebug.i("#MLS stopAll(), forced: ");
        mContext.unregisterReceiver(networkChangeReceiver);
        networkChangeReceiver = null;
        MEATERCloudMQTT.cloudMQTT(mContext).disconnect();
        if(udpSender != null)
            udpSender.stopSender();
        if (meaterLinkUdp != null)
            meaterLinkUdp.stopThread();
        if (probeSimulatorReceiver != null)
            probeSimulatorReceiver.stopThread();

        this.removeMessages(MEATER_LINK_TIMER);
        isRunning = false;
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        prevBusyState = false;
        if (MeaterLinkDeviceManager.getSharedManager() != null)
            MeaterLinkDeviceManager.getSharedManager().stop();
    }

    /**
     * Returns true whenever running. If the last timer request is older than
     * MAX_DELAY_UI_ACCESSING_MLS_MS (12000 ms), it only logs a warning.
     */
    public static boolean working() {
        if (!isRunning) {
            return false;
        }
        if (System.currentTimeMillis() - lastTimeSeen > ProtocolParameters.MAX_DELAY_UI_ACCESSING_MLS_MS) {
            MLdebug.w("MLS long time since last working " + (System.currentTimeMillis() - lastTimeSeen) / 1000 + " seconds");
        }
        return true;
    }

    /**
     * Clears the static only if it still points here, so the next getSharedManager call builds a
     * new instance.
     */
    public void discardSharedMeaterLinkManager() {
        if (sharedMeaterLinkManager == this) {
            sharedMeaterLinkManager = null;
        }
    }

    /**
     * Unlike stopAll, this leaves isRunning, the network receiver, pending timers and the wake
     * lock in place. It dereferences the sender and receivers without null checks, so START must
     * have run first.
     */
    public void stopThreads() {
        MeaterLinkDeviceManager deviceManager = MeaterLinkDeviceManager.getSharedManager();
        if (deviceManager != null) {
            deviceManager.meaterCloudStateChanged(MEATERCloudState.MEATER_CLOUD_STATE_SOCKET_CLOSED, false);
            deviceManager.meaterLinkStateChanged(MEATERLinkState.MEATER_LINK_STATE_SOCKET_CLOSED, false);
            deviceManager.stop();
        }
        MEATERCloudMQTT.cloudMQTT(mContext).disconnect();
        udpSender.stopSender();
        meaterLinkUdp.stopThread();
        probeSimulatorReceiver.stopThread();
    }


    private String getStateStr(int state) {
        switch (state) {
            case WIFI_STATE_ONLINE:
                return "WIFI connected";
            case WIFI_STATE_OFF:
                return "WIFI offline";
        }
        return "undefined";
    }

    /**
     * On every connectivity broadcast, it tells Sync to reconnect when a data connection exists,
     * then always re-checks the network state.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Utils.checkDataConnection(context)) {
                MLdebug.d("NetworkChangeReceiver onReceive INTERNET reconnect to server Sync");
                Sync.getInstance().reconnected();
            }
            checkWifiState();
        }
    }

}
