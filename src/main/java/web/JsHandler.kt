package web

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

/** Answers the requests of one URL scheme in a WKWebView (WKWebView.addJsHandler). */
fun interface JsHandler {
    fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse?
}
