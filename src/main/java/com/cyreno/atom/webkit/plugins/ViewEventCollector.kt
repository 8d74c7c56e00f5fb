/*
 * Collects the lifecycle observer's foreground-change flow into a ForegroundEventCollector bound
 * to this web view; the given scope is unused.
 */
package com.cyreno.atom.webkit.plugins

import com.cyreno.webkit.WKWebView
import kotlinx.coroutines.CoroutineScope
import applifecycle.AppLifecycleObserver

class ViewEventCollector(private val view: WKWebView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dispatcher = AppLifecycleObserver.instance.value

        dispatcher.onForegroundChange.collect(ForegroundEventCollector(view))
    }
}
