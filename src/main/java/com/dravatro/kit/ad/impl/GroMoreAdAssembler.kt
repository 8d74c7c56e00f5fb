package com.dravatro.kit.ad.impl

import com.dravatro.kit.ad.AdMarker
import com.cyreno.registrykit.annotation.Registry
import com.cyreno.webappkit.ModuleDefinition
import je.HandlerRegistrar
import je.RegistryTarget
import ads.bridge.NoopAdListener
import ug.RouteBuilder

/**
 * Registered under the assembler kind so the registry picks this class up; the values passed to
 * ModuleDefinition are used as given.
 */
@Registry(kind = "kind.assembler")
class GroMoreAdAssembler : HandlerRegistrar {
    override fun register(target: RegistryTarget) {
        val routeBuilder = listOf(AdMarker::class)
        val result = ModuleDefinition(NoopAdListener, 2, routeBuilder)
        val builder = RouteBuilder()
        // The definition fills the builder first, and only then is the builder added to the
        // target.
        result.invoke(builder)
        target.add(builder)
    }
}
