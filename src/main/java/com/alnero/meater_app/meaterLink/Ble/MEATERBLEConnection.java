/*
 * Manages one Bluetooth LE GATT link to a device identified by deviceID. It moves connectionState
 * from NotConnected through Connecting and DiscoveringServices to Connected, and back to
 * NotConnected on disconnect. connect and disconnect do their work in posts to the main looper,
 * which is also where the static activeConnections list and openConnectionsCount change. Each step
 * is reported through mCallback. MEATERBLEConnectionGattCallback feeds GATT events back into this
 * object, and one static queue holds operations for every connection. An inactivity timeout,
 * lengthened for each open connection, and a five-second RSSI poll run on the same looper.
 */
package com.alnero.meater_app.meaterLink.Ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.meaterLink.MLdebug;

import java.util.ArrayList;

public class MEATERBLEConnection {
    /**
     * Main-looper handler that connection changes, timeouts and RSSI polling are posted to, so
     * they run in order on one thread.
     */
    static Handler mainThreadNotifier = new Handler(Looper.getMainLooper());
    public static MEATERBLEOperationQueue queue = new MEATERBLEOperationQueue();
    /**
     * Holds connections between connect and disconnect, and is scanned by the static busy checks.
     */
    static ArrayList<MEATERBLEConnection> activeConnections = new ArrayList<>();
    /**
     * Counts GATT objects currently open across all instances. It goes up in connect only when
     * Bluetooth is enabled, and down in disconnect only when gatt was non-null.
     */
    private static int openConnectionsCount = 0;
    protected BluetoothDevice device;
    BluetoothGatt gatt;
    /**
     * Alias for this, used inside the anonymous Runnables where this would mean the Runnable.
     */
    final MEATERBLEConnection connection = this;
    protected Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // The callback is asked again when the timer fires, because its answer may have
            // changed since resetTimeout scheduled the timer.
            if(mCallback.inactivityTimeoutIsNeeded()) {
                MLdebug.d("[BLE] " + System.identityHashCode(connection) + " timing out connection to " + debugDescription());
                disconnect();
            }
        }
    };

    long connectionStartTime;
    long deviceID;

    public boolean didConnectSuccessfully;
    /*  -------------------- Connection / disconnection  -------------------- */
    public interface MEATERBLEConnectionCallback {
        /**
         * Every transition, including the final NotConnected, is reported here before onConnected
         * or onDisconnected.
         */
        void onConnectionStateChanged(BLEConnectionState state);
        void onConnected(int timeToDiscoverInSeconds);
        /**
         * When this returns false, resetTimeout schedules no timer and a pending timer does
         * nothing.
         */
        boolean inactivityTimeoutIsNeeded();
        void onDisconnected(int reason);
        void onRssi(int rssi);
    }

    MEATERBLEConnectionCallback mCallback;

    BluetoothGatt getGatt() {
        return gatt;
    }

    long getDeviceID() {
        return deviceID;
    }

    protected String debugDescription() {
        return Long.toHexString(deviceID).toUpperCase();
    }

    public static final int DEVICE_DISCONNECTED_WITH_IMMEDIATE_133 = 100133;

    public enum BLEConnectionState {
        NotConnected, Connecting, DiscoveringServices, Connected
    }

    /**
     * Set to Connecting by connect, to DiscoveringServices and Connected by the GATT callback, and
     * to NotConnected only by disconnect. Stale GATT callbacks are filtered by checking this
     * field.
     */
    BLEConnectionState connectionState = BLEConnectionState.NotConnected;

    /*
     * Attempt to connect to this device.
     * This updates the connection status, invokes the callback, connects GATT and starts the timeout timer.
     */
    public void connect(Context context) {
        MEATERBLEConnection connection = MEATERBLEConnection.this;
        // Everything runs in a post, so it happens on the main looper whichever thread called
        // connect.
        mainThreadNotifier.post(() -> {
            activeConnections.add(connection);
            connection.didConnectSuccessfully = false;
            connection.connectionState = BLEConnectionState.Connecting;
            connection.mCallback.onConnectionStateChanged(connection.connectionState);
            MLdebug.d("[BLE] " + System.identityHashCode(connection) + " will attempt connection to " + connection.debugDescription());
            if(bleEnabled(context)) {
                openConnectionsCount += 1;
                connection.connectionStartTime = System.currentTimeMillis();
                // Passes false for autoConnect, so this is a direct connection attempt whose
                // results arrive in gattCallback.
                connection.gatt = connection.device.connectGatt(context, false, connection.gattCallback);
                connection.resetTimeout();
            } else {
                MLdebug.d("[BLE]  bleEnabled() is not enabled");
                // Bluetooth is off, so the connection fails at once. The state is already
                // Connecting, so disconnect goes ahead, but gatt is null and the counter is left
                // alone.
                connection.disconnect();
            }
        });
    }

    public void disconnect() {
        disconnect(0);
    }
    public static boolean haveImportantBLETasksInProgress(){
        for(MEATERBLEConnection connection : activeConnections) {
            if (connection.haveImportantBLETaskInProgress()) return true;
        }
        return false;
    }
    /**
     * True if the shared queue has a current operation, or if any active connection is still
     * connecting or discovering services.
     */
    public static boolean haveBLEOperationsInProgress(){
        if(queue.getCurrentOperation() != null){
            return true;
        }else {
            for(MEATERBLEConnection connection : activeConnections) {
                if (connection.isBusy()) return true;
            }
            return false;
        }
    }
    public boolean haveImportantBLETaskInProgress(){return false;}

    private static boolean bleEnabled(Context context) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if(bluetoothManager != null){
            BluetoothAdapter adapter = bluetoothManager.getAdapter();
            return adapter != null && adapter.isEnabled();
        }else{
            return false;
        }
    }

    @Override
    protected void finalize() {
        // A connection collected while not disconnected is shut down here, so its callbacks and
        // timers are torn down.
        if (!connectionState.equals(BLEConnectionState.NotConnected)) {
            MLdebug.d("[BLE] " + System.identityHashCode(connection) + " should have closed connect to " + debugDescription() + " by now!");
            disconnect();
        }

        MLdebug.d("[BLE] Finalize for " + System.identityHashCode(connection) + " " + debugDescription());

        try {
            super.finalize();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void disconnect(int reason) {
        // Worked example: reason 133 arriving 300 ms after connect becomes 100133, while the same
        // code after 800 ms stays 133.
        int reasonForDisconnection = reason;

        // A 133 within 500ms of the connection attempt is reported with its own code
        if(reasonForDisconnection == 133 && System.currentTimeMillis() - connectionStartTime < 500) {
            reasonForDisconnection = DEVICE_DISCONNECTED_WITH_IMMEDIATE_133;
        }

        final int finalReasonForDisconnection = reasonForDisconnection;
        mainThreadNotifier.post(() -> {
            // Removal happens before the duplicate check, so a repeated disconnect still leaves
            // the list clean.
            activeConnections.remove(connection);
            // A second disconnect, for example from a GATT callback after disconnect() was already
            // called, stops here so mCallback hears onDisconnected only once per connection.
            if(connectionState.equals(BLEConnectionState.NotConnected)){
                MLdebug.d("[BLE] Ignoring duplicate disconnection callback from " + debugDescription() + " with code " + finalReasonForDisconnection);
                return;
            }
            MLdebug.d("[BLE] " + System.identityHashCode(connection) + " did disconnect from " + debugDescription() + " with code " + finalReasonForDisconnection);
            // The state is set first so that GATT callbacks still in flight fail their Connected
            // or Connecting checks and are ignored.
            connection.connectionState = BLEConnectionState.NotConnected;
            mCallback.onConnectionStateChanged(connection.connectionState);
            mainThreadNotifier.removeCallbacks(connection.rssiRunnable);
            mainThreadNotifier.removeCallbacks(connection.timeoutRunnable);
            // Drops this device's pending operations from the shared queue so they are not run
            // against a closed link.
            queue.clearAllOperationsForPeripheralWithID(connection.deviceID);
            if(connection.gatt != null){
                openConnectionsCount -=1;
                try {
                    // The GATT object is only disconnected and closed while the adapter is
                    // enabled. Either way the counter drops and the reference is cleared below.
                    if(bleEnabled(MeaterApp.getAppContext())) {
                        connection.gatt.disconnect();
                        connection.gatt.close();
                    }
                }catch(final Exception e){
                    MLdebug.d("Failed to disconnect GATT:");
                    MLdebug.d(e.getLocalizedMessage());
                }
                connection.gatt = null;
            }
            mCallback.onDisconnected(finalReasonForDisconnection);
        });
    }
    /**
     * Parses six colon-separated hex chunks into bytes, so "01:02:03:04:05:FF" gives 1,2,3,4,5,-1
     * because 255 wraps when narrowed to byte. Null or any other chunk count returns null, and a
     * non-hex chunk throws NumberFormatException.
     */
    public static byte[] macAddressFromString(String macAddrString) {
        if(macAddrString != null) {
            String[] macAddr = macAddrString.split(":");
            if(macAddr.length == 6) {
                byte[] result = new byte[6];
                for (int chunkindex = 0; chunkindex < 6; chunkindex++) {
                    result[chunkindex] = Integer.valueOf(Integer.parseInt(macAddr[chunkindex], 16)).byteValue();
                }
                return result;
            }
        }
        return null;
    }

    /*  -------------------- GATT callback -------------------- */

    final BluetoothGattCallback gattCallback = new MEATERBLEConnectionGattCallback(MEATERBLEConnection.this);

    public boolean isConnected() {
        return connectionState.equals(BLEConnectionState.Connected);
    }

    /**
     * Any current operation in the shared queue counts, whichever connection it belongs to.
     */
    protected boolean isBusy() {
        return connectionState.equals(BLEConnectionState.Connecting) || connectionState.equals(BLEConnectionState.DiscoveringServices) || queue.getCurrentOperation() != null;
    }

    protected void handleCharacteristicValue(BluetoothGattCharacteristic characteristic) {
        // Values arriving after disconnection, or before services were discovered, are dropped.
        // Otherwise the only work here is restarting the inactivity timer.
        if(gatt == null || !connectionState.equals(BLEConnectionState.Connected)) {
            MLdebug.d("[BLE] Characteristic callback arrived after disconnection, ignoring");
            return;
        }

        resetTimeout();
    }

    protected void handleCharacteristicSuccessfullyWritten(BluetoothGattCharacteristic characteristic) {

    }

    protected void resetTimeout() {
        // Removing first keeps at most one pending timeout, so every activity pushes the deadline
        // back.
        mainThreadNotifier.removeCallbacks(timeoutRunnable);
        if(!mCallback.inactivityTimeoutIsNeeded()) {
            return;
        }

        try {
            // Each open connection adds two seconds to the base timeout
            final int timeoutInterval = baseTimeout() + 2000 * openConnectionsCount;

            // Worked example: with three open connections and the 10000 ms base, the timer fires
            // after 10000 + 6000 = 16000 ms of inactivity.
            mainThreadNotifier.postDelayed(timeoutRunnable, timeoutInterval);
        }catch(final Exception e){
            MLdebug.d("[BLE] Reset timeout failed: " + e.getLocalizedMessage());
        }
    }

    /**
     * The argument is a BluetoothProfile state. CONNECTING (1) and CONNECTED (2) are accepted only
     * while Connecting, DISCONNECTING (3) only when not already NotConnected, and DISCONNECTED (0)
     * or anything else always.
     */
    final boolean connectionStateIsValid(int connectionState) {
        switch (connectionState){
            case 1: case 2: return this.connectionState.equals(BLEConnectionState.Connecting);
            case 3: return !this.connectionState.equals(BLEConnectionState.NotConnected);
            default: return true;
        }
    }

    /**
     * Inactivity timeout in milliseconds before the per-connection extra. It can be overridden to
     * lengthen or shorten it.
     */
    protected int baseTimeout() {
        return 10000;
    }

    /*  -------------------- RSSI reading -------------------- */

    boolean readRSSIInProgress = false;




    /*  -------------------- Services  -------------------- */

    protected void handleConnected() {

    }

    protected void handleDiscoveredServices() {

    }

    public boolean needToForceReadSetupFollowingDisconnection() {
        return false;
    }

    Runnable rssiRunnable = new Runnable() {
        @Override
        public void run() {
            // Polling continues only while Connected. Once the state leaves Connected the runnable
            // stops rescheduling itself, and disconnect also removes it.
            if(connectionState.equals(BLEConnectionState.Connected)) {
                // The flag stays set until onReadRemoteRssi succeeds, so a slow read is never
                // queued twice. The five-second reschedule still happens meanwhile.
                if (!readRSSIInProgress) {
                    readRSSIInProgress = true;
                    queue.addOperation(new MEATERBLEReadRSSIOperation(connection));
                }
                mainThreadNotifier.postDelayed(rssiRunnable, 5000);
            }
        }
    };

}
