// Stand-in for the Fabric SDK's kit base class (io.fabric), which is not rebuilt here.
package io.fabric.sdk.android;

/**
 * No abstract methods here, unlike the real Kit.
 */
public abstract class Kit {
}
