// Stand-in for the Facebook SDK (com.facebook), which is not rebuilt here: Facebook sign-in is not
// available. The program takes only the application context from it.
package com.facebook;

import android.app.ActivityThread;
import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static Context getApplicationContext() {
        // Taken from ActivityThread, not from SDK initialization as in the real SDK.
        return ActivityThread.currentApplication();
    }
}
