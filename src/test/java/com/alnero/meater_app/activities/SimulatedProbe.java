/*
 * Brings up the app's link service as the home screen would, pairs one probe of the probe
 * simulator, and keeps a background thread sending that probe's readings every 500 ms, so screen
 * tests see a live device. connect() is the only way in: it prepares preferences and the process
 * lifecycle, starts and binds the service, pairs, then builds the object and waits until the
 * in-memory database row shows the probe connected. read() changes the temperatures through two
 * volatile fields that the sender thread reads on each tick. The static helpers find the detail
 * screen's binding, tap the action-bar button, drain the main looper and search view trees.
 */
package com.alnero.meater_app.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alnero.meater_app.AppTestSupport;
import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.database.AppDatabase;
import com.alnero.meater_app.databinding.FragmentMeaterDetailsBinding;
import com.alnero.meater_app.meaterLink.MeaterLinkDeviceManager;
import com.alnero.meater_app.meaterLink.MeaterLinkProbe;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import model.MeaterProbe;
import probesim.ProbeSimulator;

/**
 * The app's service started as the program starts it, with one probe of the probe simulator paired
 * and sending readings over UDP. Also finds views for the screen tests.
 */
final class SimulatedProbe {
    /**
     * Serial number used in every simulated packet and as the lookup key in both the database and
     * the engine.
     */
    final long serial;
    private final ProbeSimulator simulator;
    /**
     * Temperatures in sixteenths of a °C. The test thread writes them through read() and the
     * sender thread reads them every 500 ms; volatile makes each send see the latest write.
     */
    private volatile int internalX;
    private volatile int ambientX;

    private SimulatedProbe(long serial, int internalC, int ambientC) throws IOException {
        this.serial = serial;
        // Set before the sender starts, so its first send at delay 0 already carries the requested
        // temperatures and not zero.
        read(internalC, ambientC);
        this.simulator = new ProbeSimulator();
        // The probe sends twice a second whatever the test thread is doing, as a real one does.
        Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "probe " + serial);
            // Daemon, so the sender, which runs for the rest of the process, does not keep the JVM
            // alive after the tests.
            thread.setDaemon(true);
            return thread;
        }).scheduleAtFixedRate(() -> {
            try {
                // Reads the volatile fields anew on each tick, so a read() call shows up in the
                // app within about 500 ms.
                simulator.sendProbe(serial, 0, internalX, ambientX, 900, 80);
            } catch (IOException e) {
                // With scheduleAtFixedRate, a thrown exception cancels all later runs, so one
                // failed send stops this probe sending for good.
                throw new UncheckedIOException(e);
            }
        }, 0, 500, TimeUnit.MILLISECONDS);
    }

    /** Starts and binds the service as the home screen does, pairs the probe and waits until the app shows it connected. */
    static SimulatedProbe connect(long serial, int internalC, int ambientC) throws IOException {
        // The order matters: lifecycle and preferences first (first-time start off, Celsius), then
        // the service, then pairing, and only then the sender.
        AppTestSupport.startProcessLifecycle();
        MeaterApp.getUserPref().setIsFirstTimeStart(false);
        MeaterApp.getUserPref().setUseFahrenheit(false);
        AppTestSupport.startService().bind();
        AppTestSupport.pairSimulated(serial, 0);
        SimulatedProbe probe = new SimulatedProbe(serial, internalC, ambientC);
        // row() queries the database on each call; the first check skips the null before the app
        // has stored the probe. The assertion fails if the row is not connected within 15 s.
        assertTrue(probe.runUntil(() -> probe.row() != null && probe.row().displayAsConnected()));
        return probe;
    }

    /** The probe reads these temperatures (°C) from now on. */
    void read(float internalC, float ambientC) {
        // Converts to sixteenths of a degree and rounds: 60 °C gives 960, and 62.53 °C gives
        // 1000.48, which rounds to 1000.
        internalX = Math.round(internalC * 16);
        ambientX = Math.round(ambientC * 16);
    }

    /** Runs the app until the condition holds, for at most 15 s. */
    boolean runUntil(BooleanSupplier condition) {
        return AppTestSupport.runUntil(condition, 15000);
    }

    /** The probe as the screens see it, in the in-memory database. */
    MeaterProbe row() {
        // Null until the app has stored a row for this serial.
        return AppDatabase.getInMemoryAppDatabase(RuntimeEnvironment.getApplication()).probeDao().getProbeBySerialNumber(serial);
    }

    /** The probe as the engine holds it: what it sends to and keeps for the probe. */
    MeaterProbe engineSide() {
        MeaterLinkProbe probe = MeaterLinkDeviceManager.getSharedManager().findProbe(serial);
        // Null when the engine has no probe with this serial.
        return probe == null ? null : probe.mMeaterProbe;
    }

    /** The dial of the detail screen. */
    static FragmentMeaterDetailsBinding dial(MeaterDetailsActivity details) {
        // Takes the fragment mounted at the content root and returns the data binding of its root
        // view.
        return DataBindingUtil.getBinding(details.getSupportFragmentManager().findFragmentById(android.R.id.content).getView());
    }

    /** Taps the action-bar button ("Start cook", "Repeat") the current setup screen puts in the menu. */
    static void tapAction(Activity activity) {
        // Idling before the click lets the menu be built, and idling after it runs what the click
        // posted.
        idle();
        activity.getWindow().getDecorView().findViewById(R.id.actionbar_menu).performClick();
        idle();
    }

    static void idle() {
        // Runs every task now queued on Robolectric's main looper, on the calling thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of this type under root, or null. */
    static <V extends View> V find(View root, Class<V> type) {
        // Depth-first, with root itself checked first, so a match at the root or in an earlier
        // child wins.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
