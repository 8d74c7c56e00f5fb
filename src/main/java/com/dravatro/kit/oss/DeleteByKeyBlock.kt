package com.dravatro.kit.oss

import api.DeleteRequest
import app.network.TokenClientHolder
import app.network.awaitResponse

/**
 * Asks the backend, through the shared token client, for the real URL of the private key.
 */
internal suspend fun fetchPrivateOssRealUrl(key: String): PrivateOSSRealURLResponse =
    TokenClientHolder.getInstance().awaitResponse(DeleteRequest(key = key))
