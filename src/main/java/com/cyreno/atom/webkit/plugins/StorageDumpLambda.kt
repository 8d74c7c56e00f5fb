/*
 * Reads all key-value pairs of one WebAppStorage namespace and encodes them as a JSON object. It
 * then sends that object to the JS callback under a value key.
 */
package com.cyreno.atom.webkit.plugins

import com.cyreno.atom.storage.WebAppStorage
import bridge.model.JsCallback
import bridge.model.CallbackResult
import bridge.model.SerializableError
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * @param namespace 查询该命名空间下所有key的value
 */
class StorageDumpLambda(private val namespace: String, private val callback: JsCallback) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val keyValues =
                WebAppStorage.getInstance().getAllKeyValues(namespace)

            val value = Json.encodeToString(
                MapSerializer(String.serializer(), String.serializer()),
                keyValues
            )
            // The encoded map is inserted unquoted, so {"a":"1"} is sent as {value: {"a":"1"}}.
            callback.dispatchJson("{value: $value}")
        } catch (e: Exception) {
            // A storage or encoding failure is sent as a CallbackResult with a null value and an
            // error holding the exception message.
            callback.dispatch(
                listOf(CallbackResult<String>(null, SerializableError().also { it.message = e.message })),
                CallbackResult.serializer(String.serializer())
            )
        }
    }
}
