/*
 * Stores a value under a key and namespace, then replies 0. On any exception it replies with a
 * null value and a SerializableError carrying the exception's message.
 */
package com.cyreno.atom.webkit.plugins

import bridge.model.JsCallback
import com.cyreno.atom.storage.WebAppStorage
import kotlinx.serialization.builtins.serializer
import bridge.model.CallbackResult
import bridge.model.SerializableError

suspend fun setStorageItemTask(key: String, value: String, namespace: String, callback: JsCallback) {
    try {
        WebAppStorage.getInstance().putKeyValue(value, key, namespace)
        callback.dispatch(listOf(CallbackResult(0)), CallbackResult.serializer(Int.serializer()))
    } catch (e: Exception) {
        callback.dispatch(listOf(CallbackResult<String>(null, SerializableError().also { it.message = e.message })), CallbackResult.serializer(String.serializer()))
    }
}
