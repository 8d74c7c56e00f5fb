/*
 * Suspending task that collects the web view's event publisher into a BridgeEventCollector built
 * from the JS callback and 10.
 */
package com.cyreno.atom.webkit.plugins

import com.dravatro.kit.account.BridgeEventCollector
import com.cyreno.atom.webkit.events.eventDispatcher
import com.cyreno.webkit.WKWebView
import bridge.model.JsCallback

class EventPublisherCollector(private val view: WKWebView, private val callback: JsCallback) :
    suspend () -> Unit {
    override suspend fun invoke() {
        view.eventDispatcher.getEventPublisher().collect(BridgeEventCollector(callback, 10))
    }

}
