/*
 * Appends one "kind.assembler" Registration for AtomUIAssembler to the caller's list, with order
 * 0, id "None" and eager false.
 */
package com.cyreno.registrykit.generated

import com.cyreno.atom.ui.AtomUIAssembler
import com.cyreno.registrykit.Registration
import oe.PaymentChannel

class Com_cyreno_atom_uiRegistryModule : PaymentChannel {

    override fun addRegistrations(list: ArrayList<Registration>) {
        list.add(Registration("kind.assembler", "None", 0, false, AtomUIAssembler::class))
    }
}
