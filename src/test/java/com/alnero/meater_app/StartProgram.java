/*
 * Runs the whole app under Robolectric as a start command rather than a checking test, with the
 * screen configuration taken from a system property through the nested runner. start brings up a
 * CloudServer and an MQTT broker, then the process lifecycle, the preferences and the link
 * service, and pairs one simulated probe for each -Dprobes entry. It launches the manifest's
 * launcher activity and builds each activity that one starts, while a polling loop resends every
 * probe's reading every 500 ms until the run time ends. At the end it prints the visible texts of
 * the front activity, draws its decor view into a PNG, and shuts down the simulator, broker and
 * cloud.
 */
package com.alnero.meater_app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnero.meater_app.app.MeaterApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.pluginapi.config.GlobalConfigProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cloud.server.CloudServer;
import io.moquette.broker.Server;
import probesim.ProbeSimulator;

/**
 * The start command, not a test (surefire runs it only when named):
 * {@code mvn -B test -Dtest=StartProgram [-Dprobes=30:120,55:180] [-Dguide=true] [-Dcelsius=true]
 * [-Dseconds=3] [-Dscreen=w360dp-h640dp-xhdpi] [-Dpng=target/screen.png]}.
 * It starts the cloud replacement and an MQTT broker on free ports of 127.0.0.1, the Application and
 * the link service, pairs simulated probes that send their readings (internal:ambient °C) twice a
 * second, starts the manifest's launcher activity (and what it opens), runs it, prints the texts on
 * the screen and writes a PNG of it.
 */
@RunWith(StartProgram.Screen.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    /** Robolectric with the screen named by -Dscreen (resource qualifiers). */
    public static class Screen extends RobolectricTestRunner {
        /**
         * Replaces the global config, so every test this runner runs uses the -Dscreen qualifiers,
         * or a default phone screen when the property is absent.
         */
        public Screen(Class<?> testClass) throws InitializationError {
            super(testClass, defaultInjector().bind(GlobalConfigProvider.class, () -> new Config.Builder()
                    .setQualifiers(System.getProperty("screen", "w360dp-h640dp-xhdpi")).build()).build());
        }
    }

    @Test
    public void start() throws Exception {
        CloudServer cloud = new CloudServer();
        // Started on port 0, and the port actually used is read back with getPort for the
        // printout.
        cloud.start(0);
        Server broker = AppTestSupport.startBroker(cloud);
        System.out.println("cloud replacement http://127.0.0.1:" + cloud.getPort() + "/, MQTT broker 127.0.0.1:" + broker.getPort());

        AppTestSupport.startProcessLifecycle();
        // Boolean.getBoolean reads the system property, so without -Dguide=true this is false and
        // the launcher shows the home list directly.
        MeaterApp.getUserPref().setIsFirstTimeStart(Boolean.getBoolean("guide"));
        // The stored temperature unit is left as it is unless -Dcelsius=true.
        if (Boolean.getBoolean("celsius")) {
            MeaterApp.getUserPref().setUseFahrenheit(false);
        }
        AppTestSupport.startService();

        List<int[]> readings = new ArrayList<>();
        // Each comma-separated entry is internal:ambient in °C, and blank entries are skipped.
        for (String probe : System.getProperty("probes", "30:120,54:160").split(",")) {
            if (!probe.trim().isEmpty()) {
                String[] t = probe.trim().split(":");
                // The last field is taken as ambient, so an entry with one number, such as 40,
                // becomes internal 40 and ambient 40; a non-number throws NumberFormatException.
                readings.add(new int[]{Integer.parseInt(t[0]), Integer.parseInt(t[t.length - 1])});
            }
        }
        for (int i = 0; i < readings.size(); i++) {
            // Serials are numbered from 0x5EED0001 by index, and each probe is paired with device
            // number 0.
            AppTestSupport.pairSimulated(serial(i), 0);
            System.out.printf("simulated probe %X: internal %d °C, ambient %d °C%n", serial(i), readings.get(i)[0], readings.get(i)[1]);
        }

        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        // The resolved activity name becomes the explicit component, as a launcher would start it.
        main.setClassName(app, launcher.activityInfo.name);
        Activity screen = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
        ProbeSimulator simulator = new ProbeSimulator();
        // A one-element array so the lambda below can update the time of the last send.
        long[] lastSent = {0};
        // End of the run; -Dseconds defaults to 3, which gives end = now + 3000 ms.
        long end = System.currentTimeMillis() + Long.getLong("seconds", 3) * 1000;
        // Loops while an activity was started or time remains; getNextStartedActivity hands out
        // each started intent once, so every opened screen is built once.
        for (Intent opened; (opened = shadowOf(screen).getNextStartedActivity()) != null || System.currentTimeMillis() < end; ) {
            if (opened != null) {
                // What the launcher opened (the guide on a first start) comes to the front.
                screen = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened)
                        .setup().get();
            }
            // Polls until end, and the timeout is the time left, clamped at 0 so a late pass never
            // gets a negative wait.
            AppTestSupport.runUntil(() -> {
                // Sends at most once every 500 ms, that is twice a second, however often runUntil
                // polls.
                if (System.currentTimeMillis() - lastSent[0] >= 500) {
                    lastSent[0] = System.currentTimeMillis();
                    for (int i = 0; i < readings.size(); i++) {
                        try {
                            // Degrees times 16 give the sixteenths the simulator takes: 30 °C is
                            // sent as 480.
                            simulator.sendProbe(serial(i), 0, readings.get(i)[0] * 16, readings.get(i)[1] * 16, 900, 80);
                        } catch (IOException e) {
                            // Wrapped because the supplier cannot throw the checked exception.
                            throw new IllegalStateException(e);
                        }
                    }
                }
                return System.currentTimeMillis() >= end;
            }, Math.max(0, end - System.currentTimeMillis()));
        }

        // The decor view spans the whole window, so the printed size and the PNG follow the
        // -Dscreen configuration.
        View root = screen.getWindow().getDecorView();
        System.out.println("---- " + screen.getClass().getSimpleName() + " (" + root.getWidth() + "x" + root.getHeight() + " px) shows:");
        printTexts(root);
        File png = new File(System.getProperty("png", "target/screen.png"));
        // ARGB_8888 keeps full colour, and the native graphics mode lets the draw below produce
        // actual pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            // The quality value has no effect on the lossless PNG format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("---- screen written to " + png.getAbsolutePath());
        // Shut down in the reverse order of start: simulator, then broker, then cloud.
        simulator.close();
        broker.stopServer();
        cloud.stop();
    }

    private static long serial(int i) {
        // Index 0 gives 0x5EED0001 and index 1 gives 0x5EED0002.
        return 0x5EED0001L + i;
    }

    /** The texts (and the descriptions of images) of the views that are shown and on the screen. */
    private static void printTexts(View view) {
        // Skips views hidden by themselves or an ancestor and views with no visible rectangle, so
        // parts scrolled off screen are not printed; children of a skipped view are never visited.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        // Blank texts fall through to the content description, and newlines are flattened so each
        // view prints on one line.
        if (text != null && text.toString().trim().length() > 0) {
            System.out.println("  " + text.toString().trim().replace('\n', ' '));
        } else if (!(view instanceof ViewGroup) && view.getContentDescription() != null) {
            System.out.println("  [" + view.getContentDescription() + "]");
        }
        // Recursion is depth-first in child order, so texts print in the order the views are
        // nested.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
