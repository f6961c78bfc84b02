// Stand-in for the Fabric crash-reporting SDK (io.fabric), which is not rebuilt here. It starts
// nothing and sends nothing anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        // Kits are dropped here; the real with initializes them.
        return new Fabric();
    }
}
