/*
 * Maps a request's host plus path to a file under the download folder and serves it, or 404 when
 * the file is missing or the path leaves that folder.
 */
package schemes

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import java.io.File
import web.JsHandler

/** Serves files downloaded into the FileFetcher cache (app-downloads://<name>). */
class DownloadsSchemeHandler(private val dir: File) : JsHandler {
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse {
        val url = request.url
        return fileResponse(fileUnder(dir, (url.host ?: "") + (url.path ?: "")))
    }
}
