@file:JvmName("JsBridges")

package app.webbridge

import com.cyreno.webkit.WKWebView
import java.util.WeakHashMap

private val bridges = WeakHashMap<WKWebView, WebViewBridge2>()

/** The view's bridge (read as kotlin.text.q_2.v(view)), made on first use. */
val WKWebView.jsBridge: WebViewBridge2
    get() = bridges.getOrPut(this) { WebViewBridge2(this) }
