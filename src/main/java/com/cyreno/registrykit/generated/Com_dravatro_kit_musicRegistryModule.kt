/*
 * Adds one "kind.webapp.plugin.provider" Registration for MusicPluginProvider to the passed list,
 * with order 0, id "None" and not eager.
 */
package com.cyreno.registrykit.generated

import com.dravatro.kit.music.MusicPluginProvider
import com.cyreno.registrykit.Registration
import oe.PaymentChannel

class Com_dravatro_kit_musicRegistryModule : PaymentChannel {

    override fun addRegistrations(list: ArrayList<Registration>) {
        list.add(Registration("kind.webapp.plugin.provider", "None", 0, false, MusicPluginProvider::class))
    }
}
