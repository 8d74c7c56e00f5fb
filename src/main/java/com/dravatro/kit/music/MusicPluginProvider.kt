/*
 * Registers a resolver under the annotated registry kind that hands the web-app plugin system a
 * music bridge and a WebPluginRegistrar.
 */
package com.dravatro.kit.music

import com.zalledex.beebook.jscore.WebPluginRegistrar
import com.cyreno.atom.webkit.registry.ServiceResolver
import com.cyreno.registrykit.annotation.Registry
import app.webplugin.WebAppPluginProvider
import entity.PartRequest

@Registry(kind = "kind.webapp.plugin.provider")
class MusicPluginProvider : ServiceResolver {
    override fun resolve(request: PartRequest): List<WebAppPluginProvider> {
        // A new list with new provider instances is built on every resolve call, so no provider is
        // shared between calls.
        return listOf(
            MusicBridge(),
            WebPluginRegistrar(2)
        )

    }
}
