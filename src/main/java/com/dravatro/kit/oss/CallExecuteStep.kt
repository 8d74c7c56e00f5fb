/*
 * Runs one OkHttp call synchronously on the calling thread and returns the open response, which
 * the caller must close.
 */
package com.dravatro.kit.oss

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RealCall

class CallExecuteStep(
    private val client: OkHttpClient,
    private val request: Request
) {
    suspend operator fun invoke(): Response = RealCall(client, request, false).execute()
}
