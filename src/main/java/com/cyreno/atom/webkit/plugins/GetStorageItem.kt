/*
 * Reads one value by key and namespace from the web-app storage and returns it to JavaScript. If
 * the read fails, it sends an error CallbackResult with the exception message instead.
 */
package com.cyreno.atom.webkit.plugins

import bridge.model.JsCallback
import com.cyreno.atom.storage.WebAppStorage
import kotlinx.serialization.builtins.serializer
import bridge.model.CallbackResult
import bridge.model.SerializableError

class GetStorageItem(
    private val key: String,
    private val namespace: String,
    private val callback: JsCallback
) {
    suspend operator fun invoke() {
        try {
            val storage = WebAppStorage.getInstance()
            val value = storage.getKeyValue(key, namespace)
            // The stored text is inserted without quotes, so a stored 42 gives {value: 42} and a
            // null result gives {value: null}.
            val jsonValue = "{value: ${value ?: "null"}}"
            callback.dispatchJson(jsonValue)
        } catch (ex: Exception) {
            callback.dispatch(
                mutableListOf(CallbackResult<String>(null, SerializableError().also { it.message = ex.message })),
                CallbackResult.serializer(String.serializer())
            )
        }
    }
}
