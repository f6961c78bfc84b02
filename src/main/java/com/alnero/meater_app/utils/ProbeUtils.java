package com.alnero.meater_app.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.activities.MeaterDetailsActivity;
import com.alnero.meater_app.app.MeaterLinkService;
import com.alnero.meater_app.data.MeaterNotification;
import com.alnero.meater_app.data.NotificationType;
import com.alnero.meater_app.database.AppDatabase;
import com.alnero.meater_app.meaterLink.MeaterLinkProbe;
import com.alnero.meater_app.views.MeaterCustomDialog;
import com.alnero.meater_app.views.MeaterSingleton;

import java.util.List;
import java.util.Objects;

import model.MeaterProbe;

public class ProbeUtils {
    /**
     * Request code sent with the location permission request, so the activity's result callback
     * can tell this request apart.
     */
    private static final int PERMISSION_REQUEST_COARSE_LOCATION = 3;

    /**
     * Check if we are currently showing details of a given probe given it's serial number
     *
     * @param activity     Activity to check
     * @param serialNumber probe serial number
     * @return true if the current activity is details of the given probe.
     */
    public static boolean isProbeOnScreen(Activity activity, long serialNumber) {
        // The class must match exactly, so a subclass of MeaterDetailsActivity never counts as the
        // details screen.
        return activity != null && activity.getClass() == MeaterDetailsActivity.class && ((MeaterDetailsActivity) activity).getUserCurrentProbeSerial() == serialNumber;
    }

    /**
     * Open Probe activity for given probe serial number
     *
     * @param context      current context of the app
     * @param serialNumber Probe Serial number
     */
    public static void jumpToProbe(final Context context, final long serialNumber) {
        // Without the shared service, nothing is opened and no flag is set.
        if (MeaterLinkService.getSharedService() == null) {
            return;
        }
        // This is set before the lookup, so it stays set even when no probe matches the serial.
        MeaterSingleton.jumpToDialPage = true;
        MeaterLinkService.getSharedService().getProbes();
        // The probe is read from the in-memory database; an unknown serial ends here without
        // opening anything.
        MeaterProbe probeToJump = AppDatabase.getInMemoryAppDatabase(context.getApplicationContext()).probeDao().getProbeBySerialNumber(serialNumber);
        if (probeToJump == null)
            return;
        final Intent intent = new Intent(context, MeaterDetailsActivity.class);
        intent.putExtra("SN", probeToJump.getSerialNumber());
        // In landscape the details screen opens 2000 ms later. The Handler posts to the calling
        // thread's Looper, so the caller must be on a thread that has one.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    context.startActivity(intent);
                }
            }, 2000);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Check if the device supports Bluetooth Low Energy
     *
     * @param context Current context of the app
     * @return true if the device has the BLE feature
     */
    public static boolean deviceSupportedBLE(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * Check if the current app is active
     *
     * @param context Current context of the app
     * @return true if the current app is active.
     */
    @SuppressWarnings("deprecation")
    public static boolean isAppOnForeground(final Context context) {
        KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

        // A locked screen counts as not in the foreground, even if the app's process is.
        if (myKM.inKeyguardRestrictedInputMode()) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only a process whose name equals the package name matches, so other processes of the
            // app are ignored.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check if bluetooth adapter is enables or not
     *
     * @return true if the adapter is enabled.
     */
    public static boolean isBluetoothOn() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device with no Bluetooth adapter reads as off.
        return !(bluetoothAdapter == null || !bluetoothAdapter.isEnabled());
    }

    /**
     * Check if Probe battery is Lower than 5% or not.
     *
     * @param probe Probe to check.
     * @return true if probe battery is lower than 5%.
     */
    public static boolean isProbeBatteryLow(MeaterProbe probe) {
        // A missing probe is treated as having a low battery.
        if (probe == null)
            return true;
        int battery = probe.getBatteryLevel();
        // A level of -1 is never low; levels 0 to 4 are.
        return battery != -1 && battery < 5;
    }

    /**
     * Check if location services in the phone is enables or not.
     *
     * @param context Current context of the app.
     * @return true if at least one location service is enabled in the phone
     */
    public static boolean checkIfLocationServicesEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = false;
        boolean network = false;

        gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

        network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);


        // Either provider being enabled is enough.
        return gps || network;
    }

    /**
     * Clear the alert or connection lost notification of current probe when user open probe details page.
     *
     * @param context        Current context of the app.
     * @param serialNumber   Probe serial number
     * @param keepTimerAlert A boolean that indicate if the timer alert should be cleared or not.
     */
    public static void clearNotificationOfCurrentProbe(Context context, long serialNumber, boolean keepTimerAlert) {
        // At most one notification is removed, the first match for this probe; the method then
        // returns.
        for (int i = 0; i < MeaterLinkProbe.notificationList.size(); i++) {
            MeaterNotification currentNotification = MeaterLinkProbe.notificationList.get(i);
            if (currentNotification.getProbeSerialNumber() == serialNumber) {
                NotificationManager notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // With keepTimerAlert false, the first notification of this probe is cleared
                // whatever its type.
                if (!keepTimerAlert) {
                    notificationManager.cancel(currentNotification.getNotificationId());
                    MeaterLinkProbe.notificationList.remove(i);
                    return;
                }
                // With keepTimerAlert true, only alert and connection-lost notifications are
                // cleared; other types are skipped and the search goes on.
                if (currentNotification.getType() == NotificationType.timeOrTemperatureAlert || currentNotification.getType() == NotificationType.connectionLost) {
                    notificationManager.cancel(currentNotification.getNotificationId());
                    MeaterLinkProbe.notificationList.remove(i);
                    return;
                }
            }
        }
    }


    /**
     * requestPermissions is only available from API 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private static void showDialog(String title, String message, final boolean showPermission, final Activity activity) {
        final MeaterCustomDialog dialog = new MeaterCustomDialog(activity, title, message);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be cancelled, so only the OK button closes it.
        dialog.setCancelable(false);
        dialog.setPositiveButtonText(activity.getString(R.string.ok_label));
        dialog.show();
        TextView yesBtn = dialog.findViewById(R.id.btn_yes);
        if (yesBtn != null) {
            yesBtn.setOnClickListener(v -> {
                dialog.dismiss();
                // Location permission is requested only after the user taps OK.
                if (showPermission)
                    activity.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_COARSE_LOCATION);
            });
        }
    }
}
