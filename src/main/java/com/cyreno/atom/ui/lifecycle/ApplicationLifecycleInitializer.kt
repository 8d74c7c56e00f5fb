/*
 * Adds the shared app lifecycle observer to the process lifecycle at startup and returns that same
 * instance as the initializer's result.
 */
package com.cyreno.atom.ui.lifecycle

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.Initializer
import applifecycle.AppLifecycleObserver

class ApplicationLifecycleInitializer : Initializer<AppLifecycleObserver> {

    override fun create(context: Context): AppLifecycleObserver {
        AppLifecycleObserver.instance.value.apply {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        }
        return AppLifecycleObserver.instance.value
    }

    /**
     * It has no prerequisites, so it does not wait for other initializers.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
