/*
 * Drives the home screen through the launcher entry that the package manager resolves from the
 * manifest, with the link service running and ProbeSimulator probes feeding readings into it. Each
 * test clears the databases first. A test may then pair simulated devices through pairSimulated,
 * which starts the process lifecycle and the service and waits until the row for SERIAL is stored
 * and shows as connected, before launch builds the activity. runUntil resends both simulated
 * probes on every poll, so views that depend on live readings can settle while it waits. The
 * fields service, simulator and home are shared with stopEngine, which tears down the activity
 * before the service.
 */
package com.alnero.meater_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnero.meater_app.activities.GuideActivity;
import com.alnero.meater_app.activities.MeaterDetailsActivity;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.app.MeaterLinkService;
import com.alnero.meater_app.data.UiAlarm;
import com.alnero.meater_app.database.AppDatabase;
import com.alnero.meater_app.databinding.ItemMeaterCardsBinding;
import com.alnero.meater_app.databinding.ItemMeaterWithContainerBinding;
import com.alnero.meater_app.meaterLink.MeaterLinkDeviceManager;
import com.alnero.meater_app.protobuf.AlarmState;
import com.alnero.meater_app.protobuf.AlarmType;
import com.alnero.meater_app.protobuf.ProbeCookState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import model.MeaterPeripheral;
import model.MeaterProbe;
import probesim.ProbeSimulator;

/**
 * The launcher and home screen over the running engine, with probes of the probe simulator.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Serials are kept as longs, and the grouping test compares them in lower-case hex: 0x7A11
     * prints as 7a11 and 0x7A22 as 7a22.
     */
    private static final long SERIAL = 0x7A11L;
    /**
     * Serial of the simulated Plus; runUntil sends its probe with
     * MeaterProbe.MEATER_PLUS_PROBE_ID, and the grouping test pairs it with the Plus device
     * number.
     */
    private static final long PLUS = 0x7A22L;

    /**
     * Set only by pairSimulated, which assigns simulator right after it, so stopEngine tears the
     * two down together.
     */
    private ServiceController<MeaterLinkService> service;
    private ProbeSimulator simulator;
    /**
     * Controller of whichever activity the launcher resolved, kept so the After step can pause,
     * stop and destroy it in that order.
     */
    private ActivityController<? extends Activity> home;

    @Before
    public void clearDatabases() {
        // Runs before every test so that probe rows and cooks left by earlier tests cannot satisfy
        // the waits on probeRow or the cook list assertion.
        AppTestSupport.clearDatabases();
    }

    @After
    public void stopEngine() {
        // Tests that never call launch leave home null.
        if (home != null) {
            home.pause().stop().destroy();
        }
        if (service != null) {
            service.destroy();
            simulator.close();
        }
    }

    /** The activity the launcher starts: the manifest's MAIN/LAUNCHER entry, resolved as the system does. */
    private Activity launch(Intent extras) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // Same query a launcher makes, and setPackage limits resolution to this app's own
        // manifest.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        assertNotNull(launcher);
        // The resolved name becomes the explicit component, and the caller's extras, such as the
        // alarm extras, travel on this same launcher intent.
        main.setClassName(app, launcher.activityInfo.name).putExtras(extras);
        // setup() takes the activity through create, start and resume; the class is loaded by
        // name, so the test follows whatever activity the manifest declares.
        home = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup();
        // Drains posted main-looper work, such as a started guide or a list update, before the
        // caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return home.get();
    }

    /** Starts the link service as the program does and pairs the simulated devices (serial, device number). */
    private void pairSimulated(long... serialAndNumber) throws IOException {
        // Cleared before the service starts, so a later launch shows the home list instead of
        // opening the guide.
        MeaterApp.getUserPref().setIsFirstTimeStart(false);
        AppTestSupport.startProcessLifecycle();
        service = AppTestSupport.startService();
        simulator = new ProbeSimulator();
        // Arguments come in pairs: index i is a serial and i + 1 is its device number, so (SERIAL,
        // 0, PLUS, plus number) pairs two devices; the count must be even.
        for (int i = 0; i < serialAndNumber.length; i += 2) {
            AppTestSupport.pairSimulated(serialAndNumber[i], (int) serialAndNumber[i + 1]);
        }
        // Waits only for the SERIAL probe, even when a Plus is paired too; the grouping test waits
        // for its own rows later.
        assertTrue(runUntil(() -> probeRow(SERIAL) != null && probeRow(SERIAL).displayAsConnected()));
    }

    /** Runs the app while the probe at SERIAL reads 30 °C inside (86 °F) and the Plus's probe 40 °C. */
    private boolean runUntil(java.util.function.BooleanSupplier condition) {
        // Every poll resends both probes, so the app keeps getting fresh readings for as long as
        // the condition is false, up to 10 seconds.
        return AppTestSupport.runUntil(() -> {
            try {
                // Temperatures are given in sixteenths of a degree Celsius: 30 * 16 = 480 is 30
                // °C, which the card shows in Fahrenheit as 86° (30 × 9 / 5 + 32).
                simulator.sendProbe(SERIAL, 0, 30 * 16, 70 * 16, 900, 80);
                // The Plus's probe goes out with the Plus probe id at 40 °C, that is 640
                // sixteenths.
                simulator.sendProbe(PLUS, MeaterProbe.MEATER_PLUS_PROBE_ID, 40 * 16, 80 * 16, 900, 80);
            } catch (IOException e) {
                // Turns the checked exception into a test failure, because the supplier cannot
                // throw IOException.
                throw new AssertionError(e);
            }
            return condition.getAsBoolean();
        }, 10000);
    }

    private static MeaterProbe probeRow(long serial) {
        // Reads the in-memory database where the engine keeps probe rows; callers check for null
        // because the row only exists once pairing has stored it.
        return AppDatabase.getInMemoryAppDatabase(RuntimeEnvironment.getApplication()).probeDao().getProbeBySerialNumber(serial);
    }

    @Test
    public void launcherFromTheManifestOpensTheGuideOnFirstStart() throws Exception {
        // No probes are paired and the first-start flag is left untouched, so the launcher opens
        // the guide.
        Activity home = launch(new Intent());

        assertTrue(home instanceof MainActivity);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // The home screen behind the guide still shows its no-probes text.
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_probes_text).getVisibility());
    }

    @Test
    public void laterStartShowsThePairedProbesCardWithItsTemperatureAndTheCardOpensItsDial() throws Exception {
        pairSimulated(SERIAL, 0);
        Activity home = launch(new Intent());
        RecyclerView list = home.findViewById(R.id.probe_list);
        // Rows appear only after readings arrive, so this waits while the simulator keeps sending.
        assertTrue(runUntil(() -> list.getChildCount() > 0));

        ItemMeaterCardsBinding card = DataBindingUtil.getBinding(list.getChildAt(0));
        // The 30 °C reading, sent as 480 sixteenths, shows as 86°.
        assertEquals("86°", card.tempIndicatorInternal.getIndicatorTextValues());
        assertEquals(View.GONE, home.findViewById(R.id.no_probes_text).getVisibility());
        // With the first-start flag cleared, the home screen opens no other screen.
        assertNull(shadowOf(home).getNextStartedActivity());

        // Tapping the card background opens the details screen for that probe, with the serial
        // passed as the SN extra.
        card.rowBackGroundContainer.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MeaterDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SERIAL, next.getLongExtra("SN", 0));
    }

    @Test
    public void probeOfAPlusShowsUnderItsHeaderAndAPlainProbeAfterTheGroup() throws Exception {
        // The Plus is paired with the Plus device number, so its probe is grouped under a header
        // row.
        pairSimulated(SERIAL, 0, PLUS, MeaterPeripheral.MEATER_PLUS_DEVICE_NUMBER);
        Activity home = launch(new Intent());
        RecyclerView list = home.findViewById(R.id.probe_list);
        // Checks both the adapter's four items and the four laid-out children, because the loop
        // below reads children.
        assertTrue(runUntil(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() == 4));

        // The header, the Plus's card, the spacer that ends the group, then the plain probe.
        StringBuilder rows = new StringBuilder();
        // Each row becomes one token: the header's not-connected text, a card's serial in
        // lower-case hex, or a dash for any other binding, here the spacer.
        for (int i = 0; i < list.getChildCount(); i++) {
            Object row = DataBindingUtil.getBinding(list.getChildAt(i));
            rows.append(row instanceof ItemMeaterWithContainerBinding
                    ? ((ItemMeaterWithContainerBinding) row).notConnectedTextView.getText()
                    : row instanceof ItemMeaterCardsBinding ? Long.toHexString(((ItemMeaterCardsBinding) row).getDevice().getSerialNumber()) : "-").append(' ');
        }
        // PLUS 0x7A22 prints as 7a22 and SERIAL 0x7A11 as 7a11; the trailing space comes from the
        // last append.
        assertEquals("MEATER+ 7a22 - 7a11 ", rows.toString());
    }

    @Test
    public void cancelOnACookingCardAsksAndEndsTheCook() throws Exception {
        pairSimulated(SERIAL, 0);
        // The stored row is edited and handed to the shared manager's userSetup before the home
        // screen is launched.
        MeaterProbe setup = probeRow(SERIAL);
        setup.setCookState(ProbeCookState.COOK_STATE_STARTED);
        setup.setCookName("Brisket");
        // Target of 60 °C, that is 960 sixteenths.
        setup.setTargetTemperatureX(60 * 16);
        MeaterLinkDeviceManager.getSharedManager().userSetup(setup);
        RecyclerView list = launch(new Intent()).findViewById(R.id.probe_list);
        // Waits until the first card shows the cook name, which shows the started cook has reached
        // the list.
        assertTrue(runUntil(() -> list.getChildCount() > 0
                && "Brisket".contentEquals(((ItemMeaterCardsBinding) DataBindingUtil.getBinding(list.getChildAt(0))).textCookName.getText())));

        // The probe warms to 45 °C before the cook is ended: the stored cook keeps that last peak.
        assertTrue(AppTestSupport.runUntil(() -> {
            try {
                simulator.sendProbe(SERIAL, 0, 45 * 16, 70 * 16, 900, 80);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            // 45 * 16 = 720; only this probe is sent, and the loop stops once the stored peak
            // matches, so the cook saved later carries 720.
            return probeRow(SERIAL).getPeakTempX() == 45 * 16;
        }, 10000));
        ItemMeaterCardsBinding card = DataBindingUtil.getBinding(list.getChildAt(0));
        // Cancel first asks in a dialog, and only the dialog's yes button ends the cook.
        card.cancelCookButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // The card falls back to its no-cook text once the engine has ended the cook.
        assertTrue(runUntil(() -> "No cook set up".contentEquals(
                ((ItemMeaterCardsBinding) DataBindingUtil.getBinding(list.getChildAt(0))).textCookName.getText())));
        // The shared manager's probe, and not only the database row, goes back to not started.
        assertEquals(ProbeCookState.COOK_STATE_NOT_STARTED,
                MeaterLinkDeviceManager.getSharedManager().findProbe(SERIAL).mMeaterProbe.getCookState());
        // The persistent database, not the in-memory one read by probeRow, holds the ended cook
        // with its 720 peak.
        assertEquals(45 * 16, AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).cookDao().getCooks().get(0).getPeakTemperature());
    }

    /**
     * A tapped alarm notification that starts the app before the service runs: once the service
     * is connected, the alarm counts as seen and the probe's dial opens.
     */
    @Test
    public void alarmNotificationTapOnColdStartDismissesTheAlarmAndOpensTheProbeOnceConnected() throws Exception {
        // An alarm whose limit is 25 °C (400 sixteenths), already in the fired state.
        UiAlarm alarm = new UiAlarm();
        alarm.setType(AlarmType.ALARM_TYPE_MAX_INTERNAL);
        alarm.setLimit(25 * 16);
        alarm.setState(AlarmState.ALARM_STATE_FIRED);
        MeaterApp.getUserPref().setIsFirstTimeStart(false);
        // Launched before any service exists, with the probe serial, an alert type and the alarm
        // as extras.
        Activity home = launch(new Intent().putExtra(MainActivity.EXTRA_PROBE_TO_SHOW, SERIAL)
                .putExtra(MainActivity.EXTRA_ALERT_TYPE, 1).putExtra(MainActivity.EXTRA_ALERT_ALARM, alarm));
        // Nothing opens yet, because the details screen waits for the service connection.
        assertNull(shadowOf(home).getNextStartedActivity());

        // Only now does the engine start and pair the probe named in the extras.
        pairSimulated(SERIAL, 0);
        MeaterProbe setup = probeRow(SERIAL);
        setup.setCookState(ProbeCookState.COOK_STATE_STARTED);
        setup.setTargetTemperatureX(60 * 16);
        // The same alarm object is attached to the probe, so the probe holds an alarm that matches
        // the extra.
        setup.addAlarm(alarm);
        MeaterLinkDeviceManager.getSharedManager().userSetup(setup);
        // Waits until the stored row carries the alarm.
        assertTrue(runUntil(() -> !probeRow(SERIAL).getAlarms().isEmpty()));

        Application app = RuntimeEnvironment.getApplication();
        // Delivers the connection by hand to the first recorded bound connection, handing it the
        // running service's binder.
        shadowOf(app).getBoundServiceConnections().get(0).onServiceConnected(
                new ComponentName(app, MeaterLinkService.class), service.get().onBind(new Intent()));
        // Only after the connection does the home screen open the details screen for SERIAL.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MeaterDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SERIAL, next.getLongExtra("SN", 0));
        // The alarm on the engine's probe has moved from fired to dismissed.
        assertEquals(AlarmState.ALARM_STATE_DISMISSED,
                MeaterLinkDeviceManager.getSharedManager().findProbe(SERIAL).mMeaterProbe.getAlarms().get(0).getState());
    }
}
