package com.cyreno.webappkit.views

import android.content.Context
import android.util.AttributeSet
import com.cyreno.webkit.WKWebView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// Minimal form of WebAppView (WebAppView.kt, which does not compile yet) with the members the atom
// plugins use. Delete this file when WebAppView.kt comes into the build.
open class WebAppView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WKWebView(context, attrs, defStyleAttr) {
    internal val mainFrameLoadedl = MutableStateFlow<Boolean>(false)
    val mainFrameLoadedPublisher: StateFlow<Boolean> get() = mainFrameLoadedl
    lateinit var webAppBundleIdentifier: String
}
