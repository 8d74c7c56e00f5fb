package com.cyreno.atom.webkit.plugins

import android.util.Base64
import app.webbridge.WebViewBridge2
import bridge.model.Args3
import bridge.model.CallbackResult
import bridge.model.JsCallback
import com.cyreno.webkit.WKWebView
import kotlinx.serialization.builtins.nullable

class FetchRequestHandler(
    private val view: WKWebView,
) {
    suspend operator fun invoke(
        url: String,
        options: FetchOptions?,
    ): FetchResponse? {
        // The view's own client handles the request. A null result means it declined, and the
        // fetch then yields null.
        val result = view.webViewClient.shouldInterceptRequest(view, CustomWebResourceRequest(url, options))

        if (result != null) {
            val data = result.data
            // The whole body is read into memory so its byte count can be sent as Content-Length.
            val byteArray = data.readBytes()
            // NO_WRAP keeps the encoding on one line, for example 3 bytes become 4 characters.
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

/** __tw__.fetch (ScopedLaunchHandler 19): runs the page's url and options through [handler] and answers the page's callback. */
suspend fun respondToFetch(handler: FetchRequestHandler, args: Args3<*, *, *>) {
    val callback = args.third as JsCallback
    try {
        val response = handler(args.first as String, args.second as FetchOptions?)
        callback.dispatch(listOf(CallbackResult(response)), CallbackResult.serializer(FetchResponse.serializer().nullable))
    } catch (e: Exception) {
        WebViewBridge2.sendError(e, callback)
    }
}
