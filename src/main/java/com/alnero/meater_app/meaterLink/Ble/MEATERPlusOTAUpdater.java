/*
 * Runs a firmware update as a chain of writes and replies. start sends START, and each
 * RESP_ADDRESS reply sets nextOffset and sends a chunk. Each acknowledged DATA write sends the
 * next chunk, and once the offset reaches the end of the image, VERIFY is sent. The connection's
 * callbacks drive handleCharacteristicValue and handleCharacteristicSuccessfullyWritten, and
 * nextOffset is the progress state both paths share. Losing the connection sets it to null, which
 * turns every send into a no-op until setConnection and resumeOTAWithOffset restart the chain.
 */
package com.alnero.meater_app.meaterLink.Ble;

import android.bluetooth.BluetoothGattCharacteristic;

import com.alnero.meater_app.data.MeaterPlusUpdateFirmwareCallback;
import com.alnero.meater_app.meaterLink.FirmwareUpdateProgress;
import com.alnero.meater_app.meaterLink.MLdebug;
import com.alnero.meater_app.meaterLink.MeaterLinkProbe;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Sends a firmware image to a MEATER+ over its connection-state characteristic. Commands and
 * replies are Meater_StatusCmd_t records: START (image size and CRC-16) is answered with
 * RESP_ADDRESS, the offset the MEATER+ wants next; the image then goes in DATA packets (command
 * byte, 4-byte little-endian offset, up to CHUNK_SIZE bytes), each sent when the previous write
 * is acknowledged; VERIFY is answered with RESP_OK or RESP_ERROR, and OK is followed by REBOOT.
 * A MEATER+ that reconnects in update mode reports the offset to resume from.
 */
public class MEATERPlusOTAUpdater {
    /**
     * Each DATA packet is therefore at most 5 + 16 = 21 bytes.
     */
    private static final int CHUNK_SIZE = 16;

    private final MeaterLinkProbe probe;
    private final byte[] firmware;
    private final int crc;
    private final MeaterPlusUpdateFirmwareCallback callback;
    private final FirmwareUpdateProgress progress = new FirmwareUpdateProgress();
    private MEATERPlusBLEConnection connection;
    private int nextOffset;

    public MEATERPlusOTAUpdater(MeaterLinkProbe probe, ByteBuffer firmware, MeaterPlusUpdateFirmwareCallback callback) {
        this.probe = probe;
        // The image is copied out at construction. duplicate() leaves the caller's buffer position
        // untouched, so the same ByteBuffer can be read again.
        this.firmware = new byte[firmware.remaining()];
        firmware.duplicate().get(this.firmware);
        // Computed once here and sent with every command record.
        this.crc = crc16(this.firmware);
        this.callback = callback;
    }

    /**
     * Starts on the probe's present BLE connection; false when it is not a connected MEATER+.
     */
    public boolean start() {
        // Only a live MEATER+ link can start an update. When false is returned, nothing has been
        // changed.
        if (!(probe.bleConnection instanceof MEATERPlusBLEConnection) || !probe.bleConnection.isConnected()) {
            return false;
        }
        probe.setInProgressOTAUpdate(this);
        setConnection((MEATERPlusBLEConnection) probe.bleConnection);
        sendCommand(Meater_ConnectionState_t.OTA_CMD_START);
        return true;
    }

    public FirmwareUpdateProgress getProgress() {
        return progress;
    }

    public int getFirmwareSize() {
        return firmware.length;
    }

    public void setConnection(MEATERPlusBLEConnection connection) {
        this.connection = connection;
        connection.setInProgressOTAUpdate(this);
    }

    public void resumeOTAWithOffset(int offset) {
        MLdebug.d("[M+ OTA] Resuming at " + offset);
        // The offset the MEATER+ reports replaces nextOffset, which had already been advanced past
        // the chunks sent before the link dropped.
        nextOffset = offset;
        callback.onMeaterPlusReconnected();
        callback.onMeaterPlusOTAResumed();
        sendNextChunk();
    }

    public void meaterPlusDisconnected() {
        connection = null;
        callback.onMeaterPlusConnectionLost();
    }

    void handleCharacteristicValue(BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        // Values from any other characteristic, and replies shorter than a full status record, are
        // ignored.
        if (!MEATERBLEUUID.MEATER_PLUS_PROBE_CONNECTION_STATE.equals(characteristic.getUuid())
                || value == null || value.length < Meater_StatusCmd_t.OTA_CMD_BUFFER_SIZE) {
            return;
        }
        Meater_StatusCmd_t reply = Meater_StatusCmd_t.fromByteBuffer(ByteBuffer.wrap(value));
        // Any key other than these three is ignored.
        if (reply.key == Meater_ConnectionState_t.OTA_RESP_ADDRESS) {
            nextOffset = reply.addr;
            sendNextChunk();
        } else if (reply.key == Meater_ConnectionState_t.OTA_RESP_OK) {
            // The REBOOT write is queued before finish runs, while write still has the connection.
            sendCommand(Meater_ConnectionState_t.OTA_CMD_REBOOT);
            finish(true);
        } else if (reply.key == Meater_ConnectionState_t.OTA_RESP_ERROR) {
            finish(false);
        }
    }

    void handleCharacteristicSuccessfullyWritten(BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        // Only the acknowledgement of a DATA write advances the chain. Acknowledgements of command
        // writes are ignored here; after START and VERIFY, the chain moves on through the reply in
        // handleCharacteristicValue.
        if (value != null && value.length > 0 && value[0] == Meater_ConnectionState_t.OTA_CMD_DATA.value) {
            sendNextChunk();
        }
    }

    private void sendNextChunk() {
        if (connection == null) {
            return;
        }
        // Example: a 40-byte image is sent at offsets 0, 16 and 32, the last chunk being 8 bytes.
        // nextOffset is then 40, so the next acknowledgement sends VERIFY.
        if (nextOffset >= firmware.length) {
            sendCommand(Meater_ConnectionState_t.OTA_CMD_VERIFY);
            return;
        }
        int length = Math.min(CHUNK_SIZE, firmware.length - nextOffset);
        // Layout: the command byte, the offset as 4 little-endian bytes, then the data. Offset 32
        // goes out as 20 00 00 00.
        ByteBuffer packet = ByteBuffer.allocate(5 + length).order(ByteOrder.LITTLE_ENDIAN);
        packet.put(Meater_ConnectionState_t.OTA_CMD_DATA.value);
        packet.putInt(nextOffset);
        packet.put(firmware, nextOffset, length);
        write(packet.array());
        // nextOffset moves ahead when the write is queued, not when it is acknowledged, so
        // progress counts queued bytes.
        nextOffset += length;
        progress.setSentBytes(nextOffset);
        callback.onOtaUpdateProgress();
    }

    private void sendCommand(Meater_ConnectionState_t key) {
        Meater_StatusCmd_t command = new Meater_StatusCmd_t();
        command.key = key;
        command.crc = crc;
        command.size = firmware.length;
        write(command.toByteBuffer().array());
    }

    private void write(byte[] data) {
        if (connection == null) {
            return;
        }
        // Writes go through the static queue shared by all connections, so each chunk waits behind
        // any other operation already queued.
        MEATERBLEConnection.queue.addOperation(new MEATERBLEWriteOperation(connection, connection.meaterService,
                MEATERBLEUUID.MEATER_PLUS_PROBE_CONNECTION_STATE, data, true));
    }

    private void finish(boolean successful) {
        MLdebug.d("[M+ OTA] Finished, successful: " + successful);
        // After a disconnect the connection is already null, so only the probe's link is cleared
        // then.
        probe.setInProgressOTAUpdate(null);
        if (connection != null) {
            connection.setInProgressOTAUpdate(null);
        }
        if (successful) {
            callback.onOtaUpdateSuccessful();
        } else {
            callback.onOtaUpdateFailed();
        }
    }

    /**
     * CRC-16/CCITT-FALSE (polynomial 0x1021, start 0xFFFF).
     */
    static int crc16(byte[] data) {
        // Example: the ASCII bytes "123456789" give 0x29B1, the standard check value for this CRC.
        // An empty image gives 0xFFFF.
        int crc = 0xFFFF;
        for (byte b : data) {
            // Each byte enters the top 8 bits of the 16-bit register, and its bits are shifted out
            // most significant first.
            crc ^= (b & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            // Masking after each byte drops the bits shifted above bit 15, which keeps crc within
            // 0..0xFFFF.
            crc &= 0xFFFF;
        }
        return crc;
    }
}
