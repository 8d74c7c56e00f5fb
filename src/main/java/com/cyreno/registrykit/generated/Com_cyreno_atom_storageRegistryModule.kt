/*
 * Implements PaymentChannel by adding one "kind.assembler" Registration for AtomStorageInitializer
 * to the given list, with order -1 rather than 0, id "None" and eager false.
 */
package com.cyreno.registrykit.generated

import com.cyreno.atom.storage.AtomStorageInitializer
import com.cyreno.registrykit.Registration
import oe.PaymentChannel

class Com_cyreno_atom_storageRegistryModule : PaymentChannel {

    override fun addRegistrations(list: ArrayList<Registration>) {
        list.add(Registration("kind.assembler", "None", -1, false, AtomStorageInitializer::class))
    }
}
