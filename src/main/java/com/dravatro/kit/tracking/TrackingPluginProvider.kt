/*
 * Provides a single web plugin registrar to the registry as a resolver for web app plugins.
 */
package com.dravatro.kit.tracking

import com.zalledex.beebook.jscore.WebPluginRegistrar
import com.cyreno.atom.webkit.registry.ServiceResolver
import com.cyreno.registrykit.annotation.Registry

import entity.PartRequest

@Registry(kind = "kind.webapp.plugin.provider", order = -10000)
public class TrackingPluginProvider : ServiceResolver {
    override fun resolve(composer: PartRequest): List<Any> {
        // Ignores the request and returns a new one-element list on every call.
        return listOf(WebPluginRegistrar(19))
    }
}
