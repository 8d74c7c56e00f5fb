/*
 * Serves the file that host plus path names under the installed package folder, or 404 when that
 * file is missing or lies outside the folder.
 */
package schemes

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import java.io.File
import web.JsHandler

/** Serves the web app's installed Payload folder (twapp://<path>). */
class PayloadSchemeHandler(private val dir: File) : JsHandler {
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse {
        val url = request.url
        return fileResponse(fileUnder(dir, (url.host ?: "") + (url.path ?: "")))
    }
}
