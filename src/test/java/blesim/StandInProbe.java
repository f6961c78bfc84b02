/*
 * Builds the probe's temperature and Device Information services; the setters encode readings into
 * their characteristics, and the BleStandIn hooks drive the rest. Subscribing to the temperature
 * starts sendTemperature, which re-posts itself on handler until the link is gone. A write to the
 * log mode is matched by UUID in onWrite. StandInPlus reuses the protected characteristics and
 * overrides onWrite.
 */
package blesim;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.alnero.meater_app.data.MeaterConfig;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * Stand-in for a probe over BLE (see BleStandIn). Readings are in the app's X units (1/16 degree
 * Celsius), sent as 12-bit two's complement numbers, low byte first. The temperature goes as a
 * notification when set and then every second while the app listens, as a probe does; the battery
 * goes when set. The cook setup is whatever the test set or the app last wrote. The log is the
 * probe's 512-byte record; a reset written to the log mode clears it.
 */
public class StandInProbe extends BleStandIn {
    private static final int NOTIFY_INTERVAL_MS = 1000;

    /**
     * Protected so StandInPlus can add its characteristics to this service and write the history.
     */
    protected final BluetoothGattService meaterService;
    protected final BluetoothGattCharacteristic temperature;
    protected final BluetoothGattCharacteristic battery;
    protected final BluetoothGattCharacteristic cookSetup;
    protected final BluetoothGattCharacteristic history;
    private final BluetoothGattCharacteristic firmwareRevision;
    private final Runnable sendTemperature = new Runnable() {
        @Override
        public void run() {
            // Not re-posted once disconnected, so the repeat stops by itself. Until a temperature
            // is set, it keeps the cadence without sending anything.
            if (isConnected()) {
                if (temperature.getValue().length > 0) {
                    notifyValue(temperature, temperature.getValue());
                }
                handler.postDelayed(this, NOTIFY_INTERVAL_MS);
            }
        }
    };

    /** deviceNumber 0 is a probe on its own, 1 to 4 a Block's probe. */
    public StandInProbe(String address, int deviceNumber, long serialNumber) {
        super(address, deviceNumber, serialNumber);
        int read = BluetoothGattCharacteristic.PROPERTY_READ;
        int notify = BluetoothGattCharacteristic.PROPERTY_NOTIFY;
        int write = BluetoothGattCharacteristic.PROPERTY_WRITE;
        meaterService = addService(MeaterConfig.MEATERBLETemperatureServiceUUID);
        temperature = addCharacteristic(meaterService, MeaterConfig.MEATERTemperatureBLECharacteristicUUID, read | notify);
        battery = addCharacteristic(meaterService, MeaterConfig.MEATERBatteryBLECharacteristicUUID, read | notify);
        cookSetup = addCharacteristic(meaterService, MeaterConfig.MEATERCookSetupBLECharacteristicUUID, read | write);
        history = addCharacteristic(meaterService, MeaterConfig.MEATERTemperatureLogBLECharactertisticUUID, read);
        // Not kept in a field; onWrite recognises writes to it by UUID.
        addCharacteristic(meaterService, MeaterConfig.MEATERTemperatureLogModeBLECharacteristicUUID, write);
        BluetoothGattService dis = addService(MeaterConfig.DeviceInformationServiceUUID);
        firmwareRevision = addCharacteristic(dis, MeaterConfig.FirmwareRevisionCharacteristicUUID, read);
    }

    public void setTemperature(int internalX, int radiusX, int ambientX) {
        // 8 bytes: internal, radius and ambient at offsets 0, 2 and 4; the last two bytes stay
        // zero.
        byte[] value = new byte[8];
        putReading(value, 0, internalX);
        putReading(value, 2, radiusX);
        putReading(value, 4, ambientX);
        notifyValue(temperature, value);
    }

    /** Unsigned 16 bits. */
    public void setBattery(int level) {
        // Low byte first, e.g. 300 sends 0x2C, 0x01.
        notifyValue(battery, new byte[]{(byte) level, (byte) (level >> 8)});
    }

    public void setFirmwareVersion(String version) {
        set(firmwareRevision, version.getBytes(Charset.forName("UTF-8")));
    }

    /** The setup the probe holds: cook ID (8 bytes, little-endian), then the encoded ProbeSetup. */
    public void setCookSetup(byte[] setup) {
        set(cookSetup, setup);
    }

    public byte[] getCookSetup() {
        return cookSetup.getValue();
    }

    /**
     * The probe's log: interval in seconds, the readings at the start, then one internal and one
     * radius reading per interval.
     */
    public void setTemperatureLog(int intervalSeconds, int startInternalX, int startAmbientX, int[] internalX, int[] radiusX) {
        // 12 header bytes (a zero int, interval, count and the two start readings) plus 4 per
        // interval, so at most 125 intervals fit in 512. radiusX needs as many entries as
        // internalX.
        ByteBuffer log = ByteBuffer.allocate(512).order(ByteOrder.LITTLE_ENDIAN);
        log.putInt(0).putShort((short) intervalSeconds).putShort((short) internalX.length);
        log.put(reading(startInternalX)).put(reading(startAmbientX));
        for (int i = 0; i < internalX.length; i++) {
            log.put(reading(internalX[i])).put(reading(radiusX[i]));
        }
        set(history, log.array());
    }

    @Override
    protected void onSubscribed(BluetoothGattCharacteristic characteristic) {
        if (characteristic == temperature) {
            // Removing a pending run first keeps a second subscription from doubling the rate; run
            // then sends at once and schedules the next.
            handler.removeCallbacks(sendTemperature);
            sendTemperature.run();
        }
    }

    /** Log mode 0 is a reset. */
    @Override
    protected void onWrite(BluetoothGattCharacteristic characteristic, byte[] value) {
        // The reset leaves an empty value, not 512 zero bytes.
        if (characteristic.getUuid().toString().equalsIgnoreCase(MeaterConfig.MEATERTemperatureLogModeBLECharacteristicUUID)
                && value.length > 0 && value[0] == 0) {
            set(history, new byte[0]);
        }
    }

    static byte[] reading(int x) {
        byte[] value = new byte[2];
        putReading(value, 0, x);
        return value;
    }

    private static void putReading(byte[] value, int offset, int x) {
        // Keeps the low 12 bits, low byte first, with the high nibble masked to 0x0F. For example,
        // -16 (minus 1 degree) becomes 0xF0, 0x0F, and 400 (25 degrees) becomes 0x90, 0x01. Values
        // outside -2048 to 2047 wrap.
        value[offset] = (byte) x;
        value[offset + 1] = (byte) ((x >> 8) & 0x0F);
    }
}
