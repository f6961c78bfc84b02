/*
 * Serves as both the Room row for a device and the bound model of its list row. The device number
 * decides what kind of device it is, and that kind picks which battery field, firmware version,
 * threshold, image and label apply. Online status comes from lastSeenTime and a timeout that
 * depends on the connection method, while firmware checks compare stored versions with the shared
 * FirmwareVersion downloads. Equality and hashing use the serial number alone, so collections
 * treat two records of one device as the same.
 */
package model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.content.Context;
import android.databinding.BaseObservable;

import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.data.DevicesType;
import com.alnero.meater_app.data.ProbeParentDevice;
import com.alnero.meater_app.data.ValueFormatting;
import com.alnero.meater_app.meaterLink.MeaterLinkAddress;
import com.alnero.meater_app.versions.FirmwareVersion;
import com.alnero.meater_app.versions.FirmwareWrapper;

/**
 * A device the app has found or paired: a probe (device number 0, or 1 to 4 in a Block), a
 * MEATER Plus (128) or a Block (8); how it was last reached, when, and what it reported (battery,
 * firmware, whether it appears to be cooking). Two peripherals are equal when their serial
 * numbers are. Observable so that a device row can bind it.
 */
@Entity(tableName = "MeaterPeripherals")
public class MeaterPeripheral extends BaseObservable implements Cloneable {

    /**
     * Device numbers that mark the kind of device; any other number is treated as a probe.
     */
    public static final int MEATER_PLUS_DEVICE_NUMBER = 128;
    public static final int MEATER_BLOCK_DEVICE_NUMBER = 8;
    // Battery percentages under which the low-battery icon shows.
    private static final int LOW_BATTERY_PROBE = 5;
    /**
     * Applies to both a Block's batteryLevel and a MEATER Plus's level times ten; a probe uses the
     * lower figure.
     */
    private static final int LOW_BATTERY_DEVICE = 20;
    // A MEATER Plus is updated only with more battery than this (percent), like a Block.
    private static final int FIRMWARE_UPDATE_MIN_BATTERY = 30;

    /**
     * How the device was last reached. The order follows MLconnectionType's values.
     */
    public enum ConnectionMethod {
        /**
         * Stored by ordinal through MEATERTypeConverters, so reordering these constants changes
         * what saved rows mean.
         */
        CONNECTION_METHOD_NONE,
        CONNECTION_METHOD_BLUETOOTH,
        CONNECTION_METHOD_PROBE_SIMULATOR,
        CONNECTION_METHOD_MEATER_LINK,
        CONNECTION_METHOD_MEATER_CLOUD;

        /**
         * The method of that ordinal; NONE for any other value.
         */
        public static ConnectionMethod fromValue(int value) {
            ConnectionMethod[] methods = values();
            // Example: 3 gives MEATER_LINK, while -1 or 9 give NONE.
            return value >= 0 && value < methods.length ? methods[value] : CONNECTION_METHOD_NONE;
        }
    }

    /**
     * The Room key and the only field used by equals and hashCode.
     */
    @PrimaryKey
    public long serialNumber;
    public String macAddress;
    @ColumnInfo(name = "device_number")
    private int deviceNumber;
    private boolean paired;
    @ColumnInfo(name = "parent_serialNumber")
    private long parentSerialNumber;
    /**
     * Stays NONE for rows built by Room's constructor until a stored value is set.
     */
    private ConnectionMethod connectionMethod = ConnectionMethod.CONNECTION_METHOD_NONE;
    // Percent; -1 when not reported.
    private int batteryLevel = -1;
    private MeaterLinkAddress ipAddress;
    /**
     * Only the version matching the device kind is checked: blockFirmwareVersion for a Block and
     * meaterPlusFirmwareVersion for a MEATER Plus.
     */
    private BlockVersion blockFirmwareVersion;
    private BlockVersion meaterPlusFirmwareVersion;
    private boolean appearsToHaveCookInProgress;
    private int meaterPlusProbeRSSI;
    // Tens of percent; -1 when not reported.
    private int meaterPlusBatteryLevel = -1;
    // Wall-clock ms; -1 for never.
    public long lastSeenTime;
    private boolean connectedViaBLE;
    @ColumnInfo(name = "isOnline")
    private boolean online;
    private long firstSeenOnDevicesListScreenAsBle;

    public MeaterPeripheral() {
        // Room uses this constructor and then sets the stored fields, so "now" only lasts for
        // peripherals created in code.
        lastSeenTime = System.currentTimeMillis();
    }

    /**
     * A device seen just now over connectionMethod.
     */
    @Ignore
    public MeaterPeripheral(String macAddress, long serialNumber, int deviceNumber, ConnectionMethod connectionMethod) {
        // Runs the no-argument constructor first so lastSeenTime is set to the current time.
        this();
        this.macAddress = macAddress;
        this.serialNumber = serialNumber;
        this.deviceNumber = deviceNumber;
        this.connectionMethod = connectionMethod;
        // Marked online because it was just seen; other flags keep their defaults.
        this.online = true;
    }

    public long getSerialNumber() { return serialNumber; }
    public void setSerialNumber(long serialNumber) { this.serialNumber = serialNumber; }
    public String getMacAddress() { return macAddress; }
    public void setMacAddress(String macAddress) { this.macAddress = macAddress; }
    public int getDeviceNumber() { return deviceNumber; }
    public void setDeviceNumber(int deviceNumber) { this.deviceNumber = deviceNumber; }
    public boolean isPaired() { return paired; }
    public void setPaired(boolean paired) { this.paired = paired; }
    public long getParentSerialNumber() { return parentSerialNumber; }
    public void setParentSerialNumber(long parentSerialNumber) { this.parentSerialNumber = parentSerialNumber; }
    public ConnectionMethod getConnectionMethod() { return connectionMethod; }
    public void setConnectionMethod(ConnectionMethod connectionMethod) { this.connectionMethod = connectionMethod; }
    public int getBatteryLevel() { return batteryLevel; }
    public void setBatteryLevel(int batteryLevel) { this.batteryLevel = batteryLevel; }
    public MeaterLinkAddress getIpAddress() { return ipAddress; }
    public void setIpAddress(MeaterLinkAddress ipAddress) { this.ipAddress = ipAddress; }
    public BlockVersion getBlockFirmwareVersion() { return blockFirmwareVersion; }
    public void setBlockFirmwareVersion(BlockVersion version) { this.blockFirmwareVersion = version; }
    public BlockVersion getMeaterPlusFirmwareVersion() { return meaterPlusFirmwareVersion; }
    public void setMeaterPlusFirmwareVersion(BlockVersion version) { this.meaterPlusFirmwareVersion = version; }
    public boolean isAppearsToHaveCookInProgress() { return appearsToHaveCookInProgress; }
    public void setAppearsToHaveCookInProgress(boolean cookInProgress) { this.appearsToHaveCookInProgress = cookInProgress; }
    public int getMeaterPlusProbeRSSI() { return meaterPlusProbeRSSI; }
    public void setMeaterPlusProbeRSSI(int rssi) { this.meaterPlusProbeRSSI = rssi; }
    public int getMeaterPlusBatteryLevel() { return meaterPlusBatteryLevel; }
    public void setMeaterPlusBatteryLevel(int level) { this.meaterPlusBatteryLevel = level; }
    public long getLastSeenTime() { return lastSeenTime; }
    public void setLastSeenTime(long lastSeenTime) { this.lastSeenTime = lastSeenTime; }
    public boolean isConnectedViaBLE() { return connectedViaBLE; }
    public void setConnectedViaBLE(boolean connectedViaBLE) { this.connectedViaBLE = connectedViaBLE; }
    public boolean isOnline() { return online; }
    public void setOnline(boolean online) { this.online = online; }
    public long getFirstSeenOnDevicesListScreenAsBle() { return firstSeenOnDevicesListScreenAsBle; }
    public void setFirstSeenOnDevicesListScreenAsBle(long time) { this.firstSeenOnDevicesListScreenAsBle = time; }

    public boolean isMeaterPlus() { return deviceNumber == MEATER_PLUS_DEVICE_NUMBER; }

    public boolean isMeaterBlock() { return deviceNumber == MEATER_BLOCK_DEVICE_NUMBER; }

    public DevicesType getDevicesType() {
        if (isMeaterPlus()) {
            return DevicesType.MEATER_PLUS;
        } else if (isMeaterBlock()) {
            return DevicesType.MEATER_BLOCK;
        }
        return DevicesType.MEATER_PROBE;
    }

    /**
     * A Block found over Bluetooth is waiting to be given a Wi-Fi network.
     */
    public boolean isMEATERBlockInWiFiSetupMode() {
        // A Block that is reached over Bluetooth rather than a network is read as one still
        // waiting for Wi-Fi.
        return isMeaterBlock() && connectionMethod == ConnectionMethod.CONNECTION_METHOD_BLUETOOTH;
    }

    /**
     * True when the Block runs older firmware than the newest one the app has downloaded.
     */
    public boolean isMEATERBlockNeedingFirmwareUpdate() {
        return isMeaterBlock() && isOlderThanAvailable(blockFirmwareVersion, FirmwareVersion.sharedInstance().blockFirmware);
    }

    public boolean isMEATERPlusNeedingFirmwareUpdate() {
        return isMeaterPlus() && isOlderThanAvailable(meaterPlusFirmwareVersion, FirmwareVersion.sharedInstance().plusFirmware);
    }

    private static boolean isOlderThanAvailable(BlockVersion version, FirmwareWrapper available) {
        // A missing current version, download or firmware payload counts as up to date, so no
        // update is offered.
        if (version == null || available == null || available.firmware == null) {
            return false;
        }
        // An available version without any number parses to null and also counts as up to date.
        BlockVersion availableVersion = BlockVersion.fromString(available.version);
        return availableVersion != null && version.isOlderThan(availableVersion);
    }

    /**
     * Too little battery for a firmware update; an unreported level counts as low.
     */
    public boolean isMEATERPlusWithLowBattery() {
        // Example: level 3 gives 30, which is not above 30, so low; 4 gives 40, not low;
        // unreported -1 gives -10, so low.
        return isMeaterPlus() && meaterPlusBatteryLevel * 10 <= FIRMWARE_UPDATE_MIN_BATTERY;
    }

    public boolean validBattery() { return batteryLevel >= 0; }

    public boolean needToShowLowBatteryIcon() {
        if (isMeaterPlus()) {
            // Example: level 1 gives 10, under 20, so the icon shows; unreported -1 never shows
            // it.
            return meaterPlusBatteryLevel >= 0 && meaterPlusBatteryLevel * 10 < LOW_BATTERY_DEVICE;
        }
        // A Block shows the icon under 20 percent and a probe under 5; an unreported -1 hides it.
        return validBattery() && batteryLevel < (isMeaterBlock() ? LOW_BATTERY_DEVICE : LOW_BATTERY_PROBE);
    }

    /**
     * How long after lastSeenTime the device still counts as online, in ms: shorter over MEATER
     * Link, whose devices report every few seconds.
     */
    public long visibilityTimeoutInterval() {
        return connectionMethod == ConnectionMethod.CONNECTION_METHOD_MEATER_LINK
                ? ProbeParentDevice.OFFLINE_MS_MEATER_LINK : ProbeParentDevice.OFFLINE_MS_BLE;
    }

    public boolean appearsToBeOnline() {
        // With the MEATER Link timeout, a device seen just under that interval ago still counts as
        // online and one seen exactly that long ago does not; -1 is never online.
        return lastSeenTime != -1 && System.currentTimeMillis() - lastSeenTime < visibilityTimeoutInterval();
    }

    /**
     * Block probes are listed under their Block, not on their own.
     */
    public boolean shouldDisplayInDeviceList() {
        // Device numbers 1 to 4 are left out, since only standalone probes (0), a MEATER Plus or a
        // Block are listed.
        return online && (deviceNumber == 0 || isMeaterPlus() || isMeaterBlock());
    }

    public boolean displayTickImage() { return paired && online; }

    /**
     * The Block slot of a Block probe; null (no number shown) for other devices.
     */
    public String numberStringForDisplay() {
        // Example: 3 gives "3", while 0, 8 and 128 give null.
        return deviceNumber > 0 && deviceNumber < 5 ? String.valueOf(deviceNumber) : null;
    }

    public String getShortSerialNumberString() { return ValueFormatting.shortSerialNumber(serialNumber); }

    /**
     * The kind of device and its short serial number, e.g. "Probe 2B3C".
     */
    public String getDisplayDescription() {
        Context context = MeaterApp.getAppContext();
        // Chooses the device kind's label by device number, falling back to the probe label.
        int name = isMeaterPlus() ? R.string.meater_plus : isMeaterBlock() ? R.string.meater_block : R.string.meater_probe_text;
        return context.getString(name) + " " + getShortSerialNumberString();
    }

    public int getImageResource() {
        if (isMeaterPlus()) {
            return R.drawable.ic_guide_meater_plus;
        } else if (isMeaterBlock()) {
            return R.drawable.ic_guide_meater_block;
        }
        return R.drawable.ic_guide_meater;
    }

    /**
     * String resource of the row's connection label.
     */
    public int getConnectionText() {
        // Based on the stored online flag, not on appearsToBeOnline.
        return online ? R.string.probe_connected : R.string.probe_not_disconnected;
    }

    @Override
    public MeaterPeripheral clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly, so the clone shares the address and version
        // objects with the original.
        return (MeaterPeripheral) super.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MeaterPeripheral && ((MeaterPeripheral) other).serialNumber == serialNumber;
    }

    @Override
    public int hashCode() {
        // Folds the long the way Long.hashCode does, so it stays consistent with equals on
        // serialNumber.
        return (int) (serialNumber ^ (serialNumber >>> 32));
    }
}
