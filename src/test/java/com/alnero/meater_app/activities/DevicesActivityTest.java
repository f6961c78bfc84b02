/*
 * Takes the device screen, opened from the settings row, through a full pair and unpair cycle
 * against a UDP ProbeSimulator. The home screen is built and stopped first, the device screen is
 * built from the intent the settings click started, and every wait goes through runUntil, which
 * sends a fresh probe reading on each pass so the engine keeps seeing the probe while the lists
 * change. Rows are read through data binding from the nearby and paired RecyclerViews, and home
 * cards are matched by serial. tearDown destroys the service and closes the simulator only when
 * they were assigned.
 */
package com.alnero.meater_app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnero.meater_app.AppTestSupport;
import com.alnero.meater_app.MainActivity;
import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.app.MeaterLinkService;
import com.alnero.meater_app.data.MeaterConfig;
import com.alnero.meater_app.databinding.DevicesListRowBinding;
import com.alnero.meater_app.databinding.ItemMeaterCardsBinding;
import com.alnero.meater_app.meaterLink.MeaterLinkDeviceManager;
import com.alnero.meater_app.meaterLink.udp.UdpSender;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import probesim.ProbeSimulator;

/**
 * The device screen opened from the settings' "Manage devices" row, with a probe of the probe
 * simulator nearby.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicesActivityTest {
    /**
     * The serial sent in every reading and compared against list rows and home cards.
     */
    private static final long SERIAL = 0x5EED0D01L;

    private ServiceController<MeaterLinkService> service;
    private ProbeSimulator simulator;

    @After
    public void tearDown() {
        // Null when the test failed before reaching the assignment.
        if (service != null) {
            service.destroy();
        }
        if (simulator != null) {
            simulator.close();
        }
    }

    /** Runs the app while the probe sends its readings. */
    private boolean runUntil(BooleanSupplier condition) {
        return AppTestSupport.runUntil(() -> {
            try {
                // Sent on every poll before the condition is checked; a BooleanSupplier cannot
                // throw the checked IOException, so it is rethrown as an AssertionError that fails
                // the test.
                simulator.sendProbe(SERIAL, 0, 30 * 16, 70 * 16, 900, 80);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            return condition.getAsBoolean();
        }, 10000);
    }

    private static DevicesListRowBinding row(RecyclerView list) {
        // Gives a binding only when the list has exactly one child, so null means none or several;
        // a check such as row(paired) == null therefore means not exactly one row.
        return list.getChildCount() == 1 ? DataBindingUtil.getBinding(list.getChildAt(0)) : null;
    }

    private static boolean homeShowsTheProbe(MainActivity home) {
        RecyclerView list = home.findViewById(R.id.probe_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            Object card = DataBindingUtil.getBinding(list.getChildAt(i));
            // Children bound to other binding types are skipped; only ItemMeaterCardsBinding cards
            // are compared by serial.
            if (card instanceof ItemMeaterCardsBinding && ((ItemMeaterCardsBinding) card).getDevice().getSerialNumber() == SERIAL) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void nearbyProbePairedFromTheListShowsAtHomeAndSwipingItUnpairsIt() throws Exception {
        // Databases are cleared first so no probe paired by an earlier test is already in the
        // paired list.
        AppTestSupport.clearDatabases();
        AppTestSupport.startProcessLifecycle();
        MeaterApp.getUserPref().setIsFirstTimeStart(false);
        // Nothing is sent off this machine: port 9 refuses, and the engine's broadcasts stay on
        // loopback.
        MeaterConfig.useLocalCloud("127.0.0.1", 9, 9);
        UdpSender.broadcastHost = "127.0.0.2";
        // Granted before the service and screens start, so they find the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        service = AppTestSupport.startService();
        simulator = new ProbeSimulator();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Home is created and then stopped so it sits behind the settings and device screens until
        // restarted.
        home.pause().stop();

        CustomSettingActivity settings = Robolectric.buildActivity(CustomSettingActivity.class).setup().get();
        View manageDevices = settings.findViewById(R.id.manageDeviceContainer);
        assertEquals(View.VISIBLE, manageDevices.getVisibility());
        manageDevices.performClick();
        // The device screen is built from the intent the settings click started, so it gets that
        // intent's extras.
        Intent opened = shadowOf(settings).getNextStartedActivity();
        ActivityController<DevicesActivity> devices = Robolectric.buildActivity(DevicesActivity.class, opened).setup();
        RecyclerView nearby = devices.get().findViewById(R.id.discover_recyler_view);
        RecyclerView paired = devices.get().findViewById(R.id.paired_recyler_view);

        // The scan finds the probe; a tap pairs it and moves it to the paired list.
        assertTrue(runUntil(() -> row(nearby) != null && row(paired) == null));
        // Tapping the nearby row is the only pairing step; the next wait expects the probe to move
        // from the nearby list to the paired list.
        row(nearby).rowContainer.performClick();
        assertTrue(runUntil(() -> row(paired) != null && row(nearby) == null));
        assertEquals(SERIAL, row(paired).getDevice().getSerialNumber());

        devices.pause().stop();
        home.restart().resume();
        // The card has to show after home is restarted, while readings keep coming.
        assertTrue(runUntil(() -> homeShowsTheProbe(home.get())));

        // Swiped aside and deleted, the paired probe is unpaired and leaves the home screen.
        home.pause().stop();
        devices.restart().resume();
        // The row's swipe view is dragged aside so its delete button can be clicked.
        GuideProbeTest.swipe(row(paired).swipe, -300);
        row(paired).deleteBtn.performClick();
        // Checked right after the click, without running the app loop, so the probe must be gone
        // from the engine at once.
        assertNull(MeaterLinkDeviceManager.getSharedManager().findProbe(SERIAL));
        // The row leaves the paired list only after the app runs, even though readings keep
        // arriving.
        assertTrue(runUntil(() -> row(paired) == null));
        devices.pause().stop();
        home.restart().resume();
        assertTrue(runUntil(() -> !homeShowsTheProbe(home.get())));
    }
}
