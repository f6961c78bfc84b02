/*
 * Relays process-wide start and stop events to one registered AppLifeCycleListener, reporting
 * false when the app comes to the foreground and true when it goes to the background. MeaterApp
 * registers it with ProcessLifecycleOwner, so the events cover the whole app rather than one
 * activity.
 */
package com.alnero.meater_app.app;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

public class AppCompatActivityWithAppListener implements LifecycleObserver {

    private AppLifeCycleListener listener;

    /**
     * Only one listener is kept: a later call replaces it, and events that arrive before any call
     * are dropped.
     */
    public void setListener(AppLifeCycleListener listener) {
        this.listener = listener;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForeground() {
        if (listener != null) {
            listener.onAppLifeCycleListener(false);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackground() {
        if (listener != null) {
            listener.onAppLifeCycleListener(true);
        }
    }

    public interface AppLifeCycleListener {
        void onAppLifeCycleListener(boolean isInBackground);
    }

}
