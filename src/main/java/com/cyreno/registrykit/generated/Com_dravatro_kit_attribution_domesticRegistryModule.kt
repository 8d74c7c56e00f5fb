/*
 * Adds a "kind.thirdparty.service" entry for BDConvertServiceProvider and then a
 * "kind.webapp.plugin.provider" entry for AttributionPluginProvider to the caller's list, both
 * with order 0, id "None" and not eager.
 */
package com.cyreno.registrykit.generated

import com.dravatro.kit.attribution.domestic.AttributionPluginProvider
import com.dravatro.kit.attribution.domestic.BDConvertServiceProvider
import com.cyreno.registrykit.Registration
import oe.PaymentChannel

class Com_dravatro_kit_attribution_domesticRegistryModule : PaymentChannel {

    override fun addRegistrations(list: ArrayList<Registration>) {
        list.add(Registration("kind.thirdparty.service", "None", 0, false, BDConvertServiceProvider::class))
        list.add(Registration("kind.webapp.plugin.provider", "None", 0, false, AttributionPluginProvider::class))
    }
}
