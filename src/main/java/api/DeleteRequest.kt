/*
 * Describes one POST call through RequestDefinition: the path, method, body and serializer
 * together let a caller send a key and decode the JSON reply as PrivateOSSRealURLResponse.
 */
package api

import app.network2.HttpMethod
import app.network2.RequestDefinition
import com.dravatro.kit.oss.PrivateOSSRealURLResponse
import json.JsonHolder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * POST /assets/url {key}: the real (presigned) URL of a private OSS key, answered as {url}.
 */
class DeleteRequest(private val key: String) : RequestDefinition {
    override fun serializer(): KSerializer<*> = PrivateOSSRealURLResponse.serializer()

    override fun getPath() = "/assets/url"

    override fun getMethod() = HttpMethod.POST

    /**
     * Key "a/b" is sent as {"key":"a/b"}, encoded with the shared JsonHolder.json; no media type
     * is attached to the body.
     */
    override fun getBody(): RequestBody =
        JsonHolder.json.encodeToString(JsonObject.serializer(), JsonObject(mapOf("key" to JsonPrimitive(key)))).toRequestBody()
}
