/*
 * Forwards lifecycle callbacks to a weakly held listener, true from e and false from g;
 * construction alone registers the observer.
 */
package com.alnero.meater_app.app

import androidx.lifecycle.e_2
import androidx.lifecycle.g0_2
import androidx.lifecycle.t_2

import java.lang.ref.WeakReference

class MEATERAPPLifeCycleObserver(listener: WeakReference<ForegroundListener>) : e_2 {

    /**
     * Held weakly, so once the listener is collected, both callbacks silently do nothing.
     */
    private val listenerRef = listener

    // Registers with the process lifecycle so the listener hears foreground/background changes
    init {
        g0_2.w.a().lifecycle.addObserver(this)
    }

    interface ForegroundListener {
        fun setInForeground(inForeground: Boolean)
    }

    override fun e(owner: t_2) {
        listenerRef.get()?.setInForeground(true)
    }

    override fun g(owner: t_2) {
        listenerRef.get()?.setInForeground(false)
    }
}
