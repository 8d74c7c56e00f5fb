/*
 * Adds three Registrations in sequence: BeeBookAssembler as "kind.assembler", JSCorePluginProvider
 * as "kind.webapp.plugin.provider" and UmengServiceProvider as "kind.thirdparty.service", all with
 * id "None" and not eager.
 */
package com.cyreno.registrykit.generated

import com.zalledex.beebook.BeeBookAssembler
import com.zalledex.beebook.jscore.JSCorePluginProvider
import com.zalledex.beebook.thirdparty.UmengServiceProvider
import com.cyreno.registrykit.Registration
import oe.PaymentChannel

class Com_zalledex_beebookRegistryModule : PaymentChannel {

    override fun addRegistrations(list: ArrayList<Registration>) {
        // This entry has order -100, while the two entries below have order 0.
        list.add(Registration("kind.assembler", "None", -100, false, BeeBookAssembler::class))
        list.add(Registration("kind.webapp.plugin.provider", "None", 0, false, JSCorePluginProvider::class))
        list.add(Registration("kind.thirdparty.service", "None", 0, false, UmengServiceProvider::class))
    }
}
