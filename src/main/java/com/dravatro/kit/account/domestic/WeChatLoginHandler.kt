package com.dravatro.kit.account.domestic

import app.auth.GuestLoginResponse
import app.model.UserInfo
import app.network.TokenClientHolder
import app.network.awaitResponse
import com.dravatro.kit.account.AccountRequestHandler
import com.cyreno.networking.interceptor.login.AccountManager
import json.JsonHolder
import ads.network.MultiListener

/**
 * Account request handler for WeChat login.
 *
 * Payload convention: JSON object with `code: String` plus optional
 * `language: String?`. The decoded params are sent to the backend, and the
 * returned token and user info are stored in [AccountManager].
 */
object WeChatLoginHandler : AccountRequestHandler {
    override suspend fun handle(payload: String): UserInfo {
        // Throws if the payload lacks code or does not decode into these params. Nothing is stored
        // in that case.
        val params = JsonHolder.json.decodeFromString(
            WeChatLoginParams.serializer(),
            payload,
        )
        val response: GuestLoginResponse = TokenClientHolder.getInstance().awaitResponse(MultiListener(params))
        // The token and user info are saved before the user info is returned.
        AccountManager.setAccountToken(response.token)
        AccountManager.setUserInfo(response.userInfo)
        return response.userInfo
    }
}
