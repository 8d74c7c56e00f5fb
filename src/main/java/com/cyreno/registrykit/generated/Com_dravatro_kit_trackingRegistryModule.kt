/*
 * Appends a "kind.webapp.plugin.provider" entry for TrackingPluginProvider and a
 * "kind.thirdparty.service" entry for TrackingServiceProvider, both with id "None" and not eager.
 */
package com.cyreno.registrykit.generated

import com.dravatro.kit.tracking.TrackingPluginProvider
import com.dravatro.kit.tracking.TrackingServiceProvider
import com.cyreno.registrykit.Registration
import oe.PaymentChannel

class Com_dravatro_kit_trackingRegistryModule : PaymentChannel {

    override fun addRegistrations(list: ArrayList<Registration>) {
        // Order -10000 is lower than any other order value set in these files.
        list.add(Registration("kind.webapp.plugin.provider", "None", -10000, false, TrackingPluginProvider::class))
        list.add(Registration("kind.thirdparty.service", "None", 0, false, TrackingServiceProvider::class))
    }
}
