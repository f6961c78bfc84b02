/*
 * Holds app-wide settings as static fields: cloud endpoint URLs, feature switches, Bluetooth LE
 * service and characteristic UUID strings, and multi-connect interval values. Most URL and UUID
 * fields are public and non-final, so any code can reassign them at runtime. useLocalCloud
 * repoints every HTTP endpoint at paths under one base and the MQTT broker at a tcp address in a
 * single call. Fields are read directly rather than through getters, so a reassignment only
 * reaches reads that happen after it; a string copied earlier keeps the old value.
 */
package com.alnero.meater_app.data;

public class MeaterConfig {
    /**
     * There are three base URLs, and only CLOUD_BASE_URL feeds a derived field
     * (VERSION_CHECK_URL). useLocalCloud sets all three to the same local base.
     */
    public static String DEV_GAMMON_CLOUD_BASE_URL = "https://api.partner.cloud.vendor.example/";
    public static String DEV_CLOUD_BASE_URL = "https://api.beta.cloud.vendor.example/";
    public static String CLOUD_BASE_URL = "https://api.cloud.vendor.example/";
    public static boolean GOOGLE_ANALYTICS_TRACKING_ENABLED = true;
    public static boolean CRASHLYTICS_ENABLED = true;


    /**
     * This flag is package-private, unlike the other switches, so only classes in this package can
     * read it.
     */
    static final boolean MEATER_CLOUD_ENVIRONMENT_LIVE = true;
    public static final boolean GAMMON_SERVER_ON = false;

    /**
     * It has no initializer, so it is null until something assigns it, and useLocalCloud does not
     * touch it.
     */
    public static String MEATERVersionNoUrl;
    public static final boolean ALLOW_DEVELOPER_FIRMWARE = true;
    public static String MEATERJuicyCookVideoURL = "https://cloud.vendor.example/youtube-playlist-feed.json";
    public static String MEATERSetupVideoUrl = "https://cloud.vendor.example/app-intro-video.html";
    public static final boolean REPEAT_REMOVE_FROM_HEAT_BACKGROUND_NOTIFICATION = false;

    public static final boolean USE_IMAGES_CONTAINING_TEXT = true;
    public static final boolean MOST_POPULAR_PRESET_ENABLED = true;

    public static final boolean FetchMEATERPlusFirmwareFromCloud = true;

    public static boolean CookStatsTrackingEnabled = true;
    public static String GoogleSignInAppID = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";
    public static String VERSION_CHECK = "version-check";
    /**
     * Concatenated once during class initialization. A later change to CLOUD_BASE_URL does not
     * update it, so anything that moves the base must also rebuild this field, as useLocalCloud
     * does.
     */
    public static String VERSION_CHECK_URL = MeaterConfig.CLOUD_BASE_URL + MeaterConfig.VERSION_CHECK;
    /**
     * The account endpoints are full absolute URLs rather than paths joined to CLOUD_BASE_URL.
     * Changing the base alone leaves them on the original host, so each one has to be reassigned
     * separately.
     */
    public static String MEATERCloudSignInURL = "https://api.cloud.vendor.example/login";
    public static String MEATERCloudLogInCheck = "https://api.cloud.vendor.example/login-check";
    public static String MEATERCloudFacebookSignInURL = "https://api.cloud.vendor.example/fb-login";
    public static String MEATERCloudGoogleSignInURL = "https://api.cloud.vendor.example/google-login";
    public static String MEATERCloudRegistrationURL = "https://api.cloud.vendor.example/register";
    public static String MEATERCloudFacebookRegistrationURL = "https://api.cloud.vendor.example/fb-register";
    public static String MEATERCloudGoogleRegistrationURL = "https://api.cloud.vendor.example/google-register";
    public static String MEATERCloudDeleteAccountURL = "https://api.cloud.vendor.example/delete-account";
    public static String MEATERCloudForgotPasswordURL = "https://api.cloud.vendor.example/forgot-password";

    public static String MEATERCloudSignOutURL = "https://api.cloud.vendor.example/sign-out";
    public static String MEATERCloudMQTTHost = "ssl://cloud.vendor.example:8883";

    public static final boolean DEVELOPER_SETTINGS_SHOW_DONT_SHOW_AGAIN_BUTTON = true;

    /*
     *  UUID Stuff
     */
    public static final String BLECharacteristicConfigUUID = "00002902-0000-1000-8000-00805f9b34fb";
    /**
     * These are uppercase 128-bit UUID strings for the Block's service and characteristics. They
     * are non-final, so they can be reassigned like the URLs.
     */
    public static String MEATERBlockServiceUUID = "097F9DB4-BE9B-43C0-931D-51A6599FF70D";
    public static String MEATERBlockAvailableSSIDsUUID = "B904156A-5B64-44AD-8349-CE7912F34008";
    /**
     * This holds the same UUID string as MEATERPlusProbeConnectionStateUUID, so the two fields are
     * equal by value.
     */
    public static String MEATERBlockConnectionStateSSIDUUID = "E03C6CCC-2AA7-40A4-8A66-C98B599B737A";
    public static String MEATERBlockWiFiMACUUID = "9B08C95C-A1EF-477B-AFD4-3B3BE98DAA07";
    public static String MEATERBlockSerialNumberUUID = "D6FEDC54-C9F8-4FC9-9CF0-0ABCF9E68F13";
    public static String MEATERBlockWiFiScanRequestUUID = "B4663775-9045-479E-B496-D4CA549CFDDA";
    public static String MEATERBlockChosenWiFiSSIDUUID = "53475F12-D6D2-45DC-A046-53C65BB0D814";


    /*
     *  MEATERPlus UUID
     */
    public static String MEATERPlusProbeInfoUUID = "1CBFF55E-9A06-4721-A178-1E2D84246DD1";
    // RSSI
    public static String MEATERPlusProbeRSSIUUID = "370AABE7-4837-4BEE-AADC-CD1836DBCE53";
    // BATT
    public static String MEATERPlusBatteryLevelUUID = "22DB81C4-D125-4E8F-99A4-3609E4C9A017";
    // STATE
    public static String MEATERPlusProbeConnectionStateUUID = "E03C6CCC-2AA7-40A4-8A66-C98B599B737A";

    /*
     *  MEATER UUID
     */
    public static final String MEATERBLETemperatureServiceUUID = "a75cc7fc-c956-488f-ac2a-2dbc08b63a04";
    /**
     * Only the temperature service and characteristic UUIDs are final; the other probe
     * characteristic UUIDs can be reassigned.
     */
    public static final String MEATERTemperatureBLECharacteristicUUID = "7edda774-045e-4bbf-909b-45d1991a2876";
    public static String MEATERBatteryBLECharacteristicUUID = "2adb4877-68d8-4884-bd3c-d83853bf27b8";
    public static String MEATERCookSetupBLECharacteristicUUID = "caf28e64-3b17-4cb4-bb0a-2eaa33c47af7";
    public static String MEATERTemperatureLogBLECharactertisticUUID = "b3e02c20-85be-4d1e-8da8-30cd88aaf0d4";
    public static String MEATERTemperatureLogModeBLECharacteristicUUID = "575d3bf1-2757-45ad-94d9-875c2f6120d3";
    /**
     * These two follow the Bluetooth base UUID form 0000xxxx-0000-1000-8000-00805f9b34fb, which
     * expands a 16-bit assigned number to 128 bits. 0x180A is the standard Device Information
     * service and 0x2A26 is its Firmware Revision String characteristic.
     */
    public static String DeviceInformationServiceUUID = "0000180a-0000-1000-8000-00805f9b34fb";
    public static String FirmwareRevisionCharacteristicUUID = "00002a26-0000-1000-8000-00805f9b34fb";

    /*
     *  UUID Stuff end
     */

    public static final int BLECompanyIDAlneRo = 0x037B;

    //Sets timers and intervals for multi connect
    public static final long MC_BROADCAST_INTERVAL_CELLULAR_MAX = 60000;
    public static final long MC_BROADCAST_INTERVAL_WIFI = 5000;
    public static final long MC_BROADCAST_INTERVAL_WIFI_MAX = 40000;
    public static final long MC_STATS_INTERVAL = 30000;
    public static final long MC_STATS_INTERVAL_MAX = 120000;


    public static void setAppConfiguration() {}

    /**
     * Points every cloud address above at a cloud on the given host: HTTP on httpPort, MQTT over
     * plain tcp on mqttPort. Tests and the start command call it before the app talks to the cloud.
     */
    public static void useLocalCloud(String host, int httpPort, int mqttPort) {
        String base = "http://" + host + ":" + httpPort + "/";
        DEV_GAMMON_CLOUD_BASE_URL = base;
        DEV_CLOUD_BASE_URL = base;
        CLOUD_BASE_URL = base;
        // This has to be rebuilt here because its class-init value was built from the old
        // CLOUD_BASE_URL.
        VERSION_CHECK_URL = base + VERSION_CHECK;
        // The two video addresses move to the same host as the API, keeping their file names.
        MEATERJuicyCookVideoURL = base + "youtube-playlist-feed.json";
        MEATERSetupVideoUrl = base + "app-intro-video.html";
        MEATERCloudSignInURL = base + "login";
        MEATERCloudLogInCheck = base + "login-check";
        MEATERCloudFacebookSignInURL = base + "fb-login";
        MEATERCloudGoogleSignInURL = base + "google-login";
        MEATERCloudRegistrationURL = base + "register";
        MEATERCloudFacebookRegistrationURL = base + "fb-register";
        MEATERCloudGoogleRegistrationURL = base + "google-register";
        MEATERCloudDeleteAccountURL = base + "delete-account";
        MEATERCloudForgotPasswordURL = base + "forgot-password";
        MEATERCloudSignOutURL = base + "sign-out";
        MEATERCloudMQTTHost = "tcp://" + host + ":" + mqttPort;
    }
}
