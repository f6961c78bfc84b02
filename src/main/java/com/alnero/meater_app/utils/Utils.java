/*
 * Collects unrelated static helpers used across the app; Utils itself keeps no state other than
 * constants. Most helpers are single Android API calls on a given context or on the app context
 * from MeaterApp. A few carry logic. angleForTemperature maps a probe temperature to a dial
 * rotation in pieces around the cook target. getAlertImageType and getAlertImage turn a meat into
 * an icon in two steps. The unpair helpers change probe records in both the stored and the
 * in-memory databases, or work through the Link device manager.
 */
package com.alnero.meater_app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alnero.meater_app.BuildConfig;
import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.data.MeaterConfig;
import com.alnero.meater_app.data.Temperature;
import com.alnero.meater_app.database.AppDatabase;
import com.alnero.meater_app.meaterLink.MLdebug;
import com.alnero.meater_app.meaterLink.MeaterLinkDeviceManager;
import com.alnero.meater_app.meaterLink.MeaterLinkProbe;
import com.alnero.meater_app.meaterPlatform.BaseAppCompatActivity;
import com.alnero.meater_app.protobuf.MeatType;
import com.alnero.meater_app.protobuf.ProbeCookState;
import com.alnero.meater_app.views.MeaterSingleton;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import model.MeaterProbe;

/**
 * App-wide helpers: device facts, resources, text, browser and store links, keyboard,
 * connectivity, the dial angle of a temperature, alert icons and probe unpairing.
 */
public class Utils {

    public enum DeviceType {
        PHONE_DEVICE,
        TABLET_DEVICE
    }

    /**
     * A Wi-Fi (WPA) passphrase holds at most 63 bytes.
     */
    private static final int MAX_WIFI_PASSWORD_BYTES = 63;

    /**
     * Alert icon types: the five meats by their list index, a generic meat, and a warning.
     */
    private static final int ALERT_IMAGE_WARNING = -1;
    private static final int ALERT_IMAGE_OTHER_MEAT = 5;
    /**
     * Indices 0 to 4 follow getAlertImageType's meat order and index 5 is ALERT_IMAGE_OTHER_MEAT,
     * so reordering either side breaks the pairing.
     */
    private static final int[] ALERT_MEAT_IMAGES = {R.drawable.beef_icon, R.drawable.pork_icon,
            R.drawable.poultry_icon, R.drawable.lamb_icon, R.drawable.fish_icon, R.drawable.meat};

    // Devices whose smallest screen side is 600 dp or more are tablets.
    public static DeviceType getDeviceType(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // Uses the smallest side, so the answer is the same in both orientations; e.g. a 411 dp
        // phone is a phone.
        return configuration.smallestScreenWidthDp >= 600 ? DeviceType.TABLET_DEVICE : DeviceType.PHONE_DEVICE;
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int getColor(int colorRes) {
        // The form for callers without a Context; the color resolves against the app context.
        return getColor(MeaterApp.getAppContext(), colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * The string resources joined with the separator: (ctx, "\n", a, b) gives "a\nb".
     */
    public static String getStrings(Context context, String separator, int... stringIds) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < stringIds.length; i++) {
            // The separator goes only between items, so no ids give "" and one id gives that
            // string alone.
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(context.getString(stringIds[i]));
        }
        return builder.toString();
    }

    /**
     * The heading, a half-height blank line, then the text (its leading line breaks dropped).
     */
    public static SpannableStringBuilder getSpStringWithExtraSpace(String heading, String text) {
        // Strips only leading line breaks, e.g. "\n\nBody" becomes "Body"; a null heading or text
        // counts as "".
        String body = text == null ? "" : text.replaceFirst("^\\n+", "");
        SpannableStringBuilder builder = new SpannableStringBuilder(heading == null ? "" : heading);
        builder.append("\n");
        int spacer = builder.length();
        builder.append("\n");
        // The span covers only the second line break, so that blank line is drawn at half the text
        // size, e.g. "Title\n\nBody" with the middle gap halved.
        builder.setSpan(new RelativeSizeSpan(0.5f), spacer, spacer + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(body);
        return builder;
    }

    /**
     * Every line break followed by a half-height blank line; null for null text.
     */
    public static SpannableStringBuilder getSpStringWithLineSpace(String text) {
        if (text == null) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            builder.append(c);
            // Each original break is kept and a half-size one is added right after it, e.g. "a\nb"
            // becomes "a\n\nb" with the inner break halved.
            if (c == '\n') {
                int spacer = builder.length();
                builder.append('\n');
                builder.setSpan(new RelativeSizeSpan(0.5f), spacer, spacer + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    public static boolean isListHasThisPosition(int position, int listSize) {
        // False for negatives and for any position at or past the end, e.g. (3, 3) is false.
        return position >= 0 && position < listSize;
    }

    public static int dpToPx(int dp) {
        // Uses the system display density, e.g. 16 dp at density 2.0 gives 32 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static void startBrowserWithUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity needs
            // FLAG_ACTIVITY_NEW_TASK; without it Android throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the app's page in the store the app came from (Amazon on Amazon devices, else Google
     * Play), or the store's web page when no store app is installed.
     */
    public static void openStoreUrl(Context context) {
        String packageName = context.getPackageName();
        // The boolean resource chooses the store, and both URL forms carry the package name.
        boolean amazon = context.getResources().getBoolean(R.bool.amazon_device);
        String appUrl = amazon ? "amzn://apps/android?p=" + packageName : "market://details?id=" + packageName;
        String webUrl = amazon ? "https://www.amazon.com/gp/mas/dl/android?p=" + packageName
                : "https://play.google.com/store/apps/details?id=" + packageName;
        try {
            startBrowserWithUrl(context, appUrl);
        } catch (ActivityNotFoundException e) {
            // Reached when no app handles the store scheme, so the web page opens in a browser
            // instead; if nothing handles that either, this second call throws to the caller.
            startBrowserWithUrl(context, webUrl);
        }
    }

    // Hides the soft keyboard shown for this view.
    public static void hideIM(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view is skipped, since its window token is needed.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean checkDataConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
        // True only when an active network exists and is connected; it does not check that a
        // server is reachable.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static boolean isValidEmail(CharSequence email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean validWifiPasswordByteLength(String password) {
        // Counts UTF-8 bytes, not characters, e.g. 32 two-byte characters make 64 bytes and fail.
        return password.getBytes(Charset.forName("UTF-8")).length <= MAX_WIFI_PASSWORD_BYTES;
    }

    // The support articles are written in English only.
    public static boolean supportsHelp() {
        // Compares the language only, so English in any region passes.
        return Locale.ENGLISH.getLanguage().equals(Locale.getDefault().getLanguage());
    }

    public static boolean isUSLocale() {
        // Compares the country only, so any language in the US counts.
        return Locale.US.getCountry().equals(Locale.getDefault().getCountry());
    }

    // Language and country, e.g. "en_US".
    public static String getLocaleFull() {
        return Locale.getDefault().toString();
    }

    /**
     * Languages other than English have longer meat and cut names, which get smaller text.
     */
    public static void setShorterMeatDisplayNameIndicator() {
        // Sets the flag unless MeaterSingleton.currentLocale exactly equals the English language
        // code; a null currentLocale also sets it.
        MeaterSingleton.needToDisplayShorterMeatName = !Locale.ENGLISH.getLanguage().equals(MeaterSingleton.currentLocale);
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " (Android " + Build.VERSION.RELEASE + ")";
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getAppSwVersion() {
        return BuildConfig.AppVersionString;
    }

    public static String deviceID() {
        return MeaterApp.getUserPref().getDeviceId();
    }

    public static String getCurrentTime() {
        // Local time; Locale.US keeps the digits in the same form whatever the device language.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    // Galaxy S8 and S8+ (models SM-G950x and SM-G955x).
    public static boolean isS8Devices() {
        String model = Build.MODEL == null ? "" : Build.MODEL.toUpperCase(Locale.US);
        // Upper-casing first makes the match case-insensitive, and a null model matches nothing.
        return model.startsWith("SM-G950") || model.startsWith("SM-G955");
    }

    /**
     * Writes the lines to a new crash file in the app's log folder.
     */
    public static void saveStringsToFile(String[] lines) {
        Context context = MeaterApp.getAppContext();
        if (context == null) {
            return;
        }
        // Named to the second, so two saves within the same second write to the same file and the
        // second replaces the first.
        String name = "crash_" + new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.UK).format(new Date()) + ".txt";
        File file = new File(BaseAppCompatActivity.logFolderName(context), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (String line : lines) {
                // Each line gets a trailing line break and is written as UTF-8; a failure part-way
                // keeps the lines already written.
                out.write((line + "\n").getBytes(Charset.forName("UTF-8")));
            }
        } catch (IOException e) {
            MLdebug.e("[Utils] cannot save " + name, e.getMessage());
        }
    }

    /**
     * Meat, cut and cook of the probe's cook, by their protocol names, e.g. "BEEF - ... - ...".
     */
    public static String getFormattedCookNameForAnalytics(MeaterProbe probe) {
        if (probe == null) {
            return "";
        }
        // Uses each value's string form, so a null field prints as "null".
        return String.format(Locale.US, "%s - %s - %s", probe.getMeatType(), probe.getCutType(), probe.getCookType());
    }

    /**
     * Labels the analytics session with the cook in progress.
     */
    public static void updateCookOnTracker(Context context, MeaterProbe probe) {
        if (MeaterConfig.GOOGLE_ANALYTICS_TRACKING_ENABLED) {
            // Runs only when tracking is enabled in MeaterConfig; a null probe sets the property
            // to "".
            FirebaseAnalytics.getInstance(context).setUserProperty("current_cook", getFormattedCookNameForAnalytics(probe));
        }
    }

    /**
     * The dial rotation in degrees for a temperature in X units, on the same scale as the probe
     * dial: up to 20 °C fills the first 5 % of the arc, up to the target the next 45 %, up to
     * 200 °C the next 45 %, and 5 % more per 100 °C beyond. The target always sits at 0 degrees.
     * Before a cook starts a 60 °C target is assumed.
     */
    public static float angleForTemperature(MeaterProbe probe, int temperatureX) {
        // Clamps the raw value to 0..4800 X units before converting, so out-of-range readings pin
        // to the ends.
        float temperatureC = Temperature.TEMP_X_TO_C_FLOAT(Math.min(4800, Math.max(0, temperatureX)));
        float targetC = (probe == null || probe.getCookState() == ProbeCookState.COOK_STATE_NOT_STARTED)
                ? 60f : Temperature.TEMP_X_TO_C_FLOAT(probe.getTargetTemperatureX());

        float value;
        // A reading of exactly 0 °C, including a clamped negative, sits at the start of the arc:
        // 237.8 degrees.
        if (temperatureC == 0) {
            value = 0;
        } else if (targetC <= 20f && temperatureC < targetC) {
            // With a target at or below 20 °C, the first half of the arc is spread evenly up to
            // the target, e.g. target 10 and reading 5 give 0.25.
            value = 0.5f * (temperatureC / targetC);
        } else if (temperatureC < targetC && temperatureC < 20) {
            value = (temperatureC / 20f) * 0.05f;
        } else if (temperatureC < targetC) {
            // E.g. target 60 and reading 40 give 0.05 + 20/40 × 0.45 = 0.275, so the angle is
            // 237.8 + 67.2 ≈ 305.0.
            value = 0.05f + ((temperatureC - 20f) / (targetC - 20f)) * 0.45f;
        } else if (temperatureC < 200) {
            value = 0.5f + ((temperatureC - targetC) / (200 - targetC)) * 0.45f;
        } else {
            value = 0.95f + ((temperatureC - 200f) / 100f) * 0.05f;
        }
        // The arc spans 244.4 degrees starting at 237.8. A value of 0.5 gives exactly 360, which
        // wraps to 0, and a value of 1 (300 °C) gives 122.2.
        return (237.8f + 244.4f * value) % 360f;
    }

    /**
     * The alert icon type of a meat: its index in the meat list (beef, pork, poultry, lamb,
     * fish), the generic meat, or the warning for an unknown meat.
     */
    public static int getAlertImageType(MeatType meatType) {
        if (meatType == MeatType.BEEF) return 0;
        if (meatType == MeatType.PORK) return 1;
        if (meatType == MeatType.POULTRY) return 2;
        if (meatType == MeatType.LAMB) return 3;
        if (meatType == MeatType.FISH) return 4;
        // EOF_MEAT gets the generic meat icon; any other value, including null, gets the warning.
        if (meatType == MeatType.EOF_MEAT) return ALERT_IMAGE_OTHER_MEAT;
        return ALERT_IMAGE_WARNING;
    }

    /**
     * The drawable of an alert icon type; -1 and any other type give the warning icon.
     */
    public static int getAlertImage(int alertImageType) {
        // The bounds check sends any out-of-range type, not just -1, to the warning icon.
        if (alertImageType >= 0 && alertImageType < ALERT_MEAT_IMAGES.length) {
            return ALERT_MEAT_IMAGES[alertImageType];
        }
        return R.drawable.warning_white;
    }

    /**
     * Marks the probe with this serial number as unpaired in the stored and the in-memory probe
     * tables.
     */
    public static void unPairedMLProbe(Context context, long serialNumber) {
        // Both databases get the same change so the stored and in-memory tables agree; a serial
        // missing from either is skipped there.
        for (AppDatabase database : new AppDatabase[]{AppDatabase.getAppDatabase(context), AppDatabase.getInMemoryAppDatabase(context)}) {
            MeaterProbe probe = database.probeDao().getProbeBySerialNumber(serialNumber);
            if (probe != null) {
                probe.setPaired(false);
                database.probeDao().update(probe);
            }
        }
    }

    /**
     * Disconnects every probe the Link manager holds and forgets them.
     */
    public static void unPairedAllProbes() {
        MeaterLinkDeviceManager manager = MeaterLinkDeviceManager.getSharedManager();
        // With no manager there are no Link probes to disconnect.
        if (manager == null) {
            return;
        }
        // Loops over a copy, so the loop is not affected if the manager's list changes while
        // probes disconnect.
        for (MeaterLinkProbe probe : new ArrayList<>(manager.getMeaterLinkProbes())) {
            probe.disconnectProbeFromBLE();
        }
        // Runs after every probe has been told to disconnect, so the manager drops its probes
        // last.
        manager.userRemovedAllProbes();
    }
}
