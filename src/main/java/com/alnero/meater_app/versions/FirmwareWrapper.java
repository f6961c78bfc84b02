/*
 * Bundles a firmware image buffer with its version string and a flag marking whether it is local.
 */
package com.alnero.meater_app.versions;

import java.nio.ByteBuffer;

public class FirmwareWrapper {

    public String version;
    public boolean local;
    public ByteBuffer firmware;

    public FirmwareWrapper(String version, boolean local, ByteBuffer firmware) {
        this.version = version;
        this.local = local;
        this.firmware = firmware;
    }
}
