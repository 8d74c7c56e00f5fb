/*
 * Builds service-list providers from registrations in ascending order and appends their services
 * to the shared listener list. When the startup initializer has already passed a phase, it calls
 * onInit or onReady on the new services straight away. The flags are read under GuardState.lock in
 * the same block as the append, so a service cannot miss a phase or get the same phase twice.
 */
package com.cyreno.atom.webkit.registry

import app.registration.RegistrationHandler
import android.app.Application
import com.cyreno.registrykit.Registration
import com.cyreno.registrykit.annotation.RegistryHandler

@RegistryHandler
class ThirdpartyServiceRegistrationHandler : RegistrationHandler {
    override val kind: String = "kind.thirdparty.service"

    override fun register(application: Application, registrations: List<Registration>) {
        // call() with no arguments needs a constructor without required parameters, otherwise
        // reflection throws.
        registrations
            .sortedWith(compareBy { it.order })
            .stream()
            .map { it.kClass.constructors.first().call() as ServiceListProvider }
            .flatMap { it.getServices().stream() }.toList()
            .takeIf { it.isNotEmpty() }
            ?.let { operations ->
                val needsInit: Boolean
                val needsReady: Boolean
                synchronized(GuardState.lock) {
                    registeredCallbacks += operations
                    needsInit = GuardState.isRefreshing
                    needsReady = GuardState.isPending
                }
                // Init goes before ready so a late service sees the same order as the startup
                // path.
                if (needsInit) operations.forEach { it.onInit() }
                if (needsReady) operations.forEach { it.onReady() }
            }
    }

    companion object {
        @JvmField
        val registeredCallbacks = ArrayList<ThirdpartyLifecycleListener>()
    }
}
