package com.dravatro.kit.oss

import com.cyreno.registrykit.annotation.Registry
import web.JsHandler

/**
 * Registered under the scheme handler provider kind: every web app gets the public (oss://) and
 * private (oss-private://) OSS image handlers.
 */
@Registry(kind = "kind.webapp.scheme.handler.provider")
class OssSchemeHandlerProvider {
    /** One URL scheme and the handler answering it. */
    class SchemeHandler(val scheme: String, val handler: JsHandler)

    fun schemeHandlers(bundleIdentifier: String): List<SchemeHandler> =
        listOf(SchemeHandler("oss", PublicOssImageHandler()), SchemeHandler("oss-private", PrivateOssImageHandler()))
}
