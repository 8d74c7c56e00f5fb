/*
 * Registered under the web-app plugin provider kind. Every resolve call ignores the request and
 * returns a list holding one new AdPlugin.
 */
package com.dravatro.kit.ad

import com.cyreno.atom.webkit.registry.ServiceResolver
import com.cyreno.registrykit.annotation.Registry
import entity.PartRequest
import app.webplugin.WebAppPluginProvider

@Registry(kind = "kind.webapp.plugin.provider")
class AdsPluginProvider : ServiceResolver {
    override fun resolve(partRequest: PartRequest): List<WebAppPluginProvider> {
        return listOf(AdPlugin())
    }
}
