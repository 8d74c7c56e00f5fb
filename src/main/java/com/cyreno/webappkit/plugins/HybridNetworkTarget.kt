/*
 * Builds an HTTP request description from a NetworkParameter, with appId as the only param and GET
 * as the default method. Content-Type comes from the caller's headers, defaulting to
 * application/json, and is then removed from the parameter's own headers; getBody encodes the
 * parameter's JSON body on each call.
 */
package com.cyreno.webappkit.plugins

import app.json.JsonValue
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import app.network2.RequestDefinition
import app.network2.HttpMethod
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

data class HybridNetworkTarget(val parameter: NetworkParameter, val appId: String) : RequestDefinition {
    private val path: String = parameter.path.orEmpty()
    override fun getPath(): String = path
    /**
     * A lowercase name such as post is upper-cased before the lookup.
     */
    private val method: HttpMethod = parameter.method?.let { HttpMethod.valueOf(it.uppercase()) } ?: HttpMethod.GET
    private val headers: Map<String, String?> = parameter.headers ?: emptyMap()
    override fun getMethod(): HttpMethod = method
    override fun getHeaders(): Map<String, String?> = headers

    private val params: Map<String, String> = mapOf(
        "appId" to appId
    )

    override fun getParams(): Map<String, String> = params

    private val serializer = app.json.JsonElementSerializer

    /**
     * Must stay declared before the init block, which strips Content-Type from the parameter's
     * headers.
     */
    private val contentType = headers["Content-Type"] ?: "application/json"
    override fun getContentType(): String = contentType

    init {
        // the parameter keeps its headers without Content-Type
        val map = parameter.headers?.let { LinkedHashMap(it) } ?: LinkedHashMap()
        map.remove("Content-Type")
        parameter.headers = map
    }

    override fun getBody(): RequestBody? = parameter.body?.let {
            try {
                // An encoding failure yields null, so the request is built without a body instead
                // of throwing.
                Json.encodeToString(app.json.JsonElementSerializer, it).toRequestBody()
            } catch (e: Exception) {
                null
            }
        }

    override fun serializer(): KSerializer<*> = serializer

    companion object
}
