package com.dravatro.kit.oss

import api.DeleteRequest
import app.network.TokenClientHolder
import network.awaitResponse

/**
 * Deletes by key through the shared token client and returns the response untyped.
 */
private suspend inline fun deleteByKeyBlock(it: String): Any? =
    TokenClientHolder.instance.awaitResponse(DeleteRequest(key = it))
