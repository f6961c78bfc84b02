/*
 * Checks that AppVersion.isNewer compares the dot-separated parts as numbers, not text, so 1.5.10
 * is newer than 1.5.9 and 1.6 is newer than 1.5.12. It also checks that 1.5 is not newer than
 * 1.5.0.
 */
package com.alnero.meater_app.versions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppVersionTest {

    @Test
    public void versionsCompareNumberByNumber() {
        assertTrue(AppVersion.isNewer("1.5.13", "1.5.12"));
        assertTrue(AppVersion.isNewer("1.5.10", "1.5.9"));
        assertTrue(AppVersion.isNewer("1.6", "1.5.12"));
        assertFalse(AppVersion.isNewer("1.5.12", "1.5.12"));
        assertFalse(AppVersion.isNewer("1.5", "1.5.0"));
        assertFalse(AppVersion.isNewer("1.4.20", "1.5.12"));
    }
}
