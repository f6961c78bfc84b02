/*
 * Drives MeaterLinkService under Robolectric against StandInProbe and StandInPlus devices, with
 * StandInBluetoothDevice as a shadow. Each test gets a new process with Bluetooth and a created
 * service, pairs devices through MeaterLinkDeviceManager, and then polls the in-memory AppDatabase
 * with runUntil until the expected state shows up. Writes the app makes are read back from each
 * device's record of writes to a characteristic. pairAndConnect must finish before userSetsCook,
 * which edits the live probe row, and setupIn reverses the cook-ID-then-setup layout the probe
 * stores.
 */
package com.alnero.meater_app.meaterLink.Ble;

import static com.alnero.meater_app.AppTestSupport.runUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alnero.meater_app.AppTestSupport;
import com.alnero.meater_app.app.MeaterLinkService;
import com.alnero.meater_app.database.AppDatabase;
import com.alnero.meater_app.meaterLink.MLconnectionType;
import com.alnero.meater_app.meaterLink.MeaterLinkDeviceManager;
import com.alnero.meater_app.meaterLink.TemperatureLog;
import com.alnero.meater_app.protobuf.CookType;
import com.alnero.meater_app.protobuf.CutType;
import com.alnero.meater_app.protobuf.MeatType;
import com.alnero.meater_app.protobuf.ProbeCookState;
import com.alnero.meater_app.protobuf.ProbeSetup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import blesim.BleStandIn;
import blesim.StandInBluetoothDevice;
import blesim.StandInPlus;
import blesim.StandInProbe;
import model.MeaterPeripheral;
import model.MeaterProbe;

/**
 * Probes over BLE through the engine the service runs, against the stand-in devices in blesim:
 * found by a scan, paired as the device list pairs them, connected by the engine's tick; their
 * readings and log reach the live database, the user's cook setup reaches the probe, and refused
 * writes end the link as the operation queue says.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInBluetoothDevice.class)
public class BleConnectionStandInTest {
    /**
     * Address and serial of the main probe; the serial is how its rows are found in the database.
     */
    private static final String ADDRESS = "C0:FF:EE:00:00:01";
    private static final long SERIAL = 0x1122334455667788L;

    private ServiceController<MeaterLinkService> service;
    private StandInProbe probe;

    @Before
    public void setUp() {
        // Runs before the device and the service are built.
        AppTestSupport.newProcessWithBluetooth();
        probe = new StandInProbe(ADDRESS, 0, SERIAL);
        probe.setFirmwareVersion("v2.0");
        // Readings are in X units; with internal 800 and ambient reading 1000, the ambient rule at
        // the first test gives 1200 + (1200 - 800) = 1600.
        probe.setTemperature(800, 1200, 1000);
        // Created but not otherwise driven; tearDown destroys it so each test starts with a fresh
        // service.
        service = Robolectric.buildService(MeaterLinkService.class).create();
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    private static MeaterProbe liveProbe(long serial) {
        // Null until the engine has stored a row for that serial.
        return AppDatabase.getInMemoryAppDatabase(RuntimeEnvironment.getApplication()).probeDao().getProbeBySerialNumber(serial);
    }

    /** As the device list does: the user scans, the probe shows up, the user picks it. */
    private void pairAndConnect(StandInProbe device, long serial) {
        MeaterLinkDeviceManager manager = MeaterLinkDeviceManager.getSharedManager();
        manager.userStartScan();
        AppDatabase live = AppDatabase.getInMemoryAppDatabase(RuntimeEnvironment.getApplication());
        // Waits up to 10 s for the scan to store the peripheral, which pairDevice needs.
        assertTrue(runUntil(() -> live.meaterPeripheralDao().getPeripheralWithSerialNumber(serial) != null, 10000));
        MeaterPeripheral found = live.meaterPeripheralDao().getPeripheralWithSerialNumber(serial);
        assertEquals(device.address, found.getMacAddress());
        manager.pairDevice(found);
        manager.userStopScan();
        // Waits up to 20 s for a connected BLE row with the first reading (internal 800) and an
        // empty BLE queue, so any later write is one the test caused; devices must therefore start
        // at internal 800.
        assertTrue(runUntil(() -> {
            MeaterProbe row = liveProbe(serial);
            return row != null && row.isConnected() && row.getConnectionType() == MLconnectionType.ble
                    && row.getInternalTempX() == 800 && !MEATERBLEConnection.haveBLEOperationsInProgress();
        }, 20000));
    }

    /** As the target screen does: a configured cook on the probe as the live database shows it. */
    private static void userSetsCook(long serial, int targetX) {
        MeaterProbe setup = liveProbe(serial);
        setup.setMeatType(MeatType.LAMB);
        setup.setTargetTemperatureX(targetX);
        // A cook already under way keeps its state; otherwise the setup is marked COOK_CONFIGURED.
        setup.setCookState(setup.isCookingOngoing() ? setup.getCookState() : ProbeCookState.COOK_STATE_COOK_CONFIGURED);
        MeaterLinkDeviceManager.getSharedManager().userSetup(setup);
    }

    /** A setup as the probe holds it: the cook ID (8 bytes, little-endian), then the encoded setup. */
    private static ProbeSetup setupIn(byte[] value, long cookId) {
        // The first 8 bytes must equal cookId read little-endian; the rest is decoded with the
        // Wire adapter.
        assertEquals(cookId, ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN).getLong());
        try {
            return ProbeSetup.ADAPTER.decode(Arrays.copyOfRange(value, 8, value.length));
        } catch (IOException e) {
            // A setup that does not decode fails the test.
            throw new AssertionError(e);
        }
    }

    @Test
    public void scannedProbeIsPairedConnectedAndItsReadingsReachTheLiveDatabase() {
        // The RSSI is expected unchanged as the row's signal strength.
        probe.setRssi(-70);
        pairAndConnect(probe, SERIAL);
        MeaterProbe row = liveProbe(SERIAL);
        assertEquals(ADDRESS, row.getAddress());
        assertEquals("v2.0", row.getFirmwareVersion());
        assertEquals(-70, row.getSignalStrength());
        // ambient = max(radius + (radius - internal), ambient reading)
        assertEquals(1600, row.getAmbientTempX());

        probe.setTemperature(960, 1000, 1500);
        probe.setBattery(280);
        assertTrue(runUntil(() -> liveProbe(SERIAL).getBatteryLevel() == 280 && liveProbe(SERIAL).getInternalTempX() == 960, 5000));
        // Here 1000 + (1000 - 960) = 1040 is below the ambient reading 1500, so 1500 wins.
        assertEquals(1500, liveProbe(SERIAL).getAmbientTempX());
    }

    @Test
    public void userCookSetupReachesTheProbeNewCookAfterALogReset() {
        pairAndConnect(probe, SERIAL);
        userSetsCook(SERIAL, 1008);
        // Exactly one setup write is expected for a new cook.
        assertTrue(runUntil(() -> probe.writesTo(MEATERBLEUUID.COOK_SETUP).size() == 1, 5000));
        long cookId = liveProbe(SERIAL).getCookId();
        // The app assigns a non-zero cook ID and stores it on the row.
        assertNotEquals(0, cookId);
        ProbeSetup sent = setupIn(probe.writesTo(MEATERBLEUUID.COOK_SETUP).get(0), cookId);
        assertEquals(cookId, sent.cookID.longValue());
        assertEquals(0, sent.setupSeqNum.intValue());
        assertEquals(1008, sent.targetTemperature.intValue());
        assertEquals(MeatType.LAMB, sent.meatType);
        assertEquals(ProbeCookState.COOK_STATE_COOK_CONFIGURED, sent.cookState);
        // A new cook also writes a single Reset byte to LOG_MODE.
        assertArrayEquals(new byte[]{LogState.Reset.getValue()}, probe.writesTo(MEATERBLEUUID.LOG_MODE).get(0));

        // A change to the same cook: a higher sequence number, the log is kept.
        userSetsCook(SERIAL, 1100);
        assertTrue(runUntil(() -> setupIn(probe.getCookSetup(), cookId).targetTemperature == 1100, 5000));
        // Changing the same cook sends a higher sequence number and no second LOG_MODE write.
        assertTrue(setupIn(probe.getCookSetup(), cookId).setupSeqNum > 0);
        assertEquals(1, probe.writesTo(MEATERBLEUUID.LOG_MODE).size());
    }

    @Test
    public void plusRelaysItsProbeAndTakesANewCookOnceItHasClearedTheProbesLog() {
        long plusSerial = 0x0A0B0C0DL;
        StandInPlus plus = new StandInPlus("C0:FF:EE:00:01:28", plusSerial);
        // The Plus reports its probe as connected, which the row exposes as
        // meaterPlusProbeConnected.
        plus.setProbeConnectionState(StandInPlus.PROBE_CONNECTED);
        plus.setTemperature(800, 1200, 1000);
        pairAndConnect(plus, plusSerial);
        plus.setPlusBattery(85);
        assertTrue(runUntil(() -> liveProbe(plusSerial).getMeaterPlusBatteryLevel() == 85, 5000));
        assertTrue(liveProbe(plusSerial).meaterPlusProbeConnected);

        userSetsCook(plusSerial, 1008);
        assertTrue(runUntil(() -> plus.writesTo(MEATERBLEUUID.COOK_SETUP).size() == 1, 5000));
        // The Plus also gets a Reset on LOG_MODE as its first log-mode write.
        assertEquals(LogState.Reset.getValue(), plus.writesTo(MEATERBLEUUID.LOG_MODE).get(0)[0]);
        ProbeSetup sent = setupIn(plus.writesTo(MEATERBLEUUID.COOK_SETUP).get(0), liveProbe(plusSerial).getCookId());
        assertEquals(0, sent.setupSeqNum.intValue());
        assertEquals(1008, sent.targetTemperature.intValue());
    }

    @Test
    public void ongoingCookOnTheProbeAndItsLogAreTakenOnConnecting() {
        long cookId = 0x5EED0001L;
        byte[] setup = new ProbeSetup.Builder().cookID(cookId).setupSeqNum(3).targetTemperature(1000)
                .meatType(MeatType.BEEF).cutType(CutType.BEEF_RIBEYE).cook(CookType.MEDIUM_RARE)
                .cookState(ProbeCookState.COOK_STATE_STARTED).build().encode();
        // Builds the stored setup the same way setupIn reads it: an 8-byte little-endian cook ID,
        // then the encoded ProbeSetup.
        probe.setCookSetup(ByteBuffer.allocate(8 + setup.length).order(ByteOrder.LITTLE_ENDIAN).putLong(cookId).put(setup).array());
        // Interval 60 s with three samples; internal values 500, 900, 650 give the expected peak
        // of 900.
        probe.setTemperatureLog(60, 320, 300, new int[]{500, 900, 650}, new int[]{600, 800, 900});
        pairAndConnect(probe, SERIAL);
        // Reading an ongoing cook's log causes two LOG_MODE writes, expected as Paused and then
        // Resume.
        assertTrue(runUntil(() -> probe.writesTo(MEATERBLEUUID.LOG_MODE).size() == 2, 5000));

        List<byte[]> modes = probe.writesTo(MEATERBLEUUID.LOG_MODE);
        assertEquals(LogState.Paused.getValue(), modes.get(0)[0]);
        assertEquals(LogState.Resume.getValue(), modes.get(1)[0]);
        MeaterProbe row = liveProbe(SERIAL);
        assertEquals(cookId, row.getCookId());
        assertEquals(ProbeCookState.COOK_STATE_STARTED, row.getCookState());
        assertEquals(900, row.getPeakTempX());
        // Three samples at 60 s each put the start 180 s before now, with a 5 s tolerance.
        assertEquals(System.currentTimeMillis() / 1000 - 180, row.getCookStartTime(), 5);
        TemperatureLog log = service.get().getTemperatureLogForProbeWithSerialNumber(SERIAL);
        assertEquals(60, log.getInterval());
        // Index 2 is the third internal value from the array given to the device.
        assertEquals(650, log.getRecordings()[2].internal);
    }

    @Test
    public void setupWriteRefusedWithAnErrorDropsTheLinkAndIsWrittenAgainOnReconnecting() {
        pairAndConnect(probe, SERIAL);
        // Writes are refused with 3, so the setup write fails and the link is expected to drop
        // before anything is recorded.
        probe.refuseWrites(3);
        userSetsCook(SERIAL, 1008);
        assertTrue(runUntil(() -> !probe.isConnected(), 5000));
        assertTrue(probe.writesTo(MEATERBLEUUID.COOK_SETUP).isEmpty());

        // With writes accepted again, the engine is expected to reconnect and repeat the setup;
        // the 20 s wait allows for the reconnection.
        probe.refuseWrites(BleStandIn.ACCEPT);
        assertTrue(runUntil(() -> probe.writesTo(MEATERBLEUUID.COOK_SETUP).size() == 1, 20000));
        long cookId = liveProbe(SERIAL).getCookId();
        assertEquals(1008, setupIn(probe.writesTo(MEATERBLEUUID.COOK_SETUP).get(0), cookId).targetTemperature.intValue());
    }

    @Test
    public void unansweredWriteTimesOutAfter15sAndTheOtherProbesWritesGoOn() {
        long secondSerial = 2L;
        StandInProbe second = new StandInProbe("C0:FF:EE:00:00:02", 0, secondSerial);
        second.setTemperature(800, 900, 700);
        pairAndConnect(probe, SERIAL);
        pairAndConnect(second, secondSerial);
        // Writes to the first probe now get no answer at all.
        probe.refuseWrites(BleStandIn.NO_ANSWER);
        userSetsCook(SERIAL, 1008);
        userSetsCook(secondSerial, 1008);
        // Waits until the queue's current operation is the first probe's write, so the second
        // probe's setup is waiting behind it in the static queue.
        assertTrue(runUntil(() -> {
            MEATERBLEOperation current = MEATERBLEConnection.queue.getCurrentOperation();
            return current instanceof MEATERBLEWriteOperation && current.getConnection().getDeviceID() == SERIAL;
        }, 5000));

        // After 14 s the write has not timed out: the link holds and the second probe has had
        // nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertTrue(probe.isConnected());
        assertTrue(second.writesTo(MEATERBLEUUID.COOK_SETUP).isEmpty());
        // At 16 s the 15 s timeout has passed, so the first link drops and the queued write to the
        // second probe goes through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(probe.isConnected());
        assertEquals(1, second.writesTo(MEATERBLEUUID.COOK_SETUP).size());
    }
}
