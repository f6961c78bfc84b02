/*
 * Sends screen views and events to Firebase Analytics, and does nothing unless
 * MeaterConfig.GOOGLE_ANALYTICS_TRACKING_ENABLED is set. The event overloads all funnel into the
 * five-argument form, filling in the application context and a null value where these are not
 * given.
 */
package com.alnero.meater_app.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alnero.meater_app.data.MeaterConfig;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GATracking {

    public static void setup() {

        if (MeaterConfig.GOOGLE_ANALYTICS_TRACKING_ENABLED) {
            FirebaseAnalytics.getInstance(MeaterApp.getAppContext()).setAnalyticsCollectionEnabled(true);
        }
    }

    public static void trackScreenView(@Nullable final Activity parentActivity, @Nullable final String title) {
        // A missing activity or title skips tracking without any error.
        if (parentActivity == null || title == null) {
            return;
        }

        if (MeaterConfig.GOOGLE_ANALYTICS_TRACKING_ENABLED) {
            FirebaseAnalytics.getInstance(parentActivity).setCurrentScreen(parentActivity, title, null /* class override */);
        }
    }

    public static void trackEvent(@NotNull String eventName,
                                  @Nullable String action, @Nullable String label) {
        // Uses the context stored by MeaterApp, so this form needs MeaterApp.onCreate to have run.
        trackEvent(MeaterApp.getAppContext(), eventName, action, label);
    }

    public static void trackEvent(@NotNull Context context, @NotNull String eventName,
                                  @Nullable String action, @Nullable String label) {
        trackEvent(context, eventName, action, label, null);
    }

    public static void trackEvent(@NotNull Context context, @NotNull String eventName,
                                  @Nullable String action, @Nullable String label, @Nullable Long value) {

        if (MeaterConfig.GOOGLE_ANALYTICS_TRACKING_ENABLED) {
            Bundle bundle = new Bundle();
            // Null parameters are left out of the bundle entirely. For example, trackEvent(ctx,
            // "cook", "start", null, null) logs a bundle holding only "action".
            if (action != null) {
                bundle.putString("action", action);
            }
            if (label != null) {
                bundle.putString("label", label);
            }
            if (value != null) {
                bundle.putLong("value", value);
            }
            FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
        }
    }
}
