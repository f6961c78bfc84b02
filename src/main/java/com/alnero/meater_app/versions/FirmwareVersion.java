/*
 * A process-wide holder for the latest server version answer and the two firmware images it
 * pointed to. Callers get it through sharedInstance(), and setVersions replaces all three fields
 * together.
 */
package com.alnero.meater_app.versions;

import com.alnero.meater_app.data.Versions;
import com.alnero.meater_app.utils.FileUtils;

import java.nio.ByteBuffer;

/**
 * The newest firmware the server offers for the MEATER Plus and the Block, with the version
 * answer it came with. Each firmware is named by the last part of its download URL.
 */
public class FirmwareVersion {

    private static FirmwareVersion sharedInstance;

    public Versions versions;
    public FirmwareWrapper plusFirmware;
    public FirmwareWrapper blockFirmware;

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized FirmwareVersion sharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new FirmwareVersion();
        }
        return sharedInstance;
    }

    /**
     * versions must be non-null because its URLs are read here, and each buffer is wrapped as
     * passed, named by the last part of its URL.
     */
    public void setVersions(Versions versions, ByteBuffer plusFirmware, ByteBuffer blockFirmware) {
        this.versions = versions;
        this.plusFirmware = new FirmwareWrapper(FileUtils.getUrlLastPart(versions.firmwarePlusUrl), false, plusFirmware);
        this.blockFirmware = new FirmwareWrapper(FileUtils.getUrlLastPart(versions.firmwareBlockUrl), false, blockFirmware);
    }
}
