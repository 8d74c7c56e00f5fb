/*
 * Handles phone logins for AccountStore.sessionCache, where SmsLoginAssembler registers it:
 * decodes the params JSON into code and phone, awaits a token request and stores the response's
 * token and user info in AccountManager.
 */
package com.dravatro.kit.account

import ads.network.TokenRequest
import app.network.TokenClientHolder
import app.model.UserInfo
import app.auth.GuestLoginResponse
import app.network.awaitResponse
import com.cyreno.networking.interceptor.login.AccountManager
import json.JsonHolder

/**
 * Logs in with an SMS code, then stores the returned token and user info.
 */
object SmsLoginService : AccountRequestHandler {

    override suspend fun handle(params: String): UserInfo {
        val body = JsonHolder.json.decodeFromString(SmsLoginParams.serializer(), params)
        val client = TokenClientHolder.getInstance()
        // If decoding or this request throws, nothing is stored in AccountManager.
        val result: GuestLoginResponse = client.awaitResponse(TokenRequest(body))
        val userInfo = result.userInfo
        val accessToken = result.token
        AccountManager.setAccountToken(accessToken)
        AccountManager.setUserInfo(userInfo)
        return userInfo
    }
}
