package com.alnero.meater_app;

import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ProcessLifecycleOwnerInitializer;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/**
 * What every Robolectric test of the program needs around the Application that Robolectric starts
 * from the manifest.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * Starts the process lifecycle the way the manifest's content provider would. The lifecycle
     * library keeps a static "initialised" flag, which is cleared so each test's new Application is
     * hooked up again.
     */
    public static void startProcessLifecycle() {
        try {
            Field initialized = Class.forName("android.arch.lifecycle.LifecycleDispatcher")
                    .getDeclaredField("sInitialized");
            initialized.setAccessible(true);
            ((AtomicBoolean) initialized.get(null)).set(false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    }

    /**
     * Runs the main looper until the condition holds or the time is up. The program's engine
     * measures time with System.currentTimeMillis, so the virtual clock advances together with real
     * time in small steps.
     */
    public static boolean runUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }
}
