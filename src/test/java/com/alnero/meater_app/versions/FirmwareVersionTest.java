/*
 * Gives FirmwareVersion's shared instance a Versions object whose download URLs name the offered
 * firmware files. It then checks that a MEATER Plus peripheral reports a needed update only while
 * its own firmware is older than the version in the plus URL.
 */
package com.alnero.meater_app.versions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alnero.meater_app.data.Versions;

import org.junit.Test;

import java.nio.ByteBuffer;

import model.BlockVersion;
import model.MeaterPeripheral;

public class FirmwareVersionTest {

    // The offered firmware's version is read from its file name in the download URL.
    @Test
    public void plusNeedsAnUpdateOnlyWhenTheOfferedFirmwareIsNewer() {
        Versions versions = new Versions();
        versions.firmwarePlusUrl = "https://127.0.0.1/fw/plus_1.2.10.bin";
        versions.firmwareBlockUrl = "https://127.0.0.1/fw/block_2.0.bin";
        FirmwareVersion.sharedInstance().setVersions(versions, ByteBuffer.allocate(4), ByteBuffer.allocate(4));

        MeaterPeripheral plus = new MeaterPeripheral(null, 7L, MeaterPeripheral.MEATER_PLUS_DEVICE_NUMBER,
                MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_BLUETOOTH);
        // v1.2.9 against 1.2.10 passes only if the parts are compared as numbers; as text, 9 would
        // sort above 10.
        plus.setMeaterPlusFirmwareVersion(BlockVersion.fromString("v1.2.9"));
        assertTrue(plus.isMEATERPlusNeedingFirmwareUpdate());
        plus.setMeaterPlusFirmwareVersion(BlockVersion.fromString("v1.2.10"));
        assertFalse(plus.isMEATERPlusNeedingFirmwareUpdate());
    }
}
