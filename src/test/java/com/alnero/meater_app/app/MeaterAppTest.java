/*
 * Checks what app start leaves behind under Robolectric: the global context, a measured screen
 * width and at least one observer on the process lifecycle. It then writes two settings through
 * the shared Preferences object and reads them back through a new Preferences over the same
 * application, along with a device id that must match.
 */
package com.alnero.meater_app.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.ProcessLifecycleOwner;

import com.alnero.meater_app.settings.Preferences;
import com.alnero.meater_app.views.MeaterSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeaterAppTest {

    @Test
    public void startRunsThroughAndSettingsOutliveThePreferencesObject() {
        MeaterApp app = (MeaterApp) RuntimeEnvironment.getApplication();

        assertEquals(app, MeaterApp.getAppContext());
        assertTrue(MeaterSingleton.screenWidthInPx > 0);
        assertTrue(((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).getObserverCount() > 0);

        Preferences preferences = MeaterApp.getUserPref();
        // A fresh test application has no stored settings, so the first-start flag is still true.
        assertTrue(preferences.isAppStartFirstTime());
        preferences.setIsFirstTimeStart(false);
        preferences.setUseFahrenheit(false);

        // A second instance sees the writes only if they were stored, not merely held in the first
        // object.
        Preferences reread = new Preferences(app);
        assertFalse(reread.isAppStartFirstTime());
        assertFalse(reread.useFahrenheit());
        assertNotNull(reread.getDeviceId());
        // The device id is created once and stays the same across instances.
        assertEquals(preferences.getDeviceId(), reread.getDeviceId());
    }
}
