package com.cyreno.webappkit

import ads.bridge.NoopAdListener
import com.cyreno.webappkit.center.WebAppCenter
import data.DataRepository
import com.cyreno.webappkit.plugins.ScopedActionFunction
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * singleOf gives each type one shared instance per Koin container.
 */
internal fun getWebAppKitModule() = module {
    singleOf(::WebAppCenter)
    singleOf(::DataRepository)
    singleOf(::NoopAdListener)
}

/**
 * Missing merged class, called as a class with a kind ([order]: 1 here): defines [module] as a singleton of the Koin
 * module it is invoked on, bound also to [handlers], as ScopedActionFunction's module kinds do.
 */
class ModuleDefinition(private val module: Any, private val order: Int, private val handlers: List<*>) : (Module) -> Unit {
    override fun invoke(p1: Module) {
        ScopedActionFunction(29 + order, module, handlers).invoke(p1)
    }
}
