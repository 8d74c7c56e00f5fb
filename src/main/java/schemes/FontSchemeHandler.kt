/*
 * Answers font requests from the bundled font assets by matching the URL host against each asset's
 * name before its first dot.
 */
package schemes

import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import web.JsHandler

/** Serves the app's bundled fonts (assets fonts/) by name without extension: font://<name>. */
class FontSchemeHandler : JsHandler {
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse {
        val name = request.url.host ?: ""
        val assets = view.context.assets
        val file = assets.list("fonts")?.firstOrNull { it.substringBefore('.') == name }
            ?: return WebResourceResponse("text/plain", "utf-8", 404, "Not Found", null, null)
        // The MIME type comes from the text after the last dot, and an unknown extension falls
        // back to font/ttf.
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.substringAfterLast('.')) ?: "font/ttf"
        return WebResourceResponse(mime, null, 200, "OK", mapOf("Access-Control-Allow-Origin" to "*"), assets.open("fonts/$file"))
    }
}
