/*
 * Runs an argument-free suspending plugin call for the JS callback held as the only argument, and
 * lets handleResult encode the result: raw ValueWrapper JSON passes through and Unit becomes a
 * fixed literal. Errors from the call and from the encoding are each caught and reported through
 * WebViewBridge2.sendError.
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
 * Runs a plugin call without arguments and delivers its result to the JS callback.
 */
class PluginInvokeContinuation(
    private val args: Args1<*>,
    private val bridge: WebViewBridge2,
    private val plugin: suspend () -> Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val callbackName = args.first as JsCallback

        try {
            // Both catches take any Exception, so a coroutine cancellation during this call is
            // also reported to the callback as an error rather than rethrown.
            val value = plugin()
            handleResult(value, callbackName)
        } catch (e: Exception) {
            WebViewBridge2.sendError(e, callbackName)
        }
    }

    private fun handleResult(value: Any?, callbackName: JsCallback) {
        try {
            val json = (value as? ValueWrapper)?.text
            when {
                json != null -> callbackName.dispatchJson(json)
                // Any other value is serialized as Unit, the only result logout gives.
                value === Unit -> callbackName.dispatchJson("{ value : undefined }")
                else -> callbackName.dispatch(
                    listOf(CallbackResult(value)),
                    CallbackResult.serializer(Unit.serializer())
                )
            }
        } catch (e: Exception) {
            WebViewBridge2.sendError(e, callbackName)
        }
    }
}
