package com.alnero.meater_app.meaterLink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.app.MeaterFirebaseMessagingService;
import com.alnero.meater_app.app.MeaterLinkService;
import com.alnero.meater_app.data.IAccountPresenter;
import com.alnero.meater_app.data.MEATERCloudRequestCallBack;
import com.alnero.meater_app.data.MeaterConfig;
import com.alnero.meater_app.data.UiAlarm;
import com.alnero.meater_app.meaterPlatform.BaseAppCompatActivity;
import com.alnero.meater_app.network.MeaterCloudAccountResponse;
import com.alnero.meater_app.protobuf.MCCookStatsMessage;
import com.alnero.meater_app.protobuf.MCNotificationType;
import com.alnero.meater_app.protobuf.MCProbe;
import com.alnero.meater_app.protobuf.MCPushNotificationMessage;
import com.alnero.meater_app.protobuf.MCSubscriptionMessage;
import com.alnero.meater_app.protobuf.MCTemperatureScale;
import com.alnero.meater_app.protobuf.MasterType;
import com.alnero.meater_app.protobuf.MeaterLinkHeader;
import com.alnero.meater_app.protobuf.MeaterLinkMessage;
import com.alnero.meater_app.protobuf.ProbeCookState;
import com.alnero.meater_app.repository.MeaterAccountRepository;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import model.CookShare;

import okio.ByteString;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;

import retrofit2.Response;

/**
 * MQTT connection to the MEATER Cloud.
 * Conforms to the <code>MEATERCloudRequestCallBack</code> interface to receive
 * the results of the credential revalidation requests.
 */
public class MEATERCloudMQTT implements MEATERCloudRequestCallBack {

    /**
     * Created lazily by cloudMQTT(Context); the context passed on that first call is the one kept
     * for the object's whole life.
     */
    private static MEATERCloudMQTT sharedInstance; // Singleton

    /**
     * In seconds; once a retry has been scheduled, the reconnect delay never goes below this.
     */
    private final long DefaultConnectionRetryInterval = 5;
    /**
     * Each is a daemon Timer. reconnectTimer runs connectIfNotConnected once,
     * connectionTimeoutTimer fires 10 s after a connect starts, and masterUpdateTimer runs
     * postUpdatesIfNeeded repeatedly while connected.
     */
    private Timer reconnectTimer, connectionTimeoutTimer, masterUpdateTimer;
    /**
     * Seconds before the next reconnect attempt. It starts at 10, is reset to 5 on a successful
     * connect and to 2 after a network change while not connected, and then doubles per attempt up
     * to 600.
     */
    private long reconnectAttemptInterval;
    /**
     * masterBroadcastInterval is in seconds, 5 on WiFi or WiMAX and 20 otherwise;
     * lastMasterCloudMessageSentDate is in epoch seconds, with 0 meaning nothing has been posted
     * yet.
     */
    private long masterBroadcastInterval, lastMasterCloudMessageSentDate;
    /**
     * Millisecond intervals read from user preferences at connect time; the master one is also the
     * period of masterUpdateTimer.
     */
    private long masterBroadcastIntervalMasterMillis, masterBroadcastIntervalStatsMillis;
    /**
     * Epoch seconds of the last cook-stats round; 0 means none yet, so the first eligible tick
     * posts.
     */
    private long lastCookStatsPostedDate;
    // Last time the user's credentials were checked, so that they aren't rechecked too often
    private long lastValidatedCredentials = 0;

    // ivars
    private ArrayList<MeaterLinkProbe> currentMasterProbeSubscriptions;// These lists will only contain probes that are currently subscribed for MQTT messages
    /**
     * Probes whose CLIENT topic is subscribed. Entries are added before the broker confirms and
     * removed again in the subscribe failure callback. Membership uses contains, so it depends on
     * MeaterLinkProbe equality.
     */
    private ArrayList<MeaterLinkProbe> currentClientProbeSubscriptions;
    /**
     * Last summary published on the session topic. A byte-for-byte equal summary is not
     * republished, and disconnect sets this to null so the next session always republishes.
     */
    private ByteBuffer subscriptionSummary;

    /**
     * Created on first use in validateStoredCredentials, with this object as the callback that
     * receives the result.
     */
    IAccountPresenter iAccountPresenter;
    /**
     * A fresh random UUID for each connect attempt, used in both the session topic and the will
     * topic; null whenever there is no live session.
     */
    private String sessionID;
    /**
     * Non-null from the start of a connect until disconnect. connectIfNotConnected treats a
     * non-null value as a connection already under way.
     */
    private MqttAndroidClient session;
    private final Context mContext;
    /**
     * Source of the MQTT user name and password and of the email in the summary; reloaded from
     * preferences on each connect and cleared by disconnect.
     */
    private MEATERCloudAccount account;

    /**
     * Last status seen by ConnectivityChangeReceiver; it is null until the first broadcast, so
     * that first broadcast always counts as a change.
     */
    public NetworkStatus previousReachability;
    /**
     * Set true only in the connect success callback and false only in disconnect; every publish
     * and subscribe helper checks it first.
     */
    public boolean isConnected;// Only if this is true can we can send and receive messages to/from the cloud

    public void setAccount(MEATERCloudAccount account) {
        this.account = account;
    }

    // Identifier string that will be used to represent this device/instance of the app to the Cloud
    public String deviceID() {
        // If the stored device ID is "abc", this returns "Android-abc". The value goes into topics
        // and the will message and is used to recognise echoes of this device's own messages.
        return String.format(Locale.US, "Android-%s", MeaterApp.getUserPref().getDeviceId());
    }

    /**
     * Uses the application context, so the singleton does not hold on to an activity.
     */
    public static MEATERCloudMQTT cloudMQTT() {
        return cloudMQTT(MeaterApp.getAppContext());
    }

    // utility to get our cloudMQTT class
    public static MEATERCloudMQTT cloudMQTT(Context context) {
        // A later call with a different context still returns the first instance unchanged.
        if (sharedInstance == null) {
            sharedInstance = new MEATERCloudMQTT(context);
        }
        return sharedInstance;
    }

    /**
     * Falls back to an empty list when the link service is not running or the manager or its list
     * is missing, so callers never see null.
     */
    private ArrayList<MeaterLinkProbe> allProbes() {
        ArrayList<MeaterLinkProbe> retProbes = new ArrayList<>();
        if (MeaterLinkService.isRunning() && MeaterLinkDeviceManager.getSharedManager() != null) {
            ArrayList<MeaterLinkProbe> linkProbes = MeaterLinkDeviceManager.getSharedManager().getMeaterLinkProbes();
            if (linkProbes != null) {
                retProbes = linkProbes;
            }
        }
        return retProbes;
    }

    /**
     * MeaterCloudMQTT Constructor
     * Registers a receiver for WiFi state changes and two local broadcast receivers, one for probe connection
     * state changes and one for MEATER Cloud status changes, which update the subscriptions
     */
    private MEATERCloudMQTT(Context context) {
        this.mContext = context;
        currentMasterProbeSubscriptions = new ArrayList<>();
        currentClientProbeSubscriptions = new ArrayList<>();
        // Initial back-off before any successful connect; a success later lowers it to 5.
        reconnectAttemptInterval = 10;

        // Platform broadcast for WiFi state changes; this receiver is registered on the given
        // context and is never unregistered here.
        IntentFilter intentFilter = new IntentFilter("android.net.wifi.STATE_CHANGE");
        context.registerReceiver(new ConnectivityChangeReceiver(), intentFilter);
        // Any probe connection change can move a probe between the master and client sets, so
        // subscriptions are re-evaluated.
        BroadcastReceiver probeConnectionChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateSubscriptions();
            }
        };
        LocalBroadcastManager.getInstance(context).registerReceiver(probeConnectionChangeReceiver,
                new IntentFilter("ProbeConnectionStateChanged"));
        // Cloud status changes, such as settings toggles, re-run the same evaluation, which may
        // connect or disconnect.
        BroadcastReceiver cloudStatusChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateSubscriptions();
            }
        };
        LocalBroadcastManager.getInstance(context).registerReceiver(cloudStatusChangedReceiver,
                new IntentFilter("MEATERCloudStatusChanged"));
    }

    /**
     * getValue returns the ordinal; fromValue maps 0 and 1 to the first two values and any other
     * number to NotReachable.
     */
    public enum NetworkStatus {
        ReachableViaWiFi, ReachableViaWWAN, NotReachable;

        public int getValue() {
            return this.ordinal();
        }

        public static NetworkStatus fromValue(int value) {
            switch (value) {
                case 0:
                    return ReachableViaWiFi;
                case 1:
                    return ReachableViaWWAN;
                default:
                    return NotReachable;
            }
        }
    }

    /**
     * getValue is sent as the "cloudState" broadcast extra. fromValue maps 0, 1 and 3 explicitly,
     * and 2 or any unknown number to Connected.
     */
    public enum ConnectionState {
        Disconnected, Connecting, Connected, BadCredentials;

        public int getValue() {
            return this.ordinal();
        }

        public static ConnectionState fromValue(int value) {
            switch (value) {
                case 0:
                    return Disconnected;
                case 1:
                    return Connecting;
                case 3:
                    return BadCredentials;
                default:
                    return Connected;
            }
        }
    }

    private void logReachabilityState(NetworkStatus reachabilityStatus) {
        MLdebug.d("[MC] Connection is now " + reachabilityStatus.toString());
    }

    /**
     * Both the link and the cloud-link preferences must be on.
     */
    public static boolean hasCloudSettingsEnabled() {
        return MeaterApp.getUserPref().isMeaterLinkEnabled() && MeaterApp.getUserPref().isCloudLinkEnabled();
    }

    public static boolean hasUserAccount() {
        return MeaterApp.getUserPref().getCloudCredentials() != null;
    }

    /**
     * True only when the link service is running and the device manager reports at least one
     * probe.
     */
    public static boolean hasCloudProbes() {
        return cloudMQTT().allProbes().size() > 0;
    }

    // hasCloudSettingsEnabled && hasUserAccount && hasCloudProbes
    public static boolean cloudConnectionIsNeeded() {
        // All three checks must pass; they are evaluated left to right and stop at the first
        // false.
        boolean needed = hasCloudSettingsEnabled() && hasUserAccount() && hasCloudProbes();
        MLdebug.d("[MC] cloudConnectionIsNeeded false");
        return needed;
    }

    /**
     * Entry point for (re)connecting. It first cancels any pending reconnect so a scheduled retry
     * cannot start a second connect, then either tears down when no connection is needed or starts
     * a new session.
     */
    public void connectIfNotConnected() {
        MLdebug.d("[MC] connectIfNotConnected");
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
            reconnectTimer = null;
        }
        // When the connection is no longer needed, a live session is torn down; with no session,
        // disconnect does nothing.
        if (!cloudConnectionIsNeeded()) {
            MLdebug.d("[MC] connectIfNotConnected - do a disconnect()");
            disconnect();
            return;
        }
        // A connect already in flight or finished is left alone, so repeated calls from receivers
        // and timers do not stack sessions.
        if (session != null) {
            MLdebug.d("[MC] connectIfNotConnected - already have a session in progress");
            return;
        }
        // Credentials are reread on every connect, so a new login takes effect on the next
        // attempt.
        account = MeaterApp.getUserPref().getCloudCredentials();
        if (account == null)
            return;

        session = getNewMQTTSession();
        // Both intervals are fixed for the life of this session; preference changes apply only
        // after a reconnect.
        masterBroadcastIntervalMasterMillis = MeaterApp.getUserPref().getBroadcastMessageIntervalMillis(isValidWifiConnection());
        masterBroadcastIntervalStatsMillis = MeaterApp.getUserPref().getBroadcastMessageStatsIntervalMillis();

        ConnectivityManager cm =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // WiFi and WiMAX give 5; mobile or no active network gives 20.
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            if (activeNetwork.getType() != ConnectivityManager.TYPE_WIFI && activeNetwork.getType() != ConnectivityManager.TYPE_WIMAX) {
                masterBroadcastInterval = 20;
            } else {
                masterBroadcastInterval = 5;
            }
        } else {
            masterBroadcastInterval = 20;
        }

        // Listeners receive Connecting before the timeout starts, so the UI state matches the
        // attempt.
        postNotificationForConnectionState(ConnectionState.Connecting);
        // If neither the success nor the failure callback arrives within 10 s, the timer
        // disconnects and schedules a retry.
        setupConnectionTimeoutTimer();
        // Must be set before mqttConnectOptions, because the will topic embeds it.
        sessionID = UUID.randomUUID().toString();
        try {
            MqttConnectOptions connectOptions = mqttConnectOptions();
            // With no email the method returns here with session set and the timeout running; the
            // timeout later runs disconnect and schedules a retry.
            if (connectOptions == null) {
                return;
            }
            session.connect(connectOptions, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    // The timeout must be stopped first, or it would tear down this now-live
                    // session after 10 s.
                    cancelConnectionTimeout();
                    MLdebug.d("[MC] Connected to MEATER Cloud (MeaterDevice ID: " + deviceID() + ")");
                    isConnected = true;
                    // Connect options use a clean session, so the broker holds no subscriptions
                    // for us; clearing both lists makes updateSubscriptions subscribe every probe
                    // again.
                    currentClientProbeSubscriptions.clear();
                    currentMasterProbeSubscriptions.clear();
                    updateSubscriptions();
                    if (masterUpdateTimer != null) {
                        masterUpdateTimer.cancel();
                    }
                    // A daemon timer whose first run is immediate and which then repeats every
                    // masterBroadcastIntervalMasterMillis ms; any earlier timer is cancelled first
                    // so only one posts.
                    masterUpdateTimer = new Timer(true);
                    masterUpdateTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            postUpdatesIfNeeded();
                        }
                    }, 0, masterBroadcastIntervalMasterMillis);
                    postNotificationForConnectionState(ConnectionState.Connected);
                    // Success resets the back-off, so a later drop retries after 5 to 10 s rather
                    // than the grown value.
                    reconnectAttemptInterval = 5;
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    sessionID = null;
                    MLdebug.d("[MC] Failed to connect to MEATER Cloud: " + exception.getLocalizedMessage());
                    // Compared by exact class, so subclasses of MqttSecurityException do not
                    // trigger revalidation.
                    if (exception.getClass() == MqttSecurityException.class) { // If we fail with this error, we should try logging back into the Cloud to see if our user credentials are still valid
                        validateStoredCredentials();
                    }

                    // Tearing down first clears session, so the scheduled connectIfNotConnected
                    // does not stop at the "session in progress" check.
                    disconnect();
                    attemptReconnectionAfterDelay();
                }
            });
        } catch (MqttException e) {
            // A synchronous connect error takes the same teardown-and-retry path as an
            // asynchronous failure.
            e.printStackTrace();
            disconnect();
            attemptReconnectionAfterDelay();
        }

    }

    /**
     * True only when the active network is connected or connecting and is WiFi or WiMAX; false
     * when there is no active network.
     */
    private boolean isValidWifiConnection() {
        ConnectivityManager cm =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            return activeNetwork.getType() == ConnectivityManager.TYPE_WIFI || activeNetwork.getType() == ConnectivityManager.TYPE_WIMAX;
        } else {
            return false;
        }
    }

    /**
     * Runs on the timeout timer thread, 10 s after the connect began.
     */
    private void timeoutConnectToMQTT() {
        disconnect();
        attemptReconnectionAfterDelay();
    }

    /**
     * Checks the stored credentials against the HTTP API after an MQTT security failure. The
     * 10-minute limit counts only from a successful check, so if one succeeded at t, a failure at
     * t+5 min is skipped while one at t+11 min rechecks; failed checks never start the limit.
     */
    private void validateStoredCredentials() {
        long now = System.currentTimeMillis();
        if (now - lastValidatedCredentials < 10 * 60 * 1000) { // 10 minutes
            MLdebug.d("[MC] Won't revalidate credentials now as we have done so already in the last 10 mins");
            return;
        }

        MEATERCloudAccount cloudAccount = MeaterApp.getUserPref().getCloudCredentials();
        if (cloudAccount == null)
            return;

        if (iAccountPresenter == null) {
            // The repository reports back through onMEATERAccountResponse or
            // onMEATERCloudRequestFailed on this object.
            iAccountPresenter = new MeaterAccountRepository(this);
        }

        MeaterCloudAccountResponse accountBody = new MeaterCloudAccountResponse();
        accountBody.setEmail(cloudAccount.email);
        MLdebug.d("[MC] Will attempt to revalidate credentials via HTTP API...");

        // Google and Facebook accounts keep a token in the password field and send it as a token;
        // every other account type sends it as a password.
        if (cloudAccount.type == MEATERCloudAccount.AccountType.Google) {
            accountBody.setToken(cloudAccount.password);
            iAccountPresenter.doLogInGoogleAccountWithMeaterCloud(accountBody);
        } else if (cloudAccount.type == MEATERCloudAccount.AccountType.Facebook) {
            accountBody.setToken(cloudAccount.password);
            iAccountPresenter.doLogInFbAccountWithMeaterCloud(accountBody);
        } else {
            accountBody.setPassword(cloudAccount.password);
            iAccountPresenter.doLoginRequest(accountBody);
        }
    }

    private void sendBroadCastForAddPassword() {
        // Broadcast with cloudState 0, sent when the server answers with error code 10 for a
        // Google or Facebook login.
        Intent intent = new Intent("meater.google.fb.password");
        intent.putExtra("cloudState", 0);
        mContext.sendBroadcast(intent);
    }

    @Override
    public void onCookIdResponse(Response<CookShare> response, CookShare cookShare) {
    }

    @Override
    public void onMEATERAccountResponse(Response<MeaterCloudAccountResponse> response, MeaterCloudAccountResponse request) {
        // A successful login only records the time; the reconnect already scheduled by the failure
        // path keeps retrying MQTT.
        if (response.isSuccessful()) {
            // Seems that the user credentials are being accepted OK, so something else must be wrong
            lastValidatedCredentials = System.currentTimeMillis();
            MLdebug.d("[MC] Credentials seem fine, we will assume the cloud is having problems.");
        } else {
            MeaterCloudAccountResponse.ErrorStatus errorStatus = MeaterCloudAccountResponse.parseError(response);
            // Code 1 broadcasts BadCredentials, and code 10 asks social-login users for a
            // password; any other error code is ignored.
            if (errorStatus.code == 1) {
                MLdebug.d("[MC] Credentials are still bad, must prompt the user to sign in again.");
                notifyAppOfBadCredentials();
            }
            // for google & fb sign in
            else if (errorStatus.code == 10) {
                sendBroadCastForAddPassword();
            }
        }
    }

    /**
     * Converts seconds to ms and adds a random extra of 0 to just under 100%. For example, an
     * interval of 10 gives between 10000 and 19999 ms.
     */
    private long intervalInMillisecondsWithRandomExtra(long interval) {
        long range = interval * 1000;// time in milliseconds
        long fraction = (long) (Math.random() * range);
        return range + fraction;

    }

    @Override
    public void onMEATERCloudRequestFailed() {

    }

    /**
     * Schedules one connectIfNotConnected call after a randomised delay, replacing any timer
     * already pending, and then grows the interval for the next attempt.
     */
    private void attemptReconnectionAfterDelay() {
        MLdebug.d("[MC] Will attempt to reconnect to MEATER Cloud in " + reconnectAttemptInterval + " seconds");
        if (reconnectTimer != null)
            try {
                reconnectTimer.cancel();
            } catch (IllegalStateException ignored) {
            }
        long random = intervalInMillisecondsWithRandomExtra(reconnectAttemptInterval);
        MLdebug.d("[MC] Will attempt to reconnect to MEATER Cloud in " + (random / 1000.0) + " seconds (interval: " + reconnectAttemptInterval + " seconds)");
        reconnectTimer = new Timer(true);
        reconnectTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                connectIfNotConnected();
            }
        }, random);
        // The interval is updated after scheduling, so this attempt uses the old value. Example
        // sequence: 2 becomes 5, then 10, 20 and so on, until 320 becomes 600, where it stays.
        if (reconnectAttemptInterval < DefaultConnectionRetryInterval) {
            reconnectAttemptInterval = DefaultConnectionRetryInterval;
        } else {
            reconnectAttemptInterval = Math.min(600, reconnectAttemptInterval * 2);
        }
    }

    /**
     * BadCredentials is sent on the same broadcast action as the other connection states.
     */
    private void notifyAppOfBadCredentials() {
        postNotificationForConnectionState(ConnectionState.BadCredentials);
    }

    /**
     * Does nothing when there is no session, so repeated calls are harmless; otherwise it stops
     * timers, notifies listeners, closes the client and resets all session state.
     */
    public void disconnect() {
        if (session != null) {
            // The callback is removed first so the connectionLost caused by this disconnect does
            // not schedule another reconnect.
            session.setCallback(null);
            cancelConnectionTimeout();
            if (masterUpdateTimer != null) {
                masterUpdateTimer.cancel();
                masterUpdateTimer = null;
            }
            postNotificationForConnectionState(ConnectionState.Disconnected);
            MLdebug.d("[MC] Disconnect from MEATER Cloud (MeaterDevice ID:" + deviceID() + ")");
            try {
                session.disconnect();
            } catch (Exception e) {
                MLdebug.d("[MC] Disconnect failed:\n" + Log.getStackTraceString(e));
            }
            session = null;
            account = null;
            // Clearing the summary makes the next session publish its summary again, even if it is
            // unchanged.
            subscriptionSummary = null;
            currentClientProbeSubscriptions.clear();
            currentMasterProbeSubscriptions.clear();
            isConnected = false;
            sessionID = null;
            // Runs after the lists are cleared; each probe that was received through the cloud is
            // told the cloud link is gone.
            ArrayList<MeaterLinkProbe> clientProbes = meaterCloudClientProbes();
            for (MeaterLinkProbe probe : clientProbes) {
                probe.cloudDisconnected();
            }
        }
    }

    /**
     * With session now null, updateSubscriptions calls connectIfNotConnected whenever probes still
     * need the cloud.
     */
    public void disconnectAndReconnect() {
        disconnect();
        updateSubscriptions();
    }

    // These are the probe(s) we want to RECEIVE messages for via the cloud
    private ArrayList<MeaterLinkProbe> meaterCloudClientProbes() {
        // Subset of remoteProbes: not connected, or connected through the cloud. Probes reached
        // over WiFi are left out, so no CLIENT topic is subscribed for them.
        ArrayList<MeaterLinkProbe> remoteProbes = remoteProbes();
        ArrayList<MeaterLinkProbe> meaterCloudClientProbes = new ArrayList<>();
        for (MeaterLinkProbe probe : remoteProbes) {
            if (!probe.mMeaterProbe.isConnected() || probe.mMeaterProbe.getConnectionType() == MLconnectionType.cloud) {
                meaterCloudClientProbes.add(probe);
            }
        }
        return meaterCloudClientProbes;
    }

    // Probes that are not connected, or are connected via WiFi or the cloud
    private ArrayList<MeaterLinkProbe> remoteProbes() {
        // Also includes WiFi-connected probes; this wider set feeds the client list in the
        // subscription summary.
        ArrayList<MeaterLinkProbe> remoteProbes = new ArrayList<>();
        for (MeaterLinkProbe probe : allProbes()) {
            if (!probe.mMeaterProbe.isConnected() || probe.mMeaterProbe.getConnectionType() == MLconnectionType.wifi || probe.mMeaterProbe.getConnectionType() == MLconnectionType.cloud) {
                remoteProbes.add(probe);
            }
        }
        return remoteProbes;
    }

    /**
     * Probes this device holds directly, over BLE or through the simulator; it publishes their
     * state for other devices on the CLIENT topic.
     */
    private ArrayList<MeaterLinkProbe> meaterCloudMasterProbes() {
        ArrayList<MeaterLinkProbe> meaterCloudProbes = new ArrayList<>();
        ArrayList<MeaterLinkProbe> activeLinkProbes = allProbes();
        for (MeaterLinkProbe probe : activeLinkProbes) {
            if (probe.mMeaterProbe.isConnected()) {
                if (probe.mMeaterProbe.getConnectionType() == MLconnectionType.ble || probe.mMeaterProbe.getConnectionType() == MLconnectionType.probeSimulator) {
                    meaterCloudProbes.add(probe);
                }
            }
        }
        return meaterCloudProbes;
    }

    /**
     * The try/catch guards the cancel call against IllegalStateException; the field is nulled
     * afterwards.
     */
    private void cancelConnectionTimeout() {
        if (connectionTimeoutTimer != null) {
            try {
                connectionTimeoutTimer.cancel();
            } catch (IllegalStateException ignored) {
            }
            connectionTimeoutTimer = null;
        }
    }

    /**
     * Any earlier timeout is cancelled first, so only the latest connect attempt can time out.
     */
    private void setupConnectionTimeoutTimer() {
        cancelConnectionTimeout();
        connectionTimeoutTimer = new Timer(true);
        connectionTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                timeoutConnectToMQTT();
            }
        }, 10000);
    }

    /**
     * Sent as a global broadcast with the state's ordinal. The Connected state is also copied to a
     * static field on the activity base class, but only when the app has no current activity.
     */
    private void postNotificationForConnectionState(ConnectionState cloudConnectionState) {
        Intent intent = new Intent("meater.com.link.cloud");
        intent.putExtra("cloudState", cloudConnectionState.getValue());
        mContext.sendBroadcast(intent);
        if (mContext != null && ((MeaterApp) mContext.getApplicationContext()).getLatestActivity() == null) {
            if (cloudConnectionState == ConnectionState.Connected) {
                BaseAppCompatActivity.cloudConnectionState = cloudConnectionState;
            }
        }
    }

    private MqttAndroidClient getNewMQTTSession() {

        // nanoTime modulo 1e6 gives a number from 0 to 999999, e.g. "MEATER-Android-123456".
        String clientId = "MEATER-Android-" + (int) Math.floor(System.nanoTime() % 1000000); // generate a random UID to identify this connection
        MqttAndroidClient newClient = new MqttAndroidClient(mContext, MeaterConfig.MEATERCloudMQTTHost, clientId);
        newClient.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                // Called by Paho when the link drops; the session is torn down and a backed-off
                // retry is scheduled.
                disconnect();
                attemptReconnectionAfterDelay();
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {
                // Runs on a Paho callback thread.
                handleCloudMessage(topic, message);
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                // publishMQTTMessage passes the topic as user context. So this check matches only
                // the delivery of the subscription summary on the current session topic, and that
                // delivery is what starts the per-probe subscriptions.
                Object userInfo = token.getUserContext();
                if (userInfo != null && userInfo.equals(sessionTopic())) {
                    subscribeToTopicsIfNeeded();
                }
            }
        });
        return newClient;
    }

    /**
     * Returns null when there is no account or email; connectIfNotConnected then stops the
     * attempt.
     */
    private MqttConnectOptions mqttConnectOptions() {
        if (account == null || account.email == null) {
            return null;
        }
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(account.email);
        options.setPassword(account.passwordForConnection().toCharArray());
        // A clean session means the broker drops all subscriptions on reconnect, which is why the
        // lists are cleared on connect.
        options.setCleanSession(true);

        // The last will: if the client drops without a clean disconnect, the broker publishes this
        // one-byte payload, not retained, to a disconnections topic named with the device and
        // session IDs.
        byte[] disconnectPayload = new byte[]{1};
        options.setWill("MEATERCloud/Disconnections/" + deviceID() + "/" + sessionID, disconnectPayload, ProtocolParameters.MQTTQosLevelAtLeastOnce, false);
        return options;
    }

    /**
     * Subscribes each probe that is wanted but not yet listed. Each probe is added to its list
     * right after the subscribe call, and the failure callback removes it so a later update
     * retries.
     */
    private void subscribeToTopicsIfNeeded() {
        ArrayList<MeaterLinkProbe> masterProbes = meaterCloudMasterProbes();
        ArrayList<MeaterLinkProbe> clientProbes = meaterCloudClientProbes();

        for (MeaterLinkProbe probe : clientProbes) {
            if (!currentClientProbeSubscriptions.contains(probe)) {
                subscribeToClientMessagesForProbe(probe);
                currentClientProbeSubscriptions.add(probe);
            }
        }
        for (MeaterLinkProbe probe : masterProbes) {
            if (!currentMasterProbeSubscriptions.contains(probe)) {
                subscribeToMasterMessagesForProbe(probe);
                currentMasterProbeSubscriptions.add(probe);
            }
        }
    }

    /**
     * Iterates over copies because the live lists are changed inside the loops.
     */
    private void unsubscribeFromTopicsIfNeeded() {
        ArrayList<MeaterLinkProbe> masterProbes = meaterCloudMasterProbes();
        ArrayList<MeaterLinkProbe> clientProbes = meaterCloudClientProbes();

        ArrayList<MeaterLinkProbe> clientProbeSubscriptions = new ArrayList<>(currentClientProbeSubscriptions);
        ArrayList<MeaterLinkProbe> masterProbeSubscriptions = new ArrayList<>(currentMasterProbeSubscriptions);

        for (MeaterLinkProbe probe : clientProbeSubscriptions) {
            if (!clientProbes.contains(probe)) {
                unsubscribeFromClientMessagesForProbe(probe);
                currentClientProbeSubscriptions.remove(probe);
            }
        }

        for (MeaterLinkProbe probe : masterProbeSubscriptions) {
            if (!masterProbes.contains(probe)) {
                unsubscribeFromMasterMessagesForProbe(probe);
                currentMasterProbeSubscriptions.remove(probe);
            }
        }
    }

    /**
     * Central re-evaluation, called from the receivers, on connect success and from
     * disconnectAndReconnect. It disconnects when the cloud is not needed, and otherwise starts a
     * connection or brings topics and the summary in line with the current probes.
     */
    public void updateSubscriptions() {
        if (!cloudConnectionIsNeeded()) {
            disconnect();
            return;
        }
        ArrayList<MeaterLinkProbe> masterProbes = meaterCloudMasterProbes();
        ArrayList<MeaterLinkProbe> clientProbes = remoteProbes();

        // With probes present but no session, a connect is started; its success callback calls
        // this method again. While still connecting, this call simply returns.
        if (masterProbes.size() > 0 || clientProbes.size() > 0) {
            if (session == null) {
                connectIfNotConnected();
                return;
            }
            if (!isConnected)
                return;
        }

        // Stale topics are dropped before the summary is rebuilt.
        unsubscribeFromTopicsIfNeeded();
        // Sorts both lists in place before encoding.
        ByteBuffer sessionSummary = subscriptionSummaryMessageForManagedProbes(masterProbes, clientProbes);

        // ByteBuffer.equals compares the remaining bytes. A changed summary is published and
        // subscribing waits for its delivery callback; an unchanged one subscribes right away.
        if (!sessionSummary.equals(subscriptionSummary)) {
            MLdebug.d("[MC] Updating session subscriptions");
            subscriptionSummary = sessionSummary;
            publishMQTTMessage(sessionTopic(), subscriptionSummary.array(), false);
        } else {
            subscribeToTopicsIfNeeded();
            MLdebug.d("[MC] update our topic subscriptions");
        }
    }

    /**
     * Runs on the masterUpdateTimer thread. Each tick posts either master messages or cook stats,
     * never both.
     */
    private void postUpdatesIfNeeded() {
        ArrayList<MeaterLinkProbe> masterProbes = meaterCloudMasterProbes();
        if (!isConnected) {
            return;
        }
        long now = System.currentTimeMillis() / 1000; // And in seconds
        // Compares whole seconds with a strict greater-than. With 5000 ms, a tick whose difference
        // is exactly 5 s skips master posting and may post cook stats, and the next tick, at 10 s,
        // posts master messages again.
        if (lastMasterCloudMessageSentDate == 0 || (now - lastMasterCloudMessageSentDate) > masterBroadcastIntervalMasterMillis / 1000) {
            for (MeaterLinkProbe probe : masterProbes) {
                postMasterMessageForProbe(probe);
            }
            lastMasterCloudMessageSentDate = now;
        } else if (lastCookStatsPostedDate == 0 || now - lastCookStatsPostedDate > masterBroadcastIntervalStatsMillis / 1000) {
            // Cook stats are only posted on a tick where no master message was sent
            for (MeaterLinkProbe probe : masterProbes) {
                postCookStatsForProbe(probe);
            }
            lastCookStatsPostedDate = now;
        }
    }

    /**
     * Wraps a single probe in a master message and publishes it retained on the probe's CLIENT
     * topic, so a client that subscribes later still gets the latest state.
     */
    private void postMasterMessageForProbe(MeaterLinkProbe probe) {
        if (!isConnected) {
            return;
        }
        ArrayList<MeaterLinkProbe> singleProbeArray = new ArrayList<>();
        singleProbeArray.add(probe);
        MeaterLinkMessage masterMessage = MeaterLinkEncoder.makeMasterMessage(deviceID(), singleProbeArray);
        String fullTopic = clientTopicForProbe(probe);
        publishMQTTMessage(fullTopic, masterMessage.encode(), true);
    }

    /**
     * Returns true once Paho accepts the message and false when not connected or on MqttException.
     * The topic is passed as user context for deliveryComplete, and a NullPointerException tears
     * the session down.
     */
    public boolean publishMQTTMessage(String topic, byte[] data, boolean retained) {
        if (!isConnected) {
            return false;
        }
        try {
            MqttMessage message = new MqttMessage(data);
            message.setRetained(retained);
            session.publish(topic, message, topic, null);
            return true;

        } catch (MqttException mqtte) {
            mqtte.printStackTrace();
            return false;
        } catch (NullPointerException e) {
            disconnect();
        }
        return false;
    }

    /**
     * Sorts by ascending serial number so the encoded summary does not depend on list order, which
     * keeps the equality check in updateSubscriptions meaningful.
     */
    private class ProbeIDComparator implements Comparator<MeaterLinkProbe> {
        @Override
        public int compare(MeaterLinkProbe p1, MeaterLinkProbe p2) {
            return (int) (p1.getSerialNumber() - p2.getSerialNumber());
        }
    }

    /**
     * Encodes the account email, up to 4 master and 12 client probe serials, the messaging token,
     * the temperature scale and the language.
     */
    private ByteBuffer subscriptionSummaryMessageForManagedProbes(ArrayList<MeaterLinkProbe> masterProbes, ArrayList<MeaterLinkProbe> clientProbes) {
        Collections.sort(masterProbes, new ProbeIDComparator());
        Collections.sort(clientProbes, new ProbeIDComparator());
        List<MCProbe> mcMasterProbes = new ArrayList<>();
        List<MCProbe> mcClientProbes = new ArrayList<>();

        // At most 4 master and 12 client probes are reported
        for (int i = 0; i < Math.min(masterProbes.size(), 4); i++) {
            MeaterLinkProbe probe = masterProbes.get(i);
            MCProbe mcProbe = new MCProbe(probe.getSerialNumberString());
            mcMasterProbes.add(mcProbe);
        }
        for (int i = 0; i < Math.min(clientProbes.size(), 12); i++) {
            MeaterLinkProbe probe = clientProbes.get(i);
            MCProbe mcProbe = new MCProbe(probe.getSerialNumberString());
            mcClientProbes.add(mcProbe);
        }

        MCSubscriptionMessage.Builder builder = new MCSubscriptionMessage.Builder()
                .emailAddress(account.email)
                .masterProbes(mcMasterProbes)
                .clientProbes(mcClientProbes);

        // The Firebase messaging token, when present, goes into the apnsToken field as UTF-8
        // bytes; if it is missing, the field is left unset.
        if (MeaterFirebaseMessagingService.fcmToken != null) {
            builder.apnsToken(ByteString.encodeUtf8(MeaterFirebaseMessagingService.fcmToken));
        }

        // Follows the user's unit preference so the server can format values in that scale.
        if (MeaterApp.getUserPref().useFahrenheit()) {
            builder.temperatureScale(MCTemperatureScale.TEMPERATURE_SCALE_FAHRENHEIT);
        } else {
            builder.temperatureScale(MCTemperatureScale.TEMPERATURE_SCALE_CELSIUS);
        }
        // Language code only, such as "en", from the default locale.
        builder.language(Locale.getDefault().getLanguage());
        MCSubscriptionMessage subscriptionMessage = builder.build();
        return ByteBuffer.wrap(subscriptionMessage.encode());
    }

    /**
     * Embeds the device ID and the current sessionID; deliveryComplete rebuilds this string to
     * spot the summary delivery.
     */
    private String sessionTopic() {
        return "MEATERCloud/Sessions/" + deviceID() + "/" + sessionID;
    }

    /**
     * The master publishes probe state here and clients subscribe; the serial is the probe's
     * serial-number string.
     */
    private String clientTopicForProbe(MeaterLinkProbe probe) {
        return "MEATERCloud/Probes/" + probe.getSerialNumberString() + "/CLIENT";
    }

    /**
     * Clients publish setup changes and history requests here; the master, as the device holding
     * the probe, subscribes.
     */
    private String masterTopicForProbe(MeaterLinkProbe probe) {
        return "MEATERCloud/Probes/" + probe.getSerialNumberString() + "/MASTER";
    }

    /**
     * On failure the probe is put back in the client list so a later update tries the unsubscribe
     * again.
     */
    private void unsubscribeFromClientMessagesForProbe(final MeaterLinkProbe probe) {
        if (!isConnected) {
            return;
        }
        MLdebug.d("[MC] Client unsubscribe " + probe.getSerialNumberString());
        try {
            IMqttToken token = session.unsubscribe(clientTopicForProbe(probe));
            token.setActionCallback(new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    MLdebug.d("[MC] Unsubscribed from " + clientTopicForProbe(probe));
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    MLdebug.d("[MC] Client unsubscribe for " + probe.getSerialNumberString() + " failed:\n" + Log.getStackTraceString(exception));
                    currentClientProbeSubscriptions.add(probe);
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    private void unsubscribeFromMasterMessagesForProbe(final MeaterLinkProbe probe) {
        if (!isConnected) {
            return;
        }
        MLdebug.d("[MC] Master unsubscribe " + probe.getSerialNumberString());
        try {
            IMqttToken token = session.unsubscribe(masterTopicForProbe(probe));
            token.setActionCallback(new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    MLdebug.d("[MC] Unsubscribed from " + masterTopicForProbe(probe));
                    // After a master unsubscribe succeeds, an empty retained payload goes to the
                    // CLIENT topic. Under MQTT this clears the retained message, and
                    // handleCloudMessage on clients treats an empty CLIENT payload as the master
                    // releasing the probe.
                    sendMasterMessageForProbe(new byte[]{}, probe, true);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    MLdebug.d("[MC] Master unsubscribe for " + probe.getSerialNumberString() + " failed:\n" + Log.getStackTraceString(exception));
                    // Re-adding on failure keeps the probe listed, so
                    // unsubscribeFromTopicsIfNeeded retries on the next update.
                    currentMasterProbeSubscriptions.add(probe);
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    private void subscribeToClientMessagesForProbe(final MeaterLinkProbe probe) {
        if (!isConnected) {
            return;
        }
        MLdebug.d("[MC] Client subscribe " + probe.getSerialNumberString());
        try {
            // Uses at-least-once QoS, so a message may arrive more than once.
            IMqttToken token = session.subscribe(clientTopicForProbe(probe), ProtocolParameters.MQTTQosLevelAtLeastOnce);
            token.setActionCallback(new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    MLdebug.d("[MC] Subscribed to " + clientTopicForProbe(probe));
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    MLdebug.d("[MC] Client subscribe for " + probe.getSerialNumberString() + " failed:\n" + Log.getStackTraceString(exception));
                    // Removing on failure lets subscribeToTopicsIfNeeded try again on the next
                    // update.
                    currentClientProbeSubscriptions.remove(probe);
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    private void subscribeToMasterMessagesForProbe(final MeaterLinkProbe probe) {
        if (!isConnected) {
            return;
        }
        MLdebug.d("[MC] Master subscribe " + probe.getSerialNumberString());
        try {
            IMqttToken token = session.subscribe(masterTopicForProbe(probe), ProtocolParameters.MQTTQosLevelAtLeastOnce);
            token.setActionCallback(new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    MLdebug.d("[MC] Subscribed to " + masterTopicForProbe(probe));
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    MLdebug.d("[MC] Master subscribe for " + probe.getSerialNumberString() + " failed:\n" + Log.getStackTraceString(exception));
                    currentMasterProbeSubscriptions.remove(probe);
                }
            });

        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * A master writes to the CLIENT topic, where clients listen.
     */
    private void sendMasterMessageForProbe(byte[] data, MeaterLinkProbe probe, boolean retained) {
        publishMQTTMessage(clientTopicForProbe(probe), data, retained);
    }

    /**
     * A client writes to the MASTER topic, where the master listens.
     */
    private void sendClientMessageForProbe(byte[] data, MeaterLinkProbe probe, boolean retained) {
        publishMQTTMessage(masterTopicForProbe(probe), data, retained);
    }

    /**
     * True only when the header's device ID is non-null and equals this device's ID.
     */
    private boolean isOwnMessage(MeaterLinkHeader header) {
        if (header.deviceID == null || !header.deviceID.equals(deviceID()))
            return false;
        else
            return true;
    }

    /**
     * Returns the last path part, such as "CLIENT", for topics of the form
     * <prefix>/Probes/<serial>/<type>; any other shape returns null.
     */
    private String probeMessageTypeForTopic(String topic) {
        String[] topicComponents = topic.split("/");
        if (topicComponents.length != 4 || !topicComponents[0].equals("MEATERCloud") || !topicComponents[1].equals("Probes"))
            return null;
        return topicComponents[3];
    }

    /**
     * Parses the serial as hexadecimal, so "1A2B" gives 6699; topics of another shape give 0.
     */
    private long probeSerialNumFromTopic(String topic) {
        String[] topicComponents = topic.split("/");
        if (topicComponents.length != 4 || !topicComponents[0].equals("MEATERCloud") || !topicComponents[1].equals("Probes"))
            return 0;

        String serialNumStr = topicComponents[2];
        return new BigInteger(serialNumStr, 16).longValue();
    }

    /**
     * Routes a received payload to the device manager. It does nothing when the link service is
     * not running, and decoding errors are only logged.
     */
    private void handleCloudMessage(String topic, MqttMessage mqttMessage) {
        MeaterLinkService linkService = MeaterLinkService.getSharedService();
        if (linkService == null) {
            return;
        }

        try {
            byte[] messageData = mqttMessage.getPayload();
            // An empty message on a CLIENT topic means the master has cleared its subscription for the probe,
            // in which case we are also required to disconnect
            if (messageData.length == 0) {
                // Only CLIENT topics with a valid serial act on an empty payload; empty payloads
                // on other topics are dropped.
                String messageType = probeMessageTypeForTopic(topic);
                long serialNum = probeSerialNumFromTopic(topic);
                if (serialNum != 0 && messageType != null) {
                    if (messageType.equals("CLIENT")) {
                        MLdebug.d("Got empty master message from cloud - disconnecting probe");
                        MeaterLinkDeviceManager manager = MeaterLinkDeviceManager.getSharedManager();
                        if (manager != null) {
                            manager.markProbeAsDisconnectedByMaster(serialNum);
                        }
                    }
                }
                return;
            }

            // An IOException from decoding is caught below and the message is discarded.
            MeaterLinkMessage message = MeaterLinkMessage.ADAPTER.decode(messageData);
            boolean own = false;
            // Only the first non-null kind in this order has its header checked; any other kind
            // counts as not own and is passed on.
            if (message.subscriptionMessage != null) {
                own = isOwnMessage(message.subscriptionMessage.header);
            } else if (message.setupMessage != null) {
                own = isOwnMessage(message.setupMessage.header);
            } else if (message.masterMessage != null) {
                own = isOwnMessage(message.masterMessage.header);
            } else if (message.temperatureHistoryRequestMessage != null) {
                own = isOwnMessage(message.temperatureHistoryRequestMessage.header);
            } else if (message.temperatureHistoryMessage != null) {
                own = isOwnMessage(message.temperatureHistoryMessage.header);
            }

            if (own) {
                MLdebug.d("[MC] Ignore own message from cloud " + message.toString());
                return;
            }

            // Cloud messages have no network source, so the address is null.
            MeaterLinkMessageWithAddress messageWithAddress = new MeaterLinkMessageWithAddress(message, null);
            if (MeaterLinkDeviceManager.getSharedManager() != null) {
                MeaterLinkDeviceManager.getSharedManager().handleCloudMessage(messageWithAddress);
            }
        } catch (IOException e) {
            e.printStackTrace();
            MLdebug.d("[MC] Message decoding failed");
        }
    }

    /**
     * All five checks must pass: the cook is past configuration, the probe is connected over BLE,
     * it has a non-zero cook ID, and at least 300 of elapsed cook time have passed.
     */
    private boolean readyToPostCookStatsForProbe(MeaterLinkProbe probe) {
        if (probe.getSetup().getCookState() == ProbeCookState.COOK_STATE_NOT_STARTED || probe.getSetup().getCookState() == ProbeCookState.COOK_STATE_COOK_CONFIGURED) {
            // No point in posting if no cook was made, or when the cook has yet to start
            return false;
        }
        if (probe.mMeaterProbe.getConnectionType() != MLconnectionType.ble) {
            // These messages only count when the probe is currently connected via BLE
            return false;
        }
        if (!probe.mMeaterProbe.isConnected()) {
            return false;
        }
        if (probe.getCookId() == 0) {
            // Shouldn't be possible, we should have a cook id if the cook is up and running
            return false;
        }
        if (probe.mMeaterProbe.getCookTimeElapsed() < 300) {
            // Only worth posting once we have some 5 minutes' of cook-ing done
            return false;
        }

        return true;
    }


    /**
     * Publishes cook statistics, not retained, on a topic keyed by the cook ID; nothing is sent
     * when the link service is missing, when disconnected, or when the probe is not ready.
     */
    void postCookStatsForProbe(MeaterLinkProbe probe) {
        if (MeaterLinkService.getSharedService() == null) {
            return;
        }
        if (!isConnected) {
            return;
        }
        if (!readyToPostCookStatsForProbe(probe)) {
            return;
        }
        MCCookStatsMessage statsMessage = MeaterLinkEncoder.makeCookStatMessage(probe);
        String mqttTopic = "MEATERCloud/CookStats/" + probe.getCookIdStr();
        publishMQTTMessage(mqttTopic, statsMessage.encode(), false);
        MLdebug.d("[MC] Cloud Post Cook Stats for cook " + probe.getCookIdStr());
    }

    /**
     * Sent to the MASTER topic with a null device ID, so it is never treated as this device's own
     * message.
     */
    void sendTemperatureHistoryRequest(MeaterLinkProbe probe) {
        if (!isConnected) {
            return;
        }
        MeaterLinkMessage message = MeaterLinkEncoder.makeTemperatureHistoryRequestMessage(null, probe.getSerialNumber());
        publishMQTTMessage(masterTopicForProbe(probe), message.encode(), false);
        MLdebug.d("[MC] Sent history request for " + probe.getSerialNumberString());
    }

    /**
     * The master answers on the CLIENT topic, also with a null device ID in the header.
     */
    void sendTemperatureHistory(MeaterLinkProbe probe) {
        if (!isConnected) {
            return;
        }
        MeaterLinkMessage message = MeaterLinkEncoder.makeTemperatureHistoryMessage(null, probe);
        publishMQTTMessage(clientTopicForProbe(probe), message.encode(), false);
        MLdebug.d("[MC] Sent history " + probe.getSerialNumberString());
    }

    /**
     * Publishes a setup message, not retained, with a null device ID to the probe's MASTER topic.
     */
    void sendSetupMessage(MeaterLinkProbe probe) {
        if (!isConnected) {
            return;
        }
        MeaterLinkMessage setupMessage = MeaterLinkEncoder.makeSetupMessage(null, probe);
        publishMQTTMessage(masterTopicForProbe(probe), setupMessage.encode(), false);
        MLdebug.d("[MC] Sent setup " + setupMessage.toString());
    }

    /**
     * The role is chosen by current subscription. As master, a non-retained master message goes to
     * the CLIENT topic; as client, a setup message with our device ID goes to the MASTER topic;
     * for a probe in neither list nothing is sent.
     */
    void postSetupUpdateForProbe(MeaterLinkProbe probe) {
        if (!isConnected) {
            return;
        }
        if (currentMasterProbeSubscriptions.contains(probe)) {
            ArrayList<MeaterLinkProbe> singleProbeArray = new ArrayList<>();
            singleProbeArray.add(probe);
            MeaterLinkMessage message = MeaterLinkEncoder.makeMasterMessage(deviceID(), singleProbeArray);
            sendMasterMessageForProbe(message.encode(), probe, false);
        } else if (currentClientProbeSubscriptions.contains(probe)) {
            MeaterLinkMessage setupMessage = MeaterLinkEncoder.makeSetupMessage(deviceID(), probe);
            sendClientMessageForProbe(setupMessage.encode(), probe, false);
        }
    }

    /**
     * Builds a push notification carrying the probe's setup, status and probe number, tagged with
     * the Android master type, and publishes it, not retained, on a per-probe topic.
     */
    void postNotification(MeaterLinkProbe probe, MCNotificationType notificationType, int meta) {
        if (!isConnected) {
            return;
        }
        MCPushNotificationMessage pushMessage = new MCPushNotificationMessage.Builder()
                .probeID(new MCProbe(probe.getSerialNumberString()))
                .notificationType(notificationType)
                .setup(MeaterLinkEncoder.makeMlSetup(probe))
                .status(MeaterLinkEncoder.makeMlStatus(probe))
                .masterType(MasterType.MASTER_TYPE_ANDROID)
                .probeNum(probe.mMeaterProbe.getProbeId())
                .meta(meta)
                .build();
        String mqttTopic = "MEATERCloud/Notifications/" + probe.getSerialNumberString();
        publishMQTTMessage(mqttTopic, pushMessage.encode(), false);
        MLdebug.d("[MC] Cloud posted notification for probe" + probe.getSerialNumberString());
    }

    void notifyAlarmToCloud(MeaterLinkProbe probe, UiAlarm alarm) {
        // Index of the alarm in the probe's alarm list, or -1 if it is absent, since List.indexOf
        // returns -1.
        int meta = probe.mMeaterProbe.getAlarms().indexOf(alarm);
        postNotification(probe, MCNotificationType.NOTIFICATION_TYPE_ALERT, meta);
    }

    /**
     * Publishes the cook log under the cook ID with the caller's listener, which gets Paho's
     * completion result; the message is not marked retained.
     */
    public boolean postEventLogForProbe(MeaterLinkProbe probe, byte[] data, IMqttActionListener actionListener) {
        if (!isConnected) {
            return false;
        }
        try {
            String fullTopic = "MEATERCloud/CookLog/" + probe.getCookIdStr();
            MqttMessage message = new MqttMessage(data);
            session.publish(fullTopic, message, fullTopic, actionListener);
            return true;

        } catch (MqttException mqtte) {
            mqtte.printStackTrace();
            return false;
        }
    }

    /**
     * Works out WiFi, mobile or unreachable from the broadcast's network info and reacts to
     * changes in that status.
     */
    public class ConnectivityChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getExtras() is used directly, so this assumes the broadcast carries extras.
            NetworkInfo networkInfo = intent.getExtras().getParcelable(ConnectivityManager.EXTRA_NETWORK_INFO);

            NetworkStatus status;
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                if (networkInfo.getType() != ConnectivityManager.TYPE_WIFI && networkInfo.getType() != ConnectivityManager.TYPE_WIMAX) {
                    status = NetworkStatus.ReachableViaWWAN;
                } else {
                    status = NetworkStatus.ReachableViaWiFi;
                }
            } else {
                status = NetworkStatus.NotReachable;
            }

            logReachabilityState(status);

            // Connected with a changed network type: reset to 5 s and reconnect at once. Otherwise
            // a retry is scheduled in 2 to 4 s; if a session already exists, that retry stops at
            // the "session in progress" check.
            if (isConnected && status != previousReachability) { // reopen connection to try this new network type
                reconnectAttemptInterval = DefaultConnectionRetryInterval;
                disconnectAndReconnect();
            } else {
                reconnectAttemptInterval = 2;
                attemptReconnectionAfterDelay();
            }
            previousReachability = status;
        }
    }
}
