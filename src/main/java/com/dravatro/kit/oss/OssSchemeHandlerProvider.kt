package com.dravatro.kit.oss

import com.cyreno.registrykit.annotation.Registry
import com.cyreno.atom.webkit.registry.WebAppSchemeHandler

/**
 * Registered under the scheme handler provider kind: every web app gets the public (oss://) and
 * private (oss-private://) OSS image handlers.
 */
@Registry(kind = "kind.webapp.scheme.handler.provider")
class OssSchemeHandlerProvider {
    fun schemeHandlers(bundleIdentifier: String): List<WebAppSchemeHandler> =
        listOf(WebAppSchemeHandler("oss", PublicOssImageHandler()), WebAppSchemeHandler("oss-private", PrivateOssImageHandler()))
}
