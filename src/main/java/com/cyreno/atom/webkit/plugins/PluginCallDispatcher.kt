package com.cyreno.atom.webkit.plugins

import kotlinx.serialization.builtins.nullable
import entity.PartRequest
import app.webbridge.WebViewBridge2
import bridge.model.CallbackResult
import bridge.model.JsRequest
import bridge.model.ValueWrapper
import bridge.model.JsCallback

object PluginCallDispatcher {
    /**
     * request.first must be the plugin's String argument and request.second its JsCallback. Every
     * outcome is answered through that callback.
     */
    suspend fun callPluginAndDispatch(
        request: JsRequest<*, *>,
        plugin: suspend (String) -> Any?,
    ) {
        // Runs before the try, so a missing callback throws to the caller instead of reaching
        // sendError.
        val callBack = request.second!! as JsCallback
        try {
            val v = plugin(request.first as String)
            // Text from a ValueWrapper is sent as-is as JSON. A wrapper with null text falls
            // through to the checks below.
            val str= (v as? ValueWrapper)?.text
            if (str != null) {
                callBack.dispatchJson(str)
            } else if (v === Unit) {
                // A plugin without a result reports an undefined value to the page
                callBack.dispatchJson("{ value : undefined }")
            } else {
                // Any other result, null included, is sent as a one-element list serialized as a
                // nullable PartRequest.
                callBack.dispatch(
                    listOf(CallbackResult(v)),
                    CallbackResult.serializer(PartRequest.serializer().nullable),
                )
            }
        } catch (e: Exception) {
            // CancellationException is an Exception too, so cancellation is also reported to the
            // page here.
            WebViewBridge2.sendError(e, callBack)
        }
    }
}
