/*
 * Exercises cloud streaming end to end, with a real in-process cloud server and a moquette broker
 * on loopback. Each test registers an account in the cloud, stores credentials on the phone,
 * inserts a paired peripheral row and only then creates the service, so the engine finds the probe
 * when it starts. runWithProbe keeps feeding the simulator and polls a condition. Results are read
 * back in one of two ways: from a Paho client subscribed to a probe's CLIENT topic, or from the
 * broadcasts the app sent, which cloudStates filters down to the cloud state extras. The cloud
 * must start before the broker, because the broker is built from it.
 */
package com.alnero.meater_app.meaterLink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alnero.meater_app.AppTestSupport;
import com.alnero.meater_app.app.MeaterApi;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.app.MeaterLinkService;
import com.alnero.meater_app.database.AppDatabase;
import com.alnero.meater_app.network.MeaterCloudAccountResponse;
import com.alnero.meater_app.protobuf.MLProbe;
import com.alnero.meater_app.protobuf.MasterMessage;
import com.alnero.meater_app.protobuf.MeaterLinkMessage;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import cloud.server.CloudServer;
import io.moquette.broker.Server;
import model.MeaterPeripheral;
import probesim.ProbeSimulator;

/**
 * Cloud streaming through the engine: the service runs with a simulated probe this phone masters,
 * MEATERCloudMQTT signs in to a moquette broker with the stored account (the broker asks the cloud
 * replacement whether a login is good), and a plain client of the same account reads what it
 * publishes or plays another phone.
 */
@RunWith(RobolectricTestRunner.class)
public class MEATERCloudMQTTTest {
    /**
     * EMAIL and PASSWORD are the only account ever registered in the cloud. The watcher always
     * logs in with them, so its login succeeds even when the phone stores a different password.
     */
    private static final String EMAIL = "cook@example.com";
    private static final String PASSWORD = "low-and-slow";
    /**
     * The topic of each probe carries its serial in hex: CLIENT_TOPIC for SERIAL here, and the
     * B0B0B0B0 topic later for REMOTE_SERIAL.
     */
    private static final long SERIAL = 0xA1B2C3D4L;
    private static final long REMOTE_SERIAL = 0xB0B0B0B0L;
    private static final String CLIENT_TOPIC = "MEATERCloud/Probes/A1B2C3D4/CLIENT";

    private final Application app = RuntimeEnvironment.getApplication();
    private final CloudServer cloud = new CloudServer();
    private Server broker;
    private ProbeSimulator simulator;
    /**
     * This stays null until startEngineWithPairedProbe runs, which is why stopAll checks it before
     * destroying.
     */
    private ServiceController<MeaterLinkService> service;

    @Before
    public void startCloudAndBroker() throws Exception {
        // Port 0 lets the system pick a free port. The broker is handed this started server, so
        // the order of these two lines matters.
        cloud.start(0);
        broker = AppTestSupport.startBroker(cloud);
        AppTestSupport.bindMqttService();
        // Process-wide singletons start afresh, as in a new process
        ReflectionHelpers.setStaticField(MEATERCloudMQTT.class, "sharedInstance", null);
        // Fresh databases keep peripheral rows inserted by an earlier test from being loaded as
        // paired devices.
        AppTestSupport.newDatabases();
        simulator = new ProbeSimulator();
    }

    @After
    public void stopAll() {
        if (service != null) {
            // The service is destroyed before the simulator, broker and cloud close, so the engine
            // stops while its endpoints still exist.
            service.destroy();
        }
        simulator.close();
        broker.stopServer();
        cloud.stop();
    }

    @Test
    public void publishesTheMasteredProbeToClientsThroughTheBroker() throws Exception {
        // The stored account matches the registered one, so the engine's broker login is accepted.
        registerAndStore(EMAIL, PASSWORD);
        // A copy-on-write list is used because Paho adds to it on its own callback thread while
        // the test thread polls isEmpty and get.
        List<MqttMessage> received = new CopyOnWriteArrayList<>();
        // The watcher subscribes before the engine starts, so it cannot miss the first
        // publication.
        MqttClient watcher = watcher(CLIENT_TOPIC, received);

        startEngineWithPairedProbe();
        assertTrue(runWithProbe(() -> !received.isEmpty()));
        watcher.disconnect();

        // Only the first message received is decoded. Its master header must carry the deviceID
        // that the engine's shared MEATERCloudMQTT reports for itself.
        MeaterLinkMessage message = MeaterLinkMessage.ADAPTER.decode(received.get(0).getPayload());
        assertEquals(MEATERCloudMQTT.cloudMQTT().deviceID(), message.masterMessage.header.deviceID);
        MLProbe probe = message.masterMessage.probes.get(0);
        assertEquals(SERIAL, (long) probe.probeSerialNum);
        // 400 is the internal value runWithProbe sends on every poll, and it arrives unchanged.
        assertEquals(400, (int) probe.status.internalTemperature);
        assertTrue(MEATERCloudMQTT.cloudMQTT().isConnected);
        // The broadcast list is searched rather than only its last entry, because states sent
        // after Connected may follow it.
        assertTrue(cloudStates().contains(MEATERCloudMQTT.ConnectionState.Connected.getValue()));
    }

    @Test
    public void probeMasteredByAnotherPhoneArrivesThroughTheCloud() throws Exception {
        registerAndStore(EMAIL, PASSWORD);
        // This remote peripheral has a null address and CONNECTION_METHOD_NONE, so the only way it
        // can connect is through the cloud. It is stored paired before the engine starts, so the
        // engine tracks it.
        MeaterPeripheral remote = new MeaterPeripheral(null, REMOTE_SERIAL, 2,
                MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_NONE);
        remote.setPaired(true);
        AppDatabase.getAppDatabase(app).meaterPeripheralDao().insert(remote);
        List<MqttMessage> received = new CopyOnWriteArrayList<>();
        // This is the same kind of client as the watcher, and it plays a second phone on the same
        // account.
        MqttClient otherPhone = watcher(CLIENT_TOPIC, received);
        startEngineWithPairedProbe();
        // Waiting for this engine's own publication gives a real MasterMessage to copy.
        assertTrue(runWithProbe(() -> !received.isEmpty()));

        // The other phone masters the paired remote probe and publishes it the same way
        MasterMessage own = MeaterLinkMessage.ADAPTER.decode(received.get(0).getPayload()).masterMessage;
        // Only the deviceID, serial and probeId change, so the rest stays a message the engine
        // already produces.
        MasterMessage other = own.newBuilder()
                .header(own.header.newBuilder().deviceID("Android-other-phone").build())
                .probes(Collections.singletonList(own.probes.get(0).newBuilder().probeSerialNum(REMOTE_SERIAL).probeId(2).build()))
                .build();
        // The message is published with QoS 1 and retained, so the broker keeps it and delivers it
        // even if the engine subscribes to that topic later.
        otherPhone.publish("MEATERCloud/Probes/B0B0B0B0/CLIENT",
                new MeaterLinkMessage.Builder().masterMessage(other).build().encode(), 1, true);
        // The probe object is fetched once and then polled. It exists because the remote
        // peripheral was stored paired before the service was created.
        MeaterLinkProbe probe = MeaterLinkDeviceManager.getSharedManager().findProbe(REMOTE_SERIAL);
        assertTrue(runWithProbe(() -> probe.mMeaterProbe.isConnected()));
        assertEquals(MLconnectionType.cloud, probe.mMeaterProbe.getConnectionType());
        otherPhone.disconnect();
    }

    @Test
    public void refusedLoginIsCheckedOverHttpAndReported() throws Exception {
        // The password was changed elsewhere: the broker refuses, the cloud confirms it is wrong
        registerAndStore(EMAIL, "old-password");
        startEngineWithPairedProbe();
        assertTrue(runWithProbe(() -> cloudStates().contains(MEATERCloudMQTT.ConnectionState.BadCredentials.getValue())));

        // An account that signs in with Google has no password yet: the app is asked to add one
        MeaterCloudAccountResponse google = new MeaterCloudAccountResponse();
        // This account is registered with a token and no password, and the stored password stays
        // "old-password" when only the email is changed below.
        google.setEmail("griller@example.com");
        google.setGoogle_token("google-id-token");
        assertTrue(MeaterApi.getClient().registerGoogleAccountWithMeaterCloud(google).execute().isSuccessful());
        MEATERCloudAccount account = MeaterApp.getUserPref().getCloudCredentials();
        account.email = "griller@example.com";
        MeaterApp.getUserPref().setCloudCredentials(account);
        // Without this forced reconnect, the engine would not log in again with the changed email.
        MEATERCloudMQTT.cloudMQTT().disconnectAndReconnect();
        // The engine asks the app for a password by sending a broadcast with this action. The
        // broker login still fails, so isConnected stays false.
        assertTrue(runWithProbe(() -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(intent -> "meater.google.fb.password".equals(intent.getAction()))));
        assertFalse(MEATERCloudMQTT.cloudMQTT().isConnected);
    }

    /** A plain MQTT client of the same account, subscribed to one topic. */
    private MqttClient watcher(String topic, List<MqttMessage> received) throws MqttException {
        // MemoryPersistence keeps the in-flight message state in memory instead of in files.
        MqttClient client = new MqttClient("tcp://127.0.0.1:" + broker.getPort(), "watcher", new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(EMAIL);
        options.setPassword(PASSWORD.toCharArray());
        client.connect(options);
        client.subscribe(topic, 1, (t, message) -> received.add(message));
        return client;
    }

    /** Registers EMAIL with PASSWORD in the cloud, and stores the given account on the phone. */
    private void registerAndStore(String storedEmail, String storedPassword) throws IOException {
        MeaterCloudAccountResponse registration = new MeaterCloudAccountResponse();
        registration.setEmail(EMAIL);
        registration.setPassword(PASSWORD);
        // Registration always uses EMAIL and PASSWORD. Only what the phone stores differs, so a
        // test can make the broker refuse the phone while the cloud still knows the account.
        assertTrue(MeaterApi.getClient().registerToMeaterCloud(registration).execute().isSuccessful());
        AppTestSupport.storeAccount(storedEmail, storedPassword);
    }

    /** The engine starts with a simulated probe paired earlier, then the probe sends readings. */
    private void startEngineWithPairedProbe() {
        // The row is inserted paired before the service is created, so the engine starts with the
        // simulated probe it masters.
        MeaterPeripheral peripheral = new MeaterPeripheral("sim:1", SERIAL, 1,
                MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_PROBE_SIMULATOR);
        peripheral.setPaired(true);
        AppDatabase.getAppDatabase(app).meaterPeripheralDao().insert(peripheral);
        // Only create() is called. The engine then runs during the runUntil loops.
        service = Robolectric.buildService(MeaterLinkService.class).create();
    }

    /** Runs the engine while the simulated probe keeps sending readings. */
    private boolean runWithProbe(BooleanSupplier condition) {
        return AppTestSupport.runUntil(() -> {
            try {
                // A reading is sent on every poll, not once, so the probe keeps reporting for the
                // whole wait.
                simulator.sendProbe(SERIAL, 1, 400, 380, 900, 80);
            } catch (IOException e) {
                // The lambda cannot throw a checked exception, so an IOException is rethrown
                // unchecked and ends the wait.
                throw new IllegalStateException(e);
            }
            return condition.getAsBoolean();
        }, 20000);
    }

    private List<Integer> cloudStates() {
        List<Integer> states = new ArrayList<>();
        // These are all the broadcasts sent since the application started, in order. An intent
        // without the extra adds -1.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("meater.com.link.cloud".equals(intent.getAction())) {
                states.add(intent.getIntExtra("cloudState", -1));
            }
        }
        return states;
    }
}
