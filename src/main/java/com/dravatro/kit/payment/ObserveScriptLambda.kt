/*
 * Starts an open-ended purchase observation for one channel. A coroutine is launched in the web
 * view's coroutine scope, and each result from the channel processor's purchase flow is serialized
 * to JSON and dispatched to the callback. The job is stored in the shared map under a fresh random
 * id, and that same id is embedded in the returned script string.
 */
package com.dravatro.kit.payment

import bridge.model.JsCallback
import bridge.model.ValueWrapper
import com.cyreno.webkit.WKWebView
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ObserveScriptLambda(
    private val plugin: PaymentPlugin,
    private val view: WKWebView,
    private val ownedJobs: ConcurrentHashMap<String, Job>
) : suspend (PaymentChannel, JsCallback) -> ValueWrapper {
    override suspend operator fun invoke(channel: PaymentChannel, callback: JsCallback): ValueWrapper {
        val impl = PaymentPlugin.findChannel(plugin, channel)
        val sessionId = UUID.randomUUID().toString()
        val scope = view.coroutineScope
        val job = scope.launch {
            ObserveCollectLambda(impl, callback).invoke(this)
        }
        // The job is keyed by the id that the returned script embeds, and nothing here removes the
        // entry when the flow completes.
        ownedJobs[sessionId] = job
        return ValueWrapper("function() { tw.payment._cancelObserve('$sessionId') }")
    }

    class ObserveCollectLambda(private val impl: com.dravatro.kit.payment.PaymentProcessor, private val callback: JsCallback) {
        suspend operator fun invoke(scope: CoroutineScope) {
            impl.observePurchases().collect { result ->
                val jsonString = result.jsonValue(kotlinx.serialization.json.Json.Default).toString()
                callback.dispatchJson(jsonString)
            }
        }
    }
}
