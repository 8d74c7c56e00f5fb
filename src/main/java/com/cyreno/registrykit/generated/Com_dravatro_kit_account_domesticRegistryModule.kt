/*
 * Appends one non-eager "kind.assembler" Registration for WeChatAccountAssembler, with id "None"
 * and order 0, to the list it receives.
 */
package com.cyreno.registrykit.generated

import com.dravatro.kit.account.domestic.WeChatAccountAssembler
import com.cyreno.registrykit.Registration
import oe.PaymentChannel

class Com_dravatro_kit_account_domesticRegistryModule : PaymentChannel {

    override fun addRegistrations(list: ArrayList<Registration>) {
        list.add(Registration("kind.assembler", "None", 0, false, WeChatAccountAssembler::class))
    }
}
