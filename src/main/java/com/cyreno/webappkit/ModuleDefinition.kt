package com.cyreno.webappkit

import ads.bridge.NoopAdListener
import com.cyreno.webappkit.center.WebAppCenter
import data.DataRepository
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
