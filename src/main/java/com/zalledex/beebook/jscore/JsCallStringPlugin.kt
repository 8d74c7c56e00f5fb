/*
 * Runs a plugin that takes two nullable strings from the first two argument slots and reports to
 * the callback in the third slot. Wrapped JSON text is sent raw, Unit becomes an undefined value,
 * other results go out as a string-serialized CallbackResult, and exceptions reach
 * WebViewBridge2.sendError.
 */
package com.zalledex.beebook.jscore

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.serializer
import bridge.model.Args3
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.ValueWrapper
import app.webbridge.WebViewBridge2

class JsCallStringPlugin(
    private val args: Args3<*, *, *>,
    private val bridge: WebViewBridge2,
    private val plugin: suspend (String?, String?) -> Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val cb = args.third as JsCallback
        try {

            // The nullable casts pass null arguments through to the plugin unchanged.
            val res = plugin(args.first as String?, args.second as String?)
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
