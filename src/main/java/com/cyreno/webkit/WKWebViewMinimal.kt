package com.cyreno.webkit

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import webbridge.WebBridgeHost

// Minimal form of WKWebView (WKWebView.kt, which does not compile yet) with the members the bridge
// uses. Delete this file when WKWebView.kt comes into the build.
open class WKWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {
    private var scriptInjector: WebBridgeHost? = null

    open fun getLocalScriptInjector(): WebBridgeHost? = scriptInjector

    open fun setLocalScriptInjector(value: WebBridgeHost?) {
        scriptInjector = value
    }
}
