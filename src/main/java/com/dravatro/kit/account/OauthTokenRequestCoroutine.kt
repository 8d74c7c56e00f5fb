package com.dravatro.kit.account

import com.cyreno.webkit.WKWebView
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Requests a token from the handler registered for [provider] and returns it
 * under the key that this provider's response uses.
 */
internal suspend fun OauthTokenRequestCoroutine(
    provider: OauthType,
    view: WKWebView
): Any? {
    val handler = AccountStore.requestCache[provider]
    // A missing handler throws IllegalStateException instead of returning null.
    if (handler == null) {
        error("OauthType $provider is not registered. Did you include the corresponding account-*-kit?")
    }
    // Google's token goes under "idToken" and WeChat's under "code"; any other registered provider
    // throws NotImplementedError.
    return when (provider) {
        OauthType.GOOGLE -> {
            // A handler that is not an AccountMarker throws ClassCastException.
            val idToken = (handler as AccountMarker).login()
            JsonObject(
                mapOf("idToken" to JsonPrimitive(idToken))
            )
        }
        OauthType.WECHAT -> {
            val code = (handler as AccountMarker).login()
            JsonObject(
                mapOf("code" to JsonPrimitive(code))
            )
        }
        else -> {
            TODO("response data format not implemented for $provider")
        }
    }
}
