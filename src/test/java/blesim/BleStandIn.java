/*
 * Plays Bluetooth LE devices for tests on top of Robolectric's shadows. Each instance adds a scan
 * result when it is built and registers itself by upper-case address in a static map. When the app
 * opens GATT to that address, StandInBluetoothDevice calls attach, which loads the services into
 * the shadow and puts a Link between the shadow and the app's callback. Link watches descriptor
 * and characteristic writes on the way through, recording accepted bytes and subscriptions.
 * Subclasses build their services with addService and addCharacteristic, and react through onWrite
 * and onSubscribed. Both hooks run on the main looper after the app has had its own callback.
 */
package blesim;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.alnero.meater_app.data.MeaterConfig;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the BLE devices (probe, MEATER+, Block): not their firmware, only the side of them
 * the app's Bluetooth code talks to, played through Robolectric's Bluetooth shadows. A device
 * advertises under the company id the app's scanner filters on (device number, then serial number
 * little-endian) and, once the app connects (see StandInBluetoothDevice), serves its GATT services,
 * answers reads with the values a test set, takes writes and sends notifications. Accepted writes
 * are kept as bytes per characteristic; refuseWrites makes the device answer writes with an error
 * status, or not at all. The app scans and connects only while the phone's Bluetooth is on
 * (ShadowBluetoothAdapter.setEnabled); reset() clears the devices between tests.
 */
public abstract class BleStandIn {
    /** Write answer: accepted. */
    public static final int ACCEPT = BluetoothGatt.GATT_SUCCESS;
    /** Write answer: none, so the app's operation waits until it times out. */
    public static final int NO_ANSWER = -1;

    /**
     * Static and shared by every instance, so reset must run between tests or a device from an
     * earlier test still answers at its address.
     */
    private static final Map<String, BleStandIn> devices = new HashMap<>();
    private static final UUID CCCD = UUID.fromString(MeaterConfig.BLECharacteristicConfigUUID);

    protected final Handler handler = new Handler(Looper.getMainLooper());
    public final String address;
    private final List<BluetoothGattService> services = new ArrayList<>();
    /**
     * The last accepted value per characteristic UUID. A refused write restores the characteristic
     * from this value.
     */
    private final Map<UUID, byte[]> values = new HashMap<>();
    private final Map<UUID, List<byte[]>> writes = new HashMap<>();
    private Link link;
    /**
     * Applies to every write that arrives while it is set, until refuseWrites is called again.
     */
    private int writeAnswer = ACCEPT;
    /**
     * Zero until setRssi is called. The scan result added in the constructor uses this value, so
     * it always advertises 0.
     */
    private int rssi;

    protected BleStandIn(String address, int deviceNumber, long serialNumber) {
        // Addresses are upper-cased here and in at(), so lookups match whatever case the app uses.
        this.address = address.toUpperCase(Locale.US);
        devices.put(this.address, this);
        // 16 bytes: a 3-byte flags structure (length 2, type 0x01), then a 13-byte
        // manufacturer-data structure (length 12, type 0xFF) holding the 2-byte company id, the
        // 1-byte device number and the 8-byte serial. Little-endian order applies to the short and
        // the long.
        ByteBuffer advertisement = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        advertisement.put((byte) 2).put((byte) 0x01).put((byte) 0x06);
        advertisement.put((byte) 12).put((byte) 0xFF).putShort((short) MeaterConfig.BLECompanyIDAlneRo)
                .put((byte) deviceNumber).putLong(serialNumber);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
        // The scan result is added once, when the device is constructed. Later setRssi calls do
        // not change what is advertised.
        scanner.addScanResult(new ScanResult(adapter.getRemoteDevice(this.address),
                ScanRecord.parseFromBytes(advertisement.array()), rssi, SystemClock.elapsedRealtimeNanos()));
    }

    public static void reset() {
        // Only empties the address map. Scan results already given to the scanner are left as they
        // are.
        devices.clear();
    }

    static BleStandIn at(String address) {
        return devices.get(address.toUpperCase(Locale.US));
    }

    public boolean isConnected() {
        return link != null;
    }

    /** The device ends the link, as when it goes out of range or reboots. */
    public void dropConnection() {
        if (link != null) {
            // The shadow reports the disconnection through Link, whose onConnectionStateChange
            // clears link. So isConnected turns false only once the app has been told.
            Shadow.<ShadowBluetoothGatt>extract(link.gatt).notifyDisconnection(address);
        }
    }

    /** ACCEPT, NO_ANSWER or a GATT error status for every later write. */
    public void refuseWrites(int answer) {
        writeAnswer = answer;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
        if (link != null) {
            // Only changes the live connection. When not connected, the value is kept for the next
            // attach.
            Shadow.<ShadowBluetoothGatt>extract(link.gatt).setRssi(rssi);
        }
    }

    /** Accepted writes to a characteristic, oldest first. */
    public List<byte[]> writesTo(UUID uuid) {
        List<byte[]> list = writes.get(uuid);
        // Returns a new list each time, so callers can keep it while later writes arrive. The byte
        // arrays inside are the recorded ones.
        return list == null ? new ArrayList<byte[]>() : new ArrayList<>(list);
    }

    /** Called on the main looper after an accepted write has been answered. */
    protected void onWrite(BluetoothGattCharacteristic characteristic, byte[] value) {
    }

    /** Called on the main looper when the app has switched notifications on. */
    protected void onSubscribed(BluetoothGattCharacteristic characteristic) {
    }

    protected BluetoothGattService addService(String uuid) {
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(uuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        services.add(service);
        return service;
    }

    /** Readable characteristics start with an empty value. */
    protected BluetoothGattCharacteristic addCharacteristic(BluetoothGattService service, String uuid, int properties) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(UUID.fromString(uuid), properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            characteristic.addDescriptor(new BluetoothGattDescriptor(CCCD,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        service.addCharacteristic(characteristic);
        set(characteristic, new byte[0]);
        return characteristic;
    }

    /** The value the next read gets. */
    protected void set(BluetoothGattCharacteristic characteristic, byte[] value) {
        values.put(characteristic.getUuid(), value);
        characteristic.setValue(value);
    }

    /** Sets the value and sends it when the app has asked for notifications. */
    protected void notifyValue(BluetoothGattCharacteristic characteristic, byte[] value) {
        set(characteristic, value);
        // Sends nothing until the app has written the enable value to the descriptor. The value is
        // still stored for later reads.
        if (link != null && link.subscribed.contains(characteristic.getUuid())) {
            link.app.onCharacteristicChanged(link.gatt, characteristic, value);
        }
    }

    /**
     * Sends the values one after the other, each once the app has taken the one before: the app
     * reads a notified value from the characteristic later, on the main looper.
     */
    protected void notifyInTurn(BluetoothGattCharacteristic characteristic, List<byte[]> values, int from) {
        // Each later value is posted to the handler, so the app's main-looper work for one value
        // runs before the next is sent. An empty list or a start index past the end sends nothing.
        if (from < values.size()) {
            notifyValue(characteristic, values.get(from));
            handler.post(() -> notifyInTurn(characteristic, values, from + 1));
        }
    }

    /** Called by StandInBluetoothDevice when the app opens a GATT connection to this address. */
    void attach(BluetoothGatt gatt) {
        // Takes the app's callback from the shadow and puts Link in its place, so every event
        // passes through Link before reaching the app.
        ShadowBluetoothGatt shadow = Shadow.extract(gatt);
        Link newLink = new Link(gatt, shadow.getGattCallback());
        shadow.setGattCallback(newLink);
        for (BluetoothGattService service : services) {
            shadow.addDiscoverableService(service);
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                // Only characteristics declared with PROPERTY_NOTIFY are allowed to notify,
                // matching the descriptors added in addCharacteristic.
                if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    shadow.allowCharacteristicNotification(characteristic);
                }
            }
        }
        shadow.setRssi(rssi);
        // link is set in the same posted task that reports the connection, so isConnected and
        // notifications only start once the app learns it is connected.
        handler.post(() -> {
            link = newLink;
            shadow.notifyConnection(address);
        });
    }

    /** One GATT connection: passes the shadow's callbacks to the app, seeing writes on the way. */
    private class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;
        final Set<UUID> subscribed = new HashSet<>();

        Link(BluetoothGatt gatt, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // Only the current link is cleared, so a late disconnect from an older connection
            // cannot wipe out a newer one.
            if (newState == BluetoothProfile.STATE_DISCONNECTED && link == this) {
                link = null;
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            app.onCharacteristicRead(g, characteristic, value, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            app.onReadRemoteRssi(g, rssi, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
            // Any value other than ENABLE_NOTIFICATION_VALUE, the disable value included, counts
            // as unsubscribing.
            boolean on = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            if (on) {
                subscribed.add(characteristic.getUuid());
            } else {
                subscribed.remove(characteristic.getUuid());
            }
            app.onDescriptorWrite(g, descriptor, status);
            // onSubscribed is posted after the app has had its descriptor-write callback, so
            // values a subclass sends from it arrive after the app sees the subscription succeed.
            if (on) {
                handler.post(() -> onSubscribed(characteristic));
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            // Copied, because the characteristic's value is shared and can be overwritten by the
            // next write before the recorded bytes are read.
            byte[] value = characteristic.getValue().clone();
            if (writeAnswer != ACCEPT) {
                // A refused write leaves the characteristic holding its last accepted value.
                // NO_ANSWER skips the callback entirely, so the app's pending operation never
                // completes.
                characteristic.setValue(values.get(characteristic.getUuid()));
                if (writeAnswer != NO_ANSWER) {
                    app.onCharacteristicWrite(g, characteristic, writeAnswer);
                }
                return;
            }
            // Accepted bytes become the value for later reads and are added to the history that
            // writesTo returns.
            values.put(characteristic.getUuid(), value);
            List<byte[]> list = writes.get(characteristic.getUuid());
            if (list == null) {
                list = new ArrayList<>();
                writes.put(characteristic.getUuid(), list);
            }
            list.add(value);
            app.onCharacteristicWrite(g, characteristic, status);
            // Posted so the subclass reacts only after the app has handled the write-success
            // callback.
            handler.post(() -> onWrite(characteristic, value));
        }
    }
}
