package com.cyreno.webappkit.plugins

import app.json.JsonValue
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import app.network2.RequestDefinition
import network.RequestMethod
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

data class HybridNetworkTarget(val parameter: NetworkParameter, val appId: String) : RequestDefinition {
    override val path: String = parameter.path
    /**
     * Matched case-insensitively, so "post" becomes POST; a missing method means GET, and an
     * unknown name throws from valueOf.
     */
    override val method: RequestMethod = parameter.method?.let { RequestMethod.valueOf(it.uppercase()) } ?: RequestMethod.GET
    override val headers: Map<String, String> = parameter.headers ?: emptyMap()

    override val query: Map<String, String> = mapOf(
        "appId" to appId
    )

    private val serializer = JsonValue.serializer()

    /**
     * Read before init removes the key; the lookup is case-sensitive, so "content-type" falls back
     * to JSON.
     */
    override val contentType = headers["Content-Type"] ?: "application/json"

    init {
        // the parameter keeps its headers without Content-Type
        val map = parameter.headers?.let { LinkedHashMap(it) } ?: LinkedHashMap()
        map.remove("Content-Type")
        parameter.headers = map
    }

    override val body: RequestBody?
        get() = parameter.body?.let {
            // Encoded again on every read; an encoding failure sends no body rather than throwing.
            try {
                Json.encodeToString(JsonValue.serializer(), it).toRequestBody()
            } catch (e: Exception) {
                null
            }
        }

    override fun serializer(): KSerializer<*> = serializer

    companion object
}
