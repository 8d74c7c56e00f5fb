/*
 * Registered as a third-party service kind, this provider supplies the shared BDConvertAdapter
 * instance as the only lifecycle listener in its list.
 */
package com.dravatro.kit.attribution.domestic

import com.cyreno.atom.webkit.registry.ServiceListProvider
import com.cyreno.atom.webkit.registry.ThirdpartyLifecycleListener
import com.cyreno.registrykit.annotation.Registry
import lc.BDConvertAdapter

@Registry(kind = "kind.thirdparty.service")
class BDConvertServiceProvider : ServiceListProvider {
    override fun getServices(): List<ThirdpartyLifecycleListener> {
        return listOf(BDConvertAdapter.INSTANCE)
    }
}
