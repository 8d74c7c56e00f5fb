package com.zalledex.beebook

import assembly.HandlerRegistrar
import assembly.RegistryTarget
import com.cyreno.registrykit.annotation.Registry

/**
 * The app's own assembler (kind.assembler, order -100, so it runs first). Its Koin definitions (a1_2 kinds 3-6: the
 * App as Context, AppLifecycle, DataCryptor, DeviceInfo) stay in a1_2.2.kt: App's start defines the Context one, and
 * the other three have no class and no user in the tree.
 */
@Registry(kind = "kind.assembler")
class BeeBookAssembler : HandlerRegistrar {
    override fun register(target: RegistryTarget) {
    }
}
