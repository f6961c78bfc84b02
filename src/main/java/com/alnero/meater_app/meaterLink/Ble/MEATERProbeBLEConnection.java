/*
 * Runs one temperature probe's BLE connection on top of the base connection. After service
 * discovery it finds the probe and device-information services and queues a firmware read,
 * temperature and battery notifications and, if flagged, a cook setup read. Incoming
 * characteristic values are routed by UUID to handlers that decode them and pass the results to
 * the callback. Reading the temperature log is a state machine held in temperatureLogRequestState:
 * write pause to the log mode, read the history once that write is confirmed, then write resume. A
 * confirmed reset write also returns the state to NotStarted. All BLE work goes through the
 * inherited operation queue, and delayed re-reads are posted to mainThreadNotifier.
 */
package com.alnero.meater_app.meaterLink.Ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.alnero.meater_app.data.Temperature;
import com.alnero.meater_app.meaterLink.MLdebug;
import com.alnero.meater_app.protobuf.ConnectionState;

import java.util.List;

public class MEATERProbeBLEConnection extends MEATERBLEConnection {
	/**
	 * When true, handleDiscoveredServices queues a cook setup read; readCookSetup clears it again.
	 */
	public boolean needToReadCookSetup = false;
	protected boolean haveReadCookSetup = false;
	/**
	 * Pending setup bytes, cleared only when a COOK_SETUP write is confirmed, so a non-null value
	 * after a disconnection means the write never completed.
	 */
	private byte[] cookSetupToWrite;
	public boolean didReadTemperature = false;
	/**
	 * Any value other than NotStarted makes readTemperatureLog return without doing anything, so a
	 * request that never completes blocks later ones until it is reset.
	 */
	private TemperatureLogRequestState temperatureLogRequestState = TemperatureLogRequestState.NotStarted;
	protected BluetoothGattService meaterService;
	protected BluetoothGattService dis;
	/**
	 * Kept as a single instance so that removeCallbacks can find and cancel the delayed re-read
	 * that handleCookHistory posts.
	 */
	private Runnable reReadTemperatureLogRunnable = () -> readTemperatureLog();

	public MEATERProbeBLEConnection(BluetoothDevice device, long deviceID, MEATERProbeBLEConnectionCallback callback) {
		super();
		this.device = device;
		this.deviceID = deviceID;
		mCallback = callback;

	}

	@Override
	public void disconnect(int reason) {
		// Drops any scheduled log re-read so it cannot queue operations after this connection is
		// torn down.
		mainThreadNotifier.removeCallbacks(reReadTemperatureLogRunnable);
		super.disconnect(reason);
	}

	public void cancelAnyPendingTemperatureLogRequests() {
		// Runs on the main-thread handler: the request state is reset first, then queued log
		// operations for this probe are cancelled, so later readTemperatureLog calls are no longer
		// blocked.
		mainThreadNotifier.post(new Runnable() {
			@Override
			public void run() {
				// With no request in progress there are no log operations to cancel.
				if (temperatureLogRequestState.equals(TemperatureLogRequestState.NotStarted)) {
					return;	// nothing to do
				}
				MLdebug.d("[BLE] Reset temperature log request state as we're going to change the cook setup to one with a different CookID");
				temperatureLogRequestState = TemperatureLogRequestState.NotStarted;

				MLdebug.d("[BLE] Clearing any queued requests for temperature log");
				queue.cancelPendingTemperatureLogOperationsForProbeID(deviceID);
			}
		});
	}

	/**
	 * Keeps the probe's existing log and queues the setup write straight away.
	 */
	public void updateCookSetup(byte[] setup) {
		MLdebug.d("[BLE] Writing cook setup without resetting log (update same cook)");
		cookSetupToWrite = setup;
		writeCookSetup();
	}

	public void writeNewCookSetup(byte[] setup) {
		MLdebug.d("[BLE] Resetting log, then writing cook setup");
		cookSetupToWrite = setup;

		// resetTemperatureLog always returns true, so the setup write is always queued, directly
		// after the reset write.
		if (resetTemperatureLog()) {
			writeCookSetup();
		}
	}

	public void readTemperatureLog() {
		if (temperatureLogRequestState != TemperatureLogRequestState.NotStarted) {
			return;		// we're already in process for getting a temp log, don't double down
		}

		MLdebug.d("[BLE] Start process of reading temperature log from " + debugDescription());
		// First step only. The history read is queued later, when
		// handleCharacteristicSuccessfullyWritten sees this LOG_MODE write confirmed while the
		// state is still AskedForPause.
		temperatureLogRequestState = TemperatureLogRequestState.AskedForPause;
		byte[] value = {LogState.Paused.getValue()};
		queue.addOperation(new MEATERBLEWriteOperation(this, meaterService, MEATERBLEUUID.LOG_MODE, value, false));
	}

	@Override
	protected String debugDescription() {
		return "Probe " + Long.toHexString(deviceID).toUpperCase();
	}

	static private int byteToInt(byte b) { return b & 0xFF; }
	/**
	 * Combines two bytes into a 12-bit two's-complement value. Example: high 0x01, low 0x40 gives
	 * 320, which is 20.0c in the sixteenths used by the debug log. High 0x0F, low 0xFF gives 4095,
	 * which is at least 2048 and becomes -1.
	 */
	static int getSignedInternalTemp(byte high, byte low) {
		int internal = (byteToInt(high) * 256) + byteToInt(low);

		if (internal >= 2048) {		// 0x0800 -> we need to sign extend if this bit is set, as we're only a 12 bit number
			internal = internal | 0xFFFFF000;
		}
		return internal;
	}

	/**
	 * Matches each discovered service by UUID. A field is left unchanged when its service is
	 * absent, and all other services are ignored.
	 */
	protected void setupServices() {
		List<BluetoothGattService> services = gatt.getServices();
		for (BluetoothGattService thisService : services) {
			if (MEATERBLEUUID.MEATER_SERVICE.equals(thisService.getUuid())) {
				meaterService = thisService;
			} else if (MEATERBLEUUID.DIS.equals(thisService.getUuid())) {
				dis = thisService;
			}
		}
	}

	@Override
	protected void handleDiscoveredServices() {
		// Services are only looked up while one of them is still missing, so references found
		// earlier are reused.
		if (meaterService == null || dis == null) {
			setupServices();
		}

		if (dis != null) {
			// Queue order is: firmware read, temperature notification, the optional cook setup
			// read, then battery notification.
			MEATERBLEReadOperation readOp = new MEATERBLEReadOperation(connection, dis, MEATERBLEUUID.FIRMWARE_REVISION, false, false);
			queue.addOperation(readOp);
		}

		if (meaterService != null) {
			queue.addOperation(new MEATERBLERequestNotifyOperation(connection, meaterService, MEATERBLEUUID.TEMPERATURE, false, false));

			if (needToReadCookSetup) {
				readCookSetup();
			}

			queue.addOperation(new MEATERBLERequestNotifyOperation(connection, meaterService, MEATERBLEUUID.BATTERY, false, true));
		}
	}

	protected void readCookSetup() {
		// haveReadCookSetup stays false until handleCookSetup receives the value.
		haveReadCookSetup = false;
		needToReadCookSetup = false;
		queue.addOperation(new MEATERBLEReadOperation(connection, meaterService, MEATERBLEUUID.COOK_SETUP, true, false));
	}

	protected boolean resetTemperatureLog() {
		// Overwrites whatever log request was in progress. When this write is confirmed, the state
		// returns to NotStarted.
		temperatureLogRequestState = TemperatureLogRequestState.AskedForReset;
		byte[] value = {LogState.Reset.getValue()};
		queue.addOperation(new MEATERBLEWriteOperation(this, meaterService, MEATERBLEUUID.LOG_MODE, value, false));
		return true;
	}

	protected void writeCookSetup() {
		// Both guards return without clearing cookSetupToWrite, so
		// needToForceReadSetupFollowingDisconnection still reports the setup as pending.
		if (cookSetupToWrite == null) {
			MLdebug.d("Unable to write cook setup: missing data!!");
			return;
		}
		if (meaterService == null) {
			MLdebug.d("Unable to write cook setup: meaterservice null!");
			return;
		}
		BluetoothGattCharacteristic characteristic = meaterService.getCharacteristic(MEATERBLEUUID.COOK_SETUP);
		// Requests a write with response, so the probe acknowledges the write.
		characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
		MEATERBLEWriteOperation writeOperation = new MEATERBLEWriteOperation(this, meaterService, MEATERBLEUUID.COOK_SETUP, cookSetupToWrite, false);
		queue.addOperation(writeOperation);
	}

	@Override
	protected void handleCharacteristicSuccessfullyWritten(BluetoothGattCharacteristic characteristic) {
		// A confirmed LOG_MODE write moves the log state on: pause leads to a HISTORY read, while
		// resume or reset leads back to NotStarted. Any other state is left as it is.
		if (characteristic.getUuid().equals(MEATERBLEUUID.LOG_MODE)) {
			if (temperatureLogRequestState == TemperatureLogRequestState.AskedForPause) {
				temperatureLogRequestState = TemperatureLogRequestState.AskedForLogData;
				MEATERBLEReadOperation readOperation = new MEATERBLEReadOperation(connection, meaterService, MEATERBLEUUID.HISTORY, true, false);
				queue.addOperation(readOperation);
			}
			else if (temperatureLogRequestState == TemperatureLogRequestState.AskedForResume || temperatureLogRequestState == TemperatureLogRequestState.AskedForReset) {
				temperatureLogRequestState = TemperatureLogRequestState.NotStarted;
			}
		} else if (characteristic.getUuid().equals(MEATERBLEUUID.COOK_SETUP)) {
			cookSetupToWrite = null;        // we've written it alright!
		}
	}

	@Override
	public boolean needToForceReadSetupFollowingDisconnection() {
		// True only while a setup write is still unconfirmed.
		return cookSetupToWrite != null;
	}

	protected void handleTemperatureReading(BluetoothGattCharacteristic characteristic) {
		byte[] value = characteristic.getValue();
		if (value == null) {
			MLdebug.d("[BLE] " + MEATERBLEUUID.characteristicNameFromUUID(characteristic.getUuid()) + " from " + debugDescription() + " is empty, ignoring");
			// TODO: if this is a regular occurrence, then we should handle it
			return;
		}

		// Packets shorter than 8 bytes are dropped silently and do not set didReadTemperature.
		if (value.length < 8) {
			return;
		}
		didReadTemperature = true;

		// Little-endian byte pairs: bytes 0-1 hold the internal reading, 2-3 the radius reading
		// and 4-5 the ambient reading, each passed high byte first.
		int internal = MEATERProbeBLEConnection.getSignedInternalTemp(value[1], value[0]);
		int radiusTemperature = MEATERProbeBLEConnection.getSignedInternalTemp(value[3], value[2]);
		int ambientTemperature = MEATERProbeBLEConnection.getSignedInternalTemp(value[5], value[4]);
		int ambient = Temperature.AmbientFromTemperatureReading(internal, radiusTemperature, ambientTemperature);
		// A negative computed ambient is reported as 0.
		if (ambient < 0)
			ambient = 0;
		MLdebug.d("[BLE] Received temps: I " + (internal / 16.0) + "c A " + (ambient / 16.0) + "c from " + debugDescription());
		((MEATERProbeBLEConnectionCallback) mCallback).onTemperature(internal, ambient);
	}

	protected void handleFirmwareVersion(BluetoothGattCharacteristic characteristic) {
		byte[] value = characteristic.getValue();
		if (value == null) {
			MLdebug.d("[BLE] " + MEATERBLEUUID.characteristicNameFromUUID(characteristic.getUuid()) + " from " + debugDescription() + " is empty, ignoring");
			// TODO: if this is a regular occurrence, then we should handle it
			return;
		}
		// The bytes are decoded with the platform default charset.
		String version = new String(value);

		MLdebug.d("[BLE] Received firmware version: " + version);
		((MEATERProbeBLEConnectionCallback) mCallback).onBleVersionNumber(version);
	}


	protected void handleBatteryLevel(BluetoothGattCharacteristic characteristic) {
		byte[] value = characteristic.getValue();
		if (value == null) {
			MLdebug.d("[BLE] " + MEATERBLEUUID.characteristicNameFromUUID(characteristic.getUuid()) + " from " + debugDescription() + " is empty, ignoring");
			// TODO: if this is a regular occurrence, then we should handle it
			return;
		}

		if (value.length < 2) {
			return;
		}

		// Unsigned little-endian 16-bit value: bytes {0x64, 0x00} give 100.
		int battery = (byteToInt(value[1]) * 256) + byteToInt(value[0]);

		MLdebug.d("[BLE] Received battery level: " + String.valueOf(battery));
		((MEATERProbeBLEConnectionCallback) mCallback).onBattery(battery);
	}

	protected void handleCookSetup(BluetoothGattCharacteristic characteristic) {
		byte[] value = characteristic.getValue();
		// A null value is still passed to setupFromProbe and still sets haveReadCookSetup; the
		// callback's boolean result is ignored.
		if (value != null) {
			MLdebug.d("[BLE] Received setup (" + value.length + " bytes) from " + debugDescription());
		}

		((MEATERProbeBLEConnectionCallback) mCallback).setupFromProbe(value);

		haveReadCookSetup = true;
	}

	protected void handleCookHistory(BluetoothGattCharacteristic characteristic) {
		byte[] value = characteristic.getValue();

		// History that arrives outside the pause step is ignored without writing resume, so the
		// state is left unchanged.
		if (!temperatureLogRequestState.equals(TemperatureLogRequestState.AskedForLogData)) {
			MLdebug.d("[TEMPLOG] Received a temp log from " + debugDescription() + " but we are in the wrong request state to handle it. Will ignore.");
			return;
		}

		MLdebug.d("[TEMPLOG] Received a temp log from " + debugDescription() + ", request state is " + temperatureLogRequestState.toString() + ", will handle it");
		ProbeTemperatureLogFromBLE decodedLog = new ProbeTemperatureLogFromBLE();
		decodedLog.setSerialNumber(deviceID);
		ProbeTemperatureLogFromBLE.TemperatureLogState state = decodedLog.decode(value);

		// EMPTY (a null or unrecognised length) schedules a fresh readTemperatureLog 10 s later,
		// replacing any earlier one. That call only proceeds if the resume write below has been
		// confirmed by then. INVALID delivers nothing.
		if (state == ProbeTemperatureLogFromBLE.TemperatureLogState.EMPTY) {
			mainThreadNotifier.removeCallbacks(reReadTemperatureLogRunnable);
			try {
				mainThreadNotifier.postDelayed(reReadTemperatureLogRunnable, 10000);
			} catch (Exception e) {
				MLdebug.d("[BLE] Setting up runnable for Temp Log re-read failed: " + e.getLocalizedMessage());
			}
		}
		else if (state == ProbeTemperatureLogFromBLE.TemperatureLogState.VALID) {
			((MEATERProbeBLEConnectionCallback) mCallback).onTempLogFromProbe(decodedLog);
		}

		// Resume the log mode
		temperatureLogRequestState = TemperatureLogRequestState.AskedForResume;
		// Resume is written for every decode outcome so that the probe logs again; its
		// confirmation resets the state to NotStarted.
		byte[] myVal = {LogState.Resume.getValue()};
		queue.addOperation(new MEATERBLEWriteOperation(connection, meaterService, MEATERBLEUUID.LOG_MODE, myVal, false));
	}

	@Override
	protected void handleCharacteristicValue(BluetoothGattCharacteristic characteristic) {
		// The base handler runs first; UUIDs not listed here reach only the base handler.
		super.handleCharacteristicValue(characteristic);
		if (MEATERBLEUUID.FIRMWARE_REVISION.equals(characteristic.getUuid())) {
			handleFirmwareVersion(characteristic);
		} else if (MEATERBLEUUID.TEMPERATURE.equals(characteristic.getUuid())) {
			handleTemperatureReading(characteristic);
		} else if (MEATERBLEUUID.BATTERY.equals(characteristic.getUuid())) {
			handleBatteryLevel(characteristic);
		} else if (MEATERBLEUUID.COOK_SETUP.equals(characteristic.getUuid())) {
			handleCookSetup(characteristic);
		} else if (MEATERBLEUUID.HISTORY.equals(characteristic.getUuid())) {
			handleCookHistory(characteristic);
		}
	}

	// Callback methods

	public interface MEATERProbeBLEConnectionCallback extends MEATERBLEConnection.MEATERBLEConnectionCallback {
		/**
		 * Both temperatures are in sixteenths of a degree, the same scale as the debug log;
		 * ambient is never negative.
		 */
		void onTemperature(int internal, int ambient);
		void onBattery(int battery);
		void onTempLogFromProbe(ProbeTemperatureLogFromBLE log);
		void onBleVersionNumber(String bleVersion);
		/**
		 * The setup may be null when the probe returned no value.
		 */
		boolean setupFromProbe(byte[] setup);

		void onMEATERPlusBatteryLevel(int batteryLevel);

		void onMEATERPlusProbeInfo(MEATERPlusProbeInfo probeInfo);

		void onMEATERPlusProbeConnectionState(ConnectionState state);

		void onMEATERPlusProbeRSSI(int rssi);
	}
}
