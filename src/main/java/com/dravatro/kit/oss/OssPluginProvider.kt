/*
 * A registered plugin provider that ignores the request and returns a new OssUploadPlugin on each
 * resolve call.
 */
package com.dravatro.kit.oss

import com.cyreno.atom.webkit.registry.ServiceResolver
import com.cyreno.registrykit.annotation.Registry
import entity.PartRequest

@Registry(kind = "kind.webapp.plugin.provider")
class OssPluginProvider : ServiceResolver {
    override fun resolve(request: PartRequest): List<Any> = listOf(OssUploadPlugin())
}
