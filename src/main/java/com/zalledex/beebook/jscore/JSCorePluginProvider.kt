package com.zalledex.beebook.jscore

import com.cyreno.atom.webkit.registry.ServiceResolver
import com.cyreno.registrykit.annotation.Registry
import entity.PartRequest
import app.webplugin.WebAppPluginProvider

@Registry(kind = "kind.webapp.plugin.provider")
class JSCorePluginProvider : ServiceResolver {

    /**
     * Returns the same two providers for every request; only JsCorePlugin receives the
     * request's web app id.
     */
    override fun resolve(request: PartRequest): List<WebAppPluginProvider> {
        return listOf(
            JsCorePlugin(request.bundleIdentifier),
            WebPluginRegistrar(0)
        )
    }
}
