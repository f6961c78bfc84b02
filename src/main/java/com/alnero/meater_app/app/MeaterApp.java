/*
 * Application entry point that sets up process-wide state before any activity runs. onCreate
 * stores the context and preferences for static access, loads configuration, caches screen and
 * navigation bar facts in MeaterSingleton, and starts crash reporting and analytics. It then loads
 * meat data, migrates local storage into the database and registers the process lifecycle
 * observer. Static getters expose the context, preferences, observer and tablet check, and the
 * navigation bar helpers also record whether the screen is at least twice as tall as it is wide.
 */
package com.alnero.meater_app.app;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.alnero.meater_app.data.MeaterConfig;
import com.alnero.meater_app.data.Meats;
import com.alnero.meater_app.database.AppDatabase;
import com.alnero.meater_app.database.MEATERDataMigrator;
import com.alnero.meater_app.help.HelpEvent;
import com.alnero.meater_app.settings.Preferences;
import com.alnero.meater_app.utils.PowerMonitor;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.views.MeaterSingleton;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.Tracker;

import io.fabric.sdk.android.Fabric;

public class MeaterApp extends Application {

    private static Context context;
    private static Tracker mTracker; // Google analytics tracker

    private static Preferences userPref;

    private static Utils.DeviceType deviceType;

    private static AppCompatActivityWithAppListener appCompatActivityWithAppListener; 
    
    private Activity latestActivity;

    @Override
    public void onCreate() {
        super.onCreate();

        userPref = new Preferences(this);


        // Must be set before GATracking.setup below, which reads it through getAppContext.
        context = getApplicationContext();

        MeaterConfig.setAppConfiguration();

        deviceType = Utils.getDeviceType(this.getApplicationContext());

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        MeaterSingleton.scaleRatio = metrics.density;
        // Row view holders size their views from the screen width, so these values must be stored
        // before any list is shown.
        MeaterSingleton.screenWidthInPx = metrics.widthPixels;
        MeaterSingleton.screenHeightInPx = metrics.heightPixels;
        MeaterSingleton.appOsNumber = Build.VERSION.RELEASE;
        // Stores the hasNavBar result. That call also sets MeaterSingleton.twoTimesHeightOfWidth
        // as a side effect.
        MeaterSingleton.deviceHasHardButton = hasNavBar(this);

        Fabric.with(this, new Crashlytics());

        if (MeaterConfig.GOOGLE_ANALYTICS_TRACKING_ENABLED) {
            GATracking.setup();
        }

        HelpEvent.init();

        Meats.loadMeats(this);

        PowerMonitor.updatePowerStatus(this);

        MeaterSingleton.cookFinishedAlertPresented = false;

        MEATERDataMigrator.migrateLocalStorage(this, AppDatabase.getAppDatabase(this));

        appCompatActivityWithAppListener = new AppCompatActivityWithAppListener();
        // Because the observer watches the process lifecycle, its events fire when the whole app
        // starts or stops, not per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appCompatActivityWithAppListener);

    }


    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public static Preferences getUserPref() {
        return userPref;
    }

    public static Context getAppContext() {
        return MeaterApp.context;
    }

    /**
     * Check if {@param context} has a navigation bar.
     *
     * @param context the {@link Context}
     * @return true if the navigation bar is available on this device; false otherwise
     */
    public static boolean hasNavBar(Context context) {
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

        // Generally, a navigation bar is available when there are no physical menu and back keys on
        // the device.
        boolean hasNavBar = hasMenuKey || hasBackKey ? false : true;

        Resources resources = context.getResources();

        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // The system resource is looked up by name. If it is absent, id is 0 and only the key
        // check counts.
        boolean hasNavigationBarResource = id > 0 && resources.getBoolean(id);

        // Passing true skips the hasNavBar check inside getNavigationBarHeight, which would
        // otherwise call back into this method without end.
        int navigationBarHeight = getNavigationBarHeight(context, true);
        checkWeiredScreenHeight(context, navigationBarHeight);
        // Either source is enough: the result is true when the system resource says so, or when
        // the device has neither a menu key nor a back key.
        return hasNavigationBarResource || hasNavBar;
    }

    public static int getNavigationBarHeight(Context context, boolean skipNavBarCheck) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");

        // With skipNavBarCheck false, the height is 0 unless hasNavBar also agrees. A missing
        // dimension resource also gives 0.
        return (id > 0 && (skipNavBarCheck || hasNavBar(context)))
                ? context.getResources().getDimensionPixelSize(id)
                : 0;
    }

    private static void checkWeiredScreenHeight(Context context, int navBarHeight) {

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Integer division truncates before the comparison. For example, 1080 × 2160 gives 2 and
        // sets the flag, 1080 × 2100 with a 100 px bar gives 2200 / 1080 = 2 as well, and 1080 ×
        // 1920 plus 126 gives 1.
        float heightMulWidth = (metrics.heightPixels + navBarHeight) / metrics.widthPixels;
        if (heightMulWidth >= 2) {
            MeaterSingleton.twoTimesHeightOfWidth = true;
        } else {
            MeaterSingleton.twoTimesHeightOfWidth = false;
        }
    }

    public static AppCompatActivityWithAppListener getAppCompatActivityWithAppListener() {
        return appCompatActivityWithAppListener;
    }

    public Activity getLatestActivity() {
        return latestActivity;
    }

    public void setLatestActivity(Activity latestActivity) {
        this.latestActivity = latestActivity;
    }


    /**
     * Depends on deviceType set in onCreate. Before that it is null, so this returns false.
     */
    public static boolean isTablet() {
        return deviceType == Utils.DeviceType.TABLET_DEVICE;
    }

}
