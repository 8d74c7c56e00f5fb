package com.dravatro.kit.oss

import com.cyreno.registrykit.annotation.Registry
import com.cyreno.atom.webkit.registry.SchemeHandlerEntry

/**
 * Registered under the scheme handler provider kind: every web app gets the public (oss://) and
 * private (oss-private://) OSS image handlers.
 */
@Registry(kind = "kind.webapp.scheme.handler.provider")
class OssSchemeHandlerProvider {
    fun schemeHandlers(bundleIdentifier: String): List<SchemeHandlerEntry> =
        listOf(SchemeHandlerEntry("oss", PublicOssImageHandler()), SchemeHandlerEntry("oss-private", PrivateOssImageHandler()))
}
