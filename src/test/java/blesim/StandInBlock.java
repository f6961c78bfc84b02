/*
 * Answers the app's Wi-Fi setup writes from the networks a test adds. The constructor builds the
 * service and seeds a 33-byte NOT_CONNECTED record with a zeroed name, so a read before any write
 * gets a full record. onWrite turns scan-request writes into records on availableSSIDs and
 * chosen-network writes into state records on connectionState. The network list and the last
 * chosen name and password are the state shared between these calls, and put and text carry names
 * across the fixed-size buffers.
 */
package blesim;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.alnero.meater_app.data.MeaterConfig;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for a Block in Wi-Fi setup mode over BLE (see BleStandIn), in the byte layouts of the
 * app's MEATERBlockBLEConnection: names and passwords in zero-padded UTF-8 buffers (32 and 64
 * bytes). It sees the networks a test adds. A scan request sends them one per notification (index,
 * count, name, RSSI, encryption byte), or index 0 with a count of 0 when there are none. A chosen
 * network is answered with CONNECTING and then CONNECTED when the network is there and the
 * password fits (any password for an open network), WRONG_PASSWORD when it doesn't, FAILED when
 * no such network is there.
 */
public class StandInBlock extends BleStandIn {
    /**
     * First byte of the 33-byte state record built by state.
     */
    public static final int NOT_CONNECTED = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;
    public static final int WRONG_PASSWORD = 3;
    public static final int FAILED = 4;
    /** MEATERSSIDEncryptionType's value for an open network. */
    public static final int OPEN = 0;
    private static final int NAME_SIZE = 32;
    private static final int PASSWORD_SIZE = 64;

    private final BluetoothGattCharacteristic connectionState;
    private final BluetoothGattCharacteristic availableSSIDs;
    private final BluetoothGattCharacteristic scanRequest;
    private final BluetoothGattCharacteristic chosenSSID;
    /**
     * Insertion order sets each network's index in the scan records; names may repeat, and a
     * chosen write is then decided by the last match.
     */
    private final List<Network> networks = new ArrayList<>();
    /**
     * Both stay null until the app writes a chosen network of at least 96 bytes.
     */
    private String chosenName;
    private String chosenPassword;

    /** wiFiMACAddress: 6 bytes. */
    public StandInBlock(String address, long serialNumber, byte[] wiFiMACAddress) {
        super(address, 8, serialNumber);
        int read = BluetoothGattCharacteristic.PROPERTY_READ;
        int notify = BluetoothGattCharacteristic.PROPERTY_NOTIFY;
        int write = BluetoothGattCharacteristic.PROPERTY_WRITE;
        BluetoothGattService service = addService(MeaterConfig.MEATERBlockServiceUUID);
        set(addCharacteristic(service, MeaterConfig.MEATERBlockWiFiMACUUID, read), wiFiMACAddress);
        connectionState = addCharacteristic(service, MeaterConfig.MEATERBlockConnectionStateSSIDUUID, read | notify);
        availableSSIDs = addCharacteristic(service, MeaterConfig.MEATERBlockAvailableSSIDsUUID, notify);
        scanRequest = addCharacteristic(service, MeaterConfig.MEATERBlockWiFiScanRequestUUID, write);
        chosenSSID = addCharacteristic(service, MeaterConfig.MEATERBlockChosenWiFiSSIDUUID, write);
        set(connectionState, state(NOT_CONNECTED, ""));
    }

    /** A network the Block can see; encryption is a MEATERSSIDEncryptionType value. */
    public void addNetwork(String name, int rssi, int encryption, String password) {
        networks.add(new Network(name, rssi, encryption, password));
    }

    /** The Block's own state, e.g. already on a network when setup starts. */
    public void setWiFiState(int state, String ssid) {
        // Notified, unlike the constructor's set, so a subscribed app sees the change.
        notifyValue(connectionState, state(state, ssid));
    }

    public String getChosenNetworkName() {
        return chosenName;
    }

    public String getChosenPassword() {
        return chosenPassword;
    }

    @Override
    protected void onWrite(BluetoothGattCharacteristic characteristic, byte[] value) {
        // An empty write, or one whose first byte is not 1, is ignored.
        if (characteristic == scanRequest && value.length > 0 && value[0] == 1) {
            List<byte[]> records = new ArrayList<>();
            for (int i = 0; i < networks.size(); i++) {
                Network network = networks.get(i);
                // 36 bytes: index, count, 32 name bytes, RSSI, encryption. Three networks give
                // indexes 0, 1 and 2, each with count 3; index and count keep only their low 8
                // bits.
                byte[] record = new byte[2 + NAME_SIZE + 2];
                record[0] = (byte) i;
                record[1] = (byte) networks.size();
                put(network.name, record, 2, NAME_SIZE);
                // A negative RSSI keeps its low byte, e.g. -60 goes out as 0xC4.
                record[2 + NAME_SIZE] = (byte) network.rssi;
                record[3 + NAME_SIZE] = (byte) network.encryption;
                records.add(record);
            }
            if (records.isEmpty()) {
                records.add(new byte[]{0, 0});
            }
            notifyInTurn(availableSSIDs, records, 0);
        } else if (characteristic == chosenSSID && value.length >= NAME_SIZE + PASSWORD_SIZE) {
            chosenName = text(Arrays.copyOfRange(value, 0, NAME_SIZE));
            chosenPassword = text(Arrays.copyOfRange(value, NAME_SIZE, NAME_SIZE + PASSWORD_SIZE));
            int outcome = FAILED;
            for (Network network : networks) {
                if (network.name.equals(chosenName)) {
                    // The loop does not stop at a match. An open network takes any password;
                    // otherwise the stored password must equal the one read up to its first zero
                    // byte. No match leaves FAILED.
                    outcome = network.encryption == OPEN || network.password.equals(chosenPassword) ? CONNECTED : WRONG_PASSWORD;
                }
            }
            // Both records go in one list, so CONNECTING always goes out before the outcome.
            List<byte[]> states = new ArrayList<>();
            states.add(state(CONNECTING, chosenName));
            states.add(state(outcome, chosenName));
            notifyInTurn(connectionState, states, 0);
        }
    }

    private static byte[] state(int state, String ssid) {
        byte[] value = new byte[1 + NAME_SIZE];
        value[0] = (byte) state;
        put(ssid, value, 1, NAME_SIZE);
        return value;
    }

    /**
     * Copies at most size bytes of the UTF-8 encoding and leaves the rest untouched; callers pass
     * new arrays, so the padding is zero. Longer text is cut at size bytes.
     */
    private static void put(String text, byte[] buffer, int offset, int size) {
        byte[] bytes = text.getBytes(Charset.forName("UTF-8"));
        System.arraycopy(bytes, 0, buffer, offset, Math.min(bytes.length, size));
    }

    /**
     * Reads up to the first zero byte, or the whole buffer when there is none, so a name that
     * fills all 32 bytes needs no terminator.
     */
    private static String text(byte[] buffer) {
        int length = 0;
        while (length < buffer.length && buffer[length] != 0) {
            length++;
        }
        return new String(buffer, 0, length, Charset.forName("UTF-8"));
    }

    private static class Network {
        final String name;
        final int rssi;
        final int encryption;
        final String password;

        Network(String name, int rssi, int encryption, String password) {
            this.name = name;
            this.rssi = rssi;
            this.encryption = encryption;
            this.password = password;
        }
    }
}
