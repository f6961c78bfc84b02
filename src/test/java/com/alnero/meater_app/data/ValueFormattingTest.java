/*
 * Checks ValueFormatting against temperatures stored in sixteenths of a °C: which scale is shown
 * depends on locale and the user's choice, and whole degrees must survive a round trip. It also
 * checks how time left is rounded and how the short serial number is formed. The default locale is
 * saved when the test object is built and restored after each test, because Locale.setDefault
 * changes it for the whole JVM.
 */
package com.alnero.meater_app.data;

import static org.junit.Assert.assertEquals;

import com.alnero.meater_app.app.MeaterApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ValueFormattingTest {

    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void temperaturesShowInTheLocalesScaleUntilTheUserPicksOne() {
        Locale.setDefault(Locale.US);
        // 1600 X is 100 °C, or 212 °F; with no choice stored, the US locale gives Fahrenheit and
        // Germany gives Celsius.
        assertEquals("212°", ValueFormatting.displayTemperature(1600));
        Locale.setDefault(Locale.GERMANY);
        assertEquals("100°", ValueFormatting.displayTemperature(1600));
        // Once the user has chosen, the locale no longer decides: Germany now shows Fahrenheit.
        MeaterApp.getUserPref().setUseFahrenheit(true);
        assertEquals("212°", ValueFormatting.displayTemperature(1600));
    }

    // Presets and user targets are whole degrees stored in sixteenths of a °C; each must show as
    // entered (145 °F is 1004 X, 144.95 °F).
    @Test
    public void wholeDegreesShowUnchangedAfterConversionToX() {
        for (boolean fahrenheit : new boolean[]{true, false}) {
            MeaterApp.getUserPref().setUseFahrenheit(fahrenheit);
            // Every whole degree from -20 to 572 must map to X and back to the same number, both
            // for the label and for convertToUserScale.
            for (int degrees = -20; degrees <= 572; degrees++) {
                int x = Temperature.localizeTemperatureToX(degrees);
                assertEquals(degrees + "°", ValueFormatting.displayTemperature(x));
                assertEquals(degrees, Temperature.convertToUserScale(x));
            }
        }
    }

    @Test
    public void timeLeftRoundsToTheMinuteAndNeverShowsNothing() {
        // Zero seconds still shows 1m. 90 s is 1.5 minutes, shown as 2m, and 3599 s is about 59.98
        // minutes, shown as 1h. The first call uses the overload that takes a context.
        assertEquals("1m", ValueFormatting.formatTimeHoursAndMinutes(RuntimeEnvironment.getApplication(), 0));
        assertEquals("2m", ValueFormatting.formatTimeHoursAndMinutes(90));
        assertEquals("1h", ValueFormatting.formatTimeHoursAndMinutes(3599));
        assertEquals("1h 30m", ValueFormatting.formatTimeHoursAndMinutes(5400));
    }

    @Test
    public void shortSerialNumberIsTheLowFourHexDigits() {
        // 0x1A2B3C keeps only its low 16 bits, 0x2B3C; 0xAB is padded to four upper-case digits.
        assertEquals("2B3C", ValueFormatting.shortSerialNumber(0x1A2B3CL));
        assertEquals("00AB", ValueFormatting.shortSerialNumber(0xABL));
    }
}
