/*
 * Runs a Bluetooth LE link to a MEATER+ unit, adding its connection-state, probe-info, RSSI and
 * battery characteristics to the base probe connection. Each connection-state value sets the
 * unit's mode. In OTA mode it either resumes the probe's stored updater at the reported address
 * offset or writes a reboot command. In normal mode it hands over to the base service handling and
 * sequences the cook-setup read, the temperature-log read and the cook-setup write after a log
 * reset. While an updater is attached, written and received characteristics go to it instead of
 * the normal handlers.
 */
package com.alnero.meater_app.meaterLink.Ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import com.alnero.meater_app.meaterLink.MLdebug;
import com.alnero.meater_app.meaterLink.MeaterLinkProbe;
import com.alnero.meater_app.protobuf.ConnectionState;

import java.nio.ByteBuffer;

public class MEATERPlusBLEConnection extends MEATERProbeBLEConnection {
    /**
     * Holds the address from an OTA_RESP_ADDRESS status of 11 or more bytes, and is zeroed on
     * every OTA-range state; only a value above 0 allows a resume.
     */
    public int otaResumeAddressOffset;

    /**
     * Stays null until the first normal-range state byte, so temperature readings are dropped and
     * the timeout runs normally until then.
     */
    private Meater_ConnectionState_t lastReceivedProbeConnectionState;
    private boolean gotNotificationThatTempLogIsReset;
    /**
     * Set by a CLEARING_HISTORY state; the next CONNECTED state clears it and writes the cook
     * setup.
     */
    private boolean waitingForNotificationThatTempLogIsReset;
    /**
     * Makes sure the characteristic subscriptions and reads are queued once, even though
     * handleDiscoveredServices runs again on every connection-state value.
     */
    private boolean haveDiscoveredServices;
    private MeaterLinkProbe probe;
    /**
     * While non-null, isBusy is true and incoming values and write acknowledgements are routed to
     * the updater.
     */
    private MEATERPlusOTAUpdater inProgressOTAUpdate;
    private MEATERPlusMode currentMode = MEATERPlusMode.UNKNOWN;
    /**
     * Starts true so readCookSetup calls are ignored until a CONNECTED state clears this flag and
     * makes the one allowed call.
     */
    private boolean waitingToReadCookSetup = true;
    private boolean didReceiveProbeInfo = false;
    /**
     * Keeps a resume from starting twice when the OTA state is reported again.
     */
    private boolean haveStartedOTAResume;

    public void setInProgressOTAUpdate(MEATERPlusOTAUpdater inProgressOTAUpdate) {
        this.inProgressOTAUpdate = inProgressOTAUpdate;
    }

    public MEATERPlusBLEConnection(BluetoothDevice bluetoothDevice, MeaterLinkProbe probe, MEATERProbeBLEConnectionCallback callback) {

        super(bluetoothDevice, probe.getSerialNumber(), callback);
        this.probe = probe;
    }

    @Override
    protected String debugDescription() {
        return "MEATER+ " + Long.toHexString(deviceID).toUpperCase();
    }

    @Override
    protected boolean isBusy() {
        if(inProgressOTAUpdate != null ) return true;
        return super.isBusy();
    }

    @Override
    public boolean haveImportantBLETaskInProgress() {
        return inProgressOTAUpdate != null;
    }


    @Override
    public void disconnect(int code) {
        // The updater is told on the main-thread handler rather than inline, so it runs after this
        // posting and may run after super.disconnect.
        mainThreadNotifier.post(() -> {
            if(inProgressOTAUpdate != null) {
                inProgressOTAUpdate.meaterPlusDisconnected();
            }
        });
        super.disconnect(code);
    }

    @Override
    protected void readCookSetup(){
        // Suppresses reads requested elsewhere (for example by the base class) until the relayed
        // probe reports CONNECTED.
        if(waitingToReadCookSetup) return;
        super.readCookSetup();
    }

    @Override
    protected void resetTimeout() {
        // When the link to the MEATER+ is up but it reports its probe as DISCONNECTED or
        // NOT_PAIRED, the pending timeout is cancelled and not rescheduled, so an idle unit does
        // not time the link out.
        if(connectionState.equals(MEATERBLEConnection.BLEConnectionState.Connected) && (lastReceivedProbeConnectionState != null)
            && (lastReceivedProbeConnectionState.equals(Meater_ConnectionState_t.DISCONNECTED)
                || lastReceivedProbeConnectionState.equals(Meater_ConnectionState_t.NOT_PAIRED))){
            if(timeoutRunnable != null) {
                mainThreadNotifier.removeCallbacks(timeoutRunnable);
            }
        } else {
            super.resetTimeout();
        }
    }

    /**
     * Returns true only in NORMAL mode; UNKNOWN (no state byte yet), OTA and ASKED_FOR_REBOOT all
     * return false, which holds back the base service handling.
     */
    private boolean haveFinishedDiscoveringOTAState(){
        if(!currentMode.equals(MEATERPlusMode.UNKNOWN)) {
            if (currentMode.equals(MEATERPlusMode.OTA)) {
                MEATERPlusOTAUpdater probeOTAUpdate = probe.getInProgressOTAUpdate();
                // Resuming needs both an offset above 0 and an updater stored on the probe; if
                // either is missing the unit is told to reboot instead.
                if (otaResumeAddressOffset > 0 && probeOTAUpdate != null) {
                    if(!haveStartedOTAResume) {
                        haveStartedOTAResume = true;
                        MLdebug.d("[M+ OTA] OTA in progress, will attempt to resume...");
                        probeOTAUpdate.setConnection(this);
                        inProgressOTAUpdate = probeOTAUpdate;
                        probeOTAUpdate.resumeOTAWithOffset(otaResumeAddressOffset);
                    }
                } else {
                    MLdebug.d("[M+ OTA] MEATER+ is in OTA mode, must reboot");
                    Meater_StatusCmd_t rebootCmd = new Meater_StatusCmd_t();
                    rebootCmd.key = Meater_ConnectionState_t.OTA_CMD_REBOOT;
                    byte[] rebootBytes = rebootCmd.toByteBuffer().array();
                    queue.addOperation(new MEATERBLEWriteOperation(connection, meaterService, MEATERBLEUUID.MEATER_PLUS_PROBE_CONNECTION_STATE, rebootBytes, false));
                    // From here the state handler no longer switches the mode back to OTA, so
                    // later OTA-range states do not queue another reboot.
                    currentMode = MEATERPlusMode.ASKED_FOR_REBOOT;
                    return false;
                }
            } else if(currentMode.equals(MEATERPlusMode.ASKED_FOR_REBOOT)){
                return false;
            } else {
                MLdebug.d("[BLE] MEATER+ is in normal mode, proceeding as normal");
                return true;
            }
        }
        return false;
    }

    @Override
    protected void handleDiscoveredServices() {
        if(meaterService == null) {
            setupServices();
        }
        if(meaterService != null && !haveDiscoveredServices) {
            haveDiscoveredServices = true;
            // Reading the cook setup is deferred whenever the base class says it is needed.
            waitingToReadCookSetup = this.needToReadCookSetup;

            // The connection state is subscribed and then read first, because its value decides
            // the mode before anything else is handled.
            queue.addOperation(new MEATERBLERequestNotifyOperation(connection, meaterService, MEATERBLEUUID.MEATER_PLUS_PROBE_CONNECTION_STATE, false, false));
            queue.addOperation(new MEATERBLEReadOperation(connection, meaterService, MEATERBLEUUID.MEATER_PLUS_PROBE_CONNECTION_STATE, false, false));
            queue.addOperation(new MEATERBLEReadOperation(connection, meaterService, MEATERBLEUUID.MEATER_PLUS_PROBE_INFO, false, true));
            queue.addOperation(new MEATERBLERequestNotifyOperation(connection, meaterService, MEATERBLEUUID.MEATER_PLUS_PROBE_RSSI, false, true));
            queue.addOperation(new MEATERBLERequestNotifyOperation(connection, meaterService, MEATERBLEUUID.MEATER_PLUS_BATTERY_LEVEL, false, true));
            queue.addOperation(new MEATERBLEReadOperation(connection, meaterService, MEATERBLEUUID.MEATER_PLUS_BATTERY_LEVEL, false, false));
        }

        // Because each connection-state value calls this method again, the base handling starts
        // with the first normal-range state and is repeated on later ones.
        if(haveFinishedDiscoveringOTAState()) {
            super.handleDiscoveredServices();
        }
        resetTimeout();
    }

    @Override
    protected boolean resetTemperatureLog(){
        // Both flags are cleared before the base reset; this override reports false whatever the
        // base returns.
        waitingForNotificationThatTempLogIsReset = false;
        gotNotificationThatTempLogIsReset = false;
        super.resetTemperatureLog();
        return false;
    }

    @Override
    protected void handleCharacteristicSuccessfullyWritten(BluetoothGattCharacteristic characteristic) {
        // During an update the write acknowledgements go only to the updater, and the timeout is
        // restarted so the transfer is not cut off.
        if(inProgressOTAUpdate != null){
            inProgressOTAUpdate.handleCharacteristicSuccessfullyWritten(characteristic);
            resetTimeout();
        } else {
            super.handleCharacteristicSuccessfullyWritten(characteristic);
        }
    }

    @Override
    protected void handleTemperatureReading(BluetoothGattCharacteristic characteristic) {
        // Readings are only passed on while the probe is CONNECTED, fetching its cook setup or
        // clearing history; a null state (nothing received yet) also drops them.
        if ((lastReceivedProbeConnectionState != Meater_ConnectionState_t.CONNECTED) &&
                (lastReceivedProbeConnectionState != Meater_ConnectionState_t.FETCHING_COOK_SETUP) &&
                (lastReceivedProbeConnectionState != Meater_ConnectionState_t.CLEARING_HISTORY)) {
            return;
        }
         super.handleTemperatureReading(characteristic);
    }

    protected void handleMEATERPlusConnectionState(BluetoothGattCharacteristic characteristic){
        byte[] value = characteristic.getValue();
        if (value == null){
            MLdebug.d("[BLE] " + MEATERBLEUUID.characteristicNameFromUUID(characteristic.getUuid()) + " from " + debugDescription() + " is empty, ignoring");
            return;
        }
        if(value.length >= 1) {
            // Any first byte at or above OTA_BUSY's value is treated as an OTA-range state; the
            // comparison uses the signed byte.
            if (value[0] >= Meater_ConnectionState_t.OTA_BUSY.value) {
               otaResumeAddressOffset = 0;
               // Eleven bytes is the minimum this code needs before parsing a full status command.
               if(value.length >= 11){
                   Meater_StatusCmd_t statusCommand = Meater_StatusCmd_t.fromByteBuffer(ByteBuffer.wrap(value));
                   if(statusCommand.key == Meater_ConnectionState_t.OTA_RESP_ADDRESS){
                       otaResumeAddressOffset = statusCommand.addr;
                   }
               }
               if(!this.currentMode.equals(MEATERPlusMode.ASKED_FOR_REBOOT)) {
                   this.currentMode = MEATERPlusMode.OTA;
               }
               // Re-enters service handling so the OTA branch can resume or reboot with the new
               // mode and offset.
               handleDiscoveredServices();
           } else {
                this.currentMode = MEATERPlusMode.NORMAL;
                Meater_ConnectionState_t newState = Meater_ConnectionState_t.fromValue(value[0]);
                if (newState == Meater_ConnectionState_t.CONNECTED) {
                    MLdebug.d("[Meater+Log] MEATERProbeBLEConnectionCallback CONNECTED");
                    ((MEATERProbeBLEConnectionCallback) mCallback).onMEATERPlusProbeConnectionState(ConnectionState.CONNECTION_STATE_CONNECTED);

                    queue.addOperation(new MEATERBLEReadOperation(connection, meaterService, MEATERBLEUUID.TEMPERATURE, false, false));

                    if (!didReceiveProbeInfo) {
                        MLdebug.d("[BLE] We don't have info on the probe yet so we will read it now");
                        queue.addOperation(new MEATERBLEReadOperation(connection, meaterService, MEATERBLEUUID.MEATER_PLUS_PROBE_INFO, false, false));
                    }

                    // Checked in order: a finished log reset writes the cook setup; otherwise, if
                    // the setup has been read or is not needed, the temperature log is read;
                    // otherwise the first waiting CONNECTED state reads the setup once.
                    if (waitingForNotificationThatTempLogIsReset) {
                        gotNotificationThatTempLogIsReset = true;
                        waitingForNotificationThatTempLogIsReset = false;
                        MLdebug.d("[BLE] MEATER+ got notification that temp log reset has completed");
                        writeCookSetup();
                    } else if (haveReadCookSetup || !needToReadCookSetup) {
                        readTemperatureLog();
                    } else if (waitingToReadCookSetup) {
                        waitingToReadCookSetup = false;
                        readCookSetup();
                    }

                } else if (newState == Meater_ConnectionState_t.FETCHING_COOK_SETUP) {
                    MLdebug.d("[BLE] MEATER+ probe is connected but MEATER+ is still fetching cook setup");
                } else if (newState == Meater_ConnectionState_t.CLEARING_HISTORY) {
                    waitingForNotificationThatTempLogIsReset = true;
                    MLdebug.d("[BLE] MEATER+ got notification that temp log reset is in progress");
                } else {
                    MLdebug.d("[Meater+Log] MEATERProbeBLEConnectionCallback CONNECTION_STATE_OFFLINE");
                    ((MEATERProbeBLEConnectionCallback) mCallback).onMEATERPlusProbeConnectionState(ConnectionState.CONNECTION_STATE_OFFLINE);
                }
                // Recorded after the branch, so handleTemperatureReading and resetTimeout use this
                // state from now on.
                lastReceivedProbeConnectionState = newState;

                // Passes control back so the base service handling runs now that the mode is
                // NORMAL.
                handleDiscoveredServices();
            }
        }
    }

    protected void handleMEATERPlusBatteryLevel(BluetoothGattCharacteristic characteristic){
        byte[] value = characteristic.getValue();
        if (value == null){
            MLdebug.d("[BLE] " + MEATERBLEUUID.characteristicNameFromUUID(characteristic.getUuid()) + " from " + debugDescription() + " is empty, ignoring");
            return;
        }
        // Only one-byte values are passed on; values of any other length are silently ignored.
        if(value.length == 1){
            ((MEATERProbeBLEConnectionCallback)mCallback).onMEATERPlusBatteryLevel(value[0]);
        }
    }

    protected void handleMEATERPlusProbeInfo(BluetoothGattCharacteristic characteristic){
        byte[] value = characteristic.getValue();
        if (value == null){
            MLdebug.d("[BLE] " + MEATERBLEUUID.characteristicNameFromUUID(characteristic.getUuid()) + " from " + debugDescription() + " is empty, ignoring");
            return;
        }
        // Only a buffer of the exact size is parsed; a zero serial number is not forwarded and
        // leaves didReceiveProbeInfo false, so the next CONNECTED state reads the info again.
        if(value.length == MEATERPlusProbeInfo.PROBE_INFO_BUFFER_SIZE){
            MEATERPlusProbeInfo probeInfo = MEATERPlusProbeInfo.fromByteBuffer(ByteBuffer.wrap(value));
            if(probeInfo.serialNumber != 0) {
                ((MEATERProbeBLEConnectionCallback) mCallback).onMEATERPlusProbeInfo(probeInfo);
                didReceiveProbeInfo = true;
            }
        }
    }

    protected void handleMEATERPlusProbeRSSI(BluetoothGattCharacteristic characteristic){
        byte[] value = characteristic.getValue();
        if (value == null){
            MLdebug.d("[BLE] " + MEATERBLEUUID.characteristicNameFromUUID(characteristic.getUuid()) + " from " + debugDescription() + " is empty, ignoring");
            return;
        }
        if(value.length == 1){
            ((MEATERProbeBLEConnectionCallback)mCallback).onMEATERPlusProbeRSSI(value[0]);
        }
    }

    @Override
    protected void handleCharacteristicValue(BluetoothGattCharacteristic characteristic) {
        // While an update is in progress every value, including connection-state changes, goes
        // only to the updater, so mode and probe-state handling are paused.
        if(inProgressOTAUpdate != null){
            inProgressOTAUpdate.handleCharacteristicValue(characteristic);
            resetTimeout();
            return;
        }
        if (MEATERBLEUUID.MEATER_PLUS_PROBE_CONNECTION_STATE.equals(characteristic.getUuid())) {
            handleMEATERPlusConnectionState(characteristic);
        } else if (MEATERBLEUUID.MEATER_PLUS_BATTERY_LEVEL.equals(characteristic.getUuid())) {
            handleMEATERPlusBatteryLevel(characteristic);
        } else if (MEATERBLEUUID.MEATER_PLUS_PROBE_INFO.equals(characteristic.getUuid())) {
            handleMEATERPlusProbeInfo(characteristic);
        } else if(MEATERBLEUUID.MEATER_PLUS_PROBE_RSSI.equals(characteristic.getUuid())) {
            handleMEATERPlusProbeRSSI(characteristic);
        } else {
            // Other characteristics return here without resetTimeout; in this method only the four
            // MEATER+ characteristics restart it.
            super.handleCharacteristicValue(characteristic);
            return;
        }
        resetTimeout();
    }

}
