/*
 * Suspending form of the script-call bridge for plugins that take a string and optional JSON
 * arguments. The result goes back through the JsCallback in args.third: raw JSON text unchanged,
 * Unit as a fixed undefined-value payload, and anything else wrapped in PromiseScript with a
 * list-of-JSON-objects serializer. Exceptions go through sendError.
 */
package com.cyreno.webappkit.plugins

import app.webbridge.WebViewBridge2
import app.webbridge.WebViewBridge2.Companion.sendError
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import bridge.model.Args3
import bridge.model.JsCallback
import bridge.model.PromiseScript
import bridge.model.ValueWrapper

internal suspend fun WebViewBridge2.runScriptPlugin(args: Args3<*, *, *>, plugin: suspend (String, JsonElement?) -> Any?) {
    val pager = args.third as JsCallback
    try {
        // A null second argument is accepted and passed on to the plugin as null.
        val result = plugin.invoke(args.first as String, args.second as JsonElement?)
        when (result) {
            is ValueWrapper -> {
                val maybeString = result.text
                if (maybeString != null) {
                    pager.dispatchJson(maybeString)
                } else {
                    pager.dispatch(listOf(PromiseScript(result)), PromiseScript.serializer(ListSerializer(JsonObject.serializer())))
                }
            }

            Unit -> {
                pager.dispatchJson(("{ value : undefined }"))
            }

            else -> {
                pager.dispatch(listOf(PromiseScript(result)), PromiseScript.serializer(ListSerializer(JsonObject.serializer())))
            }
        }
    } catch (e: Exception) {
        sendError(e, pager)
    }
}
