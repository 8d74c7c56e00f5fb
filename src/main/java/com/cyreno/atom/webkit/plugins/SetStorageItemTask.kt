package com.cyreno.atom.webkit.plugins

import com.github.yieldica.jsbridge.model.Callback
import com.cyreno.atom.storage.WebAppStorage
import kotlinx.serialization.builtins.serializer
import payload.CallbackPayload

/**
 * Reports to callback exactly once, either success or, on any exception, an error payload built
 * from the message.
 */
suspend fun setStorageItemTask(key: String, value: String, namespace: String, callback: Callback) {
    try {
        // putKeyValue takes value before key, the reverse of this function's parameters.
        WebAppStorage.getInstance().putKeyValue(value, key, namespace)
        callback.dispatch(listOf(CallbackPayload(2, 0, null)), CallbackPayload.serializer(Int.serializer()))
    } catch (e: Exception) {
        callback.dispatch(listOf(CallbackPayload.fromError(e.message)), CallbackPayload.serializer(gg.r1))
    }
}
