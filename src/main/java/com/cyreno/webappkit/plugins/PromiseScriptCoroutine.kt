/*
 * Generic one-argument form of the script-call bridge: the callee gets the string in args.first,
 * and its result goes back through the JsCallback in args.second.
 */
package com.cyreno.webappkit.plugins

import app.webbridge.WebViewBridge2
import app.webbridge.WebViewBridge2.Companion.sendError
import bridge.model.JsCallback
import bridge.model.JsRequest
import bridge.model.PromiseScript
import bridge.model.ValueWrapper
import kotlinx.serialization.serializer

/**
 * Reified R lets serializer<PromiseScript<R>>() be resolved at each call site. That lookup runs
 * inside the try, so a type without a serializer ends in sendError.
 */
internal inline fun <reified R> WebViewBridge2.runPromiseScript(args: JsRequest<*, *>, callee: (String) -> R) {
    val pager = args.second as JsCallback
    try {
        val result = callee.invoke(args.first as String)
        when (result) {
            is ValueWrapper -> {
                val maybeString = result.text
                if (maybeString != null) {
                    pager.dispatchJson(maybeString)
                } else {
                    pager.dispatch(listOf(PromiseScript<R>(result as R)), serializer<PromiseScript<R>>())
                }
            }

            Unit -> {
                pager.dispatchJson(("{ value : undefined }"))
            }

            else -> {
                pager.dispatch(listOf(PromiseScript<R>(result as R)), serializer<PromiseScript<R>>())
            }
        }
    } catch (e: Exception) {
        sendError(e, pager)
    }
}
