package com.dravatro.kit.account

import com.dravatro.kit.account.domestic.OauthTokenHandler
import com.cyreno.webkit.WKWebView

/**
 * Requests a token from the handler registered for [provider] and returns it
 * under the key that this provider's response uses.
 */
internal suspend fun OauthTokenRequestCoroutine(
    provider: OAuthProvider,
    view: WKWebView
): Any? {
    val handler = PlayerStateForwarder.oauthHandlers[provider]
    // A missing handler throws IllegalStateException instead of returning null.
    if (handler == null) {
        error("OauthType $provider is not registered. Did you include the corresponding account-*-kit?")
    }
    // Google's token goes under "idToken" and WeChat's under "code"; any other registered provider
    // throws NotImplementedError.
    return when (provider) {
        OAuthProvider.GOOGLE -> {
            // A handler that is not an OauthTokenHandler throws ClassCastException.
            val idToken = (handler as OauthTokenHandler).requestToken()
            coil3.network.k_2.a(
                arrayOf("idToken" to ad.n_2(idToken))
            )
        }
        OAuthProvider.WECHAT -> {
            val code = (handler as OauthTokenHandler).requestToken()
            coil3.network.k_2.a(
                arrayOf("code" to ad.n_2(code))
            )
        }
        else -> {
            TODO("response data format not implemented for $provider")
        }
    }
}
