package assembly

import kotlin.reflect.KClass
import org.koin.core.Koin
import org.koin.core.module.Module

/**
 * The Koin container the assemblers add their modules to and read from.
 */
class RegistryTarget(val koin: Koin) {
    fun add(module: Module) {
        koin.loadModules(listOf(module))
    }

    companion object {
        lateinit var target: RegistryTarget
    }
}

fun <T : Any> RegistryTarget.getInstance(type: KClass<T>): T = koin.get(type)
