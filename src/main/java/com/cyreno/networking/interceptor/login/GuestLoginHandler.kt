package com.cyreno.networking.interceptor.login

import app.auth.GuestLoginResponse
import app.deviceid.DeviceIdProvider
import app.network.TokenClientHolder
import app.network.awaitResponse
import logging.Logger

/**
 * Guest account login — obtains a guest token from the server,
 * then [AccountManager.setUserToken] persists the token and
 * [AccountManager.setUserInfo] stores the user metadata.
 */
object GuestLoginHandler {

    private val logger = Logger("GuestLogin")

    /**
     * Request errors reach the caller. The token is stored before the user info, so
     * accountTokenFlow emits before userInfoFlow.
     */
    suspend fun loginAsGuest() {
        val response: GuestLoginResponse = TokenClientHolder.getInstance().awaitResponse(
            DeviceIdProvider(),
        )
        logger.info(response.toString())
        AccountManager.setUserToken(response.token)
        AccountManager.setUserInfo(response.userInfo)
    }
}
