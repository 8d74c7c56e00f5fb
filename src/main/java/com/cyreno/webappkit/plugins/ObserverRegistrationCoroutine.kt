/*
 * Subscribes a JS callback to WebAppRegistry.webAppsState in a coroutine launched on the web
 * view's scope. The Job is stored in the plugin's observers map under a random UUID. The returned
 * JS source is a function that calls __webkit__.removeObserver with that same id.
 */
package com.cyreno.webappkit.plugins

import com.dravatro.kit.account.BridgeEventCollector
import com.cyreno.webappkit.WebAppRegistry
import com.cyreno.webkit.WKWebView
import java.util.UUID
import bridge.model.JsCallback
import bridge.model.ValueWrapper
import kotlinx.coroutines.launch

/**
 * Registers an observer that forwards web-app state to a JS callback.
 * Returns a JS function that removes the observer again.
 */
class ObserverRegistrationCoroutine(
    private val view: WKWebView,
    private val registry: ActivationPlugin,
) : suspend (JsCallback) -> Any? {
    override suspend operator fun invoke(callback: JsCallback): ValueWrapper {
        val id = UUID.randomUUID().toString()
        val job =
            view.coroutineScope.launch {
                ObserverCallbackCoroutine(callback)()
            }
        // This map key is the same UUID that is embedded in the returned script.
        registry.observers[id] = job
        return ValueWrapper("function() { __webkit__.removeObserver('$id') }")
    }

    private class ObserverCallbackCoroutine(private val callback: JsCallback) {
        suspend operator fun invoke() {
            // collect suspends until the flow completes or the launched job is cancelled.
            WebAppRegistry.webAppsState.collect(BridgeEventCollector(callback, 13))
        }
    }
}
