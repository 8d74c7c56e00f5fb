/*
 * Exposes the tracking manager singleton as the only third-party lifecycle listener from this
 * provider.
 */
package com.dravatro.kit.tracking

import com.cyreno.atom.webkit.registry.ServiceListProvider
import com.cyreno.atom.webkit.registry.ThirdpartyLifecycleListener
import com.cyreno.registrykit.annotation.Registry

import tracking.TrackingManager

@Registry(kind = "kind.thirdparty.service")
public class TrackingServiceProvider : ServiceListProvider {
    override fun getServices(): List<ThirdpartyLifecycleListener> {
        // Each call builds a new list, but it always holds the same shared instance.
        return listOf(TrackingManager.INSTANCE)
    }
}
