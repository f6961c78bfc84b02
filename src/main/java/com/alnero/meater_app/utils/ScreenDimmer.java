/*
 * Dims one activity's window to low brightness a minute after the last startTimer call, using a
 * main-thread Handler and one reusable Runnable. Each startTimer cancels the pending dim, restores
 * brightness on the previously tracked activity if it differs, and starts the wait for the new
 * one. dim skips a finished or collected activity, a charging phone as PowerMonitor reports it,
 * and a window without the keep-screen-on flag.
 */
package com.alnero.meater_app.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

/**
 * Saves power while the screen is kept on for a cook: after a minute without a touch the screen of
 * the shown activity is dimmed, and the next touch or screen change restores it. Nothing is dimmed
 * while the phone charges or when the screen is not being kept on.
 */
public class ScreenDimmer {

    private static final long DIM_AFTER_MILLIS = 60 * 1000;
    /**
     * Window brightness is a fraction of full from 0 to 1, so this is a tenth.
     */
    private static final float DIMMED_BRIGHTNESS = 0.1f;

    private static ScreenDimmer sharedScreenDimmer;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Weak, so an activity that is gone is not kept alive while the timer waits.
     */
    private WeakReference<Activity> activityRef = new WeakReference<>(null);
    /**
     * A single Runnable instance, so removeCallbacks in startTimer can find and cancel the pending
     * post.
     */
    private final Runnable dimTask = this::dim;

    public static synchronized ScreenDimmer sharedScreenDimmer() {
        if (sharedScreenDimmer == null) {
            sharedScreenDimmer = new ScreenDimmer();
        }
        return sharedScreenDimmer;
    }

    /**
     * Restores full brightness and starts the wait again for this activity.
     */
    public void startTimer(Activity activity) {
        handler.removeCallbacks(dimTask);
        Activity previous = activityRef.get();
        if (previous != null && previous != activity) {
            setBrightness(previous, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
        }
        activityRef = new WeakReference<>(activity);
        // BRIGHTNESS_OVERRIDE_NONE hands brightness back to the system setting.
        setBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
        handler.postDelayed(dimTask, DIM_AFTER_MILLIS);
    }

    private void dim() {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing() || PowerMonitor.isCharging()) {
            return;
        }
        Window window = activity.getWindow();
        if (window != null && (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0) {
            setBrightness(activity, DIMMED_BRIGHTNESS);
        }
    }

    private static void setBrightness(Activity activity, float brightness) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Skips setAttributes when nothing changes, so repeated calls do not push unchanged
        // attributes to the window.
        if (params.screenBrightness != brightness) {
            params.screenBrightness = brightness;
            window.setAttributes(params);
        }
    }
}
