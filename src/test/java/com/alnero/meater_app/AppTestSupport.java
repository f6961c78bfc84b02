/*
 * Static helpers a Robolectric test calls around the app. Some put back the static state one
 * process would hold; the others start the link service, pair simulated devices, and point the app
 * at a local cloud and MQTT broker. runUntil is the waiting loop the others rely on, since the
 * engine runs on the main looper and reads real time. The reset helpers reach singletons and
 * private static fields through reflection by name.
 */
package com.alnero.meater_app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.arch.lifecycle.ProcessLifecycleOwnerInitializer;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.app.MeaterLinkService;
import com.alnero.meater_app.data.MeaterConfig;
import com.alnero.meater_app.database.AppDatabase;
import com.alnero.meater_app.meaterLink.DeviceManager;
import com.alnero.meater_app.meaterLink.MEATERCloudAccount;
import com.alnero.meater_app.meaterLink.MeaterLinkDeviceManager;
import com.alnero.meater_app.meaterLink.Ble.MEATERBLEConnection;
import com.alnero.meater_app.meaterLink.Ble.MEATERBLEOperationQueue;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import blesim.BleStandIn;
import cloud.server.CloudServer;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import model.MeaterPeripheral;

/**
 * What the Robolectric tests of the program need around the Application that Robolectric starts
 * from the manifest, the engine and the cloud.
 */
public final class AppTestSupport {

    /**
     * Not instantiable; every member is static.
     */
    private AppTestSupport() {
    }

    /**
     * Starts the process lifecycle the way the manifest's content provider would. The lifecycle
     * library keeps a static "initialised" flag, which is cleared so each test's new Application is
     * hooked up again.
     */
    public static void startProcessLifecycle() {
        try {
            // Looked up by name, so a lifecycle library without this field fails here with
            // IllegalStateException.
            Field initialized = Class.forName("android.arch.lifecycle.LifecycleDispatcher")
                    .getDeclaredField("sInitialized");
            initialized.setAccessible(true);
            ((AtomicBoolean) initialized.get(null)).set(false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The flag was cleared first, so this call hooks up the current Application.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    }

    /**
     * Runs the main looper until the condition holds or the time is up. The program's engine
     * measures time with System.currentTimeMillis, so the virtual clock advances together with real
     * time in small steps.
     */
    public static boolean runUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        // Checked before any step, so a condition that already holds returns true without
        // advancing the clock.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Each round moves virtual time 50 ms and sleeps 20 ms of real time. A 5000 ms timeout
            // allows at most about 250 rounds, about 12.5 virtual seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the caller and reports failure.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    /** As in a new process: both databases are made anew on their next use, with no stored devices. */
    public static void newDatabases() {
        // Both singletons are dropped, not emptied; clearDatabases empties the tables of the
        // existing ones instead.
        ReflectionHelpers.setStaticField(AppDatabase.class, "appDatabase", null);
        ReflectionHelpers.setStaticField(AppDatabase.class, "inMemoryAppDatabase", null);
    }

    /** A new process with Bluetooth on: new databases, no BLE operation, connection or stand-in device left. */
    public static void newProcessWithBluetooth() {
        newDatabases();
        // Static BLE state is replaced or emptied, so queued operations and connections of an
        // earlier test are not seen.
        MEATERBLEConnection.queue = new MEATERBLEOperationQueue();
        ReflectionHelpers.<List<?>>getStaticField(MEATERBLEConnection.class, "activeConnections").clear();
        BleStandIn.reset();
        startProcessLifecycle();
        // Turns Bluetooth on in the default adapter's shadow.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Empties both databases. */
    public static void clearDatabases() {
        Application app = RuntimeEnvironment.getApplication();
        AppDatabase.getAppDatabase(app).clearAllTables();
        AppDatabase.getInMemoryAppDatabase(app).clearAllTables();
    }

    /** Starts the link service as the program does and waits until its engine runs. */
    public static ServiceController<MeaterLinkService> startService() {
        // Only create runs, not onStartCommand. The test fails through assertTrue if DeviceManager
        // has no shared manager within 5 seconds.
        ServiceController<MeaterLinkService> service = Robolectric.buildService(MeaterLinkService.class).create();
        assertTrue(runUntil(() -> DeviceManager.getSharedManager() != null, 5000));
        return service;
    }

    /** Pairs a device of the probe simulator (serial, device number) as the device list does once it is found. */
    public static void pairSimulated(long serial, int number) {
        // The address is "sim:" plus the number, e.g. "sim:2" for device number 2.
        MeaterPeripheral peripheral = new MeaterPeripheral("sim:" + number, serial, number,
                MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_PROBE_SIMULATOR);
        // Reported as discovered before pairDevice, the order the device list uses.
        DeviceManager.getSharedManager().checkDeviceDiscovered(peripheral);
        MeaterLinkDeviceManager.getSharedManager().pairDevice(peripheral);
    }

    /** Stores an email account on the phone, as signing in does. */
    public static void storeAccount(String email, String password) {
        MEATERCloudAccount account = new MEATERCloudAccount();
        account.type = MEATERCloudAccount.AccountType.EmailAndPassword;
        account.email = email;
        account.password = password;
        MeaterApp.getUserPref().setCloudCredentials(account);
    }

    /** Starts the cloud replacement on a free port and points the app at it, with no MQTT broker. */
    public static void startCloud(CloudServer cloud) throws IOException {
        // Port 0 lets the server take any free port, which getPort reads back.
        cloud.start(0);
        // The socket only yields a number and is closed at the end of the block, so nothing
        // listens at the MQTT port given to the app.
        try (ServerSocket free = new ServerSocket(0)) {
            MeaterConfig.useLocalCloud("127.0.0.1", cloud.getPort(), free.getLocalPort());
        }
    }

    /**
     * Starts a moquette broker on a free port of 127.0.0.1 and points the app at it and at the
     * cloud. With a cloud, the broker takes exactly the cloud's accounts; without one, anybody, and
     * nothing listens at the app's HTTP port (9).
     */
    public static Server startBroker(CloudServer cloud) throws Exception {
        int port;
        // The port is found by opening and closing a socket; the broker binds it afterwards.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(port));
        config.setProperty("websocket_port", "disabled");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("telemetry_enabled", "false");
        // Anonymous clients are allowed only when there is no cloud to check logins against.
        config.setProperty("allow_anonymous", String.valueOf(cloud == null));
        Server broker = new Server();
        // With a cloud, a login needs a password, which is decoded as UTF-8 and checked by
        // cloud.acceptsMqttLogin; a null password is refused.
        broker.startServer(new MemoryConfig(config), Collections.emptyList(), null, cloud == null ? null
                : (clientId, user, password) -> password != null
                        && cloud.acceptsMqttLogin(user, new String(password, StandardCharsets.UTF_8)), null);
        // Port 9 is used for HTTP when there is no cloud.
        MeaterConfig.useLocalCloud("127.0.0.1", cloud == null ? 9 : cloud.getPort(), port);
        return broker;
    }

    /** Robolectric binds no service by itself: the program's MQTT client gets Paho's real MqttService. */
    public static void bindMqttService() {
        Application app = RuntimeEnvironment.getApplication();
        // The binder comes from a real MqttService created through Robolectric and is returned for
        // any bind to that service's intent.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setClassName(app, MqttService.class.getName()), new ComponentName(app, MqttService.class),
                Robolectric.buildService(MqttService.class).create().get().onBind(new Intent()));
    }

    /** Counts the app's "cloud status changed" broadcasts from now on. */
    public static AtomicInteger countCloudStatusChanges() {
        AtomicInteger count = new AtomicInteger();
        // The receiver is not unregistered here, so the counter, starting at 0, keeps counting
        // every later broadcast with that action.
        LocalBroadcastManager.getInstance(MeaterApp.getAppContext()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                count.incrementAndGet();
            }
        }, new IntentFilter("MEATERCloudStatusChanged"));
        return count;
    }
}
