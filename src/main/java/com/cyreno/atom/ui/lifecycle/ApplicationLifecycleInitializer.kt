package com.cyreno.atom.ui.lifecycle

import android.content.Context
import androidx.lifecycle.n0_2
import applifecycle.AppLifecycleObserver
import startup.ComponentInitializer

class ApplicationLifecycleInitializer : ComponentInitializer {

    override fun create(context: Context): AppLifecycleObserver {
        // The shared observer is registered and that same instance is returned as this
        // initializer's result.
        AppLifecycleObserver.instance.value.apply {
            n0_2.h.f.a(this)
        }
        return AppLifecycleObserver.instance.value
    }

    /**
     * Empty list: no other initializer has to run first.
     */
    override fun dependencies(): List<Class<out ComponentInitializer>> {
        return emptyList()
    }
}
