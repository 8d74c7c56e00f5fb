/*
 * Runs a no-argument suspend plugin for a JavaScript call and answers the callback held in the
 * single argument. Wrapped JSON text goes out raw, Unit becomes an undefined value, other results
 * are wrapped in a string-serialized CallbackResult, and exceptions go to sendError.
 */
package com.zalledex.beebook.jscore

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.serializer
import bridge.model.Args1
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.ValueWrapper
import app.webbridge.WebViewBridge2

class JsCallNoArgPlugin(
    private val args: Args1<*>,
    private val bridge: WebViewBridge2,
    private val plugin: suspend () -> Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // This cast sits outside the try, so its failure never reaches sendError.
        val cb = args.value as JsCallback
        try {

            val res = plugin()
            val json = (res as? ValueWrapper)?.text

            when {

                json != null -> {
                    cb.dispatchJson(json)
                }

                res == Unit -> {
                    cb.dispatchJson("{ value : undefined }")
                }

                else -> cb.dispatch(mutableListOf(CallbackResult(res)), CallbackResult.serializer(String.serializer()))
            }
        } catch (e: Exception) {
            WebViewBridge2.sendError(e, cb)
        }
    }
}
