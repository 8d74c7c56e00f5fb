package app.network

import app.network2.RequestDefinition
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Sends the request through this client and suspends until its body is decoded.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> BaseClient.awaitResponse(request: RequestDefinition): T =
    suspendCoroutineUninterceptedOrReturn<Any?> { BaseClient.awaitResponse(this, request, it) } as T

/**
 * Sends the request on a copy of this client without timeouts and hands each accumulated text to
 * [chunkListener]; returns when the stream ends.
 */
suspend fun BaseClient.streamResponse(request: RequestDefinition, chunkListener: (String) -> Unit) {
    suspendCoroutineUninterceptedOrReturn<Any?> { BaseClient.streamResponse(this, request, chunkListener, it) }
}
