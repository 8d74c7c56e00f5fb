/*
 * Adds WebAppKitAssembler to the passed list as a non-eager "kind.assembler" Registration with
 * order 0; calling it twice adds the entry twice.
 */
package com.cyreno.registrykit.generated

import com.cyreno.registrykit.Registration
import com.cyreno.webappkit.WebAppKitAssembler
import oe.PaymentChannel

class Com_cyreno_webappkitRegistryModule : PaymentChannel {

    override fun addRegistrations(list: ArrayList<Registration>) {
        list.add(Registration("kind.assembler", "None", 0, false, WebAppKitAssembler::class))
    }
}
