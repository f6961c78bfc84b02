/*
 * Drives the Block setup guide page by page with helpers shared from GuideProbeTest, which choose
 * the tile, press next, answer the charged question and read open dialogs. One test switches Wi-Fi
 * from the checklist and through the phone's settings and checks that the checklist goes on only
 * while Wi-Fi is on. The other brings a StandInBlock into range, follows the pairing screen into
 * its Wi-Fi setup request, feeds back that result and then the pairing result to the guide.
 * pagesShown counts visible pages, and the tests expect exactly one at a time.
 */
package com.alnero.meater_app.activities;

import static com.alnero.meater_app.activities.GuideProbeTest.answerCharged;
import static com.alnero.meater_app.activities.GuideProbeTest.chooseTile;
import static com.alnero.meater_app.activities.GuideProbeTest.dialogShown;
import static com.alnero.meater_app.activities.GuideProbeTest.idle;
import static com.alnero.meater_app.activities.GuideProbeTest.next;
import static com.alnero.meater_app.activities.GuideProbeTest.shown;
import static com.alnero.meater_app.activities.GuideProbeTest.swipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;

import com.alnero.meater_app.AppTestSupport;
import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterLinkService;
import com.alnero.meater_app.data.DevicesType;
import com.alnero.meater_app.databinding.GuideBlockActivityBinding;
import com.alnero.meater_app.databinding.PermissionViewBinding;
import com.alnero.meater_app.meaterLink.DeviceManager;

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

import java.util.stream.Stream;

import blesim.StandInBlock;
import blesim.StandInBluetoothDevice;

/**
 * The Block guide from the device choice: its checklist wants Wi-Fi on, and its pairing screen
 * sends a Block in Wi-Fi setup mode through the Wi-Fi setup before pairing it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInBluetoothDevice.class)
public class GuideBlockTest {
    private static final long SERIAL = 0xB10C01L;

    /**
     * Taken from the application, so the tests and the screens see the same Wi-Fi state.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    private ServiceController<MeaterLinkService> service;

    @Before
    public void setUp() {
        AppTestSupport.newProcessWithBluetooth();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Only create is run on the service here.
        service = Robolectric.buildService(MeaterLinkService.class).create();
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    /** Wi-Fi switched in the phone's settings: the radio changes and the system says so. */
    private void wifiSwitchedInSettings(boolean on) {
        // Changes the radio, then sends the state-changed broadcast the system would send, with
        // the matching state extra; idle(0) lets queued work run before the caller reads the
        // checklist.
        wifi.setWifiEnabled(on);
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE,
                on ? WifiManager.WIFI_STATE_ENABLED : WifiManager.WIFI_STATE_DISABLED));
        idle(0);
    }

    /** The Block tile, intro, Block and probe anatomy, then the checklist with the probes charged. */
    private static GuideMEATERBlockActivity walkToChecklist() {
        // The tile must open GuideMEATERBlockActivity; its intent is then used to build the guide.
        Intent opened = chooseTile(R.id.imageLabel3);
        assertEquals(GuideMEATERBlockActivity.class.getName(), opened.getComponent().getClassName());
        GuideMEATERBlockActivity guide = Robolectric.buildActivity(GuideMEATERBlockActivity.class, opened).setup().get();
        assertTrue(shown(guide.binding.introViewStub));
        next(guide);
        assertTrue(shown(guide.binding.chargerAnatomyViewStub));
        next(guide);
        assertTrue(shown(guide.binding.deviceAnatomyStub));
        next(guide);
        assertTrue(shown(guide.binding.permissionStub));
        // With the probes answered as charged, only the Wi-Fi state can stop the checklist.
        answerCharged(guide.permissionViewBinding.probeChargedButton, true);
        return guide;
    }

    /** Next on the checklist: true if it went on, false if it warned (and the user cancelled). */
    private static boolean checklistGoesOn(GuideMEATERBlockActivity guide) {
        next(guide);
        // No dialog after next means the guide went on without a warning.
        if (dialogShown() == null) {
            return true;
        }
        // btn_no closes the warning, and the checklist page has to stay shown.
        dialogShown().findViewById(R.id.btn_no).performClick();
        assertTrue(shown(guide.binding.permissionStub));
        return false;
    }

    private static long pagesShown(GuideBlockActivityBinding b) {
        // Counts the visible pages among all nine page stubs; a count of 1 means the earlier pages
        // were hidden.
        return Stream.of(b.introViewStub, b.chargerAnatomyViewStub, b.deviceAnatomyStub, b.permissionStub, b.turnOnBlockStub,
                b.blockWifiStub, b.blockAnimationStub, b.dialViewStub, b.rangeStub1).filter(GuideProbeTest::shown).count();
    }

    /** From "turn on the Block", the Wi-Fi mode page, the animation, then the pairing screen for a Block. */
    private static ShadowActivity.IntentForResult openPairingScreen(GuideMEATERBlockActivity guide) {
        assertTrue(shown(guide.binding.turnOnBlockStub));
        next(guide);
        assertTrue(shown(guide.binding.blockWifiStub));
        // Nothing is pressed here; the wait alone has to move the Wi-Fi mode page on.
        idle(3000);
        assertTrue("the Wi-Fi mode page moves on by itself", shown(guide.binding.blockAnimationStub));
        assertEquals(1, pagesShown(guide.binding));
        next(guide);
        ShadowActivity.IntentForResult forResult = shadowOf(guide).getNextStartedActivityForResult();
        assertEquals(GuideDeviceListActivity.class.getName(), forResult.intent.getComponent().getClassName());
        // The device type travels as an ordinal under D_TYPE; the default -1 matches no type.
        assertEquals(DevicesType.MEATER_BLOCK.ordinal(), forResult.intent.getIntExtra("D_TYPE", -1));
        // The pairing result comes back under this request code.
        assertEquals(199, forResult.requestCode);
        return forResult;
    }

    @Test
    public void checklistRefusesToGoOnWhileWiFiIsOff() {
        // Turned off before the guide is built, so the checklist reads it as off from the start.
        wifi.setWifiEnabled(false);
        GuideMEATERBlockActivity guide = walkToChecklist();
        PermissionViewBinding checklist = guide.permissionViewBinding;
        assertEquals(guide.getString(R.string.wifi_is_not_connected), checklist.wifiEnableText.getText().toString());
        assertFalse(checklistGoesOn(guide));
        // The next page's stub was never inflated, which shows the guide did not go on.
        assertFalse(guide.binding.turnOnBlockStub.isInflated());

        // Turned on from the checklist; then off and on again in the phone's settings.
        checklist.doEnableWifiText.performClick();
        assertTrue(wifi.isWifiEnabled());
        assertEquals(guide.getString(R.string.wifi_is_connected), checklist.wifiEnableText.getText().toString());
        // Once Wi-Fi is on, the enable control is hidden.
        assertEquals(View.GONE, checklist.doEnableWifiText.getVisibility());
        wifiSwitchedInSettings(false);
        assertEquals(guide.getString(R.string.wifi_is_not_connected), checklist.wifiEnableText.getText().toString());
        assertFalse(checklistGoesOn(guide));
        wifiSwitchedInSettings(true);
        assertTrue(checklistGoesOn(guide));
        openPairingScreen(guide);
    }

    @Test
    public void blockInWiFiSetupModeIsSetUpBeforeItIsPairedThenTheGuideShowsTheDial() {
        // Creating the Block puts it in range for the pairing screen's scan.
        new StandInBlock("C0:FF:EE:00:00:08", SERIAL, new byte[]{2, 0, 0, 0, 0, 8});
        GuideMEATERBlockActivity guide = walkToChecklist();
        assertTrue(checklistGoesOn(guide));
        ShadowActivity.IntentForResult pairingRequest = openPairingScreen(guide);
        GuideDeviceListActivity pairing = Robolectric.buildActivity(GuideDeviceListActivity.class, pairingRequest.intent).setup().get();

        // The one Block found is in Wi-Fi setup mode: its Wi-Fi setup opens and the Block is not paired yet.
        assertTrue(AppTestSupport.runUntil(() -> shadowOf(pairing).peekNextStartedActivityForResult().intent.getComponent()
                .getClassName().equals(BlockWiFiSetupActivity.class.getName()), 20000));
        // Takes the Wi-Fi setup request just waited for.
        ShadowActivity.IntentForResult setup = shadowOf(pairing).getNextStartedActivityForResult();
        // The request code and serial are what the Wi-Fi setup result must come back with.
        assertEquals(6556, setup.requestCode);
        assertEquals(SERIAL, setup.intent.getLongExtra("block_serial_num", 0));
        // Not paired while the Wi-Fi setup is open.
        assertFalse(DeviceManager.getSharedManager().peripheralWithSerialNumber(SERIAL).isPaired());
        // After 5000 of idling the pairing screen must still be open, waiting on the setup result.
        idle(5000);
        assertFalse("it waits for the Wi-Fi setup", pairing.isFinishing());

        // A result with the serial and block_set_up_complete true makes the pairing screen pair
        // the Block and finish at once, with no further idling.
        shadowOf(pairing).receiveResult(setup.intent, Activity.RESULT_OK,
                new Intent().putExtra("block_serial_num", SERIAL).putExtra("block_set_up_complete", true));
        assertTrue(DeviceManager.getSharedManager().peripheralWithSerialNumber(SERIAL).isPaired());
        assertTrue(pairing.isFinishing());
        Intent result = shadowOf(pairing).getResultIntent();
        // The result tells the guide, through R_INTENT, to move on as MoveNext.
        assertEquals(GuideDeviceListActivity.IntentType.MoveNext.ordinal(), result.getIntExtra("R_INTENT", -1));
        // Handed to the guide with its original request intent, as the system would return it.
        shadowOf(guide).receiveResult(pairingRequest.intent, Activity.RESULT_OK, result);
        assertTrue(shown(guide.binding.dialViewStub));
        assertEquals(1, pagesShown(guide.binding));

        // A swipe back from the dial and on again shows one page at a time.
        swipe(guide.binding.parentContainer, 300);
        // Swiping back from the dial skips the animation and lands on the Wi-Fi mode page.
        assertTrue(shown(guide.binding.blockWifiStub));
        assertEquals(1, pagesShown(guide.binding));
        // Next from the Wi-Fi page now goes to the animation, still one page at a time.
        next(guide);
        assertTrue(shown(guide.binding.blockAnimationStub));
        assertEquals(1, pagesShown(guide.binding));
    }
}
