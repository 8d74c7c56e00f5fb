/*
 * Registered as a web-app plugin provider, this resolver ignores the request and returns a new
 * AudioPlugin on each call, plus a WebPluginRegistrar built with 1.
 */
package com.dravatro.kit.audio

import com.zalledex.beebook.jscore.WebPluginRegistrar
import com.cyreno.atom.webkit.registry.ServiceResolver
import com.cyreno.registrykit.annotation.Registry
import entity.PartRequest

@Registry(kind = "kind.webapp.plugin.provider")
class AudioPluginProvider : ServiceResolver {
    override fun resolve(req: PartRequest): List<Any> {
        return listOf(AudioPlugin(), WebPluginRegistrar(1))
    }
}
