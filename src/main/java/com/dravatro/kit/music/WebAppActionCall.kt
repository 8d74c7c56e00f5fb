package com.dravatro.kit.music

import app.webbridge.WebViewBridge2
import bridge.model.Args1
import bridge.model.CallbackResult
import bridge.model.JsCallback
import kotlinx.serialization.builtins.serializer
import kotlin.coroutines.Continuation

// Runs a WebAppAction for ScopedLaunchHandler kind 23 and answers the page's callback (args.value):
// a Boolean result as its value, Unit as undefined.
class WebAppActionCall(
    private val args: Args1<*>,
    private val bridge: WebViewBridge2,
    continuation: Continuation<*>?,
    private val action: WebAppAction
) {
    operator fun invoke() {
        val callback = args.value as JsCallback
        try {
            val result = action.invoke()
            if (result === Unit) {
                callback.dispatchJson("{ value : undefined }")
            } else {
                callback.dispatch(listOf(CallbackResult(result as Boolean)), CallbackResult.serializer(Boolean.serializer()))
            }
        } catch (ex: Exception) {
            WebViewBridge2.sendError(ex, callback)
        }
    }
}
