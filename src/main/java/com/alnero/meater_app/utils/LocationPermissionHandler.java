/*
 * On Android 6 or later, shows a dialog when location services are off, and the dialog's OK button
 * opens the system location settings. On earlier versions, or with location on, nothing happens.
 */
package com.alnero.meater_app.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.alnero.meater_app.R;
import com.alnero.meater_app.views.DialogSingleton;

/**
 * From Android 6 a Bluetooth scan finds nothing while the phone's location is off, so the user is
 * sent to the location settings when it is.
 */
public class LocationPermissionHandler {

    public static void checkLocation(final Activity activity) {
        // Returns at once below API 23 (M) or when location is already on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ProbeUtils.checkIfLocationServicesEnabled(activity)) {
            return;
        }
        DialogSingleton.show(activity, R.string.meater_needs_access_location_title,
                R.string.meater_needs_access_location_alert_detail, R.string.ok_label,
                new DialogSingleton.DialogClick() {
                    @Override
                    public void onYesButton() {
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }

                    // Dismissing the dialog leaves location off; no state is kept, so the next
                    // call shows the dialog again.
                    @Override
                    public void onNoButton() {
                    }
                });
    }
}
