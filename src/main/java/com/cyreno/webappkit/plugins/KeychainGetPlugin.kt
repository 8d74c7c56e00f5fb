package com.cyreno.webappkit.plugins

import com.cyreno.atom.storage.WebAppStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Passes [key] to the storage under the "KeychainPlugin" namespace.
 * Storage failures are ignored and the key itself is returned.
 */
class KeychainGetPlugin(private val plugin: KeychainPlugin) : suspend (String) -> String? {

    /**
     * Exceptions from storage are swallowed, so the call always returns the key it was given,
     * whatever the storage did.
     */
    override suspend operator fun invoke(key: String): String? {
        return withContext(Dispatchers.Default) {
            try {
                WebAppStorage.getInstance().removeKeyValue(key, "KeychainPlugin")
            } catch (e: Exception) {
                // no-op
            }
            key
        }
    }
}
