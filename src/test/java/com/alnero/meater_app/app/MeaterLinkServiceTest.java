/*
 * Each test starts the service through AppTestSupport, sometimes after storing a paired peripheral
 * in the on-disk database. It then feeds the engine from a probe simulator or a LinkPeer and polls
 * with runUntil for engine state, broadcasts or the notification. setUp clears both databases,
 * marks a screen as just started and points UDP broadcasts at LinkPeer.HOST. tearDown destroys the
 * service if it still runs. lastBroadcast filters Robolectric's record of sent broadcasts and also
 * returns how many matched, which lets tests check that an announcement came exactly once.
 */
package com.alnero.meater_app.app;

import static com.alnero.meater_app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alnero.meater_app.AppTestSupport;
import com.alnero.meater_app.R;
import com.alnero.meater_app.data.DevicesType;
import com.alnero.meater_app.database.AppDatabase;
import com.alnero.meater_app.meaterLink.LinkPeer;
import com.alnero.meater_app.meaterLink.MeaterLinkDeviceManager;
import com.alnero.meater_app.meaterLink.MeaterLinkManager;
import com.alnero.meater_app.meaterLink.MeaterLinkProbe;
import com.alnero.meater_app.meaterLink.ProtocolParameters;
import com.alnero.meater_app.meaterLink.udp.UdpSender;
import com.alnero.meater_app.meaterPlatform.BaseAppCompatActivity;
import com.alnero.meater_app.protobuf.ProbeCookState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;

import model.MeaterPeripheral;
import model.MeaterProbe;
import probesim.ProbeSimulator;

/**
 * The service that runs the engine: start and stop, the pairings it restores, and the broadcasts
 * and notification it turns engine state into.
 */
@RunWith(RobolectricTestRunner.class)
public class MeaterLinkServiceTest {
    private static final long PROBE = 0x5E0001L;
    /**
     * Serial of the block; the peer header name used later, "BLK-1.2-E6B1", ends in the same hex
     * digits.
     */
    private static final long BLOCK = 0xE6B1;

    private Application app;
    private ServiceController<MeaterLinkService> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.clearDatabases();
        // A screen is in front.
        BaseAppCompatActivity.lastStarted = System.currentTimeMillis();
        // Static and shared with the engine: its UDP broadcasts go to the host LinkPeer uses.
        UdpSender.broadcastHost = LinkPeer.HOST;
    }

    @After
    public void tearDown() {
        // Skips destroy when no shared service is left, as after the test that destroyed it
        // itself.
        if (MeaterLinkService.getSharedService() != null) {
            controller.destroy();
        }
    }

    private MeaterLinkService start() {
        controller = AppTestSupport.startService();
        return controller.get();
    }

    private void storePairedProbe(MeaterPeripheral.ConnectionMethod method) {
        // Name null and device number 0, with the given connection method; marked paired before
        // the insert so that start() restores it.
        MeaterPeripheral stored = new MeaterPeripheral(null, PROBE, 0, method);
        stored.setPaired(true);
        AppDatabase.getAppDatabase(app).meaterPeripheralDao().insert(stored);
    }

    private static MeaterLinkProbe engineProbe() {
        return MeaterLinkDeviceManager.getSharedManager().findProbe(PROBE);
    }

    private static void reading(ProbeSimulator sim) {
        try {
            // Arguments three and four are the internal and ambient readings in sixteenths: 480 is
            // 30 °C and 640 is 40 °C.
            sim.sendProbe(PROBE, 0, 480, 640, 800, 60);
        } catch (IOException e) {
            // Unchecked, so it can be thrown from inside the runUntil lambdas.
            throw new AssertionError(e);
        }
    }

    /**
     * The newest broadcast of this action about our probe (or with no serial number), and in
     * count[0] how many there were.
     */
    private Intent lastBroadcast(String action, int[] count) {
        Intent last = null;
        count[0] = 0;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            // A broadcast without a serial extra gets PROBE as the default, so it counts as ours.
            long serial = intent.getLongExtra(ProtocolParameters.MEATER_NOTIF_DISCOVER_SER_NUM, PROBE);
            if (action.equals(intent.getAction()) && serial == PROBE) {
                last = intent;
                // The count goes back through the array, because the return value is the intent.
                count[0]++;
            }
        }
        return last;
    }

    @Test
    public void serviceRunsTheEngineInTheForegroundUntilDestroyed() {
        MeaterLinkService service = start();
        assertTrue(MeaterLinkService.isRunning());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // While running, the foreground notification shows the service text.
        assertEquals(app.getString(R.string.service_notification_text), shadowOf(notification).getContentText());

        controller.destroy();
        assertFalse(MeaterLinkService.isRunning());
        // Destroying the service must also stop the link manager and drop the shared device
        // manager.
        assertFalse(MeaterLinkManager.working());
        assertNull(MeaterLinkDeviceManager.getSharedManager());
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void devicesPairedOnDiskAreBackInTheEngineAfterStart() {
        storePairedProbe(MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_PROBE_SIMULATOR);
        start();
        // The stored pairing must reach the engine within 2 s of start, and the in-memory row must
        // show it paired.
        assertTrue(runUntil(() -> engineProbe() != null, 2000));
        assertTrue(AppDatabase.getInMemoryAppDatabase(app).probeDao().getProbeBySerialNumber(PROBE).isPaired());
    }

    @Test
    public void devicesFoundWhileScanningAreAnnouncedOnce() throws IOException {
        start();
        // Discovery is announced only while a user scan is running.
        MeaterLinkDeviceManager.getSharedManager().userStartScan();
        int[] count = {0};
        try (ProbeSimulator sim = new ProbeSimulator()) {
            assertTrue(runUntil(() -> {
                // A reading on every poll keeps the probe visible until the first announcement.
                reading(sim);
                return lastBroadcast(ProtocolParameters.MEATER_SERVICE_NOTIF_DEVICE_DISCOVERY, count) != null;
            }, 4000));
            // Two more seconds of readings with the result ignored, giving a duplicate
            // announcement time to appear before the count is checked.
            runUntil(() -> {
                reading(sim);
                return false;
            }, 2000);
        }
        Intent announced = lastBroadcast(ProtocolParameters.MEATER_SERVICE_NOTIF_DEVICE_DISCOVERY, count);
        assertEquals(1, count[0]);
        assertEquals(PROBE, announced.getLongExtra(ProtocolParameters.MEATER_NOTIF_DISCOVER_SER_NUM, 0));
    }

    @Test
    public void probeDroppedByItsMasterIsAnnouncedAsLost() throws IOException {
        storePairedProbe(MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_MEATER_LINK);
        start();
        int[] count = {0};
        try (LinkPeer peer = new LinkPeer()) {
            assertTrue(runUntil(() -> {
                // The peer keeps reporting the probe as its master until the engine shows it
                // connected.
                peer.sendMaster(PROBE, 400);
                return engineProbe() != null && engineProbe().isConnected();
            }, 3000));
            // The service checks the engine once a second.
            runUntil(() -> {
                peer.sendMaster(PROBE, 400);
                return false;
            }, 1200);
            // While the master still reports the probe, no lost broadcast may appear.
            assertNull(lastBroadcast(ProtocolParameters.MEATER_SERVICE_NOTIF_CONNECTION_LOST, count));

            // One master message whose probe entry is built with false instead of true; this must
            // lead to a lost broadcast within 3 s.
            peer.sendMaster(peer.header(1, 0, "peer"), null, LinkPeer.probe(PROBE, 0, false, 400, null));
            assertTrue(runUntil(() -> lastBroadcast(ProtocolParameters.MEATER_SERVICE_NOTIF_CONNECTION_LOST, count) != null, 3000));
        }
        Intent lost = lastBroadcast(ProtocolParameters.MEATER_SERVICE_NOTIF_CONNECTION_LOST, count);
        assertEquals(PROBE, lost.getLongExtra(ProtocolParameters.MEATER_NOTIF_DISCOVER_SER_NUM, 0));
    }

    @Test
    public void notificationSaysCookingWhileACookIsOngoing() throws IOException {
        storePairedProbe(MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_PROBE_SIMULATOR);
        start();
        try (ProbeSimulator sim = new ProbeSimulator()) {
            assertTrue(runUntil(() -> {
                reading(sim);
                return engineProbe() != null && engineProbe().isConnected();
            }, 3000));
            // The setup starts from the row the app stored: target 1000 X (62.5 °C), state
            // configured, then handed to the engine as a user setup.
            MeaterProbe setup = AppDatabase.getInMemoryAppDatabase(app).probeDao().getProbeBySerialNumber(PROBE);
            setup.setTargetTemperatureX(1000);
            setup.setCookState(ProbeCookState.COOK_STATE_COOK_CONFIGURED);
            MeaterLinkDeviceManager.getSharedManager().userSetup(setup);

            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            String cooking = app.getString(R.string.service_notification_cooking_text);
            assertTrue(runUntil(() -> {
                reading(sim);
                // Polls the notification posted with id 1 until its text changes to the cooking
                // text, with readings still flowing.
                Notification shown = shadowOf(manager).getNotification(1);
                return shown != null && cooking.equals(shadowOf(shown).getContentText());
            }, 3000));
            // The service reports the ongoing cook too, not only the notification.
            assertTrue(MeaterLinkService.haveOngoingCook());
        }
    }

    @Test
    public void lowBatteryOfAPairedBlockIsAnnouncedOnce() throws IOException {
        MeaterPeripheral block = new MeaterPeripheral(null, BLOCK, MeaterPeripheral.MEATER_BLOCK_DEVICE_NUMBER,
                MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_MEATER_LINK);
        block.setPaired(true);
        // Stored level 80, so the 10 the block reports later is a fall to low.
        block.setBatteryLevel(80);
        AppDatabase.getAppDatabase(app).meaterPeripheralDao().insert(block);
        start();
        int[] count = {0};
        try (LinkPeer peer = new LinkPeer()) {
            assertTrue(runUntil(() -> {
                // The second argument to sendMaster is the block's battery level; the assertions
                // below read back this 10.
                peer.sendMaster(peer.header(1, 0, "BLK-1.2-E6B1"), 10, LinkPeer.probe(PROBE, 1, true, 400, null));
                return lastBroadcast(ProtocolParameters.MEATER_LOW_BATTERY_ALERT, count) != null;
            }, 3000));
            // As in the discovery test, 1.5 s more of the same report gives a repeat alert time to
            // appear.
            runUntil(() -> {
                peer.sendMaster(peer.header(1, 0, "BLK-1.2-E6B1"), 10, LinkPeer.probe(PROBE, 1, true, 400, null));
                return false;
            }, 1500);
        }
        Intent low = lastBroadcast(ProtocolParameters.MEATER_LOW_BATTERY_ALERT, count);
        assertEquals(1, count[0]);
        assertEquals(10, low.getIntExtra(ProtocolParameters.MEATER_LOW_BATTERY_LEVEL, -1));
        // The type extra is the ordinal of MEATER_BLOCK, not a name.
        assertEquals(DevicesType.MEATER_BLOCK.ordinal(), low.getIntExtra(ProtocolParameters.MEATER_LOW_BATTERY_TYPE, -1));
    }
}
