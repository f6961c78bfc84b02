/*
 * Tests the settings screen and how its choices reach the preferences, the home list, the MQTT
 * connection and pairing. setUp clears the first-start flag, points the cloud at a local port and
 * resets shared singletons, and tearDown stops the service and the broker only when a test started
 * them. Tests that need live data start the link service and pair one simulated probe through
 * startEngineWithProbe, while signIn stores credentials directly. Each test then works a settings
 * control and checks the stored preference together with its effect elsewhere.
 */
package com.alnero.meater_app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.alnero.meater_app.AppTestSupport;
import com.alnero.meater_app.MainActivity;
import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.app.MeaterLinkService;
import com.alnero.meater_app.data.MeaterConfig;
import com.alnero.meater_app.databinding.ItemMeaterCardsBinding;
import com.alnero.meater_app.meaterLink.DeviceManager;
import com.alnero.meater_app.meaterLink.MEATERCloudMQTT;
import com.alnero.meater_app.meaterLink.ProtocolParameters;
import com.alnero.meater_app.settings.Preferences;
import com.alnero.meater_app.settings.ToneType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import io.moquette.broker.Server;
import probesim.ProbeSimulator;

/**
 * The settings screen: the unit the home card shows, the cloud and Link switches, alert tones and
 * reset.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomSettingActivityTest {
    /**
     * Serial of the single probe that startEngineWithProbe pairs and the simulator sends.
     */
    private static final long SERIAL = 0x5E771165L;

    /**
     * service is set only by startEngineWithProbe and broker only by the cloud test; both stay
     * null otherwise, hence the checks in tearDown.
     */
    private ServiceController<MeaterLinkService> service;
    private Server broker;

    @Before
    public void setUp() {
        AppTestSupport.startProcessLifecycle();
        MeaterApp.getUserPref().setIsFirstTimeStart(false);
        // Nothing is sent off this machine: port 9 refuses.
        MeaterConfig.useLocalCloud("127.0.0.1", 9, 9);
        // Singletons of an earlier test hold that test's Application.
        ReflectionHelpers.setStaticField(MEATERCloudMQTT.class, "sharedInstance", null);
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        if (broker != null) {
            broker.stopServer();
        }
    }

    private static void signIn() {
        // Stores the credentials directly, with no sign-in screen, so the screens see a signed-in
        // account.
        AppTestSupport.storeAccount("cook@example.com", "secret-password");
    }

    /** The engine with one paired simulated probe. */
    private void startEngineWithProbe() {
        service = AppTestSupport.startService();
        AppTestSupport.pairSimulated(SERIAL, 0);
    }

    /** The internal temperature on the first probe card of the home list. */
    private static String homeInternalTemperature(MainActivity home) {
        RecyclerView list = home.findViewById(R.id.probe_list);
        // Scans the children because other row types can come first; returns null while no card is
        // laid out, which the waits treat as no match.
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewDataBinding card = DataBindingUtil.getBinding(list.getChildAt(i));
            if (card instanceof ItemMeaterCardsBinding) {
                // Returns the indicator text as shown, degree sign included.
                return ((ItemMeaterCardsBinding) card).tempIndicatorInternal.getIndicatorTextValues();
            }
        }
        return null;
    }

    @Test
    public void fahrenheitChosenInSettingsShowsOnTheHomeCard() throws Exception {
        // Starts in Celsius so that the switch to Fahrenheit can be seen.
        MeaterApp.getUserPref().setUseFahrenheit(false);
        startEngineWithProbe();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();

        try (ProbeSimulator simulator = new ProbeSimulator()) {
            // 320 sixteenths is 20 °C, which the card shows as 20°.
            simulator.sendProbe(SERIAL, 0, 320, 480, 900, 100);
            // If the wait runs out, the failure message shows the current card text.
            assertTrue(String.valueOf(homeInternalTemperature(home.get())),
                    AppTestSupport.runUntil(() -> "20°".equals(homeInternalTemperature(home.get())), 5000));

            // Home is stopped while settings is in front and restarted afterwards, as when
            // returning from settings.
            home.pause().stop();
            ActivityController<CustomSettingActivity> settings = Robolectric.buildActivity(CustomSettingActivity.class).setup();
            // Tapping the Fahrenheit label selects Fahrenheit.
            settings.get().findViewById(R.id.fahrenheitLabel).performClick();
            settings.pause().stop().destroy();
            home.restart().resume();

            // The same reading again: 20 °C × 9 / 5 + 32 = 68, so the card now shows 68°.
            simulator.sendProbe(SERIAL, 0, 320, 480, 900, 100);
            assertTrue(String.valueOf(homeInternalTemperature(home.get())),
                    AppTestSupport.runUntil(() -> "68°".equals(homeInternalTemperature(home.get())), 5000));
        }
    }

    @Test
    public void cloudSwitchOffDisconnectsFromTheBroker() throws Exception {
        // Started with no CloudServer.
        broker = AppTestSupport.startBroker(null);
        AppTestSupport.bindMqttService();
        signIn();

        // The engine stays awake, and online, while a screen is shown.
        CustomSettingActivity settings = Robolectric.buildActivity(CustomSettingActivity.class).setup().get();
        startEngineWithProbe();
        // Waits until the app's MQTT client is connected and the broker lists exactly one client.
        assertTrue(AppTestSupport.runUntil(() -> MEATERCloudMQTT.cloudMQTT().isConnected
                && broker.listConnectedClients().size() == 1, 10000));

        SwitchCompat cloudSwitch = settings.findViewById(R.id.cloudSwitch);
        // Signed in with the cloud link on, the switch starts checked.
        assertTrue(cloudSwitch.isChecked());
        cloudSwitch.performClick();

        assertFalse(MeaterApp.getUserPref().isCloudLinkEnabled());
        // Turning it off stores the choice, and the broker loses its client within 10 s.
        assertTrue(AppTestSupport.runUntil(() -> broker.listConnectedClients().isEmpty(), 10000));
        assertFalse(MEATERCloudMQTT.cloudMQTT().isConnected);
    }

    @Test
    public void eachToneRowSavesItsOwnTone() {
        CustomSettingActivity settings = Robolectric.buildActivity(CustomSettingActivity.class).setup().get();
        Preferences prefs = MeaterApp.getUserPref();
        ToneType ready = prefs.getReadyToneType();

        // Each tone row opens a list dialog: item 2 is picked in the alert row and item 1 in the
        // overcook row, which gives RINGTONE and ALARM.
        settings.findViewById(R.id.alert_tone_container).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        settings.findViewById(R.id.overcook_tone_container).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);

        assertEquals(ToneType.RINGTONE, prefs.getAlertToneType());
        assertEquals(ToneType.ALARM, prefs.getOverCookedToneType());
        // The ready tone keeps its earlier value, which shows each row writes only its own
        // preference.
        assertEquals(ready, prefs.getReadyToneType());
        assertEquals("Ringtone", ((TextView) settings.findViewById(R.id.alertToneLabel)).getText().toString());
        assertEquals("Alarm sound", ((TextView) settings.findViewById(R.id.overCookToneLabel)).getText().toString());
    }

    @Test
    public void linkSwitchOffLeavesTheCloudSwitchUnusable() {
        signIn();
        CustomSettingActivity settings = Robolectric.buildActivity(CustomSettingActivity.class).setup().get();
        // When signed in, the cloud switch starts out enabled.
        assertTrue(settings.findViewById(R.id.cloudSwitch).isEnabled());

        // Turning Link off changes the preference, the protocol parameter and the cloud check
        // together.
        settings.findViewById(R.id.meaterLinkSwitch).performClick();

        assertFalse(MeaterApp.getUserPref().isMeaterLinkEnabled());
        assertFalse(ProtocolParameters.isMeaterLinkEnabled());
        assertFalse(MEATERCloudMQTT.hasCloudSettingsEnabled());
        assertFalse(settings.findViewById(R.id.cloudSwitch).isEnabled());
        // A note text shows while the cloud switch is disabled.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_text12).getVisibility());
    }

    @Test
    public void resetUnpairsSignsOutAndStartsSetupAgain() {
        signIn();
        MeaterApp.getUserPref().setCloudLinkEnabled(false);
        startEngineWithProbe();
        // One paired device before the reset, so the empty list afterwards shows it was unpaired.
        assertEquals(1, DeviceManager.getSharedManager().pairedDevices().size());
        CustomSettingActivity settings = Robolectric.buildActivity(CustomSettingActivity.class).setup().get();

        settings.findViewById(R.id.resetLayoutContainer).performClick();
        // Reset asks first, and only yes carries it out.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();

        assertTrue(DeviceManager.getSharedManager().pairedDevices().isEmpty());
        assertNull(MeaterApp.getUserPref().getCloudCredentials());
        // The first-start flag is true again after the reset.
        assertTrue(MeaterApp.getUserPref().isAppStartFirstTime());
        // Settings opens the home screen and finishes itself.
        Intent home = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }
}
