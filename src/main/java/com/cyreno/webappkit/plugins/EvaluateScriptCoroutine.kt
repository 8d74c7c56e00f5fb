/*
 * Runs a two-string script call for the bridge and returns its outcome to the JavaScript callback
 * in args.third. Raw JSON text is sent unchanged, and a Unit result becomes a fixed
 * undefined-value payload. Other results, null included, are wrapped in PromiseScript, and any
 * exception goes to sendError.
 */
package com.cyreno.webappkit.plugins

import app.webbridge.WebViewBridge2
import app.webbridge.WebViewBridge2.Companion.sendError
import kotlinx.serialization.builtins.serializer
import bridge.model.Args3
import bridge.model.JsCallback
import bridge.model.PromiseScript
import bridge.model.ValueWrapper

internal fun WebViewBridge2.evaluateScript(
    args: Args3<*, *, *>,
    callee: (String, String) -> Any?
) {
    // This cast sits outside the try, so a wrong callback type throws to the caller instead of
    // reaching sendError.
    val pager = args.third as JsCallback
    try {
        val result = callee.invoke(args.first as String, args.second as String)
        when (result) {
            is ValueWrapper -> {
                val maybeString = result.text
                if (maybeString != null) {
                    pager.dispatchJson(maybeString)
                } else {
                    pager.dispatch(
                        listOf(PromiseScript(result)), PromiseScript.serializer(Int.serializer())
                    )
                }
            }

            Unit -> {
                pager.dispatchJson(("{ value : undefined }"))
            }

            else -> {
                pager.dispatch(
                    listOf(PromiseScript(result)), PromiseScript.serializer(Int.serializer())
                )
            }
        }
    } catch (e: Exception) {
        sendError(e, pager)
    }
}
