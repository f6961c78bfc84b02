/*
 * Runs auto pairing end to end: each test gets a fresh process with Bluetooth and a started
 * MeaterLinkService, flips the auto-pairing switch through the settings screen, starts a scan and
 * brings a StandInProbe into range. The service's discovery broadcast is handed straight to its
 * registered receivers with the home screen as context, which is how the home screen comes to
 * start DeviceConnectionActivity. The test then runs that screen until its start-cooking label
 * shows and follows it back home. setUp and tearDown bracket every test, so the service made for
 * one test is always destroyed before the next.
 */
package com.alnero.meater_app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.View;

import com.alnero.meater_app.AppTestSupport;
import com.alnero.meater_app.MainActivity;
import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.app.MeaterLinkService;
import com.alnero.meater_app.data.DevicesType;
import com.alnero.meater_app.meaterLink.DeviceManager;
import com.alnero.meater_app.meaterLink.MeaterLinkDeviceManager;
import com.alnero.meater_app.meaterLink.ProtocolParameters;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import blesim.StandInBluetoothDevice;
import blesim.StandInProbe;

/**
 * Auto pairing: a probe (the BLE stand-in) that comes near while a scan runs is paired through the
 * connection screen, which the home screen opens on the service's discovery broadcast.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInBluetoothDevice.class)
public class DeviceConnectionActivityTest {
    /**
     * discoveryReaches matches broadcasts by serial, so the two probes need different values or
     * the off-phase check would find the first probe's broadcast again.
     */
    private static final long PROBE = 0x5A0A21L;
    private static final long OTHER_PROBE = 0x5A0A22L;

    private ServiceController<MeaterLinkService> service;

    @Before
    public void setUp() {
        AppTestSupport.newProcessWithBluetooth();
        // Set before the service and any screen are created, so they all read the flag already
        // cleared.
        MeaterApp.getUserPref().setIsFirstTimeStart(false);
        service = AppTestSupport.startService();
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    /** The user turns the settings' auto-pairing switch to on or off and goes back home. */
    private static void switchAutoPairing(ActivityController<MainActivity> home, boolean on) {
        // Home is paused and stopped before settings is set up, and restarted and resumed only
        // after settings is destroyed, as when one screen covers another.
        home.pause().stop();
        ActivityController<CustomSettingActivity> settings = Robolectric.buildActivity(CustomSettingActivity.class).setup();
        View autoPairingSwitch = settings.get().findViewById(R.id.autoPairingSwitch);
        assertTrue(autoPairingSwitch.isShown());
        // The click toggles the switch, so the caller's on value must be the opposite of the
        // current preference; the assertion after it checks that.
        autoPairingSwitch.performClick();
        assertEquals(on, MeaterApp.getUserPref().isAutoPairingEnabled());
        settings.pause().stop().destroy();
        home.restart().resume();
    }

    /**
     * Passes the service's discovery broadcast for this serial, once sent, to the receivers
     * registered for it, with the screen as the context a device hands them.
     */
    private static boolean discoveryReaches(Activity screen, long serial) {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric keeps every broadcast sent so far; a missing serial extra reads as 0, which
        // matches neither probe.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (ProtocolParameters.MEATER_SERVICE_NOTIF_DEVICE_DISCOVERY.equals(intent.getAction())
                    && intent.getLongExtra(ProtocolParameters.MEATER_NOTIF_DISCOVER_SER_NUM, 0) == serial) {
                for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(intent)) {
                    // The receivers are called directly with the screen as context, so activities
                    // they start are recorded on that screen's shadow, where the test looks for
                    // them.
                    receiver.onReceive(screen, intent);
                }
                // Returns at the first match, so each successful poll delivers one broadcast, and
                // runUntil stops polling once this is true.
                return true;
            }
        }
        return false;
    }

    @Test
    public void withAutoPairingOnANearbyProbeEndsPairedThroughTheConnectionScreenAndOffOpensNone() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        switchAutoPairing(home, true);
        // The engine scans as a screen listing nearby devices has it scan.
        MeaterLinkDeviceManager.getSharedManager().userStartScan();

        // Creating the probe puts it in range of the running scan; the object need not be kept.
        new StandInProbe("C0:FF:EE:00:0A:21", 0, PROBE);
        assertTrue(AppTestSupport.runUntil(() -> discoveryReaches(home.get(), PROBE), 10000));
        // A probe seen over Bluetooth is picked once it has been nearby for 10 s.
        assertTrue(AppTestSupport.runUntil(() -> shadowOf(home.get()).peekNextStartedActivity() != null, 15000));
        // getNextStartedActivity consumes the recorded start, so the off-phase peek sees only
        // starts made after this point.
        Intent opened = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(DeviceConnectionActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(DevicesType.MEATER_PROBE.name(), opened.getStringExtra("DevicesType"));
        assertEquals(PROBE, opened.getLongExtra(DeviceConnectionActivity.IntentKey.KEY_SERIAL_NUMBER.name(), 0));

        // Home is stopped before the connection screen is built from the intent it started, so its
        // extras reach that screen unchanged.
        home.pause().stop();
        DeviceConnectionActivity connection = Robolectric.buildActivity(DeviceConnectionActivity.class, opened).setup().get();
        View startCooking = connection.findViewById(R.id.cookingLabel);
        // Waiting for the label orders the paired checks after pairing has run.
        assertTrue(AppTestSupport.runUntil(() -> startCooking.getVisibility() == View.VISIBLE, 10000));
        assertTrue(DeviceManager.getSharedManager().peripheralWithSerialNumber(PROBE).isPaired());
        assertNotNull(MeaterLinkDeviceManager.getSharedManager().findProbe(PROBE));
        startCooking.performClick();
        Intent back = shadowOf(connection).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP must be set on the intent back to MainActivity, not only the
        // class name.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // Off: another probe comes near and stays past those 10 s, and no screen opens.
        home.restart().resume();
        // Home was resumed just above because the helper pauses and stops it first.
        switchAutoPairing(home, false);
        new StandInProbe("C0:FF:EE:00:0A:22", 0, OTHER_PROBE);
        assertTrue(AppTestSupport.runUntil(() -> discoveryReaches(home.get(), OTHER_PROBE), 10000));
        // The wait of 12000 is longer than the pick delay; runUntil returning false means the time
        // ran out with no screen started.
        assertFalse(AppTestSupport.runUntil(() -> shadowOf(home.get()).peekNextStartedActivity() != null, 12000));
    }
}
