// Stand-in for the Google Play services client (com.google.android.gms.common.api), used for
// Google sign-in, which is not rebuilt here. No client is ever made.
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

/**
 * Empty here; the real client has a Builder and connect methods.
 */
public abstract class GoogleApiClient {

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
