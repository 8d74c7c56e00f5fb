/*
 * Registered as a web-app plugin provider, this resolver ignores the request and always returns
 * one WebPluginRegistrar built with the argument 18.
 */
package com.dravatro.kit.attribution.domestic

import com.zalledex.beebook.jscore.WebPluginRegistrar
import com.cyreno.atom.webkit.registry.ServiceResolver
import com.cyreno.registrykit.annotation.Registry
import entity.PartRequest

@Registry(kind = "kind.webapp.plugin.provider")
class AttributionPluginProvider: ServiceResolver {
    override fun resolve(req: PartRequest): List<Any> {
        return listOf(WebPluginRegistrar(18))
    }
}
