// Stand-in for Google Play services (com.google.android.gms.common), used for Google sign-in,
// which is not rebuilt here. Play services are never present.
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        // Every nonzero code prints as SERVICE_MISSING; the real toString names the actual status.
        return errorCode == SUCCESS ? "SUCCESS" : "SERVICE_MISSING";
    }
}
