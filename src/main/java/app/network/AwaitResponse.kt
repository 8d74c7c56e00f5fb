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
 * Sends the request on a copy of this client without timeouts and hands the text received so far
 * to [chunkListener] after each chunk; returns when the stream ends.
 */
suspend fun BaseClient.streamResponse(request: RequestDefinition, chunkListener: (String) -> Unit) {
    val received = java.io.ByteArrayOutputStream()
    val onChunk = { chunk: ByteArray -> received.write(chunk); chunkListener(received.toString(Charsets.UTF_8.name())) }
    suspendCoroutineUninterceptedOrReturn<Any?> { BaseClient.streamResponse(this, request, onChunk, it) }
}
