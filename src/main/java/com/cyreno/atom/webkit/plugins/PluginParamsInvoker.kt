package com.cyreno.atom.webkit.plugins

import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.JsRequest
import bridge.model.ValueWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.serializer
import app.webbridge.WebViewBridge2

class PluginParamsInvoker(
    private val request: JsRequest<*, *>,
    private val bridge: WebViewBridge2,
    private val plugin: suspend (NativeBridgePlugin.Params) -> Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val callback = request.callback!! as JsCallback
        try {
            val p = request.params as NativeBridgePlugin.Params

            val ret = plugin.invoke(p)
            if (ret is ValueWrapper && ret.text != null) {
                callback.dispatch(ret.text)
                return
            }
            // Unit 返回值对应 JS 的 undefined
            if (ret == Unit) {
                callback.dispatch("{ value : undefined }")
                return
            }
            callback.dispatchArgs(
                listOf(CallbackResult<Any?>(value = ret)),
                CallbackResult.serializer(NativeViewResult.serializer(Boolean.serializer()))
            )
        } catch (e: Exception) {
            WebViewBridge2.sendError(e, callback)
        }
    }
}
