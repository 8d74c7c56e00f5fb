package com.cyreno.webappkit.views

import android.content.Context
import android.util.AttributeSet
import com.cyreno.webkit.WKWebView

// Minimal form of WebAppView (WebAppView.kt, which does not compile yet) for the plugins that attach
// to it. Delete this file when WebAppView.kt comes into the build.
open class WebAppView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WKWebView(context, attrs, defStyleAttr)
