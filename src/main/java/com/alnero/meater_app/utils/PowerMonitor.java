/*
 * Keeps a static flag telling whether the phone is on external power. updatePowerStatus reads the
 * current state and, on its first call only, registers a receiver that updates the flag on power
 * connect and disconnect broadcasts. Until the first call, isCharging reports false.
 */
package com.alnero.meater_app.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.alnero.meater_app.app.MeaterApp;

/**
 * Tracks whether the phone is on a charger. The state is read at start and kept current from the
 * power connected and disconnected broadcasts.
 */
public class PowerMonitor {

    private static boolean charging;
    private static boolean listening;

    public static void updatePowerStatus(MeaterApp app) {
        // A null receiver returns the last sticky battery broadcast without subscribing;
        // EXTRA_PLUGGED is 0 on battery and non-zero for any kind of charger.
        Intent battery = app.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        charging = battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;

        if (!listening) {
            listening = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_POWER_CONNECTED);
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            app.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    charging = Intent.ACTION_POWER_CONNECTED.equals(intent.getAction());
                }
            }, filter);
        }
    }

    public static boolean isCharging() {
        return charging;
    }
}
