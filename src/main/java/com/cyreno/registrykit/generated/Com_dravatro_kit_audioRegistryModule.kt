/*
 * Appends AudioPluginProvider as a "kind.webapp.plugin.provider" Registration with order 0, id
 * "None" and eager false; entries already in the list stay untouched.
 */
package com.cyreno.registrykit.generated

import com.dravatro.kit.audio.AudioPluginProvider
import com.cyreno.registrykit.Registration
import oe.PaymentChannel

class Com_dravatro_kit_audioRegistryModule : PaymentChannel {

    override fun addRegistrations(list: ArrayList<Registration>) {
        list.add(Registration("kind.webapp.plugin.provider", "None", 0, false, AudioPluginProvider::class))
    }
}
