/*
 * Registered under the plugin-provider kind, it answers each resolve call with a list holding one
 * new WebPluginRegistrar and ignores the request.
 */
package com.dravatro.kit.social

import com.zalledex.beebook.jscore.WebPluginRegistrar
import com.cyreno.atom.webkit.registry.ServiceResolver
import com.cyreno.registrykit.annotation.Registry
import entity.PartRequest

@Registry(kind = "kind.webapp.plugin.provider")
class SocialPluginProvider: ServiceResolver {
    override fun resolve(request: PartRequest): List<Any> {
        val registrar = WebPluginRegistrar(3)
        return listOf(registrar)
    }
}
