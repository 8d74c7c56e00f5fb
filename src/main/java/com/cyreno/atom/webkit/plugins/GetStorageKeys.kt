/*
 * Lists the keys stored under one namespace in the web-app storage and sends them to JavaScript as
 * a CallbackResult whose value is a list of strings.
 */
package com.cyreno.atom.webkit.plugins

import bridge.model.JsCallback
import com.cyreno.atom.storage.WebAppStorage
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import bridge.model.CallbackResult
import bridge.model.SerializableError

class GetStorageKeys(
    private val namespace: String,
    private val callback: JsCallback
) {
    /**
     * On success the key list is sent; any failure sends CallbackResult.error with the exception
     * message, which may be null.
     */
    suspend operator fun invoke() {
        try {
            val storage = WebAppStorage.getInstance()
            val keys = storage.getKeys(namespace)
            // The success and failure payloads use different serializers: the success value is a
            // List<String>, while the error result is typed as String with a null value.
            callback.dispatch(
                mutableListOf(CallbackResult(value = keys)),
                CallbackResult.serializer(ListSerializer(String.serializer()))
            )
        } catch (ex: Exception) {
            callback.dispatch(
                mutableListOf(CallbackResult<String>(null, SerializableError().also { it.message = ex.message })),
                CallbackResult.serializer(String.serializer())
            )
        }
    }
}
