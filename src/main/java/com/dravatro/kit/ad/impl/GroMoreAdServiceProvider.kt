/*
 * Registered as a third-party service kind, this provider gives the registry a one-item list
 * holding the shared AdManager instance as its lifecycle listener.
 */
package com.dravatro.kit.ad.impl

import com.cyreno.atom.webkit.registry.ServiceListProvider
import com.cyreno.atom.webkit.registry.ThirdpartyLifecycleListener
import com.cyreno.registrykit.annotation.Registry
import ads.bridge.AdManager

@Registry(kind = "kind.thirdparty.service")
class GroMoreAdServiceProvider : ServiceListProvider {
    override fun getServices(): List<ThirdpartyLifecycleListener> {
        return listOf(AdManager.INSTANCE)
    }
}
