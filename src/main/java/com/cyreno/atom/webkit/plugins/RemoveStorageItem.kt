/*
 * Deletes one key from a namespace of the web-app storage and reports back to JavaScript. Success
 * sends a CallbackResult with value 0, and failure sends one whose error holds the exception
 * message.
 */
package com.cyreno.atom.webkit.plugins

import bridge.model.JsCallback
import com.cyreno.atom.storage.WebAppStorage
import kotlinx.serialization.builtins.serializer
import bridge.model.CallbackResult
import bridge.model.SerializableError

class RemoveStorageItem(
    private val key: String,
    private val namespace: String,
    private val callback: JsCallback
) {
    suspend operator fun invoke() {
        try {
            val storage = WebAppStorage.getInstance()
            // Success is reported as soon as this call returns without throwing, and nothing here
            // checks whether the key existed.
            storage.removeKeyValue(key, namespace)
            callback.dispatch(
                mutableListOf(CallbackResult(value = 0)),
                CallbackResult.serializer(Int.serializer())
            )
        } catch (ex: Exception) {
            callback.dispatch(
                mutableListOf(CallbackResult<String>(null, SerializableError().also { it.message = ex.message })),
                CallbackResult.serializer(String.serializer())
            )
        }
    }
}
