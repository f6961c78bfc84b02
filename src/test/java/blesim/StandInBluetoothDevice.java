/*
 * Routes each GATT connection the app opens: connectGatt lets the Robolectric shadow build the
 * BluetoothGatt, then hands it to the BleStandIn registered at the same address.
 */
package blesim;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * Part of the stand-in for the BLE devices: a shadow of BluetoothDevice that hands each GATT
 * connection the app opens to the stand-in device at that address. The app makes its
 * BluetoothDevice from the address bytes (a new object each time), so a per-object interceptor
 * can't catch it. A test lists it in @Config(shadows = StandInBluetoothDevice.class).
 */
@Implements(BluetoothDevice.class)
public class StandInBluetoothDevice extends ShadowBluetoothDevice {

    @Implementation
    @Override
    protected BluetoothGatt connectGatt(Context context, boolean autoConnect, BluetoothGattCallback callback) {
        BluetoothGatt gatt = super.connectGatt(context, autoConnect, callback);
        // Null when nothing is registered at this address; the GATT is then returned unattached,
        // as the shadow made it.
        BleStandIn device = BleStandIn.at(gatt.getDevice().getAddress());
        if (device != null) {
            device.attach(gatt);
        }
        return gatt;
    }
}
