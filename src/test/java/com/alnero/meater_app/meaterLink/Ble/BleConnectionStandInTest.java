package com.alnero.meater_app.meaterLink.Ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.data.SSIDs;
import com.alnero.meater_app.protobuf.ConnectionState;
import com.alnero.meater_app.protobuf.MEATERSSIDEncryptionType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import blesim.BleStandIn;
import blesim.StandInBlock;
import blesim.StandInBluetoothDevice;
import blesim.StandInProbe;
import model.MeaterPeripheral;

/**
 * The app's BLE classes against the stand-in devices in blesim: scan, connect, notifications,
 * setup writes, the temperature log, refused writes and the Block's Wi-Fi setup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = StandInBluetoothDevice.class)
public class BleConnectionStandInTest {
    private static final String PROBE_ADDRESS = "C0:FF:EE:00:00:01";
    private static final long PROBE_SERIAL = 0x1122334455667788L;
    private static final byte[] PROBE_ADDRESS_BYTES = {(byte) 0xC0, (byte) 0xFF, (byte) 0xEE, 0, 0, 1};
    private static final byte[] SETUP = {8, 7, 6, 5, 4, 3, 2, 1, 0x10, 0x01};

    private BluetoothAdapter adapter;
    private StandInProbe probe;
    private ProbeEvents events = new ProbeEvents();

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(MeaterApp.class, "context", RuntimeEnvironment.getApplication());
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BleStandIn.reset();
        probe = new StandInProbe(PROBE_ADDRESS, 0, PROBE_SERIAL);
    }

    private static void run(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private MEATERProbeBLEConnection connectProbe() {
        MEATERProbeBLEConnection connection = new MEATERProbeBLEConnection(adapter.getRemoteDevice(PROBE_ADDRESS_BYTES), PROBE_SERIAL, events);
        connection.connect(RuntimeEnvironment.getApplication());
        run(5);
        assertTrue(connection.isConnected());
        return connection;
    }

    @Test
    public void scannerFindsTheAdvertisedProbe() {
        List<MeaterPeripheral> found = new ArrayList<>();
        MEATERBLEScanner scanner = new MEATERBLEScanner(adapter, new MEATERBLEScanner.MEATERBLEScannerCallback() {
            public void onDiscoveredDevice(MeaterPeripheral device) { found.add(device); }
            public void onScanStarted() { }
            public void onScanFinished() { }
            public void onError(int error, String description) { }
        });
        scanner.startScan();
        run(1);
        assertEquals(1, found.size());
        assertEquals(PROBE_SERIAL, found.get(0).getSerialNumber());
        assertEquals(0, found.get(0).getDeviceNumber());
        assertEquals(PROBE_ADDRESS, found.get(0).getMacAddress());
        run(2);
        assertFalse(scanner.isScanInProgress());
    }

    @Test
    public void readingsFirmwareAndSetupReachTheCallback() {
        probe.setFirmwareVersion("1.0.5");
        probe.setCookSetup(SETUP);
        probe.setBattery(300);
        MEATERProbeBLEConnection connection = new MEATERProbeBLEConnection(adapter.getRemoteDevice(PROBE_ADDRESS_BYTES), PROBE_SERIAL, events);
        connection.needToReadCookSetup = true;
        connection.connect(RuntimeEnvironment.getApplication());
        run(5);
        assertTrue(events.connected);
        assertEquals("1.0.5", events.version);
        assertArrayEquals(SETUP, events.setup);

        probe.setTemperature(800, 1200, 1000);
        probe.setBattery(280);
        run(1);
        assertEquals(800, events.internal);
        // ambient = max(radius + max(0, radius - internal), ambient reading)
        assertEquals(1600, events.ambient);
        assertEquals(280, events.battery);
        assertTrue(connection.didReadTemperature);
    }

    @Test
    public void newCookSetupResetsTheLogThenArrivesAsWritten() {
        MEATERProbeBLEConnection connection = connectProbe();
        connection.writeNewCookSetup(SETUP);
        run(1);
        assertEquals(1, probe.writesTo(MEATERBLEUUID.LOG_MODE).size());
        assertEquals(LogState.Reset.getValue(), probe.writesTo(MEATERBLEUUID.LOG_MODE).get(0)[0]);
        assertEquals(1, probe.writesTo(MEATERBLEUUID.COOK_SETUP).size());
        assertArrayEquals(SETUP, probe.writesTo(MEATERBLEUUID.COOK_SETUP).get(0));
        assertArrayEquals(SETUP, probe.getCookSetup());
        assertFalse(connection.needToForceReadSetupFollowingDisconnection());
    }

    @Test
    public void temperatureLogIsReadBetweenPauseAndResume() {
        MEATERProbeBLEConnection connection = connectProbe();
        probe.setTemperatureLog(5, 320, 300, new int[]{330, 340, 350}, new int[]{400, 410, 420});
        connection.readTemperatureLog();
        run(1);
        assertNotNull(events.log);
        assertEquals(3, events.log.getCount());
        assertEquals(5, events.log.getInterval());
        assertEquals(350, events.log.getRecordings()[2].internal);
        assertEquals(350, events.log.peakInternalTemperature());
        List<byte[]> modes = probe.writesTo(MEATERBLEUUID.LOG_MODE);
        assertEquals(2, modes.size());
        assertEquals(LogState.Paused.getValue(), modes.get(0)[0]);
        assertEquals(LogState.Resume.getValue(), modes.get(1)[0]);
    }

    @Test
    public void unansweredWriteTimesOutInTheQueueAndDisconnects() {
        MEATERProbeBLEConnection connection = connectProbe();
        // The probe's readings keep the link's own inactivity timeout from firing first.
        probe.setTemperature(800, 900, 700);
        probe.refuseWrites(BleStandIn.NO_ANSWER);
        connection.updateCookSetup(SETUP);
        run(14);
        assertTrue(connection.isConnected());
        assertNull(events.disconnectReason);
        run(2);
        assertFalse(connection.isConnected());
        assertEquals(Integer.valueOf(0), events.disconnectReason);
        assertTrue(connection.needToForceReadSetupFollowingDisconnection());
        assertTrue(probe.writesTo(MEATERBLEUUID.COOK_SETUP).isEmpty());
        assertFalse(probe.isConnected());
    }

    @Test
    public void anotherProbesOperationsGoOnAfterATimedOutOne() {
        MEATERProbeBLEConnection first = connectProbe();
        StandInProbe secondProbe = new StandInProbe("C0:FF:EE:00:00:02", 0, 2L);
        MEATERProbeBLEConnection second = new MEATERProbeBLEConnection(
                adapter.getRemoteDevice(new byte[]{(byte) 0xC0, (byte) 0xFF, (byte) 0xEE, 0, 0, 2}), 2L, new ProbeEvents());
        second.connect(RuntimeEnvironment.getApplication());
        run(5);
        probe.setTemperature(800, 900, 700);
        secondProbe.setTemperature(800, 900, 700);
        probe.refuseWrites(BleStandIn.NO_ANSWER);
        first.updateCookSetup(SETUP);
        second.updateCookSetup(SETUP);
        run(16);
        assertFalse(first.isConnected());
        assertTrue(second.isConnected());
        assertEquals(1, secondProbe.writesTo(MEATERBLEUUID.COOK_SETUP).size());
    }

    @Test
    public void refusedWriteDisconnectsWithItsStatus() {
        MEATERProbeBLEConnection connection = connectProbe();
        probe.refuseWrites(3);
        connection.updateCookSetup(SETUP);
        run(1);
        assertFalse(connection.isConnected());
        assertEquals(Integer.valueOf(3), events.disconnectReason);
        assertTrue(connection.needToForceReadSetupFollowingDisconnection());
    }

    @Test
    public void blockListsNetworksAndJoinsTheChosenOne() {
        StandInBlock block = new StandInBlock("B1:0C:00:00:00:08", 0x42L, new byte[]{0x0A, 0x0B, 0x0C, 0x0D, 0x0E, 0x0F});
        block.addNetwork("Home", -60, 3, "secret-password");
        block.addNetwork("Cafe", -85, StandInBlock.OPEN, "");
        BlockEvents blockEvents = new BlockEvents();
        MEATERBlockBLEConnection connection = new MEATERBlockBLEConnection(
                adapter.getRemoteDevice(new byte[]{(byte) 0xB1, 0x0C, 0, 0, 0, 8}), 0x42L, blockEvents);
        connection.connect(RuntimeEnvironment.getApplication());
        run(5);
        assertEquals("0A:0B:0C:0D:0E:0F", blockEvents.mac);
        assertEquals(MEATERBlockBLEConnection.WiFiState.NOT_CONNECTED, connection.getWiFiState());
        assertTrue(MEATERBLEConnection.haveImportantBLETasksInProgress());

        connection.requestWiFiScan();
        run(1);
        assertEquals(2, blockEvents.ssids.size());
        SSIDs home = blockEvents.ssids.get(0);
        assertEquals("Home", MEATERBlockBLEConnection.WiFiNetworkNameFromBuffer(home.getName().toByteArray()));
        assertEquals(-60, home.getRSSI());
        assertTrue(home.getMeaterssidEncryptionType() != MEATERSSIDEncryptionType.MEATER_SSID_ENCRYPTION_TYPE_NONE);
        assertEquals(MEATERSSIDEncryptionType.MEATER_SSID_ENCRYPTION_TYPE_NONE, blockEvents.ssids.get(1).getMeaterssidEncryptionType());

        connection.chooseWiFiNetwork("Home", "wrong");
        run(1);
        assertEquals(MEATERBlockBLEConnection.WiFiState.WRONG_PASSWORD, blockEvents.states.get(blockEvents.states.size() - 1));
        assertEquals(MEATERBlockBLEConnection.WiFiState.CONNECTING, blockEvents.states.get(blockEvents.states.size() - 2));

        connection.chooseWiFiNetwork("Home", "secret-password");
        run(1);
        assertEquals("secret-password", block.getChosenPassword());
        assertEquals(MEATERBlockBLEConnection.WiFiState.CONNECTED, connection.getWiFiState());
        assertEquals("Home", connection.getWiFiSSID());

        connection.disconnect();
        run(1);
        assertFalse(MEATERBLEConnection.haveImportantBLETasksInProgress());
    }

    private static class ProbeEvents implements MEATERProbeBLEConnection.MEATERProbeBLEConnectionCallback {
        boolean connected;
        Integer disconnectReason;
        int internal;
        int ambient;
        int battery;
        String version;
        byte[] setup;
        ProbeTemperatureLogFromBLE log;

        public void onConnectionStateChanged(MEATERBLEConnection.BLEConnectionState state) { }
        public void onConnected(int timeToDiscoverInSeconds) { connected = true; }
        public boolean inactivityTimeoutIsNeeded() { return true; }
        public void onDisconnected(int reason) { disconnectReason = reason; }
        public void onRssi(int rssi) { }
        public void onTemperature(int internal, int ambient) { this.internal = internal; this.ambient = ambient; }
        public void onBattery(int battery) { this.battery = battery; }
        public void onTempLogFromProbe(ProbeTemperatureLogFromBLE log) { this.log = log; }
        public void onBleVersionNumber(String bleVersion) { version = bleVersion; }
        public boolean setupFromProbe(byte[] setup) { this.setup = setup; return false; }
        public void onMEATERPlusBatteryLevel(int batteryLevel) { }
        public void onMEATERPlusProbeInfo(MEATERPlusProbeInfo probeInfo) { }
        public void onMEATERPlusProbeConnectionState(ConnectionState state) { }
        public void onMEATERPlusProbeRSSI(int rssi) { }
    }

    private static class BlockEvents implements MEATERBlockBLEConnection.MEATERBlockBLEConnectionCallback {
        String mac;
        List<MEATERBlockBLEConnection.WiFiState> states = new ArrayList<>();
        ArrayList<SSIDs> ssids;

        public void onConnectionStateChanged(MEATERBLEConnection.BLEConnectionState state) { }
        public void onConnected(int timeToDiscoverInSeconds) { }
        public boolean inactivityTimeoutIsNeeded() { return false; }
        public void onDisconnected(int reason) { }
        public void onRssi(int rssi) { }
        public void onWiFiMACAddress(String macAddress) { mac = macAddress; }
        public void onWiFiState(MEATERBlockBLEConnection.WiFiState state, String ssid) { states.add(state); }
        public void onAvailableSSIDs(ArrayList<SSIDs> list) { ssids = list; }
    }
}
