package com.cyreno.atom.webkit.plugins

import com.dravatro.kit.account.BridgeEventCollector
import com.cyreno.atom.webkit.events.getEventDispatcher
import com.cyreno.webkit.WKWebView
import bridge.model.JsCallback

class EventPublisherCollector(private val view: WKWebView, private val callback: JsCallback) :
    suspend () -> Unit {
    override suspend fun invoke() {
        getEventDispatcher(view).eventPublisher.collect(BridgeEventCollector(callback))
    }

}
