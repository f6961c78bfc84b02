/*
 * Runs the real service against two fake endpoints over loopback: a UDP probe simulator, and
 * LinkPeer, a second engine that sends Link messages and records every message it receives.
 * Helpers mimic what the screens do. scanAndPair keeps a device announcing until it is listed,
 * then stops scanning and pairs it. pairSimulatedProbe and pairRemoteProbe then wait until the
 * probe row is connected at a known temperature. Assertions read the in-memory database, the
 * shared manager, the messages the peer received, or the broadcasts the app sent. In several tests
 * a later message about OTHER acts as a marker: once OTHER is listed, the earlier messages have
 * been handled.
 */
package com.alnero.meater_app.meaterLink;

import static com.alnero.meater_app.AppTestSupport.runUntil;
import static com.alnero.meater_app.protobuf.ProbeCookState.COOK_STATE_COOK_CONFIGURED;
import static com.alnero.meater_app.protobuf.ProbeCookState.COOK_STATE_STARTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alnero.meater_app.AppTestSupport;
import com.alnero.meater_app.app.MeaterLinkService;
import com.alnero.meater_app.database.AppDatabase;
import com.alnero.meater_app.meaterLink.udp.UdpSender;
import com.alnero.meater_app.meaterPlatform.BaseAppCompatActivity;
import com.alnero.meater_app.network.ServerRequests;
import com.alnero.meater_app.protobuf.CookType;
import com.alnero.meater_app.protobuf.CutType;
import com.alnero.meater_app.protobuf.MLProbe;
import com.alnero.meater_app.protobuf.MasterType;
import com.alnero.meater_app.protobuf.MeatType;
import com.alnero.meater_app.protobuf.MeaterLinkHeader;
import com.alnero.meater_app.protobuf.MeaterLinkMessage;
import com.alnero.meater_app.protobuf.ProbeSetup;
import com.alnero.meater_app.protobuf.SetupMessage;
import com.alnero.meater_app.protobuf.SubscriptionMessage;
import com.alnero.meater_app.protobuf.TemperatureHistory;
import com.alnero.meater_app.protobuf.TemperatureHistoryMessage;
import com.alnero.meater_app.protobuf.TemperatureHistoryRequestMessage;
import com.alnero.meater_app.protobuf.TemperatureRecording;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import model.MeaterPeripheral;
import model.MeaterProbe;
import probesim.ProbeSimulator;

/**
 * The engine as the service runs it: a simulated probe over UDP, and the Link with a second
 * engine (LinkPeer) on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class MeaterLinkDeviceManagerTest {
    /**
     * BLOCK is also the tail of the block's device name "BLK-1.2-E6B2", and it is the serial that
     * scanAndPair finds the block by.
     */
    private static final long PROBE = 0x51AB0001L;
    private static final long OTHER = 0x51AB0002L;
    private static final long BLOCK = 0xE6B2;

    private Application app;
    private ServiceController<MeaterLinkService> service;
    private LinkPeer peer;
    private ProbeSimulator sim;

    @Before
    public void startEngine() throws IOException {
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.clearDatabases();
        // A screen is in front.
        BaseAppCompatActivity.lastStarted = System.currentTimeMillis();
        // Broadcasts go to the peer's host, so the peer receives what the engine broadcasts on the
        // Link.
        UdpSender.broadcastHost = LinkPeer.HOST;
        service = AppTestSupport.startService();
        peer = new LinkPeer();
        sim = new ProbeSimulator();
    }

    @After
    public void stopEngine() {
        sim.close();
        peer.close();
        service.destroy();
    }

    private static MeaterLinkDeviceManager manager() {
        return MeaterLinkDeviceManager.getSharedManager();
    }

    /**
     * The condition is never true, so this simply lets the engine run for the full time.
     */
    private static void runFor(long millis) {
        runUntil(() -> false, millis);
    }

    /**
     * The row the device list shows for this serial number, or null.
     */
    private MeaterPeripheral nearby(long serial) {
        // Only rows that would be shown in the device list count, so a stored but hidden row reads
        // as not found.
        for (MeaterPeripheral p : AppDatabase.getInMemoryAppDatabase(app).meaterPeripheralDao().allDevices()) {
            if (p.getSerialNumber() == serial && p.shouldDisplayInDeviceList()) {
                return p;
            }
        }
        return null;
    }

    private MeaterProbe probeRow(long serial) {
        return AppDatabase.getInMemoryAppDatabase(app).probeDao().getProbeBySerialNumber(serial);
    }

    private boolean connectedAt(long serial, int internalX) {
        MeaterProbe row = probeRow(serial);
        // Comparing the internal value ties the check to the reading just sent rather than to an
        // older one.
        return row != null && row.isConnected() && row.getInternalTempX() == internalX;
    }

    /**
     * What the pairing screen does when its scan found one device: stop scanning and pair it.
     */
    private MeaterPeripheral scanAndPair(long serial, Runnable device) {
        manager().userStartScan();
        // The device keeps announcing on every poll until it is listed, for up to 5000 ms.
        assertTrue(runUntil(() -> {
            device.run();
            return nearby(serial) != null;
        }, 5000));
        MeaterPeripheral found = nearby(serial);
        // Scanning is stopped before pairing, in the same order the pairing screen uses.
        manager().userStopScan();
        manager().pairDevice(found);
        return found;
    }

    private void reading(int internalX) {
        try {
            // 480 is what the pairing helpers wait for, and what tests read back as the probe's
            // internal value.
            sim.sendProbe(PROBE, 0, internalX, internalX + 160, 800, 60);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private void pairSimulatedProbe() {
        scanAndPair(PROBE, () -> reading(480));
        assertTrue(runUntil(() -> {
            reading(480);
            return connectedAt(PROBE, 480);
        }, 5000));
    }

    private void pairRemoteProbe() {
        scanAndPair(PROBE, () -> peer.sendMaster(PROBE, 400));
        assertTrue(runUntil(() -> {
            peer.sendMaster(PROBE, 400);
            return connectedAt(PROBE, 400);
        }, 5000));
    }

    private void subscribe() {
        // The desired-probe list is empty, so the subscription names no probe.
        peer.send(new MeaterLinkMessage.Builder().subscriptionMessage(new SubscriptionMessage(peer.header(1, 0, "peer"),
                Collections.emptyList(), MasterType.MASTER_TYPE_ANDROID, null, null, "1.5.12", "15")).build());
    }

    /**
     * The probe as the engine's newest master message to the peer reports it.
     */
    private MLProbe masterReport(long serial) {
        MLProbe found = null;
        // Every received message is scanned and later matches overwrite earlier ones, so the
        // newest report wins. The result is null when the peer has not yet had a master message
        // listing the serial.
        for (MeaterLinkMessage message : peer.received) {
            if (message.masterMessage != null) {
                for (MLProbe probe : message.masterMessage.probes) {
                    if (probe.probeSerialNum == serial) {
                        found = probe;
                    }
                }
            }
        }
        return found;
    }

    private static ProbeSetup cook(long cookId, int target) {
        // This cook is in the started state and its meat, cut and cook types are EOF_ values. Only
        // cookID and targetTemperature vary between callers.
        return new ProbeSetup.Builder().setupSeqNum(0).cookID(cookId).targetTemperature(target)
                .meatType(MeatType.EOF_MEAT).cutType(CutType.EOF_CUT).cook(CookType.EOF_COOK)
                .cookState(COOK_STATE_STARTED).build();
    }

    private int broadcasts(String action) {
        int count = 0;
        // These are counted over all broadcasts since the application started.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                count++;
            }
        }
        return count;
    }

    /**
     * The scan finds the probe from a 320 reading. The later wait needs 480, so it proves a new
     * reading was stored after pairing.
     */
    @Test
    public void simulatedProbeIsFoundPairedAndItsTemperatureReachesTheDatabase() {
        MeaterPeripheral found = scanAndPair(PROBE, () -> reading(320));
        assertEquals(MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_PROBE_SIMULATOR, found.getConnectionMethod());
        assertTrue(probeRow(PROBE).isPaired());

        assertTrue(runUntil(() -> {
            reading(480);
            return connectedAt(PROBE, 480);
        }, 5000));
        assertEquals(MLconnectionType.probeSimulator, probeRow(PROBE).getConnectionType());
    }

    /**
     * The probe is mastered by the peer. A user setup on this phone therefore goes out as a
     * SetupMessage to the peer, and the engine fills in a non-zero cookID.
     */
    @Test
    public void masterMessageFromPeerAddsRemoteProbeAndSetupGoesBackToIt() {
        pairRemoteProbe();
        assertEquals(MLconnectionType.wifi, probeRow(PROBE).getConnectionType());

        MeaterProbe setup = probeRow(PROBE);
        setup.setTargetTemperatureX(1000);
        setup.setCookState(COOK_STATE_COOK_CONFIGURED);
        manager().userSetup(setup);
        assertTrue(runUntil(() -> peer.last(m -> m.setupMessage) != null, 3000));
        SetupMessage sent = peer.last(m -> m.setupMessage);
        assertEquals(PROBE, sent.probeSerialNum.longValue());
        assertTrue(sent.setup.cookID != 0);
        assertEquals(1000, sent.setup.targetTemperature.intValue());
        assertEquals(COOK_STATE_COOK_CONFIGURED, sent.setup.cookState);
    }

    @Test
    public void unpairedProbeLeavesTheEngineAndTheList() {
        pairSimulatedProbe();
        manager().unpairDevice(DeviceManager.getSharedManager().peripheralWithSerialNumber(PROBE));
        // The probe sends again after it is unpaired. Running for 1500 ms checks that this reading
        // does not bring it back into the engine or the probe table. The peripheral row remains,
        // marked unpaired.
        reading(500);
        runFor(1500);
        assertNull(manager().findProbe(PROBE));
        assertNull(probeRow(PROBE));
        assertFalse(DeviceManager.getSharedManager().peripheralWithSerialNumber(PROBE).isPaired());
    }

    // ---- rules the Link rests on ----

    @Test
    public void engineServesSubscribersOnlyWhileItReachesAProbeItself() {
        // The subscription arrives before this engine reaches any probe itself.
        subscribe();
        // Handled after the subscription: once it is seen, the subscription was handled too.
        peer.sendMaster(OTHER, 300);
        assertTrue(runUntil(() -> nearby(OTHER) != null, 3000));
        // The subscription was seen but not kept, because the engine reached no probe.
        assertTrue(manager().getMLSubscribers().isEmpty());

        pairSimulatedProbe();
        // After pairing, the same subscription is kept, and the peer gets master reports carrying
        // the simulator's 480.
        subscribe();
        assertTrue(runUntil(() -> masterReport(PROBE) != null, 3000));
        assertEquals(480, masterReport(PROBE).status.internalTemperature.intValue());
        assertEquals(1, manager().getMLSubscribers().size());
    }

    @Test
    public void probeReachedDirectlyIsNotTakenOverByAnotherMastersReport() {
        pairSimulatedProbe();
        // The peer claims PROBE twice at 999. The probe still keeps its directly read 480 and its
        // probeSimulator connection type.
        peer.sendMaster(PROBE, 999);
        peer.sendMaster(PROBE, 999);
        peer.sendMaster(OTHER, 300);
        assertTrue(runUntil(() -> nearby(OTHER) != null, 3000));
        assertEquals(480, manager().findProbe(PROBE).mMeaterProbe.getInternalTempX());
        assertEquals(MLconnectionType.probeSimulator, manager().findProbe(PROBE).mMeaterProbe.getConnectionType());
    }

    @Test
    public void onlyTheProbesOwnMasterCanReportItOffline() throws IOException {
        pairRemoteProbe();
        // A second peer at another address reports PROBE with the flag false, which this test
        // treats as offline. Because it is not PROBE's master, the probe stays connected.
        try (LinkPeer other = new LinkPeer("127.0.0.3")) {
            other.sendMaster(other.header(1, 0, "other"), null, LinkPeer.probe(PROBE, 0, false, 400, null));
            other.sendMaster(OTHER, 300);
            assertTrue(runUntil(() -> nearby(OTHER) != null, 3000));
            assertTrue(manager().findProbe(PROBE).isConnected());
        }
        // The same offline report from the peer that masters PROBE does disconnect it.
        peer.sendMaster(peer.header(1, 0, "peer"), null, LinkPeer.probe(PROBE, 0, false, 400, null));
        assertTrue(runUntil(() -> !manager().findProbe(PROBE).isConnected(), 3000));
    }

    @Test
    public void masterTakesAClientsSetupAndRelaysIt() {
        pairSimulatedProbe();
        subscribe();
        // A subscribed client sends a setup with cookID 0x1234 and target 1100. The master stores
        // it in the probe row and echoes both values in its next master reports.
        peer.send(new MeaterLinkMessage.Builder().setupMessage(new SetupMessage(peer.header(1, 0, "peer"), PROBE, cook(0x1234, 1100))).build());
        assertTrue(runUntil(() -> probeRow(PROBE).getTargetTemperatureX() == 1100, 3000));
        assertEquals(COOK_STATE_STARTED, probeRow(PROBE).getCookState());
        assertTrue(runUntil(() -> {
            MLProbe report = masterReport(PROBE);
            return report != null && report.setup.targetTemperature == 1100 && report.setup.cookID == 0x1234;
        }, 4000));
    }

    @Test
    public void subscriberIsDroppedThirtySecondsAfterItsLastRenewal() {
        pairSimulatedProbe();
        subscribe();
        assertTrue(runUntil(() -> manager().getMLSubscribers().size() == 1, 3000));
        MeaterLinkConnection client = manager().getMLSubscribers().get(0);

        // Setting the time 31000 ms back puts the subscriber just past the 30 s limit named by the
        // test.
        long old = System.currentTimeMillis() - 31000;
        client.setLastUpdated(old);
        // A renewal moves lastUpdated forward. After 1500 ms more, the subscriber must still be
        // listed.
        subscribe();
        assertTrue(runUntil(() -> client.getLastUpdated() > old, 3000));
        runFor(1500);
        assertEquals(1, manager().getMLSubscribers().size());

        // The same expired time, this time without a renewal, must drop the subscriber within 3000
        // ms.
        client.setLastUpdated(old);
        assertTrue(runUntil(() -> manager().getMLSubscribers().isEmpty(), 3000));
    }

    @Test
    public void clientRenewsItsSubscriptionWithTheProbesMaster() throws IOException {
        // At its own address this master gets only what is sent to it, no broadcasts.
        try (LinkPeer master = new LinkPeer("127.0.0.3")) {
            scanAndPair(PROBE, () -> master.sendMaster(PROBE, 400));
            assertTrue(runUntil(() -> {
                master.sendMaster(PROBE, 400);
                SubscriptionMessage renewal = master.last(m -> m.subscriptionMessage);
                return renewal != null && renewal.desiredProbes.contains(PROBE);
            }, 6000));
        }
    }

    @Test
    public void linkNeedsTheSameMajorVersionAndAnOlderPeerRaisesTheAlertOnce() {
        // The server's version check armed the alert and its delay is over.
        ServerRequests.oldMLVersionAlertPresentTime = System.currentTimeMillis() - 1;
        // Two messages with header(0, 0, ...) and a marker with header(1, 7, ...) are sent. PROBE
        // never becomes listed, and across all three messages the greater_ml_version broadcast is
        // sent exactly once.
        peer.sendMaster(peer.header(0, 0, "peer"), null, LinkPeer.probe(PROBE, 0, true, 400, null));
        peer.sendMaster(peer.header(0, 0, "peer"), null, LinkPeer.probe(PROBE, 0, true, 400, null));
        peer.sendMaster(peer.header(1, 7, "peer"), null, LinkPeer.probe(OTHER, 0, true, 400, null));
        assertTrue(runUntil(() -> nearby(OTHER) != null, 3000));
        assertNull(nearby(PROBE));
        assertEquals(1, broadcasts("greater_ml_version"));
    }

    @Test
    public void repeatedMasterMessageNumberFromTheSameSenderIsDropped() {
        pairRemoteProbe();
        // Reusing one header object repeats its message number, so the 500 report is dropped and
        // 410 stays. The marker gets a fresh header.
        MeaterLinkHeader header = peer.header(1, 0, "peer");
        peer.sendMaster(header, null, LinkPeer.probe(PROBE, 0, true, 410, null));
        peer.sendMaster(header, null, LinkPeer.probe(PROBE, 0, true, 500, null));
        peer.sendMaster(peer.header(1, 0, "peer"), null, LinkPeer.probe(OTHER, 0, true, 400, null));
        assertTrue(runUntil(() -> nearby(OTHER) != null, 3000));
        assertEquals(410, manager().findProbe(PROBE).mMeaterProbe.getInternalTempX());
    }

    @Test
    public void pairingABlockTracksItsProbesWhileBlockProbesAreOff() {
        // The block announces itself as the master with 80 as its battery level, reporting OTHER
        // as its probe with id 1.
        Runnable block = () -> peer.sendMaster(peer.header(1, 0, "BLK-1.2-E6B2"), 80, LinkPeer.probe(OTHER, 1, true, 400, null));
        MeaterPeripheral found = scanAndPair(BLOCK, block);
        assertTrue(found.isMeaterBlock());
        assertEquals(80, manager().findParentDevice(BLOCK).getBatteryLevel());

        // Pairing the block alone makes its probe tracked, paired and connected over wifi.
        assertTrue(runUntil(() -> {
            block.run();
            return connectedAt(OTHER, 400);
        }, 5000));
        assertTrue(probeRow(OTHER).isPaired());
        assertEquals(MLconnectionType.wifi, probeRow(OTHER).getConnectionType());
    }

    @Test
    public void remoteCookIsTakenFromTheMasterWithItsHistory() {
        pairRemoteProbe();
        // The master now reports a cook on PROBE. This engine adopts the started cook state and
        // asks the peer for the cook's history.
        peer.sendMaster(peer.header(1, 0, "peer"), null, LinkPeer.probe(PROBE, 0, true, 400, cook(0x1234, 1000)));
        assertTrue(runUntil(() -> peer.last(m -> m.temperatureHistoryRequestMessage) != null, 3000));
        assertEquals(PROBE, peer.last(m -> m.temperatureHistoryRequestMessage).probeSerialNum.longValue());
        assertEquals(COOK_STATE_STARTED, manager().findProbe(PROBE).getCookState());

        // The history starts 15 s ago with three recordings. The first value of each is the
        // internal temperature, as the 352 check at index 1 shows.
        TemperatureHistory history = new TemperatureHistory((int) (System.currentTimeMillis() / 1000) - 15, 5,
                Arrays.asList(new TemperatureRecording(320, 480), new TemperatureRecording(352, 500), new TemperatureRecording(384, 520)));
        peer.send(new MeaterLinkMessage.Builder().temperatureHistoryMessage(new TemperatureHistoryMessage(peer.header(1, 0, "peer"), PROBE, history)).build());
        assertTrue(runUntil(() -> manager().findProbe(PROBE).getTemperatureLog().getCount() >= 3, 3000));
        assertEquals(352, manager().findProbe(PROBE).getTemperatureLog().getRecordings()[1].internal);
        // Once the history has arrived, no further request is pending.
        assertFalse(manager().findProbe(PROBE).needTemperatureHistoryRequest());
    }

    @Test
    public void masterAnswersAHistoryRequestWithItsCooksLog() {
        pairSimulatedProbe();
        // The setup is made on a probe this phone masters, so its cook has a log that fills from
        // the simulator's 480 readings.
        MeaterProbe setup = probeRow(PROBE);
        setup.setTargetTemperatureX(1000);
        setup.setCookState(COOK_STATE_COOK_CONFIGURED);
        manager().userSetup(setup);
        assertTrue(runUntil(() -> {
            reading(480);
            return manager().findProbe(PROBE).getTemperatureLog().getCount() > 0;
        }, 3000));

        peer.send(new MeaterLinkMessage.Builder().temperatureHistoryRequestMessage(
                new TemperatureHistoryRequestMessage(peer.header(1, 0, "peer"), PROBE)).build());
        assertTrue(runUntil(() -> peer.last(m -> m.temperatureHistoryMessage) != null, 3000));
        TemperatureHistoryMessage sent = peer.last(m -> m.temperatureHistoryMessage);
        assertEquals(PROBE, sent.probeSerialNum.longValue());
        assertEquals(480, sent.history.values.get(0).internal.intValue());
        // startTime is in seconds, and must lie within 10 s of now.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - sent.history.startTime) < 10);
    }
}
