package com.dravatro.kit.account

import ads.network.TokenRequest
import app.network.TokenClient
import app.network.awaitResponse
import com.cyreno.networking.interceptor.login.AccountManager
import he.JsonHolder
import hg.JsonObjectWrapper

/**
 * Logs in with an SMS code, then stores the returned token and user info.
 */
object SmsLoginService : AccountRequestHandler {

    override suspend fun handle(params: String): JsonObjectWrapper {
        // params is a JSON string holding the code and phone fields.
        val body = JsonHolder.json.decode(SmsLoginParams.serializer(), params)
        val client = TokenClient.getInstance()
        val result = client.awaitResponse(TokenRequest(body))
        val userInfo = result.userInfo
        val accessToken = result.token
        // The token is stored before the user info, which is also returned to the caller.
        AccountManager.setAccountToken(accessToken)
        AccountManager.setUserInfo(userInfo)
        return userInfo
    }
}
