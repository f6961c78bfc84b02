/*
 * Runs Wi-Fi setup of a Block over BLE. After service discovery it queues an MTU request, a MAC
 * read, two notification subscriptions and a state read. It then decodes each value that arrives
 * into fields and callbacks. All GATT traffic goes through the shared operation queue, so writes
 * from requestWiFiScan and chooseWiFiNetwork run after any setup steps already queued. Both
 * actions pass blockService, which only handleDiscoveredServices sets. The scan list is rebuilt
 * across notifications in availableSSIDs and handed out as a copy once it is complete.
 */
package com.alnero.meater_app.meaterLink.Ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.alnero.meater_app.data.SSIDs;
import com.alnero.meater_app.meaterLink.MLdebug;
import com.alnero.meater_app.protobuf.MEATERSSIDEncryptionType;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import okio.ByteString;

/**
 * Connection to a Block in Wi-Fi setup mode. Names and passwords travel as UTF-8 in fixed-size
 * buffers padded with zero bytes (names 32 bytes, passwords 64).
 * - BLOCK_WIFI_MAC (read): the Block's Wi-Fi MAC address, 6 bytes.
 * - BLOCK_CONNECTION_STATE (read, notify): a WiFiState byte, then the name of the network that
 *   state is about.
 * - BLOCK_WIFI_SCAN_REQUEST (write): 1 asks the Block to scan for networks.
 * - BLOCK_AVAILABLE_SSIDS (notify): one network per notification: its index, the number of
 *   networks found, the name, the RSSI (signed byte, dBm) and the encryption byte
 *   (MEATERSSIDEncryptionType). A scan that finds nothing sends index 0 with a count of 0. The
 *   callback gets the whole list when the last index has arrived.
 * - BLOCK_CHOSEN_WIFI_SSID (write): the name, then the password (empty for an open network).
 * The MTU is raised first so that one network or one state fits in a notification.
 */
public class MEATERBlockBLEConnection extends MEATERBLEConnection {
    static final int SSID_BUFFER_SIZE = 32;
    static final int PASSWORD_BUFFER_SIZE = 64;
    /**
     * Bytes per network notification: index and count (2), the name (32), then RSSI and encryption
     * (2), which makes 36 in all.
     */
    private static final int SSID_RECORD_SIZE = 2 + SSID_BUFFER_SIZE + 2;

    public enum WiFiState {
        NOT_CONNECTED(0), CONNECTING(1), CONNECTED(2), WRONG_PASSWORD(3), FAILED(4);

        final byte value;

        WiFiState(int value) {
            // Narrowed to a byte so that fromValue can compare it directly with the raw first byte
            // of the characteristic.
            this.value = (byte) value;
        }

        /**
         * Null for a byte that is none of these.
         */
        static WiFiState fromValue(byte value) {
            for (WiFiState state : values()) {
                if (state.value == value) {
                    return state;
                }
            }
            return null;
        }
    }

    public interface MEATERBlockBLEConnectionCallback extends MEATERBLEConnection.MEATERBLEConnectionCallback {
        void onWiFiMACAddress(String macAddress);
        /**
         * ssid is empty when the state names no network.
         */
        void onWiFiState(WiFiState state, String ssid);
        void onAvailableSSIDs(ArrayList<SSIDs> ssids);
    }

    private BluetoothGattService blockService;
    private final ArrayList<SSIDs> availableSSIDs = new ArrayList<>();
    private String wiFiMACAddress;
    private WiFiState wiFiState;
    /**
     * Starts empty rather than null, and is only ever replaced by WiFiNetworkNameFromBuffer's
     * non-null result, so getWiFiSSID never returns null.
     */
    private String wiFiSSID = "";

    public MEATERBlockBLEConnection(BluetoothDevice device, long serialNumber, MEATERBlockBLEConnectionCallback callback) {
        this.device = device;
        this.deviceID = serialNumber;
        // The constructor takes the Block callback type, which is the type
        // handleCharacteristicValue casts mCallback back to.
        mCallback = callback;
    }

    @Override
    protected String debugDescription() {
        // Example: serial number 0x1a2b gives "Block 1A2B".
        return "Block " + Long.toHexString(deviceID).toUpperCase();
    }

    /**
     * While a Block is being set up, a probe's disconnection does not restart Bluetooth.
     */
    @Override
    public boolean haveImportantBLETaskInProgress() {
        return true;
    }

    public String getWiFiMACAddress() {
        return wiFiMACAddress;
    }

    /**
     * Null until the Block has reported its state.
     */
    public WiFiState getWiFiState() {
        return wiFiState;
    }

    public String getWiFiSSID() {
        return wiFiSSID;
    }

    /**
     * The networks of the last complete scan.
     */
    public ArrayList<SSIDs> getAvailableSSIDs() {
        // The copy keeps callers from changing the list while later notifications rebuild it.
        return new ArrayList<>(availableSSIDs);
    }

    /**
     * The networks found arrive through onAvailableSSIDs.
     */
    public void requestWiFiScan() {
        MLdebug.d("[BLE] Asking " + debugDescription() + " to scan for Wi-Fi networks");
        queue.addOperation(new MEATERBLEWriteOperation(this, blockService, MEATERBLEUUID.BLOCK_WIFI_SCAN_REQUEST, new byte[]{1}, false));
    }

    /**
     * The Block then reports CONNECTING and the outcome through onWiFiState.
     */
    public void chooseWiFiNetwork(String ssid, String password) {
        MLdebug.d("[BLE] Sending chosen Wi-Fi network to " + debugDescription());
        // The buffer is 96 bytes: the name goes in bytes 0..31 and the password in bytes 32..95.
        // Any byte the text does not fill stays zero, which is how an empty password goes out.
        byte[] value = new byte[SSID_BUFFER_SIZE + PASSWORD_BUFFER_SIZE];
        putInBuffer(ssid, value, 0, SSID_BUFFER_SIZE);
        putInBuffer(password, value, SSID_BUFFER_SIZE, PASSWORD_BUFFER_SIZE);
        queue.addOperation(new MEATERBLEWriteOperation(this, blockService, MEATERBLEUUID.BLOCK_CHOSEN_WIFI_SSID, value, false));
    }

    @Override
    protected void handleDiscoveredServices() {
        // If more than one service carries the Block UUID, the last one found is kept.
        for (BluetoothGattService service : gatt.getServices()) {
            if (MEATERBLEUUID.BLOCK_SERVICE.equals(service.getUuid())) {
                blockService = service;
            }
        }
        if (blockService == null) {
            MLdebug.d("[BLE] " + debugDescription() + " has no Wi-Fi setup service");
            // Without the service no Block characteristic can be reached, so the link is dropped
            // and no operation is queued.
            disconnect();
            return;
        }
        // The state read is queued after both subscriptions. The current state is therefore
        // fetched once notifications are already on, and later changes arrive as notifications.
        queue.addOperation(new MEATERBLERequestMTUOperation(this));
        queue.addOperation(new MEATERBLEReadOperation(this, blockService, MEATERBLEUUID.BLOCK_WIFI_MAC, false, false));
        queue.addOperation(new MEATERBLERequestNotifyOperation(this, blockService, MEATERBLEUUID.BLOCK_CONNECTION_STATE, false, false));
        queue.addOperation(new MEATERBLERequestNotifyOperation(this, blockService, MEATERBLEUUID.BLOCK_AVAILABLE_SSIDS, false, false));
        queue.addOperation(new MEATERBLEReadOperation(this, blockService, MEATERBLEUUID.BLOCK_CONNECTION_STATE, false, false));
    }

    @Override
    protected void handleCharacteristicValue(BluetoothGattCharacteristic characteristic) {
        // Every value goes to the base class first. A UUID that none of the branches below matches
        // is then ignored here.
        super.handleCharacteristicValue(characteristic);
        byte[] value = characteristic.getValue();
        if (value == null) {
            MLdebug.d("[BLE] " + MEATERBLEUUID.characteristicNameFromUUID(characteristic.getUuid()) + " from " + debugDescription() + " is empty, ignoring");
            return;
        }
        MEATERBlockBLEConnectionCallback callback = (MEATERBlockBLEConnectionCallback) mCallback;
        if (MEATERBLEUUID.BLOCK_WIFI_MAC.equals(characteristic.getUuid())) {
            if (value.length < 6) {
                return;
            }
            // Bytes after the sixth are ignored. Formatter treats a Byte as unsigned for %X, so a
            // byte of 0xAB prints as "AB", not as a negative number.
            wiFiMACAddress = String.format(Locale.US, "%02X:%02X:%02X:%02X:%02X:%02X",
                    value[0], value[1], value[2], value[3], value[4], value[5]);
            callback.onWiFiMACAddress(wiFiMACAddress);
        } else if (MEATERBLEUUID.BLOCK_CONNECTION_STATE.equals(characteristic.getUuid())) {
            // A value shorter than 33 bytes, or one whose state byte is unknown, is dropped
            // without touching wiFiState or wiFiSSID.
            WiFiState state = value.length >= 1 + SSID_BUFFER_SIZE ? WiFiState.fromValue(value[0]) : null;
            if (state == null) {
                return;
            }
            wiFiState = state;
            // Bytes 1..32 hold the name; anything after them is ignored.
            wiFiSSID = WiFiNetworkNameFromBuffer(Arrays.copyOfRange(value, 1, 1 + SSID_BUFFER_SIZE));
            MLdebug.d("[BLE] " + debugDescription() + " Wi-Fi state " + state + " " + wiFiSSID);
            callback.onWiFiState(state, wiFiSSID);
        } else if (MEATERBLEUUID.BLOCK_AVAILABLE_SSIDS.equals(characteristic.getUuid())) {
            if (value.length < 2) {
                return;
            }
            // The & 0xFF mask reads index and count as 0..255, instead of as negative numbers for
            // bytes above 127.
            int index = value[0] & 0xFF;
            int count = value[1] & 0xFF;
            // Index 0 starts a new scan, so the previous list is discarded before its first record
            // is added.
            if (index == 0) {
                availableSSIDs.clear();
            }
            // The count-0 record carries no network, so nothing is added for it. A record shorter
            // than 36 bytes is also skipped, but it can still end the scan below.
            if (count > 0 && value.length >= SSID_RECORD_SIZE) {
                // The name stays as the raw 32-byte buffer, zero padding included. The RSSI byte
                // is passed signed, so 0xC4 means -60 dBm.
                availableSSIDs.add(new SSIDs(ByteString.of(value, 2, SSID_BUFFER_SIZE), value[2 + SSID_BUFFER_SIZE],
                        MEATERSSIDEncryptionType.fromValue(value[3 + SSID_BUFFER_SIZE] & 0xFF)));
            }
            // The last record has index count - 1. Example: with count 3 the list is delivered at
            // index 2, and the empty scan (index 0, count 0) delivers an empty list at once.
            if (index + 1 >= count) {
                MLdebug.d("[BLE] " + debugDescription() + " found " + availableSSIDs.size() + " Wi-Fi networks");
                callback.onAvailableSSIDs(new ArrayList<>(availableSSIDs));
            }
        }
    }

    /**
     * UTF-8 bytes of text at offset, cut to size; the rest of the buffer stays zero.
     */
    private static void putInBuffer(String text, byte[] buffer, int offset, int size) {
        byte[] bytes = text.getBytes(Charset.forName("UTF-8"));
        // The cut is by bytes, not characters: a 40-byte name keeps its first 32 bytes. A name of
        // exactly 32 bytes has no zero after it.
        System.arraycopy(bytes, 0, buffer, offset, Math.min(bytes.length, size));
    }

    /**
     * The UTF-8 text before the first zero byte.
     */
    public static String WiFiNetworkNameFromBuffer(byte[] buffer) {
        int length = 0;
        // Counting stops at the end of the buffer when no zero byte is present, so a full 32-byte
        // name is read whole.
        while (length < buffer.length && buffer[length] != 0) {
            length++;
        }
        return new String(buffer, 0, length, Charset.forName("UTF-8"));
    }
}
