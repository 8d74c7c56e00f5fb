package com.zalledex.beebook.jscore

import com.cyreno.atom.webkit.registry.ServiceResolver
import com.cyreno.registrykit.annotation.Registry
import entity.PartRequest
import app.webplugin.WebAppPluginProvider

@Registry(kind = "kind.webapp.plugin.provider")
class JSCorePluginProvider : ServiceResolver {

    /**
     * Returns the same two providers for every request; only StateEventForwarder receives the
     * request data.
     */
    override fun resolve(request: PartRequest): List<WebAppPluginProvider>? {
        return listOf(
            StateEventForwarder(request.data),
            PermissionChecker(0)
        )
    }
}
