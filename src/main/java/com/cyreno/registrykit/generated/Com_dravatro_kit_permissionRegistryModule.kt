/*
 * Appends PermissionPluginProvider under kind "kind.webapp.plugin.provider", with order 0, id
 * "None" and eager false, to the list it is handed.
 */
package com.cyreno.registrykit.generated

import com.dravatro.kit.permission.PermissionPluginProvider
import com.cyreno.registrykit.Registration
import oe.PaymentChannel

class Com_dravatro_kit_permissionRegistryModule : PaymentChannel {

    override fun addRegistrations(list: ArrayList<Registration>) {
        list.add(Registration("kind.webapp.plugin.provider", "None", 0, false, PermissionPluginProvider::class))
    }
}
