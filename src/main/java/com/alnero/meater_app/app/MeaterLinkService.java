package com.alnero.meater_app.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.alnero.meater_app.MainActivity;
import com.alnero.meater_app.R;
import com.alnero.meater_app.data.DevicesType;
import com.alnero.meater_app.database.AppDatabase;
import com.alnero.meater_app.meaterLink.DeviceManager;
import com.alnero.meater_app.meaterLink.MeaterLinkDeviceManager;
import com.alnero.meater_app.meaterLink.MeaterLinkManager;
import com.alnero.meater_app.meaterLink.MeaterLinkProbe;
import com.alnero.meater_app.meaterLink.ProtocolParameters;
import com.alnero.meater_app.meaterLink.TemperatureLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

import model.MeaterPeripheral;
import model.MeaterProbe;
import model.OldCookId;

/**
 * The background service that runs the connectivity engine: on create it starts MeaterLinkManager
 * (MEATER Link over UDP, BLE, the probe simulator and the cloud) in the foreground and puts the
 * paired devices back into it; on destroy it stops it. Once a second it turns engine state into
 * the broadcasts the screens listen for: lost connections, devices found while scanning and low
 * Block batteries. Screens reach it through getSharedService().
 */
public class MeaterLinkService extends Service {
    private static final int FOREGROUND_NOTIFICATION_ID = 1;
    // MeaterLinkProbe's alert notifications use request code 0 for the same activity.
    private static final int OPEN_APP_REQUEST_CODE = 1;
    private static final long CHECK_PERIOD_MS = 1000;

    /**
     * True while a screen is bound; probe alerts become system notifications only then.
     */
    public static boolean serviceBinded = false;
    private static MeaterLinkService sharedService;

    private final IBinder binder = new LocalBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int broadcastSeqNum;
    private boolean notifiedOngoingCook;
    private Set<Long> connectedProbes = new HashSet<>();
    private final Set<Long> announcedDevices = new HashSet<>();
    private final Set<Long> lowBatteryBlocks = new HashSet<>();

    public class LocalBinder extends Binder {
        public MeaterLinkService getService() {
            return MeaterLinkService.this;
        }
    }

    private final Runnable checkEngineEvents = new Runnable() {
        @Override
        public void run() {
            MeaterLinkManager manager = MeaterLinkManager.getSharedManager();
            if (!manager.isSleeping()) {
                publishEngineEvents();
            }
            handler.postDelayed(this, CHECK_PERIOD_MS);
        }
    };

    private final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MeaterLinkDeviceManager deviceManager = MeaterLinkDeviceManager.getSharedManager();
            if (deviceManager != null && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF) {
                deviceManager.bluetoothStateOff();
            }
        }
    };

    public static MeaterLinkService getSharedService() {
        return sharedService;
    }

    public static boolean isRunning() {
        return sharedService != null && MeaterLinkManager.working();
    }

    public static boolean haveOngoingCook() {
        MeaterLinkDeviceManager deviceManager = MeaterLinkDeviceManager.getSharedManager();
        if (sharedService == null || deviceManager == null) {
            return false;
        }
        for (MeaterLinkProbe probe : new ArrayList<>(deviceManager.getMeaterLinkProbes())) {
            if (probe.isCookingOngoing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Brings the engine back for a screen that needs it: wakes it when it sleeps, starts it again
     * when it was stopped.
     */
    public static void createServiceObjAgainWhichStopped() {
        if (sharedService == null) {
            return;
        }
        if (MeaterLinkManager.working()) {
            MeaterLinkManager.getSharedManager().messageToManager(MeaterLinkManager.MEATER_LINK_CMD_WAKEUP, 0);
        } else {
            sharedService.startEngine();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sharedService = this;
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (sharedService != null) {
                Intent intent = new Intent(ProtocolParameters.MEATER_SERVICE_SERVICE_CRASH);
                intent.putExtra(ProtocolParameters.ALERT_MESSAGE, String.valueOf(e));
                sendBroadcast(intent);
            }
            if (previousHandler != null) {
                previousHandler.uncaughtException(thread, e);
            } else {
                e.printStackTrace();
            }
        });
        startForeground(FOREGROUND_NOTIFICATION_ID, buildNotification(false));
        registerReceiver(bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        startEngine();
        handler.postDelayed(checkEngineEvents, CHECK_PERIOD_MS);
    }

    private void startEngine() {
        ProtocolParameters.setMeaterLinkEnabled(MeaterApp.getUserPref().isMeaterLinkEnabled());
        MeaterLinkManager manager = MeaterLinkManager.getSharedManager(getApplicationContext());
        manager.messageToManager(MeaterLinkManager.MEATER_LINK_CMD_START, 0);
        // Queued behind START on the same looper, so the device managers exist when it runs.
        manager.post(this::pairStoredDevices);
    }

    /**
     * The engine starts with no probes: each device paired on disk is paired again, which puts
     * its probe rows back into the in-memory database and its probes and parent devices back
     * into the engine.
     */
    private void pairStoredDevices() {
        MeaterLinkDeviceManager linkDeviceManager = MeaterLinkDeviceManager.getSharedManager();
        DeviceManager deviceManager = DeviceManager.getSharedManager();
        if (linkDeviceManager == null || deviceManager == null) {
            return;
        }
        for (MeaterPeripheral peripheral : deviceManager.pairedDevices()) {
            if (peripheral.getConnectionMethod() == null) {
                peripheral.setConnectionMethod(MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_NONE);
            }
            linkDeviceManager.pairDevice(peripheral);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        serviceBinded = true;
        return binder;
    }

    @Override
    public void onRebind(Intent intent) {
        serviceBinded = true;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        serviceBinded = false;
        return true;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(checkEngineEvents);
        unregisterReceiver(bluetoothStateReceiver);
        MeaterLinkManager manager = MeaterLinkManager.getSharedManager();
        manager.stopAll();
        manager.removeCallbacksAndMessages(null);
        manager.discardSharedMeaterLinkManager();
        MeaterLinkDeviceManager linkDeviceManager = MeaterLinkDeviceManager.getSharedManager();
        if (linkDeviceManager != null) {
            linkDeviceManager.discardSharedMeaterLinkDeviceManager();
        }
        DeviceManager deviceManager = DeviceManager.getSharedManager();
        if (deviceManager != null) {
            deviceManager.discardDeviceManager();
        }
        stopForeground(true);
        serviceBinded = false;
        sharedService = null;
        super.onDestroy();
    }

    private void publishEngineEvents() {
        MeaterLinkDeviceManager linkDeviceManager = MeaterLinkDeviceManager.getSharedManager();
        DeviceManager deviceManager = DeviceManager.getSharedManager();
        if (linkDeviceManager == null || deviceManager == null) {
            return;
        }

        boolean ongoingCook = haveOngoingCook();
        if (ongoingCook != notifiedOngoingCook) {
            notifiedOngoingCook = ongoingCook;
            updateNotification(false);
        }

        // A probe that was connected last time and still is paired, but is no longer connected.
        Set<Long> nowConnected = new HashSet<>();
        for (MeaterLinkProbe probe : new ArrayList<>(linkDeviceManager.getMeaterLinkProbes())) {
            if (probe.isConnected()) {
                nowConnected.add(probe.getSerialNumber());
            }
        }
        for (Long serialNumber : connectedProbes) {
            if (!nowConnected.contains(serialNumber) && linkDeviceManager.findProbe(serialNumber) != null) {
                Intent intent = new Intent(ProtocolParameters.MEATER_SERVICE_NOTIF_CONNECTION_LOST);
                intent.putExtra(ProtocolParameters.MEATER_NOTIF_DISCOVER_SER_NUM, serialNumber.longValue());
                sendBroadcast(intent);
            }
        }
        connectedProbes = nowConnected;

        // Each device seen while the user scans is announced once per scan.
        if (linkDeviceManager.isScanningOngoing()) {
            for (MeaterPeripheral peripheral : AppDatabase.getInMemoryAppDatabase(this).meaterPeripheralDao().allDevices()) {
                if (announcedDevices.add(peripheral.getSerialNumber())) {
                    Intent intent = new Intent(ProtocolParameters.MEATER_SERVICE_NOTIF_DEVICE_DISCOVERY);
                    intent.putExtra(ProtocolParameters.MEATER_NOTIF_DISCOVER_SER_NUM, peripheral.getSerialNumber());
                    intent.putExtra(ProtocolParameters.MEATER_NOTIF_TEST_SEQ, ++broadcastSeqNum);
                    sendBroadcast(intent);
                }
            }
        } else {
            announcedDevices.clear();
        }

        // A paired Block is reported once each time its battery becomes low. The in-memory rows
        // hold the battery levels the devices last reported; the rows on disk keep the old ones.
        for (MeaterPeripheral peripheral : AppDatabase.getInMemoryAppDatabase(this).meaterPeripheralDao().getPairedDevices()) {
            if (!peripheral.isMeaterBlock()) {
                continue;
            }
            if (!peripheral.needToShowLowBatteryIcon()) {
                lowBatteryBlocks.remove(peripheral.getSerialNumber());
            } else if (lowBatteryBlocks.add(peripheral.getSerialNumber())) {
                Intent intent = new Intent(ProtocolParameters.MEATER_LOW_BATTERY_ALERT);
                intent.putExtra(ProtocolParameters.MEATER_LOW_BATTERY_LEVEL, peripheral.getBatteryLevel());
                intent.putExtra(ProtocolParameters.MEATER_LOW_BATTERY_TYPE, DevicesType.MEATER_BLOCK.ordinal());
                sendBroadcast(intent);
            }
        }
    }

    /**
     * Wakes a sleeping engine and sends the probes to the screens ("meater.com.probes").
     */
    public void triggerToSendProbeData() {
        MeaterLinkManager manager = MeaterLinkManager.getSharedManager();
        if (manager.isSleeping()) {
            manager.messageToManager(MeaterLinkManager.MEATER_LINK_CMD_WAKEUP, 0);
        }
        Intent intent = new Intent(ProtocolParameters.MEATER_SERVICE_NOTIF_PROBES);
        intent.putParcelableArrayListExtra(ProtocolParameters.MEATER_NOTIF_PROBES, getProbes());
        intent.putExtra(ProtocolParameters.MEATER_NOTIF_TEST_SEQ, ++broadcastSeqNum);
        sendBroadcast(intent);
    }

    /**
     * A new list of the engine's probes.
     */
    public ArrayList<MeaterProbe> getProbes() {
        ArrayList<MeaterProbe> probes = new ArrayList<>();
        MeaterLinkDeviceManager linkDeviceManager = MeaterLinkDeviceManager.getSharedManager();
        if (linkDeviceManager != null) {
            for (MeaterLinkProbe probe : new ArrayList<>(linkDeviceManager.getMeaterLinkProbes())) {
                probes.add(probe.mMeaterProbe);
            }
        }
        return probes;
    }

    public TemperatureLog getTemperatureLogForProbeWithSerialNumber(long serialNumber) {
        MeaterLinkDeviceManager linkDeviceManager = MeaterLinkDeviceManager.getSharedManager();
        MeaterLinkProbe probe = linkDeviceManager == null ? null : linkDeviceManager.findProbe(serialNumber);
        return probe == null ? null : probe.getTemperatureLog();
    }

    public boolean haveAtLeastOneConnectedBLEProbeWithOngoingCook() {
        MeaterLinkDeviceManager linkDeviceManager = MeaterLinkDeviceManager.getSharedManager();
        return linkDeviceManager != null && linkDeviceManager.haveAtLeastOneConnectedBLEProbeWithOngoingCook();
    }

    public void resetDisconnectionCountersForAllProbes() {
        MeaterLinkDeviceManager linkDeviceManager = MeaterLinkDeviceManager.getSharedManager();
        if (linkDeviceManager != null) {
            linkDeviceManager.resetDisconnectionCountersForAllProbes();
        }
    }

    public void commitChangesToInProgressCooksToLocalDB() {
        MeaterLinkDeviceManager linkDeviceManager = MeaterLinkDeviceManager.getSharedManager();
        if (linkDeviceManager != null) {
            linkDeviceManager.commitChangesToInProgressCooksToLocalDB();
        }
    }

    public void clearSavedCookForProbeWithCookInProgress(long mlsCookId) {
        MeaterLinkDeviceManager linkDeviceManager = MeaterLinkDeviceManager.getSharedManager();
        if (linkDeviceManager != null) {
            linkDeviceManager.clearSavedCookForProbeWithCookInProgress(mlsCookId);
        }
    }

    /**
     * Whether the cook id was seen before, with any sequence number.
     */
    public boolean hasCookIdBeenUsed(long cookId) {
        return AppDatabase.getAppDatabase(this).oldCookIdDao().findOne(cookId) != null;
    }

    /**
     * Whether the cook id was seen with a sequence number at or below this one.
     */
    public boolean hasCookIdBeenUsed(long cookId, int sequenceNumber) {
        return AppDatabase.getAppDatabase(this).oldCookIdDao().findOneWithIdAndSeq(cookId, sequenceNumber) != null;
    }

    public void storeCookIdBeenUsed(long cookId, int sequenceNumber) {
        OldCookId oldCookId = new OldCookId();
        oldCookId.setCookId(cookId);
        oldCookId.setSequenceNumber(sequenceNumber);
        AppDatabase.getAppDatabase(this).oldCookIdDao().insert(oldCookId);
    }

    /**
     * A random nonzero 32-bit cook id that has not been used before.
     */
    public long getNewCookId() {
        Random random = new Random();
        long cookId;
        do {
            cookId = random.nextInt() & 0xFFFFFFFFL;
        } while (cookId == 0 || hasCookIdBeenUsed(cookId));
        return cookId;
    }

    /**
     * The country of the phone's locale, e.g. "GB".
     */
    public String getLocale() {
        return Locale.getDefault().getCountry();
    }

    /**
     * Refreshes the foreground notification's text from the engine's state; with alert true the
     * update also sounds.
     */
    public void updateNotification(boolean alert) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(FOREGROUND_NOTIFICATION_ID, buildNotification(alert));
    }

    private Notification buildNotification(boolean alert) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(ProtocolParameters.FOREGROUND_NOTIFICATION,
                    getString(R.string.service_notification_channel), NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
        PendingIntent openApp = PendingIntent.getActivity(this, OPEN_APP_REQUEST_CODE,
                new Intent(this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        return new NotificationCompat.Builder(this, ProtocolParameters.FOREGROUND_NOTIFICATION)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.meater_label))
                .setContentText(getString(haveOngoingCook() ? R.string.service_notification_cooking_text : R.string.service_notification_text))
                .setContentIntent(openApp)
                .setOngoing(true)
                .setOnlyAlertOnce(!alert)
                .build();
    }
}
