package com.cyreno.webappkit.plugins

import com.cyreno.webkit.WKWebView
import bridge.model.JsCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs a request that reports through a callback on the IO dispatcher,
 * using default options when none are given.
 */
internal class ScriptDispatchCoroutine(
    private val bridge: WebAppHttpPlugin,
    private val view: WKWebView,
) : suspend (String, HttpRequestConfig?, JsCallback?) -> Any? {
    override suspend operator fun invoke(data: String, args: HttpRequestConfig?, done: JsCallback?): Any? =
        withContext(Dispatchers.IO) {
            // Missing options fall back to defaults; done may be null, so there may be no progress
            // callback.
            DownloadFileCoroutine(args ?: HttpRequestConfig(), data, bridge, done)()
        }
}
