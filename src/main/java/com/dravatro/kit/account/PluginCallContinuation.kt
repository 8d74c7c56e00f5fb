/*
 * Runs a non-suspending bridge call and reports its result to the JS callback held as the only
 * argument: raw ValueWrapper JSON passes through, Unit becomes a fixed literal and other results
 * are encoded with the Boolean serializer.
 */
package com.dravatro.kit.account

import kotlinx.serialization.builtins.serializer
import kotlinx.coroutines.CoroutineScope
import app.webbridge.WebViewBridge2
import bridge.model.Args1
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.ValueWrapper

/**
 * Runs a plain bridge call and delivers its result, or its error, to the JS callback.
 */
class PluginCallContinuation(
    private val args: Args1<*>,
    private val bridge: WebViewBridge2,
    private val callee: () -> Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val callbackName = args.first as JsCallback

        try {
            // callee is an ordinary function, so it runs directly on the invoking coroutine and
            // holds it until it returns.
            val resultValue = callee()
            val json = (resultValue as? ValueWrapper)?.text
            when {
                json != null -> callbackName.dispatchJson(json)
                resultValue === Unit -> callbackName.dispatchJson("{ value : undefined }")
                else -> callbackName.dispatch(
                    listOf(CallbackResult(resultValue)),
                    CallbackResult.serializer(Boolean.serializer())
                )
            }
        } catch (e: Exception) {
            WebViewBridge2.sendError(e, callbackName)
        }
    }
}
