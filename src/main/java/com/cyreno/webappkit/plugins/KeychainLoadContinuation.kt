/*
 * Reads the value stored for a key under the "KeychainPlugin" namespace, on the IO dispatcher.
 */
package com.cyreno.webappkit.plugins

import com.cyreno.atom.storage.WebAppStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the value of a key under the "KeychainPlugin" namespace. */
class KeychainLoadContinuation(private val plugin: KeychainPlugin) : suspend (String) -> String? {
    override suspend operator fun invoke(key: String): String? = loadKeychainValue(key, plugin)
}

private suspend fun loadKeychainValue(
    key: String,
    plugin: KeychainPlugin
): String? = withContext(Dispatchers.IO) {
    // Any Exception, including a failed String cast, yields null instead of propagating.
    try {
        WebAppStorage.getInstance().getKeyValue(key, "KeychainPlugin") as String?
    } catch (e: Exception) {
        null
    }
}
