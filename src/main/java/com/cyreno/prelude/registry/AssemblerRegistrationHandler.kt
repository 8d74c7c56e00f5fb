/*
 * Instantiates each registered class with its first constructor, called without arguments, and
 * registers it on RegistryTarget.target.
 */
package com.cyreno.prelude.registry

import assembly.HandlerRegistrar
import assembly.RegistryTarget
import com.cyreno.registrykit.Registration
import com.cyreno.registrykit.annotation.RegistryHandler
import app.registration.RegistrationHandler
import android.app.Application

@RegistryHandler
class AssemblerRegistrationHandler : RegistrationHandler {

    override val kind: String = "kind.assembler"
    override fun register(helper: Application, registrations: List<Registration>) {
        registrations
            .sortedBy { it.order }
            .map { it.kClass.constructors.first().call() as HandlerRegistrar }
            .forEach { it.register(RegistryTarget.target) }

    }
}
