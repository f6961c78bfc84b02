/*
 * Keeps every user setting and piece of remembered app state in one private SharedPreferences
 * file, read and written through a Preferences instance made from the app. Booleans, tones, counts
 * and strings each go through small typed helpers that pair a fixed key with the default returned
 * when the key is unset. Tones are stored by enum name and the cloud account as Gson JSON. Every
 * write uses apply(), so later getters in this process see the new value at once while the disk
 * write finishes in the background. The broadcast intervals are constants, not stored values.
 */
package com.alnero.meater_app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.meaterLink.MEATERCloudAccount;
import com.alnero.meater_app.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.UUID;

/**
 * The user's settings and the app's remembered state, kept in one SharedPreferences file. Each
 * getter reads back what its setter wrote; an unset key gives the default named here.
 */
public class Preferences {

    /**
     * The file name and the key strings below are what is on disk; renaming any of them makes
     * existing installs lose the saved value and fall back to the default.
     */
    private static final String FILE_NAME = "MeaterPreferences";

    private static final String KEY_FIRST_START = "appStartFirstTime";
    private static final String KEY_FAHRENHEIT = "useFahrenheit";
    private static final String KEY_ALERT_TONE = "alertTone";
    private static final String KEY_OVERCOOKED_TONE = "overCookedTone";
    private static final String KEY_READY_TONE = "readyTone";
    private static final String KEY_READY_TO_REST_TONE = "readyToRestTone";
    private static final String KEY_CLOUD_CREDENTIALS = "cloudCredentials";
    private static final String KEY_DEVICE_ID = "deviceId";
    private static final String KEY_MEATER_LINK = "meaterLinkEnabled";
    private static final String KEY_CLOUD_LINK = "cloudLinkEnabled";
    private static final String KEY_BLOCK_PROBES = "blockProbesEnabled";
    private static final String KEY_AUTO_PAIRING = "autoPairingEnabled";
    private static final String KEY_KEEP_SCREEN_ON = "keepScreenOn";
    private static final String KEY_NOTIFICATIONS_EXPIRE = "notificationsExpire";
    private static final String KEY_PROBE_CLEAN = "probeCleanSetting";
    private static final String KEY_PROBE_INSTRUCTION = "probeInstructionSetting";
    private static final String KEY_CUSTOM_COOK_DEFAULT = "customCookAsDefault";
    private static final String KEY_QSG_ACCOUNT_VISITED = "qsgAccountScreenVisited";
    private static final String KEY_RATE_APP = "canPresentRateAppDialog";
    private static final String KEY_GOOD_COOKED_COUNT = "goodCookedCount";
    private static final String KEY_LAST_VERSION = "lastVersion";
    /**
     * A prefix, not a whole key: the app version is appended, so each version keeps its own count,
     * e.g. "appUpdateSkips_2.1".
     */
    private static final String KEY_UPDATE_SKIPS = "appUpdateSkips_";

    /**
     * Cloud master messages go out every 5 s on Wi-Fi and every 20 s on other networks.
     */
    private static final long BROADCAST_INTERVAL_WIFI_MILLIS = 5 * 1000;
    /**
     * Like the Wi-Fi interval, these are fixed in code and never read from the preferences file.
     */
    private static final long BROADCAST_INTERVAL_OTHER_MILLIS = 20 * 1000;
    /**
     * Interval for the broadcast statistics: one minute, whatever the network.
     */
    private static final long BROADCAST_STATS_INTERVAL_MILLIS = 60 * 1000;

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public Preferences(MeaterApp app) {
        // MODE_PRIVATE keeps the file readable only by this app; every Preferences instance opens
        // the same named file, so they see each other's writes.
        prefs = app.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    private void putBoolean(String key, boolean value) {
        // apply() queues the disk write and returns at once; a failing write is not reported to
        // the caller.
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Reads a stored tone name back into the enum. A missing key, or a name that matches no
     * constant (for example after a constant is renamed), gives NOTIFICATION.
     */
    private ToneType getTone(String key) {
        String name = prefs.getString(key, null);
        if (name != null) {
            // Compares by name() instead of calling valueOf, so an unknown name falls through to
            // the default instead of throwing.
            for (ToneType tone : ToneType.values()) {
                if (tone.name().equals(name)) {
                    return tone;
                }
            }
        }
        return ToneType.NOTIFICATION;
    }

    private void setTone(String key, ToneType tone) {
        // name() is called on the tone before anything is written, so a null tone throws here and
        // nothing is stored.
        prefs.edit().putString(key, tone.name()).apply();
    }

    // First start: true until the setup guide is finished or left.
    public boolean isAppStartFirstTime() {
        // Defaults to true, so a fresh install or cleared app data shows the first-start flow
        // again.
        return getBoolean(KEY_FIRST_START, true);
    }

    public void setIsFirstTimeStart(boolean firstTime) {
        putBoolean(KEY_FIRST_START, firstTime);
    }

    /**
     * Until the user picks a scale, Fahrenheit is used in the US and Celsius elsewhere.
     */
    public boolean useFahrenheit() {
        // The default is computed on every call until the user picks a scale, so a locale change
        // before then switches the scale too; once set, the stored choice wins.
        return getBoolean(KEY_FAHRENHEIT, Utils.isUSLocale());
    }

    public void setUseFahrenheit(boolean useFahrenheit) {
        putBoolean(KEY_FAHRENHEIT, useFahrenheit);
    }

    public ToneType getAlertToneType() {
        return getTone(KEY_ALERT_TONE);
    }

    public void setAlertToneType(ToneType tone) {
        setTone(KEY_ALERT_TONE, tone);
    }

    public ToneType getOverCookedToneType() {
        return getTone(KEY_OVERCOOKED_TONE);
    }

    public void setOverCookedToneType(ToneType tone) {
        setTone(KEY_OVERCOOKED_TONE, tone);
    }

    public ToneType getReadyToneType() {
        return getTone(KEY_READY_TONE);
    }

    public void setReadyToneType(ToneType tone) {
        setTone(KEY_READY_TONE, tone);
    }

    public ToneType getReadyToRestToneType() {
        return getTone(KEY_READY_TO_REST_TONE);
    }

    public void setReadyToRestToneType(ToneType tone) {
        setTone(KEY_READY_TO_REST_TONE, tone);
    }

    /**
     * @return the signed-in cloud account, or null when signed out
     */
    public MEATERCloudAccount getCloudCredentials() {
        // Null means the key was never written or was removed by clearCloudCredentials.
        String json = prefs.getString(KEY_CLOUD_CREDENTIALS, null);
        if (json == null) {
            return null;
        }
        try {
            // Gson rebuilds the account from the JSON written by setCloudCredentials, matching
            // fields by name and ignoring JSON fields the class does not have.
            return gson.fromJson(json, MEATERCloudAccount.class);
        } catch (JsonSyntaxException e) {
            // Unreadable JSON is treated the same as signed out instead of reaching the caller as
            // an exception.
            return null;
        }
    }

    public void setCloudCredentials(MEATERCloudAccount account) {
        // Passing null signs out by removing the key, so getCloudCredentials later returns null.
        if (account == null) {
            clearCloudCredentials();
        } else {
            prefs.edit().putString(KEY_CLOUD_CREDENTIALS, gson.toJson(account)).apply();
        }
    }

    public void clearCloudCredentials() {
        prefs.edit().remove(KEY_CLOUD_CREDENTIALS).apply();
    }

    /**
     * A random identifier made on first use and kept for the life of the install.
     */
    public synchronized String getDeviceId() {
        // Synchronized so two threads calling at first use cannot each make and store a different
        // identifier; apply() updates the in-memory value before returning, so the second caller
        // finds it.
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            // Clearing the app's data removes the stored id, and the next call makes a new one.
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    public boolean isMeaterLinkEnabled() {
        // Both link settings stay on until a setter stores false.
        return getBoolean(KEY_MEATER_LINK, true);
    }

    public void setMeaterLinkEnabled(boolean enabled) {
        putBoolean(KEY_MEATER_LINK, enabled);
    }

    public boolean isCloudLinkEnabled() {
        return getBoolean(KEY_CLOUD_LINK, true);
    }

    public void setCloudLinkEnabled(boolean enabled) {
        putBoolean(KEY_CLOUD_LINK, enabled);
    }

    /**
     * On: the phone connects to a Block's probes itself. Off (default): the Block serves them.
     */
    public boolean isBlockProbesEnabled() {
        return getBoolean(KEY_BLOCK_PROBES, false);
    }

    public void setBlockProbesEnabled(boolean enabled) {
        putBoolean(KEY_BLOCK_PROBES, enabled);
    }

    // Pair a nearby device that is not paired as soon as a scan finds it.
    public boolean isAutoPairingEnabled() {
        return getBoolean(KEY_AUTO_PAIRING, false);
    }

    public void setAutoPairingEnabled(boolean enabled) {
        putBoolean(KEY_AUTO_PAIRING, enabled);
    }

    // Keep the screen on while a cook is ongoing.
    public boolean keepScreenOn() {
        return getBoolean(KEY_KEEP_SCREEN_ON, true);
    }

    public void setKeepScreenOn(boolean keepScreenOn) {
        putBoolean(KEY_KEEP_SCREEN_ON, keepScreenOn);
    }

    public boolean notificationsShouldAutomaticallyExpire() {
        // False until set, so automatic expiry is opt-in.
        return getBoolean(KEY_NOTIFICATIONS_EXPIRE, false);
    }

    public void setNotificationsShouldAutomaticallyExpire(boolean expire) {
        putBoolean(KEY_NOTIFICATIONS_EXPIRE, expire);
    }

    // Show the probe cleaning screen after a cook.
    public boolean isProbeCleanSettingEnable() {
        return getBoolean(KEY_PROBE_CLEAN, true);
    }

    public void setProbeCleanSetting(boolean enabled) {
        putBoolean(KEY_PROBE_CLEAN, enabled);
    }

    // Show the probe insertion instructions during cook setup.
    public boolean isProbeInstructionSettingEnable() {
        return getBoolean(KEY_PROBE_INSTRUCTION, true);
    }

    public void setProbeInstructionSetting(boolean enabled) {
        putBoolean(KEY_PROBE_INSTRUCTION, enabled);
    }

    public boolean isCustomCookAsDefault() {
        return getBoolean(KEY_CUSTOM_COOK_DEFAULT, false);
    }

    public void setCustomCookAsDefault(boolean customCookAsDefault) {
        putBoolean(KEY_CUSTOM_COOK_DEFAULT, customCookAsDefault);
    }

    public boolean isQSGAccountScreenVisited() {
        return getBoolean(KEY_QSG_ACCOUNT_VISITED, false);
    }

    public void setQSGAccountScreenVisited(boolean visited) {
        putBoolean(KEY_QSG_ACCOUNT_VISITED, visited);
    }

    public boolean canPresentRateAppDialog() {
        // True until set to false, so any install that has not turned it off may offer the rate
        // dialog.
        return getBoolean(KEY_RATE_APP, true);
    }

    public void setCanPresentRateAppDialog(boolean canPresent) {
        putBoolean(KEY_RATE_APP, canPresent);
    }

    public int getGoodCookedCount() {
        // Zero until first set. There is no increment method here: callers read the count, add to
        // it and write it back.
        return prefs.getInt(KEY_GOOD_COOKED_COUNT, 0);
    }

    public void setGoodCookedCount(int count) {
        prefs.edit().putInt(KEY_GOOD_COOKED_COUNT, count).apply();
    }

    // The app version whose "what's new" the user has seen; null until set.
    public String getLastVersion() {
        // Null rather than an empty string until set, so callers can tell that nothing was ever
        // recorded.
        return prefs.getString(KEY_LAST_VERSION, null);
    }

    public void setLastVersion(String version) {
        prefs.edit().putString(KEY_LAST_VERSION, version).apply();
    }

    // How often the user has put off the update to the given app version.
    public int getAppUpdateSkipCount(String version) {
        // Any version string gives its own key, and a version never skipped reads 0. A null
        // version still concatenates, giving a key that ends in "null".
        return prefs.getInt(KEY_UPDATE_SKIPS + version, 0);
    }

    public void setAppUpdateSkipCount(String version, int count) {
        prefs.edit().putInt(KEY_UPDATE_SKIPS + version, count).apply();
    }

    public long getBroadcastMessageIntervalMillis(boolean onWifi) {
        // True gives 5000 ms and false gives 20000 ms.
        return onWifi ? BROADCAST_INTERVAL_WIFI_MILLIS : BROADCAST_INTERVAL_OTHER_MILLIS;
    }

    public long getBroadcastMessageStatsIntervalMillis() {
        return BROADCAST_STATS_INTERVAL_MILLIS;
    }
}
