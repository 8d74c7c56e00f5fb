/*
 * Adds two Registrations to the caller's list: first a "kind.webapp.plugin.provider" entry for
 * AccountPluginProvider, then a "kind.assembler" entry for SmsLoginAssembler, both with order 0,
 * id "None" and not eager.
 */
package com.cyreno.registrykit.generated

import com.dravatro.kit.account.AccountPluginProvider
import com.dravatro.kit.account.SmsLoginAssembler
import com.cyreno.registrykit.Registration
import oe.PaymentChannel

class Com_dravatro_kit_accountRegistryModule : PaymentChannel {

    override fun addRegistrations(list: ArrayList<Registration>) {
        list.add(Registration("kind.webapp.plugin.provider", "None", 0, false, AccountPluginProvider::class))
        list.add(Registration("kind.assembler", "None", 0, false, SmsLoginAssembler::class))
    }
}
