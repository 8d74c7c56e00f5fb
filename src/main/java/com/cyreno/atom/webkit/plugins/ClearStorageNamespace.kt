/*
 * Deletes the entries of one key-value namespace in the web-app storage and tells JavaScript
 * whether it worked. Success sends a CallbackResult holding 0, and any exception sends a
 * CallbackResult whose error carries the exception message.
 */
package com.cyreno.atom.webkit.plugins

import androidx.room.util.performSuspending
import bridge.model.JsCallback
import com.cyreno.atom.storage.WebAppStorage
import storage.KeyValueNamespaceOperation
import kotlinx.serialization.builtins.serializer
import bridge.model.CallbackResult
import bridge.model.SerializableError

class ClearStorageNamespace(
    private val namespace: String,
    private val callback: JsCallback
) {
    suspend operator fun invoke() {
        try {
            val storage = WebAppStorage.getInstance()
            // The DAO is fetched only to reach its Room database, where the namespace operation
            // runs.
            val dao = storage.getKeyValueDao()

            // Runs the namespace operation in a write transaction
            performSuspending(
                dao.__db,
                false,
                true,
                KeyValueNamespaceOperation(namespace)
            )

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
