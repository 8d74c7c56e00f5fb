/*
 * Adds AdsPluginProvider to the given list under kind "kind.webapp.plugin.provider", with order 0,
 * id "None" and eager false.
 */
package com.cyreno.registrykit.generated

import com.dravatro.kit.ad.AdsPluginProvider
import com.cyreno.registrykit.Registration
import oe.PaymentChannel

class Com_dravatro_kit_adRegistryModule : PaymentChannel {

    override fun addRegistrations(list: ArrayList<Registration>) {
        list.add(Registration("kind.webapp.plugin.provider", "None", 0, false, AdsPluginProvider::class))
    }
}
