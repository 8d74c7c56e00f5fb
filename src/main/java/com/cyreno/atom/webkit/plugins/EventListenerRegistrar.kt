/*
 * Subscribes a JavaScript callback to one named event of a web view. Invoking it starts a job
 * through EventJobHelper that collects the view's event publisher, filtered by the event name,
 * into a BridgeEventCollector bound to the callback.
 */
package com.cyreno.atom.webkit.plugins

import bridge.model.CallbackResult
import bridge.model.JsCallback
import com.cyreno.atom.webkit.events.eventDispatcher
import com.dravatro.kit.account.BridgeEventCollector
import com.cyreno.webkit.WKWebView
import com.cyreno.atom.webkit.events.MiniAppEvent
import kotlinx.coroutines.flow.FlowCollector

class EventListenerRegistrar(
    private val observer: EventObserverPlugin,
    private val view: WKWebView
) : suspend (String, JsCallback) -> Any? {

    override suspend operator fun invoke(eventName: String, callback: JsCallback): Any? =
        EventJobHelper.startEventJob(view, null, suspend {
            val dispatcher = view.eventDispatcher
            val rawCollector = BridgeEventCollector(callback, 9)
            dispatcher.getEventPublisher().collect(RawValueFilter(rawCollector as FlowCollector<MiniAppEvent>, eventName))
        } as Function1<*, *>)
}
