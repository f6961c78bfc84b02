package com.alnero.meater_app.app;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.alnero.meater_app.AppTestSupport;
import com.alnero.meater_app.MainActivity;
import com.alnero.meater_app.data.MeaterConfig;
import com.alnero.meater_app.meaterLink.DeviceManager;
import com.alnero.meater_app.meaterLink.MEATERCloudAccount;
import com.alnero.meater_app.meaterLink.MeaterLinkDeviceManager;
import com.alnero.meater_app.protobuf.MCSubscriptionMessage;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.net.ServerSocket;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import io.moquette.broker.Server;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.netty.buffer.ByteBuf;
import model.MeaterPeripheral;

/**
 * A new push token reaches the cloud in the session summary the app publishes over MQTT.
 */
@RunWith(RobolectricTestRunner.class)
public class MeaterFirebaseMessagingServiceTest {
    private ServiceController<MeaterLinkService> engine;
    private Server broker;
    /** The session summaries the app published, in order. */
    private final List<MCSubscriptionMessage> summaries = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() {
        if (engine != null) {
            engine.destroy();
        }
        if (broker != null) {
            broker.stopServer();
        }
    }

    @Test
    public void newPushTokenIsSentInTheCloudSessionSummary() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(port));
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("telemetry_enabled", "false");
        broker = new Server();
        broker.startServer(config);
        broker.addInterceptHandler(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "summaries";
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }

            @Override
            public void onPublish(InterceptPublishMessage message) {
                if (message.getTopicName().startsWith("MEATERCloud/Sessions/")) {
                    ByteBuf payload = message.getPayload();
                    byte[] bytes = new byte[payload.readableBytes()];
                    payload.getBytes(payload.readerIndex(), bytes);
                    try {
                        summaries.add(MCSubscriptionMessage.ADAPTER.decode(bytes));
                    } catch (java.io.IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        });
        MeaterConfig.useLocalCloud("127.0.0.1", 9, port);
        // Robolectric binds no service by itself: the program's MQTT client gets the real MqttService.
        Application app = RuntimeEnvironment.getApplication();
        MqttService mqttService = Robolectric.buildService(MqttService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setClassName(app, MqttService.class.getName()),
                new ComponentName(app, MqttService.class), mqttService.onBind(new Intent()));
        MEATERCloudAccount account = new MEATERCloudAccount();
        account.type = MEATERCloudAccount.AccountType.EmailAndPassword;
        account.email = "cook@example.com";
        account.password = "secret-password";
        MeaterApp.getUserPref().setCloudCredentials(account);
        MeaterApp.getUserPref().setIsFirstTimeStart(false);
        AppTestSupport.startProcessLifecycle();

        // The engine stays awake, and online, while a screen is shown.
        Robolectric.buildActivity(MainActivity.class).setup();
        engine = Robolectric.buildService(MeaterLinkService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        MeaterPeripheral probe = new MeaterPeripheral("sim:0", 0x70CE4L, 0, MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_PROBE_SIMULATOR);
        DeviceManager.getSharedManager().checkDeviceDiscovered(probe);
        MeaterLinkDeviceManager.getSharedManager().pairDevice(probe);
        assertTrue(AppTestSupport.runUntil(() -> !summaries.isEmpty(), 10000));
        assertNull(summaries.get(0).apnsToken);

        Robolectric.buildService(MeaterFirebaseMessagingService.class).create().get().onNewToken("push-token-1");

        assertTrue(AppTestSupport.runUntil(() -> {
            MCSubscriptionMessage last = summaries.get(summaries.size() - 1);
            return last.apnsToken != null && last.apnsToken.utf8().equals("push-token-1");
        }, 5000));
    }
}
