package com.cyreno.webappkit.plugins

import com.dravatro.kit.account.BridgeEventCollector
import events.EventBus
import bridge.model.JsCallback

/** The network-status job: sends the current network type to [callback] on each connectivity change. */
class CallbackFlowCollector(private val callback: JsCallback) : suspend () -> Unit {
    override suspend fun invoke() = collectBridgeEvents(callback)
}

private suspend fun collectBridgeEvents(callback: JsCallback) {
    // Suspends for as long as the event flow keeps emitting.
    EventBus.events.collect(BridgeEventCollector(callback, 15))
}
