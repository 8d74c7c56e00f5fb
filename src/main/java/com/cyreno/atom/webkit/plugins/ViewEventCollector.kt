package com.cyreno.atom.webkit.plugins

import com.cyreno.webkit.WKWebView
import kotlinx.coroutines.CoroutineScope
import microapp.MicroAppManager

class ViewEventCollector(private val view: WKWebView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dispatcher = MicroAppManager.instance

        dispatcher.onForegroundChange.collect(ForegroundEventCollector(view))
    }
}
