/*
 * Registers itself on construction with the process lifecycle and relays app start as false and
 * stop as true to a weakly held listener.
 */
package com.alnero.meater_app.data

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import java.lang.ref.WeakReference

class MEATERAPPLifeCycleObserver(private val listener: WeakReference<AppLifeCycleListener>): DefaultLifecycleObserver {
    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    interface AppLifeCycleListener {
        fun onDefaultLifeCycleListener(Bool: Boolean)
    }

    //Called when app comes to foreground
    override fun onStart(owner: LifecycleOwner) {
        // A listener that has been garbage collected makes get() return null, so the event is
        // silently dropped.
        listener.get()?.onDefaultLifeCycleListener(false)
    }

    //Called when app goes to background
    override fun onStop(owner: LifecycleOwner) {
        listener.get()?.onDefaultLifeCycleListener(true)
    }
}
