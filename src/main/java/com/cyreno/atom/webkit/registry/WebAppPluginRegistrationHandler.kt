package com.cyreno.atom.webkit.registry

import app.registration.RegistrationHandler
import android.app.Application
import com.cyreno.registrykit.Registration
import com.cyreno.registrykit.annotation.RegistryHandler

@RegistryHandler
class WebAppPluginRegistrationHandler : RegistrationHandler {
        override val kind: String = "kind.webapp.plugin.provider"

        /**
         * Builds providers in ascending priority order with each class's first constructor, called
         * with no arguments, and appends them. Each call appends again.
         */
        override fun register(application: Application, registrations: List<Registration>) {
            registrations
                .sortedWith(compareBy { it.order })
                .stream()
                .map { it.kClass.constructors.first().call() as ServiceResolver }
                .forEach { providers.add(it) }
        }

        companion object {
            val providers = mutableListOf<ServiceResolver>()
        }
    }
