/*
 * Runs a no-argument suspend plugin for a JavaScript call and answers the callback held in the
 * single argument. Wrapped JSON text is forwarded raw and Unit becomes an undefined value. Any
 * other result is wrapped in a CallbackResult serialized as a list of strings, and exceptions are
 * reported through WebViewBridge2.sendError.
 */
package com.zalledex.beebook.jscore

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import bridge.model.Args1
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.ValueWrapper
import app.webbridge.WebViewBridge2

class JsCallNoArgPluginList(
    private val args: Args1<*>,
    private val bridge: WebViewBridge2,
    private val plugin: suspend () -> Any?
) : suspend (CoroutineScope) -> Unit {


    override suspend operator fun invoke(scope: CoroutineScope) {
        val cb = args.value as JsCallback
        try {
            val res = plugin()
            val json = (res as? ValueWrapper)?.text

            when {

                json != null -> {
                    cb.dispatchJson(json)
                }

                // A null result is not Unit, so it falls through to the list-wrapping branch.
                res == Unit -> {
                    cb.dispatchJson("{ value : undefined }")
                }

                else -> cb.dispatch(
                    mutableListOf(CallbackResult(res)),
                    CallbackResult.serializer(ListSerializer(String.serializer()))
                )
            }
        } catch (e: Exception) {
            WebViewBridge2.sendError(e, cb)
        }
    }
}
