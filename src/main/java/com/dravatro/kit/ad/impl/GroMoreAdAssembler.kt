package com.dravatro.kit.ad.impl

import com.dravatro.kit.ad.AdMarker
import com.cyreno.registrykit.annotation.Registry
import assembly.HandlerRegistrar
import assembly.RegistryTarget
import ads.bridge.NoopAdListener
import org.koin.core.module.dsl.withOptions
import org.koin.dsl.module

/**
 * Registered under the assembler kind so the registry picks this class up; it adds NoopAdListener
 * as the AdMarker that AdPlugin looks up.
 */
@Registry(kind = "kind.assembler")
class GroMoreAdAssembler : HandlerRegistrar {
    override fun register(target: RegistryTarget) {
        val routeBuilder = listOf(AdMarker::class)
        val builder = module { single { NoopAdListener.INSTANCE } withOptions { secondaryTypes = routeBuilder } }
        target.add(builder)
    }
}
