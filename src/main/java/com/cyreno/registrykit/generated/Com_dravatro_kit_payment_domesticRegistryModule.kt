/*
 * Adds PaymentDomesticAssembler to the caller's list as a "kind.assembler" Registration with id
 * "None", order 0 and eager false.
 */
package com.cyreno.registrykit.generated

import com.dravatro.kit.payment.domestic.PaymentDomesticAssembler
import com.cyreno.registrykit.Registration
import oe.PaymentChannel

class Com_dravatro_kit_payment_domesticRegistryModule : PaymentChannel {

    override fun addRegistrations(list: ArrayList<Registration>) {
        list.add(Registration("kind.assembler", "None", 0, false, PaymentDomesticAssembler::class))
    }
}
