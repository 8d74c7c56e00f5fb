/*
 * Creates an OssSchemeHandlerProvider for each registration, in ascending order, and keeps them in
 * a shared list. schemeHandlers joins every provider's entries for one bundle identifier, in
 * provider order.
 */
package com.cyreno.atom.webkit.registry

import app.registration.RegistrationHandler
import android.app.Application
import com.dravatro.kit.oss.OssSchemeHandlerProvider
import com.cyreno.registrykit.Registration
import com.cyreno.registrykit.annotation.RegistryHandler

@RegistryHandler
class WebAppSchemeHandlerRegistrationHandler : RegistrationHandler {
        override val kind: String = "kind.webapp.scheme.handler.provider"
        /**
         * Each provider class is built through its first constructor with no arguments, so that
         * constructor must take no required parameters.
         */
        override fun register(application: Application, registrations: List<Registration>) {
            registrations
                .sortedWith(compareBy { it.order })
                .stream()
                .map { it.kClass.constructors.first().call() as OssSchemeHandlerProvider }
                .forEach { providers.add(it) }
        }

        companion object {
            /**
             * This list keeps the order in which providers were added.
             */
            val providers = mutableListOf<OssSchemeHandlerProvider>()

            /**
             * The scheme handlers the registered providers add to a web view of [bundleIdentifier]
             * (WebAppView.configure).
             */
            fun schemeHandlers(bundleIdentifier: String): List<SchemeHandlerEntry> =
                providers.flatMap { it.schemeHandlers(bundleIdentifier) }
        }
    }
