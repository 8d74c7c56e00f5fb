/*
 * Appends a "kind.webapp.scheme.handler.provider" entry for OssSchemeHandlerProvider, then a
 * "kind.webapp.plugin.provider" entry for OssPluginProvider; their positions in the list follow
 * these calls, while each entry's order field is 0.
 */
package com.cyreno.registrykit.generated

import com.dravatro.kit.oss.OssPluginProvider
import com.dravatro.kit.oss.OssSchemeHandlerProvider
import com.cyreno.registrykit.Registration
import oe.PaymentChannel

class Com_dravatro_kit_ossRegistryModule : PaymentChannel {

    override fun addRegistrations(list: ArrayList<Registration>) {
        list.add(Registration("kind.webapp.scheme.handler.provider", "None", 0, false, OssSchemeHandlerProvider::class))
        list.add(Registration("kind.webapp.plugin.provider", "None", 0, false, OssPluginProvider::class))
    }
}
