/*
 * Boots the application process. It publishes itself as the shared context, starts a fresh Koin
 * container holding that context, wraps the container in RegistryTarget and sets the web-app
 * namespace, and only then wires registrations. Registrations flow from generated module classes,
 * loaded by reflection, into one list; each handler then receives only the entries whose kind
 * equals its own. Because of this order, RegistryTarget.target and the namespace are set before
 * any handler runs.
 */
package com.zalledex.beebook

import android.app.Application
import android.content.Context
import app.registration.RegistrationHandler
import appcontext.AppContextHolder
import assembly.RegistryTarget
import com.cyreno.registrykit.Registration
import com.cyreno.webappkit.center.WebAppConfig
import oe.PaymentChannel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set first, before Koin starts or any registration runs, so code reached from the later
        // steps can read the context.
        AppContextHolder.context = this
        // One process runs onCreate once; a test host creates an App per test in one process.
        stopKoin()
        // The single definition makes this App resolvable as Context; .koin takes the started
        // container for RegistryTarget.
        val koin = startKoin { modules(module { single<Context> { this@App } }) }.koin
        // Stored statically so code outside onCreate can reach this container.
        RegistryTarget.target = RegistryTarget(koin)
        // The namespace of the web apps this app gets from the backend (FetchUpdatesRequest).
        WebAppConfig.initialize("beebook")
        loadRegistrations()
    }

    /**
     * Collects the registrations of every generated module and hands each handler those of its
     * kind, handlers in the order of [handlerNames]. Modules and handlers missing from the build
     * are skipped.
     */
    private fun loadRegistrations() {
        val registrations = ArrayList<Registration>()
        for (name in moduleNames) {
            // A module class missing from the classpath yields null from load and is skipped; a
            // present one is built through its first Kotlin constructor with no arguments, cast to
            // PaymentChannel, and appends to the shared list through addRegistrations.
            val module = load(name) ?: continue
            (module.kotlin.constructors.first().call() as PaymentChannel).addRegistrations(registrations)
        }
        for (name in handlerNames) {
            // The safe calls and ?: continue skip a handler whose class is absent; the cast
            // applies to the constructed instance.
            val handler = load(name)?.kotlin?.constructors?.first()?.call() as RegistrationHandler? ?: continue
            // filter keeps the list order; a handler with no matching entries is still called,
            // with an empty list.
            handler.register(this, registrations.filter { it.kind == handler.kind })
        }
    }

    private fun load(name: String): Class<*>? =
        try {
            // Class.forName also initializes the class it finds; only ClassNotFoundException is
            // turned into null.
            Class.forName(name)
        } catch (e: ClassNotFoundException) {
            null
        }

    companion object {
        /**
         * Short names get the generated package as prefix; this order is the order registrations
         * are appended, and the per-kind filter keeps it.
         */
        private val moduleNames = listOf(
            "Com_zalledex_beebookRegistryModule",
            "Com_cyreno_atom_storageRegistryModule",
            "Com_cyreno_atom_uiRegistryModule",
            "Com_cyreno_webappkitRegistryModule",
            "Com_dravatro_kit_accountRegistryModule",
            "Com_dravatro_kit_account_domesticRegistryModule",
            "Com_dravatro_kit_adRegistryModule",
            "Com_dravatro_kit_ad_implRegistryModule",
            "Com_dravatro_kit_attribution_domesticRegistryModule",
            "Com_dravatro_kit_audioRegistryModule",
            "Com_dravatro_kit_musicRegistryModule",
            "Com_dravatro_kit_ossRegistryModule",
            "Com_dravatro_kit_paymentRegistryModule",
            "Com_dravatro_kit_payment_domesticRegistryModule",
            "Com_dravatro_kit_permissionRegistryModule",
            "Com_dravatro_kit_socialRegistryModule",
            "Com_dravatro_kit_trackingRegistryModule",
        ).map { "com.cyreno.registrykit.generated.$it" }

        /**
         * Full class names, so unlike moduleNames no prefix is added.
         */
        private val handlerNames = listOf(
            "com.cyreno.prelude.registry.AssemblerRegistrationHandler",
            "com.cyreno.atom.webkit.registry.ThirdpartyServiceRegistrationHandler",
            "com.cyreno.atom.webkit.registry.WebAppPluginRegistrationHandler",
            "com.cyreno.atom.webkit.registry.WebAppSchemeHandlerRegistrationHandler",
        )
    }
}
