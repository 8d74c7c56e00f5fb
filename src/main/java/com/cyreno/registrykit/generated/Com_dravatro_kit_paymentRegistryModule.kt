/*
 * Implements PaymentChannel by adding PaymentPluginProvider to the given list as a
 * "kind.webapp.plugin.provider" Registration with order 0, id "None" and not eager.
 */
package com.cyreno.registrykit.generated

import com.dravatro.kit.payment.PaymentPluginProvider
import com.cyreno.registrykit.Registration
import oe.PaymentChannel

class Com_dravatro_kit_paymentRegistryModule : PaymentChannel {

    override fun addRegistrations(list: ArrayList<Registration>) {
        list.add(Registration("kind.webapp.plugin.provider", "None", 0, false, PaymentPluginProvider::class))
    }
}
