/*
 * Adds the MEATER+ characteristics and a firmware update to the probe's simulation. onWrite first
 * lets the probe handle a write, so a log reset clears the history there. It then replays the
 * connection state around that reset, or passes connection-state writes to handleUpdate.
 * handleUpdate and updateRecord share image, imageCrc, received and verified, so START must come
 * before DATA, and VERIFY must pass before REBOOT installs anything.
 */
package blesim;

import android.bluetooth.BluetoothGattCharacteristic;

import com.alnero.meater_app.data.MeaterConfig;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Stand-in for a MEATER+ over BLE (see BleStandIn): the probe's service (its readings are those of
 * the probe inside) plus the MEATER+'s own characteristics, in the byte layouts of the app's
 * meaterLink/Ble classes. Its connection state is the link to the probe inside; a log reset is
 * reported as CLEARING_HISTORY, then the state before it. Firmware update: the app writes 11-byte
 * records (command, CRC-16 2 bytes, size 4, address 4, little-endian) and data packets (command,
 * offset 4, bytes) to the connection state; START is answered with RESP_ADDRESS, each packet is
 * taken at its offset, VERIFY checks size and CRC-16/CCITT-FALSE and answers RESP_OK or RESP_ERROR,
 * REBOOT installs a verified image and drops the link. While an image is incoming the state reads
 * as RESP_ADDRESS with the bytes received so far, so a reconnecting app can resume.
 */
public class StandInPlus extends StandInProbe {
    /**
     * One-byte connection states; the OTA_ values are the first byte of update commands and
     * replies on the same characteristic.
     */
    public static final int PROBE_DISCONNECTED = 0;
    public static final int PROBE_NOT_PAIRED = 1;
    public static final int PROBE_CONNECTED = 2;
    public static final int PROBE_FETCHING_COOK_SETUP = 3;
    static final int PROBE_CLEARING_HISTORY = 4;
    static final int OTA_CMD_START = 0x11;
    static final int OTA_CMD_DATA = 0x12;
    static final int OTA_CMD_VERIFY = 0x13;
    static final int OTA_CMD_REBOOT = 0x14;
    static final int OTA_RESP_ADDRESS = 0x15;
    static final int OTA_RESP_OK = 0x16;
    static final int OTA_RESP_ERROR = 0x17;

    private final BluetoothGattCharacteristic probeInfo;
    private final BluetoothGattCharacteristic probeRssi;
    private final BluetoothGattCharacteristic plusBattery;
    private final BluetoothGattCharacteristic connectionState;
    private int probeState = PROBE_DISCONNECTED;
    /**
     * Null while no update is under way; START allocates it at the announced size.
     */
    private byte[] image;
    private int imageCrc;
    /**
     * Offset plus length of the last packet, not a running total, so a packet resent at an earlier
     * offset moves it back.
     */
    private int received;
    private boolean verified;
    private byte[] installedFirmware;

    public StandInPlus(String address, long serialNumber) {
        super(address, 128, serialNumber);
        int read = BluetoothGattCharacteristic.PROPERTY_READ;
        int notify = BluetoothGattCharacteristic.PROPERTY_NOTIFY;
        probeInfo = addCharacteristic(meaterService, MeaterConfig.MEATERPlusProbeInfoUUID, read);
        probeRssi = addCharacteristic(meaterService, MeaterConfig.MEATERPlusProbeRSSIUUID, read | notify);
        plusBattery = addCharacteristic(meaterService, MeaterConfig.MEATERPlusBatteryLevelUUID, read | notify);
        connectionState = addCharacteristic(meaterService, MeaterConfig.MEATERPlusProbeConnectionStateUUID,
                read | notify | BluetoothGattCharacteristic.PROPERTY_WRITE);
        set(connectionState, new byte[]{(byte) probeState});
    }

    /** One of the PROBE_ states. */
    public void setProbeConnectionState(int state) {
        probeState = state;
        notifyValue(connectionState, new byte[]{(byte) state});
    }

    /** Probe number, serial number (8 bytes, big-endian), firmware version (15 bytes). */
    public void setProbeInfo(int probeNumber, long probeSerialNumber, String firmwareVersion) {
        // 24 bytes: 1 for the probe number, 8 for the serial (ByteBuffer's default big-endian
        // order) and 15 for the version. A shorter version leaves zeros; a longer one is cut at 15
        // bytes.
        ByteBuffer info = ByteBuffer.allocate(24);
        info.put((byte) probeNumber).putLong(probeSerialNumber);
        byte[] version = firmwareVersion.getBytes(Charset.forName("UTF-8"));
        info.put(version, 0, Math.min(version.length, 15));
        set(probeInfo, info.array());
    }

    public void setPlusBattery(int level) {
        notifyValue(plusBattery, new byte[]{(byte) level});
    }

    public void setProbeRssi(int rssi) {
        notifyValue(probeRssi, new byte[]{(byte) rssi});
    }

    /** The log as the MEATER+ keeps it: interval, count, then internal and ambient per interval. */
    public void setConvertedTemperatureLog(int intervalSeconds, int[] internalX, int[] ambientX) {
        // 484 bytes hold the 4-byte header and 4 bytes per interval, so at most 120 intervals fit;
        // more throw BufferOverflowException. ambientX needs at least as many entries as
        // internalX.
        ByteBuffer log = ByteBuffer.allocate(484).order(ByteOrder.LITTLE_ENDIAN);
        log.putShort((short) intervalSeconds).putShort((short) internalX.length);
        for (int i = 0; i < internalX.length; i++) {
            log.putShort((short) internalX[i]).putShort((short) ambientX[i]);
        }
        set(history, log.array());
    }

    /** The last image that passed VERIFY and was installed by REBOOT; null before. */
    public byte[] getInstalledFirmware() {
        return installedFirmware;
    }

    @Override
    protected void onWrite(BluetoothGattCharacteristic characteristic, byte[] value) {
        super.onWrite(characteristic, value);
        if (characteristic.getUuid().toString().equalsIgnoreCase(MeaterConfig.MEATERTemperatureLogModeBLECharacteristicUUID)
                && value.length > 0 && value[0] == 0 && probeState == PROBE_CONNECTED) {
            // Sent only while the probe is connected; in other states super's reset still clears
            // the log, but no states go out.
            ArrayList<byte[]> states = new ArrayList<>();
            states.add(new byte[]{PROBE_CLEARING_HISTORY});
            states.add(new byte[]{(byte) probeState});
            notifyInTurn(connectionState, states, 0);
        } else if (characteristic == connectionState && value.length > 0) {
            handleUpdate(ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN));
        }
    }

    private void handleUpdate(ByteBuffer command) {
        int key = command.get(0) & 0xFF;
        if (key == OTA_CMD_START && command.limit() >= 11) {
            // START layout: CRC-16 at bytes 1 and 2, image size at bytes 3 to 6; the address at
            // bytes 7 to 10 is not read. A size of 1000 gives a zero-filled 1000-byte image and a
            // reply reporting 0 bytes received.
            imageCrc = command.getShort(1) & 0xFFFF;
            image = new byte[command.getInt(3)];
            received = 0;
            verified = false;
            notifyValue(connectionState, updateRecord(OTA_RESP_ADDRESS));
        } else if (key == OTA_CMD_DATA && image != null && command.limit() >= 5) {
            int offset = command.getInt(1);
            // Clips the payload at the image end: with a 1000-byte image, offset 990 and 20 data
            // bytes, 10 are copied and received becomes 1000. The offset must lie within the image
            // or at its end.
            int length = Math.min(command.limit() - 5, image.length - offset);
            System.arraycopy(command.array(), 5, image, offset, length);
            // Each packet's reply is only stored, not notified, so a reconnecting app reads how
            // far the image got.
            received = offset + length;
            set(connectionState, updateRecord(OTA_RESP_ADDRESS));
        } else if (key == OTA_CMD_VERIFY && image != null) {
            // Fails when the last packet did not end at the image end, or when the CRC differs
            // from the one START announced.
            verified = received == image.length && crc16(image) == imageCrc;
            notifyValue(connectionState, updateRecord(verified ? OTA_RESP_OK : OTA_RESP_ERROR));
        } else if (key == OTA_CMD_REBOOT) {
            if (verified) {
                installedFirmware = image;
            }
            image = null;
            verified = false;
            set(connectionState, new byte[]{(byte) probeState});
            dropConnection();
        } else {
            set(connectionState, image != null ? updateRecord(OTA_RESP_ADDRESS) : new byte[]{(byte) probeState});
        }
    }

    /**
     * 11 bytes in the START layout, with the bytes received where START has the address. image
     * must be non-null.
     */
    private byte[] updateRecord(int key) {
        ByteBuffer record = ByteBuffer.allocate(11).order(ByteOrder.LITTLE_ENDIAN);
        record.put((byte) key).putShort((short) imageCrc).putInt(image.length).putInt(received);
        return record.array();
    }

    /**
     * CRC-16/CCITT-FALSE: start 0xFFFF, polynomial 0x1021, most significant bit first, no final
     * XOR. Empty data returns 0xFFFF.
     */
    static int crc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            // Shifts in the inner loop carry bits past bit 15, and only bit 15 is tested; the mask
            // after each byte brings the value back to 16 bits.
            crc &= 0xFFFF;
        }
        return crc;
    }
}
