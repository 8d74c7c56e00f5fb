/*
 * Runs a JS bridge call whose arguments are a LoginType, a parameter string and a callback: invoke
 * casts them, awaits the plugin and passes the result to handleResult, which encodes it for the
 * callback. Failures in the casts, the plugin or the encoding go to WebViewBridge2.sendError
 * rather than being rethrown.
 */
package com.dravatro.kit.account

import app.model.UserInfo
import kotlinx.serialization.builtins.nullable
import kotlinx.coroutines.CoroutineScope
import app.webbridge.WebViewBridge2
import bridge.model.Args3
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.ValueWrapper

/**
 * Runs a two-argument plugin call (login type and params) and delivers its result
 * to the JS callback.
 */
class LoginTypePluginContinuation(
    private val args: Args3<*, *, *>,
    private val bridge: WebViewBridge2,
    private val plugin: suspend (LoginType, String) -> Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Taken outside the try because errors can only be reported through this callback, so a
        // wrong type here is thrown to the caller.
        val callbackName = args.third as JsCallback

        try {
            val p1 = args.first as LoginType
            val p2 = args.second as String

            val value = plugin(p1, p2)
            handleResult(value, callbackName)
        } catch (e: Exception) {
            WebViewBridge2.sendError(e, callbackName)
        }
    }

    private fun handleResult(value: Any?, callbackName: JsCallback) {
        try {
            val json = (value as? ValueWrapper)?.text
            when {
                json != null -> callbackName.dispatchJson(json)
                // A null result is not caught here and falls to the nullable UserInfo serializer
                // below.
                value === Unit -> callbackName.dispatchJson("{ value : undefined }")
                else -> callbackName.dispatch(
                    listOf(CallbackResult(value)),
                    CallbackResult.serializer(
                        UserInfo.serializer().nullable
                    )
                )
            }
        } catch (e: Exception) {
            WebViewBridge2.sendError(e, callbackName)
        }
    }
}
