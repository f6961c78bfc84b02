/*
 * Checks both firmware update flows against a local CloudServer that serves a Plus image and a
 * Block image. setUp clears the FirmwareVersion singleton, starts a fresh process and the cloud on
 * a free port, and points MeaterConfig at that port, so each test's version check downloads again;
 * tearDown stops the service, the cloud and Sync. The Plus tests scan, pair and connect a
 * StandInPlus through the device manager, open the update screen, press start and read the
 * installed image back from the device. The Block test plays the Block on a loopback UDP socket:
 * it receives the update request, then answers with a master message.
 */
package com.alnero.meater_app.activities;

import static com.alnero.meater_app.AppTestSupport.runUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.widget.TextView;

import com.alnero.meater_app.AppTestSupport;
import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.app.MeaterLinkService;
import com.alnero.meater_app.data.MeaterConfig;
import com.alnero.meater_app.database.AppDatabase;
import com.alnero.meater_app.meaterLink.MeaterLinkAddress;
import com.alnero.meater_app.meaterLink.MeaterLinkDeviceManager;
import com.alnero.meater_app.meaterLink.ProtocolParameters;
import com.alnero.meater_app.meaterLink.udp.UdpSender;
import com.alnero.meater_app.network.Sync;
import com.alnero.meater_app.protobuf.MasterMessage;
import com.alnero.meater_app.protobuf.MasterType;
import com.alnero.meater_app.protobuf.MeaterLinkHeader;
import com.alnero.meater_app.protobuf.MeaterLinkMessage;
import com.alnero.meater_app.versions.FirmwareVersion;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import blesim.StandInBluetoothDevice;
import blesim.StandInPlus;
import cloud.server.CloudServer;
import model.MeaterProbe;

/**
 * Firmware updates as the screens run them, with the firmware the version check finds on the cloud
 * replacement: a Plus over BLE (stand-in), a Block over the Link (a socket on loopback).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInBluetoothDevice.class)
public class FirmwareUpdateTest {
    private static final long PLUS = 0x0A0B0C0DL;
    /**
     * Filled by the static block with i * 7 cut to a byte, so the image is not uniform and a
     * packet sent out of place would fail the array comparison; 300 bytes make (300 + 15) / 16 =
     * 19 packets of 16 bytes, the last holding 12.
     */
    private static final byte[] PLUS_FIRMWARE = new byte[300];
    private static final byte[] BLOCK_FIRMWARE = {1, 2, 3};
    /**
     * First byte of the writes that carry firmware data; the tests pick out those writes by it.
     */
    private static final byte DATA = 0x12;

    static {
        for (int i = 0; i < PLUS_FIRMWARE.length; i++) {
            PLUS_FIRMWARE[i] = (byte) (i * 7);
        }
    }

    /**
     * A new server per test instance, started in setUp and stopped in tearDown.
     */
    private final CloudServer cloud = new CloudServer();
    private ServiceController<MeaterLinkService> service;

    @Before
    public void setUp() throws Exception {
        // Without this reset the singleton could keep firmware from an earlier test, and
        // versionCheckDone would pass before this test's check ran.
        ReflectionHelpers.setStaticField(FirmwareVersion.class, "sharedInstance", null);
        AppTestSupport.newProcessWithBluetooth();
        // Port 0 lets the system choose a free port, read back with getPort for the config and for
        // the expected Block URL.
        cloud.start(0);
        cloud.setLatestAppVersion("1.5.12");
        cloud.setFirmwarePlus("plus-2.1.bin", PLUS_FIRMWARE);
        cloud.setFirmwareBlock("block-1.4.bin", BLOCK_FIRMWARE);
        MeaterConfig.useLocalCloud("127.0.0.1", cloud.getPort(), 9);
        // The engine's own broadcasts stay on loopback.
        UdpSender.broadcastHost = "127.0.0.2";
        // The version check runs once the app has been set up before.
        MeaterApp.getUserPref().setIsFirstTimeStart(false);
        // Started last, so the service sees the cloud config, the broadcast host and the
        // first-start flag already set.
        service = AppTestSupport.startService();
    }

    @After
    public void tearDown() {
        service.destroy();
        cloud.stop();
        Sync.destroy();
    }

    /** Waits for the version check the screen started to have the firmware downloaded. */
    private static void versionCheckDone() {
        // Both screens wait on plusFirmware, the Block test too, so the Block download is assumed
        // to be finished once the Plus image is set.
        assertTrue(runUntil(() -> FirmwareVersion.sharedInstance().plusFirmware != null, 10000));
    }

    /** A paired Plus connected by the engine, and its update screen as the device list opens it. */
    private Activity plusUpdateScreen(StandInPlus plus) {
        // Set before the scan so the engine finds the Plus already able to connect.
        plus.setProbeConnectionState(StandInPlus.PROBE_CONNECTED);
        MeaterLinkDeviceManager manager = MeaterLinkDeviceManager.getSharedManager();
        // The in-memory database the engine writes; the waits below poll it.
        AppDatabase live = AppDatabase.getInMemoryAppDatabase(RuntimeEnvironment.getApplication());
        manager.userStartScan();
        // Pairing needs the peripheral row the scan records, so the test waits for that row first.
        assertTrue(runUntil(() -> live.meaterPeripheralDao().getPeripheralWithSerialNumber(PLUS) != null, 10000));
        manager.pairDevice(live.meaterPeripheralDao().getPeripheralWithSerialNumber(PLUS));
        manager.userStopScan();
        // Up to 20000 for the probe row to exist and report connected, before the update screen is
        // opened.
        assertTrue(runUntil(() -> {
            MeaterProbe row = live.probeDao().getProbeBySerialNumber(PLUS);
            return row != null && row.isConnected();
        }, 20000));
        // The serial goes under the ms_serail key, the one the update screen reads.
        Activity update = Robolectric.buildActivity(MEATERPlusFirmwareUpdateActivity.class,
                new Intent().putExtra("ms_serail", PLUS)).setup().get();
        versionCheckDone();
        // Start is pressed only after the version check, so the downloaded firmware is there to
        // send.
        update.findViewById(R.id.start_update).performClick();
        return update;
    }

    private static boolean showsState(Activity update, int text) {
        // Compares the state label's current text with the string resource, so each wait ends when
        // that state is shown.
        return update.getString(text).equals(((TextView) update.findViewById(R.id.stateTxtView)).getText().toString());
    }

    @Test
    public void plusUpdateSendsTheDownloadedFirmwareAndCompletes() {
        StandInPlus plus = new StandInPlus("C0:FF:EE:00:01:28", PLUS);
        Activity update = plusUpdateScreen(plus);

        assertTrue(runUntil(() -> showsState(update, R.string.firmware_update_complete), 20000));
        assertTrue(update.findViewById(R.id.gotItLayout).isShown());
        // The Plus installs the image when it is told to restart.
        assertTrue(runUntil(() -> plus.getInstalledFirmware() != null, 5000));
        assertArrayEquals(PLUS_FIRMWARE, plus.getInstalledFirmware());
    }

    @Test
    public void plusUpdateResumesWhereItStoppedWhenTheConnectionDrops() {
        // Because && short-circuits, packets counts only data writes; the fifth is recorded by
        // super.onWrite before the connection drops.
        StandInPlus plus = new StandInPlus("C0:FF:EE:00:01:28", PLUS) {
            private int packets;

            @Override
            protected void onWrite(BluetoothGattCharacteristic characteristic, byte[] value) {
                super.onWrite(characteristic, value);
                if (value[0] == DATA && ++packets == 5) {
                    dropConnection();
                }
            }
        };
        Activity update = plusUpdateScreen(plus);
        // The screen first has to show the lost connection, then recover on its own.
        assertTrue(runUntil(() -> showsState(update, R.string.firmware_update_connection_lost), 5000));

        assertTrue(runUntil(() -> showsState(update, R.string.firmware_update_complete), 30000));
        assertTrue(runUntil(() -> plus.getInstalledFirmware() != null, 5000));
        assertArrayEquals(PLUS_FIRMWARE, plus.getInstalledFirmware());
        // Resumed, not started over: each 16-byte packet went once.
        assertEquals((PLUS_FIRMWARE.length + 15) / 16, plus.writesTo(UUID.fromString(MeaterConfig.MEATERPlusProbeConnectionStateUUID)).stream().filter(w -> w[0] == DATA).count());
    }

    @Test
    public void blockUpdateRequestGoesToTheBlockWithTheFirmwareUrl() throws Exception {
        // Bound to loopback on a free port; try-with-resources closes it even when an assertion
        // fails.
        try (DatagramSocket block = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            // With a 5000 ms timeout, a request that never comes makes receive throw
            // SocketTimeoutException and fail the test rather than block.
            block.setSoTimeout(5000);
            // The address string includes the leading slash, the form InetAddress.toString gives.
            Activity update = Robolectric.buildActivity(BlockFirmwareUpdateActivity.class, new Intent().putExtra("block_ip_address",
                    new MeaterLinkAddress("/127.0.0.1", block.getLocalPort()).toString())).setup().get();
            versionCheckDone();
            update.findViewById(R.id.start_update).performClick();
            // The progress screen has to be shown right after the click, before any reply from the
            // Block.
            assertTrue(update.findViewById(R.id.progress_view_screen).isShown());

            DatagramPacket packet = new DatagramPacket(new byte[2048], 2048);
            block.receive(packet);
            // Only the received length is decoded; the rest of the 2048-byte buffer is not part of
            // the message.
            MeaterLinkMessage message = MeaterLinkMessage.ADAPTER.decode(Arrays.copyOf(packet.getData(), packet.getLength()));
            // Built from the cloud's chosen port and the file name registered in setUp.
            assertEquals("http://127.0.0.1:" + cloud.getPort() + "/firmware/block-1.4.bin", message.blockFirmwareUpdateMessage.url);

            // Restarted with the new firmware, the Block reports in over the Link, as it does every few seconds.
            byte[] master = new MeaterLinkMessage.Builder().masterMessage(new MasterMessage(new MeaterLinkHeader(0, 1, 0, 1, "BLK-1.4-00B1"),
                    MasterType.MASTER_TYPE_BLOCK, Collections.emptyList(), 80, null, null)).build().encode();
            // Sent to the engine's Link port on every poll until the finish screen shows, as a
            // Block that keeps reporting.
            assertTrue(runUntil(() -> {
                try {
                    block.send(new DatagramPacket(master, master.length, InetAddress.getLoopbackAddress(), ProtocolParameters.MEATER_LINK_UDP_PORT));
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
                return update.findViewById(R.id.update_finish_screen).isShown();
            }, 10000));
            assertEquals(update.getString(R.string.firmware_update_complete),
                    ((TextView) update.findViewById(R.id.download_complete_label)).getText().toString());
        }
    }
}
