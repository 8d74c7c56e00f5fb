/*
 * Maps host plus path onto a file in the app's sandbox folder and serves it. A missing file, or
 * one outside the folder, gets 404.
 */
package schemes

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import java.io.File
import web.JsHandler

/** Serves the web app's Sandbox folder (webappfile://<path>). */
class SandboxSchemeHandler(private val dir: File) : JsHandler {
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse {
        val url = request.url
        return fileResponse(fileUnder(dir, (url.host ?: "") + (url.path ?: "")))
    }
}
