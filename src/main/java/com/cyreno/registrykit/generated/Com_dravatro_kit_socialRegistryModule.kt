/*
 * Adds one non-eager "kind.webapp.plugin.provider" Registration for SocialPluginProvider, with id
 * "None" and order 0, to the given list.
 */
package com.cyreno.registrykit.generated

import com.dravatro.kit.social.SocialPluginProvider
import com.cyreno.registrykit.Registration
import oe.PaymentChannel

class Com_dravatro_kit_socialRegistryModule : PaymentChannel {

    override fun addRegistrations(list: ArrayList<Registration>) {
        list.add(Registration("kind.webapp.plugin.provider", "None", 0, false, SocialPluginProvider::class))
    }
}
