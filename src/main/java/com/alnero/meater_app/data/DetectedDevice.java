/*
 * Parcelable record of one discovered device: address, serial number, probe id, connection type
 * and whether it is a probe or a block. deviceStatus classifies a new detection against a known
 * one by serial number first and then by connection type. The parcel constructor restores exactly
 * what writeToParcel emits.
 */
package com.alnero.meater_app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnero.meater_app.meaterLink.MLconnectionType;

public class DetectedDevice implements Parcelable {
    private long serialNumber;
    private String address;
    private int probeId;
    private MLconnectionType connectionType;
    private DeviceType type;

    /**
     * Codes 0 and 1 are what get written to a parcel through getValue and read back through
     * fromValue.
     */
    public enum DeviceType {
        MEATER_PROBE(0),
        MEATER_BLOCK(1);

        private final int value;

        private DeviceType(int value) {
            this.value = value;
        }

        /**
         * Any code other than 0 or 1 yields null, so a parcel carrying an unknown code restores a
         * device whose type is null.
         */
        public static DeviceType fromValue(int value) {
            switch (value) {
                case 0:
                    return MEATER_PROBE;
                case 1:
                    return MEATER_BLOCK;
            }
            return null;
        }

        public int getValue() {
            return this.value;
        }
    }

    public enum DeviceStatus {
        SAME_DEVICE(0),
        DIFFERENT_CONNECTION_TYPE(1),
        NEW_DEVICE(2);

        private final int value;

        private DeviceStatus(int value) {
            this.value = value;
        }

        /**
         * Unlike DeviceType.fromValue, an unknown code falls back to NEW_DEVICE instead of null;
         * for example fromValue(7) returns NEW_DEVICE.
         */
        public static DeviceStatus fromValue(int value) {
            switch (value) {
                case 0:
                    return SAME_DEVICE;
                case 1:
                    return DIFFERENT_CONNECTION_TYPE;
            }
            return NEW_DEVICE;
        }

        public int getValue() {
            return this.value;
        }
    }

    public DetectedDevice(String address, long serialNumber, int probeId, MLconnectionType connectionType, DeviceType type) {
        this.address = address;
        this.serialNumber = serialNumber;
        this.probeId = probeId;
        this.connectionType = connectionType;
        this.type = type;
    }

    protected DetectedDevice(Parcel in) {
        address = in.readString();
        serialNumber = in.readLong();
        probeId = in.readInt();
        connectionType = MLconnectionType.getEnum(in.readInt());
        type = DeviceType.fromValue(in.readInt());
    }

    /**
     * Android rebuilds instances through this creator, which delegates to the parcel constructor.
     */
    public static final Creator<DetectedDevice> CREATOR = new Creator<DetectedDevice>() {
        @Override
        public DetectedDevice createFromParcel(Parcel in) {
            return new DetectedDevice(in);
        }

        @Override
        public DetectedDevice[] newArray(int size) {
            return new DetectedDevice[size];
        }
    };

    public long getSerialNumber() {
        return serialNumber;
    }

    /**
     * The serial is printed in lowercase hex, then a slash and the decimal probe id: serial 255
     * with probe id 2 gives "ff/2". A negative serial prints as its 16-digit two's-complement hex.
     */
    public String getSerialNumberString() {
        return Long.toHexString(serialNumber) + "/" + probeId;
    }

    public String getAddress() {
        return address;
    }

    public int getProbeId() {
        return probeId;
    }

    public DeviceType getType() {
        return type;
    }

    public MLconnectionType getConnectionType() {
        return connectionType;
    }

    /**
     * Identity is the serial number alone; address and probe id are not compared. Equal serials
     * are then split on connection type: the same type gives SAME_DEVICE, differing types give
     * DIFFERENT_CONNECTION_TYPE, and differing serials leave NEW_DEVICE.
     */
    public DeviceStatus deviceStatus(DetectedDevice otherDevice){
        DeviceStatus status = DeviceStatus.NEW_DEVICE;
        if (this.serialNumber == otherDevice.serialNumber) {
            if (this.connectionType != otherDevice.getConnectionType()) {
                status = DeviceStatus.DIFFERENT_CONNECTION_TYPE;
            } else {
                status = DeviceStatus.SAME_DEVICE;
            }
        }
        return status;
    }

    /**
     * Fields are written in this order: address, serial, probe id, connection type, device type.
     * The parcel constructor reads them in the same order. type must be set, because its int value
     * is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(address);
        dest.writeLong(serialNumber);
        dest.writeInt(probeId);
        dest.writeInt(MLconnectionType.getValue(connectionType));
        dest.writeInt(type.getValue());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
