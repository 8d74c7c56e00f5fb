package com.cyreno.webappkit.plugins

import com.cyreno.atom.storage.WebAppStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun loadKeychainValue(
    key: String,
    plugin: KeychainPlugin
): String? = withContext(Dispatchers.IO) {
    // Any read failure yields null, the same as a missing key.
    try {
        WebAppStorage.getInstance().getKeyValue(key, "KeychainPlugin") as String?
    } catch (e: Exception) {
        null
    }
}
