package com.cyreno.webappkit.plugins

import com.cyreno.atom.storage.WebAppStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores a key/value pair under the "KeychainPlugin" namespace.
 * Storage failures are ignored and the value is returned.
 */
class KeychainSetPlugin(private val plugin: KeychainPlugin) : suspend (String, String) -> String? {

    override suspend operator fun invoke(
        key: String,
        value: String
    ): String? {
        // Exceptions from storage are swallowed, so the caller gets the value back whether or not
        // it was stored.
        return withContext(Dispatchers.Default) {
            try {
                WebAppStorage.getInstance().putKeyValue(value, key, "KeychainPlugin")
            } catch (e: Exception) {
                // no-op
            }
            value
        }
    }
}
