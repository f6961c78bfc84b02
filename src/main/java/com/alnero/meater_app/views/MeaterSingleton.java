/*
 * Holds static fields that any part of the app reads and writes directly, with no locking or
 * change notice except in the font cache. getFont keeps one Typeface per asset path in a map. It
 * is synchronized, so two threads cannot both create and store a font for the same path.
 */
package com.alnero.meater_app.views;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Process-wide screen metrics, locale and one-shot UI flags. MeaterApp fills the metrics at start.
 */
public class MeaterSingleton {

    // Screen metrics in pixels and the display density.
    public static float screenWidthInPx;
    public static float screenHeightInPx;
    public static float scaleRatio;
    public static boolean twoTimesHeightOfWidth;
    public static boolean deviceHasHardButton;
    public static String appOsNumber;

    // The language the UI was last laid out for.
    public static String currentLocale = Locale.getDefault().getLanguage();
    public static boolean needToDisplayShorterMeatName;

    /**
     * allowNews starts true; the other flags start false and the strings null until they are set.
     */
    public static boolean allowNews = true;
    public static String serverAppVersionNumber;

    public static boolean cookFinishedAlertPresented;
    public static boolean isFrozenWarningDisplayed;
    public static boolean termsConditionAlertDisplayed;
    public static boolean alreadyDisplayAddPasswordScreen;
    public static boolean isAlertDialogDisplaying;
    public static boolean jumpToDialPage;
    public static boolean cloudConnectionFailed;

    /**
     * Filled only by getFont and never cleared, so each typeface lasts for the life of the
     * process.
     */
    private static final Map<String, Typeface> fonts = new HashMap<>();

    /**
     * The typeface in the app's assets at this path, loaded once and then reused.
     */
    public static synchronized Typeface getFont(String assetPath, Context context) {
        Typeface font = fonts.get(assetPath);
        if (font == null) {
            // Created on the first request for a path; later requests, even with another context,
            // get that same typeface.
            font = Typeface.createFromAsset(context.getAssets(), assetPath);
            fonts.put(assetPath, font);
        }
        return font;
    }
}
