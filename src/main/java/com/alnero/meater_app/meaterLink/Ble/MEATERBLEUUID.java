/*
 * Builds one UUID constant per GATT service and characteristic that the BLE connection classes
 * use, and maps a UUID back to a constant's name for log lines. All constants are created once,
 * during static initialization, in declaration order. UUID.fromString throws
 * IllegalArgumentException on malformed text, so a bad config string makes class loading fail
 * rather than a later lookup.
 */
package com.alnero.meater_app.meaterLink.Ble;

import com.alnero.meater_app.data.MeaterConfig;

import java.util.UUID;

/**
 * GATT services and characteristics of the probe, the MEATER+ and the Block, made from the UUID
 * text in MeaterConfig when this class loads. Operations compare them by identity, so each is one
 * object. The Block's connection-state UUID has the same value as the MEATER+'s, so log lines name
 * it after the MEATER+ one.
 */
public class MEATERBLEUUID {
    /**
     * MEATER_SERVICE, DIS and BLOCK_SERVICE are services and are not checked in
     * characteristicNameFromUUID, so passing one of them there logs its plain UUID text.
     */
    public static final UUID MEATER_SERVICE = UUID.fromString(MeaterConfig.MEATERBLETemperatureServiceUUID);
    public static final UUID TEMPERATURE = UUID.fromString(MeaterConfig.MEATERTemperatureBLECharacteristicUUID);
    public static final UUID BATTERY = UUID.fromString(MeaterConfig.MEATERBatteryBLECharacteristicUUID);
    public static final UUID COOK_SETUP = UUID.fromString(MeaterConfig.MEATERCookSetupBLECharacteristicUUID);
    public static final UUID HISTORY = UUID.fromString(MeaterConfig.MEATERTemperatureLogBLECharactertisticUUID);
    public static final UUID LOG_MODE = UUID.fromString(MeaterConfig.MEATERTemperatureLogModeBLECharacteristicUUID);
    public static final UUID DIS = UUID.fromString(MeaterConfig.DeviceInformationServiceUUID);
    public static final UUID FIRMWARE_REVISION = UUID.fromString(MeaterConfig.FirmwareRevisionCharacteristicUUID);
    public static final UUID MEATER_PLUS_PROBE_INFO = UUID.fromString(MeaterConfig.MEATERPlusProbeInfoUUID);
    public static final UUID MEATER_PLUS_PROBE_RSSI = UUID.fromString(MeaterConfig.MEATERPlusProbeRSSIUUID);
    public static final UUID MEATER_PLUS_BATTERY_LEVEL = UUID.fromString(MeaterConfig.MEATERPlusBatteryLevelUUID);
    public static final UUID MEATER_PLUS_PROBE_CONNECTION_STATE = UUID.fromString(MeaterConfig.MEATERPlusProbeConnectionStateUUID);
    public static final UUID BLOCK_SERVICE = UUID.fromString(MeaterConfig.MEATERBlockServiceUUID);
    public static final UUID BLOCK_AVAILABLE_SSIDS = UUID.fromString(MeaterConfig.MEATERBlockAvailableSSIDsUUID);
    public static final UUID BLOCK_CONNECTION_STATE = UUID.fromString(MeaterConfig.MEATERBlockConnectionStateSSIDUUID);
    public static final UUID BLOCK_WIFI_MAC = UUID.fromString(MeaterConfig.MEATERBlockWiFiMACUUID);
    public static final UUID BLOCK_WIFI_SCAN_REQUEST = UUID.fromString(MeaterConfig.MEATERBlockWiFiScanRequestUUID);
    public static final UUID BLOCK_CHOSEN_WIFI_SSID = UUID.fromString(MeaterConfig.MEATERBlockChosenWiFiSSIDUUID);

    /**
     * A readable name for log lines; an unknown UUID gives its text.
     */
    public static String characteristicNameFromUUID(UUID uuid) {
        // Checks run from top to bottom and the first match wins, so where two constants hold
        // equal UUIDs the earlier check decides the name. A null uuid matches nothing, because
        // equals(null) is false, and falls through to the end.
        if (TEMPERATURE.equals(uuid)) return "TEMPERATURE";
        if (BATTERY.equals(uuid)) return "BATTERY";
        if (COOK_SETUP.equals(uuid)) return "COOK_SETUP";
        if (HISTORY.equals(uuid)) return "HISTORY";
        if (LOG_MODE.equals(uuid)) return "LOG_MODE";
        if (FIRMWARE_REVISION.equals(uuid)) return "FIRMWARE_REVISION";
        if (MEATER_PLUS_PROBE_INFO.equals(uuid)) return "MEATER_PLUS_PROBE_INFO";
        if (MEATER_PLUS_PROBE_RSSI.equals(uuid)) return "MEATER_PLUS_PROBE_RSSI";
        if (MEATER_PLUS_BATTERY_LEVEL.equals(uuid)) return "MEATER_PLUS_BATTERY_LEVEL";
        if (MEATER_PLUS_PROBE_CONNECTION_STATE.equals(uuid)) return "MEATER_PLUS_PROBE_CONNECTION_STATE";
        if (BLOCK_AVAILABLE_SSIDS.equals(uuid)) return "BLOCK_AVAILABLE_SSIDS";
        if (BLOCK_CONNECTION_STATE.equals(uuid)) return "BLOCK_CONNECTION_STATE";
        if (BLOCK_WIFI_MAC.equals(uuid)) return "BLOCK_WIFI_MAC";
        if (BLOCK_WIFI_SCAN_REQUEST.equals(uuid)) return "BLOCK_WIFI_SCAN_REQUEST";
        if (BLOCK_CHOSEN_WIFI_SSID.equals(uuid)) return "BLOCK_CHOSEN_WIFI_SSID";
        // String.valueOf turns a null uuid into "null" instead of throwing.
        return String.valueOf(uuid);
    }
}
