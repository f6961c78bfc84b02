/*
 * Keeps one static text size, which calculateFontSize sets from an activity's display metrics and
 * the app's text views read. Until it is set, getNormalTextSize works the size out from
 * MeaterSingleton's metrics on each call.
 */
package com.alnero.meater_app.views;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The base text size in pixels that screens scale their text from: 1/27 of the screen's short
 * side, so a 1080 px wide phone gets 40 px.
 */
public class MEATERFontSize {

    private static final float SCREEN_WIDTHS_PER_TEXT_SIZE = 27f;

    private static int normalTextSize;

    public static void calculateFontSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Using the shorter side gives the same size in portrait and landscape.
        normalTextSize = sizeForWidth(Math.min(metrics.widthPixels, metrics.heightPixels));
    }

    public static int getNormalTextSize() {
        if (normalTextSize == 0) {
            // If MeaterSingleton's metrics are still 0, this returns 0, which the text views take
            // as no size.
            return sizeForWidth(Math.min(MeaterSingleton.screenWidthInPx, MeaterSingleton.screenHeightInPx));
        }
        return normalTextSize;
    }

    private static int sizeForWidth(float widthPx) {
        // Rounded to the nearest pixel: a 720 px side gives 720 / 27 = 26.67, which becomes 27.
        return Math.round(widthPx / SCREEN_WIDTHS_PER_TEXT_SIZE);
    }
}
