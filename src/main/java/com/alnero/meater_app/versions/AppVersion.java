/*
 * Shows the update prompt when the server's version string is newer than the installed one, judged
 * by a part-by-part numeric comparison. A skip counter stored in Preferences under that version
 * string decides whether the dialog also offers "later". Pressing "later" raises the counter, and
 * pressing "update now" opens the store. Because the counter is keyed by version, every new
 * release starts with a fresh count.
 */
package com.alnero.meater_app.versions;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.alnero.meater_app.BuildConfig;
import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.meaterPlatform.BaseAppCompatActivity;
import com.alnero.meater_app.settings.Preferences;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.views.MeaterCustomDialog;

/**
 * Asks the user to update when the server names a newer app version. The update may be put off
 * permittedSkips times for that version; after that the prompt offers only the store.
 */
public class AppVersion {

    public static void appVersionCheck(BaseAppCompatActivity activity, String latestAppVersion, int permittedSkips) {
        // A null or non-newer server version makes isNewer return false, so nothing is shown, and
        // a finishing activity is never given a dialog.
        if (activity == null || activity.isFinishing() || !isNewer(latestAppVersion, BuildConfig.VERSION_NAME)) {
            return;
        }
        final Preferences prefs = MeaterApp.getUserPref();
        final int skips = prefs.getAppUpdateSkipCount(latestAppVersion);

        final MeaterCustomDialog dialog = new MeaterCustomDialog(activity, activity.getString(R.string.app_update_alert_title),
                activity.getString(R.string.app_update_alert_text));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is not cancelable, so only its buttons can close it.
        dialog.setCancelable(false);
        dialog.setPositiveButtonText(activity.getString(R.string.update_now));
        // The "later" text is set only while skips stays below the limit; with permittedSkips 2 it
        // is offered at skip counts 0 and 1, and from the third prompt on it is not.
        if (skips < permittedSkips) {
            dialog.setNegativeButtonText(activity.getString(R.string.later_label));
        }
        dialog.show();
        // The buttons are looked up after show(), and a button that is not found gets no listener.
        TextView yesButton = dialog.findViewById(R.id.btn_yes);
        if (yesButton != null) {
            yesButton.setOnClickListener(view -> {
                dialog.dismiss();
                Utils.openStoreUrl(activity);
            });
        }
        TextView noButton = dialog.findViewById(R.id.btn_no);
        if (noButton != null) {
            noButton.setOnClickListener(view -> {
                // The count read when the dialog was built is stored plus one, so each press of
                // "later" counts as one skip.
                prefs.setAppUpdateSkipCount(latestAppVersion, skips + 1);
                dialog.dismiss();
            });
        }
    }

    /**
     * Compares dotted version numbers part by part: "1.5.13" is newer than "1.5.12", and "1.6" is
     * newer than "1.5.12". A part that is not a number counts as 0.
     */
    static boolean isNewer(String version, String current) {
        if (version == null || current == null) {
            return false;
        }
        // Trims and splits on dots; for "2.0" against "1.9.9" the first parts already differ at 2
        // > 1, so the result is true.
        String[] newer = version.trim().split("\\.");
        String[] local = current.trim().split("\\.");
        for (int i = 0; i < Math.max(newer.length, local.length); i++) {
            int n = i < newer.length ? parsePart(newer[i]) : 0;
            int l = i < local.length ? parsePart(local[i]) : 0;
            // The first differing part decides the result, and missing parts count as 0, so "1.5"
            // against "1.5.0" finds no difference and returns false.
            if (n != l) {
                return n > l;
            }
        }
        return false;
    }

    private static int parsePart(String part) {
        try {
            // Any text that Integer.parseInt rejects, such as "12a", falls into the catch below
            // and counts as 0.
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
