// Stand-in for Google Play services (com.google.android.gms.common), used for Google sign-in,
// which is not rebuilt here. It always answers that Play services are missing.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability instance = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        // The context is ignored; the real method checks the installed Play services.
        return ConnectionResult.SERVICE_MISSING;
    }
}
