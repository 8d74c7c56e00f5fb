/*
 * Appends two Registrations in order: GroMoreAdAssembler as "kind.assembler" and
 * GroMoreAdServiceProvider as "kind.thirdparty.service"; both keep the defaults of id "None",
 * order 0 and eager false.
 */
package com.cyreno.registrykit.generated

import com.dravatro.kit.ad.impl.GroMoreAdAssembler
import com.dravatro.kit.ad.impl.GroMoreAdServiceProvider
import com.cyreno.registrykit.Registration
import oe.PaymentChannel

class Com_dravatro_kit_ad_implRegistryModule : PaymentChannel {

    override fun addRegistrations(list: ArrayList<Registration>) {
        list.add(Registration("kind.assembler", "None", 0, false, GroMoreAdAssembler::class))
        list.add(Registration("kind.thirdparty.service", "None", 0, false, GroMoreAdServiceProvider::class))
    }
}
