/*
 * Describes the presign call: a POST to /assets/presign whose body is a JSON array with one {key,
 * contentType} object per upload item, in list order. The response is decoded as a map from key to
 * PresignInfo, and AssetUploader looks up each item's entry in it by key.
 */
package com.dravatro.kit.oss

import app.network2.HttpMethod
import app.network2.RequestDefinition
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

data class AssetContentRequest(
    private val items: List<UploadItem>
) : RequestDefinition {

    override fun serializer(): KSerializer<Map<String, PresignInfo>> =
        MapSerializer(String.serializer(), PresignInfo.serializer())

    override fun getMethod(): HttpMethod = HttpMethod.POST

    override fun getPath(): String = "/assets/presign"

    override fun getBody(): RequestBody {
        val payload = items.map { item ->
            mapOf(
                "key" to item.key,
                "contentType" to item.contentType
            )
        }
        // toRequestBody() is called with no media type, so the body carries no Content-Type of its
        // own.
        return Json.encodeToString(payload).toRequestBody()
    }

    override fun toString(): String = "AssetContent(items=$items)"
}
