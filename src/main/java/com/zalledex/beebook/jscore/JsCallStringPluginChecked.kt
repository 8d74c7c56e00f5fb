package com.zalledex.beebook.jscore

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.serializer
import bridge.model.Args3
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.ValueWrapper
import app.webbridge.WebViewBridge2

class JsCallStringPluginChecked(
    private val args: Args3<*, *, *>,
    private val bridge: WebViewBridge2,
    private val plugin: suspend (String, String) -> Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val cb = args.third as JsCallback
        // Casting a null scriptName or argument to String throws inside this try, so the caller
        // receives an error instead of the plugin seeing null.
        try {
            // Execute the plugin with the script name and argument
            val res = plugin(args.first as String, args.second as String)
            val json = (res as? ValueWrapper)?.text

            // Branch order matters because a ValueWrapper is never Unit. Its text must be read
            // before the Unit check.
            when {
                // ValueWrapper with text → dispatch its raw JSON text
                json != null -> {
                    cb.dispatchJson(json)
                }
                // Unit result → dispatch an undefined value
                res == Unit -> {
                    cb.dispatchJson("{ value : undefined }")
                }
                // Typed data → wrap in CallbackResult
                else -> {
                    cb.dispatch(mutableListOf(CallbackResult(res)), CallbackResult.serializer(String.serializer()))
                }
            }

        } catch (e: Exception) {
            // Delegate error handling to WebViewBridge2
            WebViewBridge2.sendError(e, cb)
        }
    }
}
