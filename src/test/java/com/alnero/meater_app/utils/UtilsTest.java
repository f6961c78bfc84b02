/*
 * Tests three Utils helpers under Robolectric. They cover the phone or tablet split by smallest
 * screen width, the dial angle for a temperature with and without a started cook, and a Wi-Fi
 * password limit that counts encoded bytes rather than characters.
 */
package com.alnero.meater_app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alnero.meater_app.data.Temperature;
import com.alnero.meater_app.protobuf.ProbeCookState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import model.MeaterProbe;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void screensFrom600dpAreTablets() {
        assertEquals(Utils.DeviceType.PHONE_DEVICE, Utils.getDeviceType(RuntimeEnvironment.getApplication()));
        // setQualifiers changes the running application's configuration, so the same call must now
        // answer tablet at 600dp smallest width.
        RuntimeEnvironment.setQualifiers("sw600dp");
        assertEquals(Utils.DeviceType.TABLET_DEVICE, Utils.getDeviceType(RuntimeEnvironment.getApplication()));
    }

    // The dial starts at 237.8 degrees and puts the target at the top, or 60 °C before a cook.
    @Test
    public void dialPutsTheTargetAtTheTop() {
        assertEquals(237.8f, Utils.angleForTemperature(null, 0), 0.01f);
        assertAtTop(Utils.angleForTemperature(null, Temperature.TEMP_C_TO_X(60)));

        MeaterProbe probe = new MeaterProbe(1L, 0, "C0:FF:EE:00:00:01");
        probe.setCookState(ProbeCookState.COOK_STATE_STARTED);
        probe.setTargetTemperatureX(Temperature.TEMP_C_TO_X(52));
        assertAtTop(Utils.angleForTemperature(probe, Temperature.TEMP_C_TO_X(52)));
        float below = Utils.angleForTemperature(probe, Temperature.TEMP_C_TO_X(40));
        float above = Utils.angleForTemperature(probe, Temperature.TEMP_C_TO_X(70));
        // Below the target the angle lies past 237.8 towards 360, and above it lies between 0 and
        // 122.2, which is 360 minus 237.8, so the dial is symmetric about the top.
        assertTrue(below > 237.8f && above > 0f && above < 122.2f);
    }

    private static void assertAtTop(float angle) {
        // The top is 0 or just under 360 degrees, so the smaller distance to either end is what is
        // tested.
        assertTrue("angle " + angle, Math.min(angle, 360f - angle) < 0.01f);
    }

    @Test
    public void wifiPasswordLimitCountsBytes() {
        assertTrue(Utils.validWifiPasswordByteLength(repeat("a", 63)));
        assertFalse(Utils.validWifiPasswordByteLength(repeat("a", 64)));
        // In UTF-8 each é takes two bytes, so 32 of them make 64 bytes; they must be refused like
        // 64 letters, although they are only 32 characters.
        assertFalse(Utils.validWifiPasswordByteLength(repeat("é", 32)));
    }

    private static String repeat(String s, int times) {
        return new String(new char[times]).replace("\0", s);
    }
}
