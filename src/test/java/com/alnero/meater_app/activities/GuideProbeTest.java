/*
 * Drives the probe and MEATER+ setup guides end to end under Robolectric, with a MeaterLinkService
 * running and StandInProbe or StandInPlus objects created before each walk. Static helpers turn
 * user gestures into touch events or clicks and advance the main looper, so each step's timers run
 * out. The walk helpers chain these from the launcher through the checklist to the connect step.
 * openPairingScreen then stores the intent it started for a result in pairingRequest, so
 * returnToGuide can feed the pairing screen's result back to the same guide. A test must call
 * openPairingScreen before returnToGuide, and the walk helpers assume setUp's state (Bluetooth on,
 * location granted) unless a test changes it first.
 */
package com.alnero.meater_app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewStubProxy;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alnero.meater_app.AppTestSupport;
import com.alnero.meater_app.MainActivity;
import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.app.MeaterLinkService;
import com.alnero.meater_app.data.DevicesType;
import com.alnero.meater_app.database.AppDatabase;
import com.alnero.meater_app.databinding.DevicesListRowBinding;
import com.alnero.meater_app.databinding.PermissionViewBinding;
import com.alnero.meater_app.meaterLink.MLconnectionType;
import com.alnero.meater_app.meaterLink.MeaterLinkDeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import blesim.StandInBluetoothDevice;
import blesim.StandInPlus;
import blesim.StandInProbe;
import model.MeaterProbe;

/**
 * The probe guide as a new user meets it: the launcher opens the device choice, the probe tile
 * opens the guide, and its pairing screen finds a probe (the BLE stand-in) and pairs it. The helpers
 * serve the Block guide's test too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInBluetoothDevice.class)
public class GuideProbeTest {
    /**
     * Serial of the first probe; the other devices use SERIAL + 1 and SERIAL + 2, so each test can
     * tell them apart by serial.
     */
    private static final long SERIAL = 0x5A0001L;

    /**
     * Created in setUp and destroyed in tearDown, so every guide a test opens sees the service
     * running; walkToChecklist relies on this when it expects the guide to start no other screen.
     */
    private ServiceController<MeaterLinkService> service;
    /**
     * The intent the guide started for a result, set by openPairingScreen and used by
     * returnToGuide so the result is delivered against the matching request.
     */
    private Intent pairingRequest;

    @Before
    public void setUp() {
        // Fresh process state with Bluetooth, then location granted, so the checklist opens with
        // only the charge question left; the checklist test turns both back off before walking.
        AppTestSupport.newProcessWithBluetooth();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The service is only created, not bound, and it stays alive until tearDown.
        service = Robolectric.buildService(MeaterLinkService.class).create();
    }

    @After
    public void tearDown() {
        // Ends the service from setUp so it does not carry over into the next test.
        service.destroy();
    }

    /**
     * Moves the main looper's clock forward by millis and runs everything due by then; idle(0)
     * runs only work already due, such as posted click handlers.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger tap: a click happens only if the view takes clicks. */
    static void tap(View view) {
        // Both events share one down time, and the up comes 40 ms later at the same point (1, 1),
        // well short of a long press.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 1, 1, 0));
        // Runs the click work posted to the main looper, so its effect is visible when tap
        // returns.
        idle(0);
    }

    /** A finger swiping sideways across the view: to the left for a negative dx. */
    static void swipe(View view, int dx) {
        // The finger moves in four equal steps 10 ms apart: for dx = -300 the x values are 325,
        // 250, 175 and 100, and the up lands at 100 after 50 ms, while y stays at 400.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 400, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * i, MotionEvent.ACTION_MOVE, 400 + dx * i / 4, 400, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 400 + dx, 400, 0));
        idle(0);
    }

    /** The user waits for the next arrow (locked for 3 s after each step) and taps it. */
    static void next(Activity screen) {
        // 3000 ms matches the arrow's lock, so the tap lands after it unlocks; longer locks need
        // an extra idle before next, as walkToTheEnd does.
        idle(3000);
        tap(screen.findViewById(R.id.nextArrow));
    }

    /**
     * A stub that was never inflated counts as not shown, so checks on pages the guide has not
     * reached yet are false.
     */
    static boolean shown(ViewStubProxy stub) {
        return stub.isInflated() && stub.getRoot().getVisibility() == View.VISIBLE;
    }

    /** Answers the checklist's "probe charged?" question. */
    static void answerCharged(View button, boolean yes) {
        // The click opens a dialog, and the yes or no button is pressed on the latest dialog,
        // which must be the one just opened.
        button.performClick();
        ShadowDialog.getLatestDialog().findViewById(yes ? R.id.btn_yes : R.id.btn_no).performClick();
    }

    /** The dialog on screen, if any. */
    static Dialog dialogShown() {
        // A dismissed dialog can still be the latest one, so isShowing decides; null means nothing
        // is on screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The launcher opens the home screen, which opens the device choice on a first start; the user picks a tile. */
    static Intent chooseTile(int tile) {
        // setup runs the activity through resume, so the home screen has already started the
        // device choice by the time it is read.
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), opened.getComponent().getClassName());
        GuideActivity choice = Robolectric.buildActivity(GuideActivity.class, opened).setup().get();
        // The tile id picks the guide: imageLabel1 opens the probe guide and imageLabel2 the
        // MEATER+ guide in these tests.
        choice.findViewById(tile).performClick();
        return shadowOf(choice).getNextStartedActivity();
    }

    private static DevicesListRowBinding row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // callers first wait until the list shows its rows.
        return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static MeaterProbe liveProbe(long serial) {
        // Reads the probe's record from the in-memory database by serial; callers check for null
        // before using it.
        return AppDatabase.getInMemoryAppDatabase(RuntimeEnvironment.getApplication()).probeDao().getProbeBySerialNumber(serial);
    }

    /** The probe tile, then intro, charger and probe anatomy (one step by swipe) to the checklist. */
    private static GuideMEATERActivity walkToChecklist() {
        Intent opened = chooseTile(R.id.imageLabel1);
        assertEquals(GuideMEATERActivity.class.getName(), opened.getComponent().getClassName());
        GuideMEATERActivity guide = Robolectric.buildActivity(GuideMEATERActivity.class, opened).setup().get();
        // Null shows that creating the guide started no other activity in front of it.
        assertNull("the service runs, so the guide stays in front", shadowOf(guide).getNextStartedActivity());
        assertTrue(shown(guide.binding.introViewStub));
        next(guide);
        assertTrue(shown(guide.binding.chargerAnatomyViewStub));
        assertFalse(shown(guide.binding.introViewStub));
        // Waits out the 3 s lock from the previous step, then swipes 300 px to the left on the
        // parent container, which moves to the anatomy page instead of tapping the arrow.
        idle(3000);
        swipe(guide.binding.parentContainer, -300);
        assertTrue(shown(guide.binding.deviceAnatomyStub));
        next(guide);
        // The checklist page is permissionStub, and the guide is returned while it is shown.
        assertTrue(shown(guide.binding.permissionStub));
        return guide;
    }

    /** Bluetooth is on and location granted; the user says the probe is charged and goes on. */
    private static GuideMEATERActivity walkToConnectStep() {
        GuideMEATERActivity guide = walkToChecklist();
        // With setUp's state the Bluetooth line already reads enabled, so the charge answer alone
        // completes the checklist.
        assertEquals(guide.getString(R.string.ble_enabled), guide.permissionViewBinding.bleEnableText.getText().toString());
        answerCharged(guide.permissionViewBinding.probeChargedButton, true);
        // A yes answer hides the charge button.
        assertEquals(View.GONE, guide.permissionViewBinding.probeChargedButton.getVisibility());
        next(guide);
        // With every item done, the arrow moves straight to the connect step and brings no warning
        // dialog.
        assertNull("a complete checklist asks nothing", dialogShown());
        assertTrue(shown(guide.binding.connectToDeviceStub));
        return guide;
    }

    /** The connect step's next arrow opens the pairing screen for the guide's device type. */
    private GuideDeviceListActivity openPairingScreen(Activity guide, DevicesType type) {
        next(guide);
        // The pairing screen must be started for a result with request code 199 and the device
        // type's ordinal under D_TYPE; it is then built from that same intent.
        ShadowActivity.IntentForResult forResult = shadowOf(guide).getNextStartedActivityForResult();
        assertEquals(GuideDeviceListActivity.class.getName(), forResult.intent.getComponent().getClassName());
        assertEquals(199, forResult.requestCode);
        assertEquals(type.ordinal(), forResult.intent.getIntExtra("D_TYPE", -1));
        pairingRequest = forResult.intent;
        GuideDeviceListActivity pairing = Robolectric.buildActivity(GuideDeviceListActivity.class, pairingRequest).setup().get();
        // Right after setup the pairing screen shows its searching layout.
        assertEquals(View.VISIBLE, pairing.binding.searchingLayout.getVisibility());
        return pairing;
    }

    /** The pairing screen's result reaches the guide. */
    private Intent returnToGuide(GuideDeviceListActivity pairing, Activity guide) {
        // The pairing screen must have set RESULT_OK; the guide then receives that result as if
        // the pairing screen had closed, keyed to pairingRequest.
        assertEquals(Activity.RESULT_OK, shadowOf(pairing).getResultCode());
        Intent result = shadowOf(pairing).getResultIntent();
        shadowOf(guide).receiveResult(pairingRequest, Activity.RESULT_OK, result);
        return result;
    }

    /** After pairing: the dial demo (arrow locked 14 s), the two range pages, then the last screen. */
    private static ShadowActivity.IntentForResult walkToTheEnd(GuideMEATERActivity guide) {
        assertTrue(shown(guide.binding.dialViewStub));
        assertFalse(shown(guide.binding.connectToDeviceStub));
        // 11000 ms plus the 3000 ms inside next adds up to the 14 s lock on the dial demo's arrow.
        idle(11000);
        next(guide);
        assertTrue(shown(guide.binding.rangeStub1));
        next(guide);
        assertTrue(shown(guide.binding.rangeStub2));
        assertFalse(shown(guide.binding.rangeStub1));
        next(guide);
        // The last screen is also started for a result with request code 199; which screen it is
        // depends on whether the account screen was already visited.
        ShadowActivity.IntentForResult last = shadowOf(guide).getNextStartedActivityForResult();
        assertEquals(199, last.requestCode);
        return last;
    }

    @Test
    public void probeTileWalksTheGuideToThePairingScreenWhichFindsAndPairsTheProbe() {
        // The probe exists before the walk begins; the first temperature value, 480, is checked
        // later through getInternalTempX once the probe is connected.
        StandInProbe probe = new StandInProbe("C0:FF:EE:00:00:01", 0, SERIAL);
        probe.setTemperature(480, 600, 640);
        GuideMEATERActivity guide = walkToConnectStep();
        GuideDeviceListActivity pairing = openPairingScreen(guide, DevicesType.MEATER_PROBE);

        // The one probe found is paired by itself and the screen moves on.
        assertTrue(AppTestSupport.runUntil(pairing::isFinishing, 20000));
        assertEquals(pairing.getString(R.string.connected_meater_probe), pairing.binding.searchingMeaterText.getText().toString());
        Intent result = returnToGuide(pairing, guide);
        assertEquals(GuideDeviceListActivity.IntentType.MoveNext.ordinal(), result.getIntExtra("R_INTENT", -1));
        // The shared manager must hold the probe, and its database record, read afresh on each
        // poll, must become connected over BLE with the internal value 480.
        assertNotNull(MeaterLinkDeviceManager.getSharedManager().findProbe(SERIAL));
        assertTrue(AppTestSupport.runUntil(() -> liveProbe(SERIAL) != null && liveProbe(SERIAL).isConnected()
                && liveProbe(SERIAL).getConnectionType() == MLconnectionType.ble && liveProbe(SERIAL).getInternalTempX() == 480, 20000));

        // A new user ends on the account screen.
        ShadowActivity.IntentForResult last = walkToTheEnd(guide);
        // Without the visited flag the guide ends on the account screen, opened with fromSetting
        // true.
        assertEquals(MEATERAccountActivity.class.getName(), last.intent.getComponent().getClassName());
        assertTrue(last.intent.getBooleanExtra("fromSetting", false));
    }

    @Test
    public void severalProbesAreListedToPickFromAndFinishingReturnsHome() {
        // Marks the account screen as visited, which makes the guide end on
        // FinishRegisterActivity.
        MeaterApp.getUserPref().setQSGAccountScreenVisited(true);
        new StandInProbe("C0:FF:EE:00:00:01", 0, SERIAL);
        new StandInProbe("C0:FF:EE:00:00:02", 0, SERIAL + 1);
        // A MEATER+ also advertises, but the probe screen must leave it out, so the list settles
        // at two rows.
        new StandInPlus("C0:FF:EE:00:00:03", SERIAL + 2);
        GuideMEATERActivity guide = walkToConnectStep();
        GuideDeviceListActivity pairing = openPairingScreen(guide, DevicesType.MEATER_PROBE);
        RecyclerView list = pairing.binding.discoverRecylerView;
        assertTrue(AppTestSupport.runUntil(() -> pairing.binding.scanDevices.getVisibility() == View.VISIBLE
                && list.getChildCount() == 2, 20000));
        // With several probes the heading asks the user to select one, and the next arrow stays
        // hidden until a pick.
        assertEquals(pairing.getString(R.string.select_your_meater_probe), pairing.binding.headingText.getText().toString());
        assertEquals(View.GONE, pairing.findViewById(R.id.nextArrow).getVisibility());

        // Only the two probes are offered, not the MEATER+. The user taps the first row twice (paired,
        // then unpaired again), then picks the second.
        long picked = row(list, 1).getDevice().getSerialNumber();
        long other = row(list, 0).getDevice().getSerialNumber();
        // The row order is not fixed, so the serials are checked by their sum: SERIAL + (SERIAL +
        // 1) = SERIAL * 2 + 1, which rules out the MEATER+ at SERIAL + 2.
        assertEquals(SERIAL * 2 + 1, picked + other);
        row(list, 0).rowContainer.performClick();
        // Each click is followed by idle(1000) so the pairing or unpairing it starts can settle
        // before the checks.
        idle(1000);
        assertEquals(View.VISIBLE, row(list, 0).checkMarkIcon.getVisibility());
        assertEquals(View.VISIBLE, pairing.findViewById(R.id.nextArrow).getVisibility());
        // A second tap on the same row undoes the pick and hides the arrow again.
        row(list, 0).rowContainer.performClick();
        idle(1000);
        assertEquals(View.GONE, pairing.findViewById(R.id.nextArrow).getVisibility());
        row(list, 1).rowContainer.performClick();
        idle(1000);
        // The rows kept their order, so row 1 is still the picked probe.
        assertEquals(picked, row(list, 1).getDevice().getSerialNumber());
        assertEquals(View.VISIBLE, row(list, 1).checkMarkIcon.getVisibility());
        assertEquals(View.GONE, row(list, 0).checkMarkIcon.getVisibility());
        // Only the picked probe remains with the shared manager; the one tapped twice was
        // released.
        assertNotNull(MeaterLinkDeviceManager.getSharedManager().findProbe(picked));
        assertNull(MeaterLinkDeviceManager.getSharedManager().findProbe(other));
        tap(pairing.findViewById(R.id.nextArrow));
        // The arrow finishes the pairing screen, whose result goes back to the guide as MoveNext.
        assertTrue(pairing.isFinishing());
        assertEquals(GuideDeviceListActivity.IntentType.MoveNext.ordinal(), returnToGuide(pairing, guide).getIntExtra("R_INTENT", -1));

        // Someone who has seen the account screen ends on the finish screen, whose "start cooking" goes home.
        ShadowActivity.IntentForResult last = walkToTheEnd(guide);
        assertEquals(FinishRegisterActivity.class.getName(), last.intent.getComponent().getClassName());
        FinishRegisterActivity finish = Robolectric.buildActivity(FinishRegisterActivity.class, last.intent).setup().get();
        // Calls the click handler directly with a null view.
        finish.onGetCookLabelClick(null);
        Intent home = shadowOf(finish).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Home opens with FLAG_ACTIVITY_CLEAR_TOP, so the activities above it are cleared from the
        // stack.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void withNothingFoundTheUserCanSearchAgainGoBackOrRestartTheGuide() {
        // No devices are created in this test, so the scan finds nothing.
        GuideMEATERActivity guide = walkToConnectStep();
        GuideDeviceListActivity pairing = openPairingScreen(guide, DevicesType.MEATER_PROBE);
        // The not-found layout replaces the searching layout once the scan has stopped; search
        // again shows searching and starts a new scan.
        assertTrue(AppTestSupport.runUntil(() -> pairing.binding.unableFindProbeLayout.getVisibility() == View.VISIBLE, 20000));
        assertEquals(View.GONE, pairing.binding.searchingLayout.getVisibility());
        assertFalse(MeaterLinkDeviceManager.getSharedManager().isScanningOngoing());
        pairing.binding.searchAgainText.performClick();
        assertEquals(View.VISIBLE, pairing.binding.searchingLayout.getVisibility());
        assertTrue(MeaterLinkDeviceManager.getSharedManager().isScanningOngoing());

        // Back: the guide stays on its connect step, whose arrow opens the pairing screen again.
        tap(pairing.findViewById(R.id.backArrow));
        // Back returns MoveBack, which leaves the guide on its connect step.
        assertEquals(GuideDeviceListActivity.IntentType.MoveBack.ordinal(), returnToGuide(pairing, guide).getIntExtra("R_INTENT", -1));
        assertTrue(shown(guide.binding.connectToDeviceStub));
        // openPairingScreen overwrites pairingRequest, so the next result is delivered against
        // this second request.
        GuideDeviceListActivity again = openPairingScreen(guide, DevicesType.MEATER_PROBE);
        assertTrue(AppTestSupport.runUntil(() -> again.binding.unableFindProbeLayout.getVisibility() == View.VISIBLE, 20000));

        // Restart ends the guide, back to the device choice.
        again.binding.restartMeaterText.performClick();
        // Restart returns F_SCREEN true, and the guide finishes itself on that result.
        assertTrue(returnToGuide(again, guide).getBooleanExtra("F_SCREEN", false));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void checklistWarnsUntilProbeChargedBluetoothOnAndLocationAllowed() {
        // Bluetooth off and location denied, together with the no answer below, leave three open
        // checklist items.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(false);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        GuideMEATERActivity guide = walkToChecklist();
        PermissionViewBinding checklist = guide.permissionViewBinding;
        assertEquals(guide.getString(R.string.ble_disabled), checklist.bleEnableText.getText().toString());
        // A no answer shows the not-charged text.
        answerCharged(checklist.probeChargedButton, false);
        assertEquals(guide.getString(R.string.probe_not_charged_text), checklist.probeChargedText.getText().toString());

        // Each step that is still open brings the warning; Cancel stays on the checklist.
        for (int open = 3; open > 0; open--) {
            // Each pass works the same way: the arrow brings a warning, Cancel (btn_no) keeps the
            // checklist, and then one item is closed; open = 3 turns Bluetooth on, 2 grants
            // location and 1 answers charged.
            next(guide);
            Dialog warning = dialogShown();
            assertNotNull("open items: " + open, warning);
            warning.findViewById(R.id.btn_no).performClick();
            assertTrue(shown(guide.binding.permissionStub));
            assertFalse(guide.binding.connectToDeviceStub.isInflated());
            if (open == 3) {
                // Turning the adapter on is not enough for the test: it sends the state-change
                // broadcast itself and runs the looper before checking the label.
                checklist.doEnableBleText.performClick();
                assertTrue(adapter.isEnabled());
                app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
                idle(0);
                assertEquals(guide.getString(R.string.ble_enabled), checklist.bleEnableText.getText().toString());
                assertEquals(View.GONE, checklist.doEnableBleText.getVisibility());
            } else if (open == 2) {
                checklist.locationEnableBtn.performClick();
                assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(guide).getLastRequestedPermission().requestedPermissions[0]);
                // The grant is set in the shadow first, and then the permission result is
                // delivered by hand with request code 3, the way the system would after its
                // dialog.
                shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
                guide.onRequestPermissionsResult(3, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
                assertEquals(guide.getString(R.string.location_permission_enabled), checklist.locationCheckText.getText().toString());
            } else {
                answerCharged(checklist.probeChargedButton, true);
            }
        }
        // With no open items left, the arrow moves on without a dialog.
        next(guide);
        assertNull(dialogShown());
        assertTrue(shown(guide.binding.connectToDeviceStub));
    }

    @Test
    public void plusTileWalksThePlusGuideToItsPairingScreenWhichPairsThePlusAlone() {
        // A MEATER+ and a probe both advertise; the MEATER+ pairing screen must take only the
        // MEATER+.
        new StandInPlus("C0:FF:EE:00:00:03", SERIAL + 2);
        new StandInProbe("C0:FF:EE:00:00:01", 0, SERIAL);
        Intent opened = chooseTile(R.id.imageLabel2);
        assertEquals(GuideMEATERPlusActivity.class.getName(), opened.getComponent().getClassName());
        GuideMEATERPlusActivity guide = Robolectric.buildActivity(GuideMEATERPlusActivity.class, opened).setup().get();
        // The MEATER+ guide shows two charger pages before the anatomy page and the checklist, and
        // each next brings the listed page with no swipe.
        for (ViewStubProxy page : new ViewStubProxy[]{guide.binding.chargerAnatomyViewStub,
                guide.binding.plusChargerAnatomyViewStub, guide.binding.deviceAnatomyStub, guide.binding.permissionStub}) {
            next(guide);
            assertTrue(shown(page));
        }
        // Bluetooth and location come from setUp, so the charge answer completes the checklist.
        answerCharged(guide.permissionViewBinding.probeChargedButton, true);
        next(guide);
        assertTrue(shown(guide.binding.connectToDeviceStub));
        GuideDeviceListActivity pairing = openPairingScreen(guide, DevicesType.MEATER_PLUS);

        // One MEATER+ found means it is paired without a list, and the screen finishes within
        // 20000 ms.
        assertTrue(AppTestSupport.runUntil(pairing::isFinishing, 20000));
        assertEquals(pairing.getString(R.string.meater_plus_screen_connected), pairing.binding.searchingMeaterText.getText().toString());
        assertNotNull(MeaterLinkDeviceManager.getSharedManager().findProbe(SERIAL + 2));
        assertNull("a probe is not offered on the MEATER+ screen", MeaterLinkDeviceManager.getSharedManager().findProbe(SERIAL));
        assertEquals(GuideDeviceListActivity.IntentType.MoveNext.ordinal(), returnToGuide(pairing, guide).getIntExtra("R_INTENT", -1));
        // After pairing, the MEATER+ guide moves on to the dial demo, as the probe guide does.
        assertTrue(shown(guide.binding.dialViewStub));
    }
}
