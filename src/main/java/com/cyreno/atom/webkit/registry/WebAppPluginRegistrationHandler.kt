/*
 * Turns each registration, in ascending order, into a ServiceResolver kept in a shared list.
 * plugins asks every resolver for a request and keeps only the WebAppPluginProvider results.
 */
package com.cyreno.atom.webkit.registry

import app.registration.RegistrationHandler
import android.app.Application
import com.cyreno.registrykit.Registration
import com.cyreno.registrykit.annotation.RegistryHandler
import app.webplugin.WebAppPluginProvider
import entity.PartRequest

@RegistryHandler
class WebAppPluginRegistrationHandler : RegistrationHandler {
        override val kind: String = "kind.webapp.plugin.provider"

        override fun register(application: Application, registrations: List<Registration>) {
            // Entries are appended, so resolvers keep their sorted order within one call. A second
            // register call adds more after the first batch.
            registrations
                .sortedWith(compareBy { it.order })
                .stream()
                .map { it.kClass.constructors.first().call() as ServiceResolver }
                .forEach { providers.add(it) }
        }

        companion object {
            val providers = mutableListOf<ServiceResolver>()

            /** The plugins every registered provider gives a web view opened for [request]. */
            fun plugins(request: PartRequest): List<WebAppPluginProvider> =
                providers.flatMap { it.resolve(request).filterIsInstance<WebAppPluginProvider>() }
        }
    }
