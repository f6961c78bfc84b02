// Stand-in for the Crashlytics crash-reporting kit (com.crashlytics), which is not rebuilt here.
// It reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Empty here; the real kit also offers static calls such as logException.
 */
public class Crashlytics extends Kit {
}
