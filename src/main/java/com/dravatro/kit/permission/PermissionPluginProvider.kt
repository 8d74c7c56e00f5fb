/*
 * Registered under the webapp plugin-provider kind, it answers every resolve request with a single
 * WebAppInfoBridge built from 0.
 */
package com.dravatro.kit.permission

import com.cyreno.atom.webkit.registry.ServiceResolver
import com.cyreno.registrykit.annotation.Registry
import entity.PartRequest

@Registry(kind = "kind.webapp.plugin.provider")
class PermissionPluginProvider : ServiceResolver {

    override fun resolve(request: PartRequest): List<Any> {
        return listOf(WebAppInfoBridge(0))
    }
}
