/*
 * Runs callee and reports its outcome to the JsCallback held in result. A ValueWrapper's non-null
 * text is dispatched as raw JSON, and Unit becomes an undefined-value object. Any other value is
 * wrapped in a one-element CallbackResult list and encoded with an ItemWrapper list serializer.
 * Exceptions from callee or from dispatching go to WebViewBridge2.sendError.
 */
package com.cyreno.atom.webkit.plugins

import bridge.model.Args1
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.ValueWrapper
import app.webbridge.WebViewBridge2
import kotlinx.serialization.builtins.ListSerializer
import app.localization.ItemWrapper

internal suspend fun invokeAndRespond(
    result: Args1<*>,
    callee: () -> Any
) {
    // A value that is not a JsCallback throws outside the try and is not reported through
    // WebViewBridge2.
    val callback = result.value as JsCallback
    try {
        val res = callee()
        val strRes = (res as? ValueWrapper)?.text
        if (strRes != null) {
            (callback).dispatchJson(strRes)
        } else if (res == Unit) {
            (callback).dispatchJson(("{ value : undefined }"))
        } else {
            callback.dispatch(
                listOf(CallbackResult(value = res)),
                CallbackResult.serializer(
                    ListSerializer(ItemWrapper.serializer())
                )
            )
        }
    } catch (err: java.lang.Exception) {
        WebViewBridge2.sendError(err, callback)
    }
}
