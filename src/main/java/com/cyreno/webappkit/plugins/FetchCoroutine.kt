/*
 * Turns a path and its network parameters into one request and returns the decoded JSON, or a JSON
 * error object instead of throwing. invoke writes the path into the parameter and wraps it with
 * the plugin's appId in a HybridNetworkTarget. It then picks a client by server environment and
 * awaits the response, and errorJson maps any failure. Cancellation is the one exception passed
 * through.
 */
package com.cyreno.webappkit.plugins

import app.network2.ApiException
import app.network2.ServiceEnvironment
import app.network.awaitResponse
import app.json.BooleanValue
import app.json.IntegerValue
import app.json.JsonObject
import app.json.JsonPrimitive
import app.json.JsonValue
import app.network.GetClientHolder
import app.network.TokenClientHolder
import kotlin.coroutines.cancellation.CancellationException

/**
 * Sends a network request for the given path and returns the response,
 * or an error object when the request fails.
 */
class FetchCoroutine(private val plugin: NetworkPlugin) : suspend (String, NetworkParameter) -> Any? {

    override suspend operator fun invoke(path: String, parameter: NetworkParameter): JsonValue {
        // The caller's NetworkParameter is changed here, before it is wrapped into the target.
        parameter.path = path // Set the path for the hybrid network call
        val target = HybridNetworkTarget(parameter, plugin.appId)

        return try {
            // Only the CDN environment uses the GetClientHolder client; every other server value
            // goes to TokenClientHolder.
            val client = if (parameter.server == ServiceEnvironment.CDN)
                GetClientHolder.getInstance()
            else
                TokenClientHolder.getInstance()

            val response = client.awaitResponse<JsonValue>(target)
            response
        } catch (e: CancellationException) {
            // CancellationException is an Exception, so without this rethrow the next catch would
            // turn cancellation into an error object.
            throw e
        } catch (e: Exception) {
            errorJson(e)
        }
    }

    /**
     * An ApiException with code 401 and no response gives {code:401, reason:message,
     * statusCode:-1, error:true}; any other exception gives code -1 and its message or "Unknown
     * error".
     */
    private fun errorJson(e: Exception): JsonObject {
        return when (e) {
            is ApiException -> JsonObject(
                mapOf(
                    "code" to IntegerValue(e.code.toLong()),
                    "reason" to JsonPrimitive(e.message),
                    "statusCode" to IntegerValue(e.response?.statusCode?.toLong() ?: -1L),
                    "error" to BooleanValue(e.response?.error ?: true)
                )
            )
            else -> JsonObject(
                mapOf(
                    "code" to IntegerValue(-1L),
                    "reason" to JsonPrimitive(e.message ?: "Unknown error")
                )
            )
        }
    }
}
