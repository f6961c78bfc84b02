/*
 * Holds the state of a device that relays probe peripherals: its type, identifier, signal,
 * battery, firmware, connection details and list of child peripherals, all set and read through
 * plain accessors. Whether it is online is worked out from the last-seen timestamp against a
 * timeout that depends on its type. Instances sort with MEATER Plus devices ahead of Block
 * devices, then by identifier, largest first. Two instances are equal when their identifiers
 * match, whatever their other fields hold.
 */
package com.alnero.meater_app.data;

import android.support.annotation.NonNull;

import com.alnero.meater_app.protobuf.CloudConnectionState;

import java.util.ArrayList;

import model.BlockVersion;
import model.MeaterPeripheral;

public class ProbeParentDevice implements Comparable<ProbeParentDevice> {

	/**
	 * Offline timeouts in milliseconds: Block devices get the shorter 10 s, every other type gets
	 * 30 s; see visibilityTimeoutInterval.
	 */
	public static final int OFFLINE_MS_MEATER_LINK = 10 * 1000;
	public static final int OFFLINE_MS_BLE    = 30 * 1000;

	private BlockVersion MeaterPlusfirmwareVersion;

	public enum ParentDeviceType {
		ParentDeviceTypeMEATERProbe,
		ParentDeviceTypeMEATERBlock,
		ParentDeviceTypeMEATERPlus;

		/**
		 * Maps each parent type to the matching DevicesType; NONE is only a fallback the switch
		 * needs so that every path returns.
		 */
		public DevicesType getDevicesType(){
			switch (this){
				case ParentDeviceTypeMEATERProbe:
					return DevicesType.MEATER_PROBE;
				case ParentDeviceTypeMEATERBlock:
					return DevicesType.MEATER_BLOCK;
				case ParentDeviceTypeMEATERPlus:
					return DevicesType.MEATER_PLUS;
				default:
					return DevicesType.NONE;

			}
		}
	};

	private long identifier; // Unique identifier
	private ParentDeviceType type;

	private int signalStrength;
	private int batteryLevel;
	private BlockVersion firmwareVersion;
	private boolean isParentConnected;

	/**
	 * Epoch milliseconds of the last sighting, compared against System.currentTimeMillis; -1 marks
	 * a device never seen.
	 */
	private long lastSeenTime;

	private ArrayList<MeaterPeripheral> childDevices;
	private CloudConnectionState cloudConnectionState;
	private MeaterPeripheral.ConnectionMethod connectionMethod;

	public BlockVersion getMeaterPlusfirmwareVersion() {
		return MeaterPlusfirmwareVersion;
	}

	public void setMeaterPlusfirmwareVersion(BlockVersion meaterPlusfirmwareVersion) {
		MeaterPlusfirmwareVersion = meaterPlusfirmwareVersion;
	}

	public long getLastSeenTime() {
		return lastSeenTime;
	}

	public void setLastSeenTime(long lastSeenTime) {
		this.lastSeenTime = lastSeenTime;
	}

	public long getIdentifier() {
		return identifier;
	}

	public void setIdentifier(long identifier) {
		this.identifier = identifier;
	}

	public int getSignalStrength() {
		return signalStrength;
	}

	public void setSignalStrength(int signalStrength) {
		this.signalStrength = signalStrength;
	}

	public int getBatteryLevel() {
		return batteryLevel;
	}

	public void setBatteryLevel(int batteryLevel) {
		this.batteryLevel = batteryLevel;
	}

	public BlockVersion getFirmwareVersion() {
		return firmwareVersion;
	}

	public void setFirmwareVersion(BlockVersion firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}

	public boolean isParentConnected() {
		return isParentConnected;
	}

	public void setParentConnected(boolean parentConnected) {
		isParentConnected = parentConnected;
	}

	public MeaterPeripheral.ConnectionMethod getConnectionMethod() {
		return connectionMethod;
	}

	public void setConnectionMethod(MeaterPeripheral.ConnectionMethod connectionMethod) {
		this.connectionMethod = connectionMethod;
	}

	public CloudConnectionState getCloudConnectionState() {
		return cloudConnectionState;
	}

	public void setCloudConnectionState(CloudConnectionState cloudConnectionState) {
		this.cloudConnectionState = cloudConnectionState;
	}

	public ParentDeviceType getType() {
		return type;
	}

	public void setType(ParentDeviceType type) {
		this.type = type;
	}

	public ArrayList<MeaterPeripheral> getChildDevices() {
		return childDevices;
	}

	public void setChildDevices(ArrayList<MeaterPeripheral> childDevices) {
		this.childDevices = childDevices;
	}

	public String getParentShortSerialNumber() { return ValueFormatting.shortSerialNumber(getIdentifier()); }
	public boolean canUpdateFirmware() { return false; }
	public boolean appearsToBeOnline() {

		// The -1 sentinel counts as offline without reading the clock.
		if (-1 == lastSeenTime) {
			return false;
		}

		long now = System.currentTimeMillis();
		long timeSinceLastSeen = now - lastSeenTime;
		// The test is strictly less than the timeout: a Block last seen exactly 10 s ago is
		// offline, while a Plus last seen 25 s ago is still online.
		return (timeSinceLastSeen < visibilityTimeoutInterval());
	}
	public long visibilityTimeoutInterval() { return type == ParentDeviceType.ParentDeviceTypeMEATERBlock ? OFFLINE_MS_MEATER_LINK :
            OFFLINE_MS_BLE; }

	@Override
	public int compareTo(@NonNull ProbeParentDevice other) {
		// Plus sorts before Block whichever of the two is being compared.
		if (ParentDeviceType.ParentDeviceTypeMEATERPlus == this.type && other.type == ParentDeviceType.ParentDeviceTypeMEATERBlock) {
			return -1;
		} else if (ParentDeviceType.ParentDeviceTypeMEATERBlock == this.type && other.type == ParentDeviceType.ParentDeviceTypeMEATERPlus) {
			return 1;
		} else if (ParentDeviceType.ParentDeviceTypeMEATERPlus == this.type && other.type == ParentDeviceType.ParentDeviceTypeMEATERPlus) {
			// Two Plus devices are ordered by identifier read as unsigned, larger first, so an
			// identifier with the top bit set sorts ahead of positive ones.
			if (unsignedLessThan(this.getIdentifier(), other.getIdentifier())) {
				return 1;
			} else if (this.getIdentifier() != other.getIdentifier()) {
				return -1;
			} else {
				return 0;
			}
		} else {        if (this.getIdentifier() > other.getIdentifier()) {
				return -1;
			} else if (this.getIdentifier() < other.getIdentifier()) {
				return 1;
			} else {
				return 0;
			}
		}
	}

    @Override
    public boolean equals(Object obj) {

        if((null == obj) || !(getClass().isInstance(obj))) {
            return false;
        }

        ProbeParentDevice deviceToCompare = (ProbeParentDevice) obj;
        return (this.getIdentifier() == deviceToCompare.getIdentifier());
    }

    private static boolean unsignedLessThan(long a, long b) {
		// The two sign tests turn the signed comparison into an unsigned one: for a=-1 and b=1,
		// true ^ true ^ false is false, since -1 is the largest unsigned value.
		return (a<0) ^ (a<b) ^ (b<0);
	}

	/**
	 * Gives the full identifier in lowercase hex with no padding, unlike the four-digit uppercase
	 * short form.
	 */
	public String getSerialNumberString () { return Long.toHexString(this.identifier); }

}
