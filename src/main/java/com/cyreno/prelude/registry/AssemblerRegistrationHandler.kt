package com.cyreno.prelude.registry

import assembly.HandlerRegistrar
import assembly.RegistryTarget
import com.cyreno.registrykit.Registration
import com.cyreno.registrykit.annotation.RegistryHandler
import registration.RegistrationHandler
import app.runtime.CompatHelper

@RegistryHandler
class AssemblerRegistrationHandler : RegistrationHandler {

    override fun getKind(): String = "kind.assembler"
    override fun register(helper: CompatHelper, registrations: List<Registration>) {
        // Registered in ascending priority order. Each class needs a first constructor taking no
        // arguments and must implement HandlerRegistrar.
        registrations
            .sortedBy { it.priority }
            .map { it.kClass.constructors.first().call() as HandlerRegistrar }
            .forEach { it.register(RegistryTarget.target) }

    }
}
