/*
 * Starts an embedded MQTT broker whose intercept handler decodes each publish on a session topic
 * into summaries. The test binds the MQTT service, stores an account, starts the lifecycle, shows
 * the main activity, starts the engine service and pairs a simulated probe. It then waits for a
 * first summary without a push token, delivers a token through the messaging service, and waits
 * for a later summary that carries it. tearDown destroys the service and stops the broker only if
 * the test got as far as creating them.
 */
package com.alnero.meater_app.app;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alnero.meater_app.AppTestSupport;
import com.alnero.meater_app.MainActivity;
import com.alnero.meater_app.protobuf.MCSubscriptionMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.moquette.broker.Server;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.netty.buffer.ByteBuf;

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
        broker = AppTestSupport.startBroker(null);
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
                // Only session-topic payloads are decoded; every other publish is ignored.
                if (message.getTopicName().startsWith("MEATERCloud/Sessions/")) {
                    ByteBuf payload = message.getPayload();
                    byte[] bytes = new byte[payload.readableBytes()];
                    // The absolute getBytes copies the payload without moving the buffer's reader
                    // index.
                    payload.getBytes(payload.readerIndex(), bytes);
                    try {
                        summaries.add(MCSubscriptionMessage.ADAPTER.decode(bytes));
                    } catch (java.io.IOException e) {
                        // onPublish cannot throw a checked exception, so a decode failure is
                        // wrapped; it is raised on the broker's thread, not the test thread.
                        throw new IllegalStateException(e);
                    }
                }
            }
        });
        AppTestSupport.bindMqttService();
        AppTestSupport.storeAccount("cook@example.com", "secret-password");
        MeaterApp.getUserPref().setIsFirstTimeStart(false);
        AppTestSupport.startProcessLifecycle();

        // The engine stays awake, and online, while a screen is shown.
        Robolectric.buildActivity(MainActivity.class).setup();
        engine = AppTestSupport.startService();
        AppTestSupport.pairSimulated(0x70CE4L, 0);
        // Up to 10 s for the first summary after pairing.
        assertTrue(AppTestSupport.runUntil(() -> !summaries.isEmpty(), 10000));
        // No token has been delivered yet, so the first summary carries none.
        assertNull(summaries.get(0).apnsToken);

        // Calls onNewToken directly on a created service, as the platform would on a token change.
        Robolectric.buildService(MeaterFirebaseMessagingService.class).create().get().onNewToken("push-token-1");

        assertTrue(AppTestSupport.runUntil(() -> {
            // Only the newest summary counts; the list is not empty, because the wait above
            // succeeded.
            MCSubscriptionMessage last = summaries.get(summaries.size() - 1);
            return last.apnsToken != null && last.apnsToken.utf8().equals("push-token-1");
        }, 5000));
    }
}
