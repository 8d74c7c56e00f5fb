/*
 * Supplies the third-party service registry with a single lifecycle listener, the shared
 * UmengAnalytics instance, each time services are requested.
 */
package com.zalledex.beebook.thirdparty

import com.cyreno.atom.webkit.registry.ThirdpartyLifecycleListener
import com.cyreno.atom.webkit.registry.ServiceListProvider
import com.cyreno.registrykit.annotation.Registry
import app.analytics.UmengAnalytics

/**
 * Registers the Umeng analytics service as a third-party service.
 */
@Registry(kind = "kind.thirdparty.service")
class UmengServiceProvider : ServiceListProvider {
    override fun getServices(): List<ThirdpartyLifecycleListener> = listOf(UmengAnalytics.INSTANCE)
}
