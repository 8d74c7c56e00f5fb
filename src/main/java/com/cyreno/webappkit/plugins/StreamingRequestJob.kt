/*
 * Streams a network request to a JS callback as a series of JSON messages. It prepares the target
 * and picks the client in the same way as the one-shot fetch. Each piece of text from
 * streamResponse becomes a chunk message. A complete message follows when the stream ends, and any
 * exception becomes an error message rather than being thrown.
 */
package com.cyreno.webappkit.plugins

import app.network2.ServiceEnvironment
import app.network.streamResponse
import bridge.model.JsCallback
import app.network.GetClientHolder
import app.network.TokenClientHolder

/**
 * Bridge job for streaming network requests.
 *
 * JS receives:
 * ```
 * // On completion:
 * { "type": "complete" }
 *
 * // On error:
 * { "type": "error", "reason": "..." }
 * ```
 */
class StreamingRequestJob(private val plugin: NetworkPlugin) : suspend (String, NetworkParameter, JsCallback) -> Any? {

    override suspend operator fun invoke(
        path: String,
        parameter: NetworkParameter,
        callback: JsCallback
    ) {
        parameter.path = path
        val target = HybridNetworkTarget(parameter, plugin.appId)

        try {
            val client = if (parameter.server == ServiceEnvironment.CDN)
                GetClientHolder.getInstance()
            else
                TokenClientHolder.getInstance()

            // Backslashes are escaped before quotes and newlines so that the added escape
            // characters are not doubled again; a"b becomes a\"b inside the data field.
            client.streamResponse(target) { accumulatedText ->
                callback.dispatchJson(
                    """{"type":"chunk","data":"${accumulatedText.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n")}"}"""
                )
            }

            // Sent only after streamResponse returns normally; a failure mid-stream skips straight
            // to the error message.
            callback.dispatchJson("""{"type":"complete"}""")
        } catch (e: Exception) {
            callback.dispatchJson(
                """{"type":"error","reason":"${(e.message ?: "unknown").replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n")}"}"""
            )
        }
    }
}
