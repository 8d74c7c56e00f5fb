/*
 * Answers a fetch from JS by letting the view's WebViewClient intercept a constructed request for
 * the URL. An intercepted response comes back with its body Base64-encoded, and otherwise the
 * result is null.
 */
package com.cyreno.atom.webkit.plugins

import android.util.Base64
import com.cyreno.webkit.WKWebView

class FetchRequestHandler(
    private val view: WKWebView,
) {
    suspend operator fun invoke(
        url: String,
        options: FetchOptions?,
    ): FetchResponse? {
        val result = view.webViewClient.shouldInterceptRequest(view, CustomWebResourceRequest(url, options))

        if (result != null) {
            val data = result.data
            // use closes the response stream after reading all of it. Content-Length counts the
            // raw bytes and not the Base64 text, e.g. 3 bytes are reported as 3 although they
            // encode to 4 characters.
            val byteArray = data.use { it.readBytes() }
            // NO_WRAP keeps the encoded body on a single line.
            val base64data = Base64.encodeToString(byteArray, Base64.NO_WRAP)
            return FetchResponse(
                data = base64data,
                headers =
                mapOf(
                    "Content-Type" to result.mimeType,
                    "Content-Length" to byteArray.size.toString(),
                ),
            )
        } else {
            return null
        }
    }
}
