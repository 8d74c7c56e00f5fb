@file:JvmName("JsBridges")

package app.webbridge

import com.cyreno.webkit.WKWebView
import com.zalledex.beebook.R

/** The view's bridge (read as kotlin.text.q_2.v(view)), made on first use and kept in a view tag. */
val WKWebView.jsBridge: WebViewBridge2
    get() = getTag(R.id.webbridge_js_bridge) as WebViewBridge2?
        ?: WebViewBridge2(this).also { setTag(R.id.webbridge_js_bridge, it) }
