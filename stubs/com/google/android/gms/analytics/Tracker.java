// Stand-in for the Google Analytics tracker (com.google.android.gms.analytics), which is not
// rebuilt here. The app only declares a field of this type.
package com.google.android.gms.analytics;

/**
 * Empty here; the real tracker has send and setScreenName.
 */
public class Tracker {
}
