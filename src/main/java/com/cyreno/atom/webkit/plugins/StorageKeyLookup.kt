/*
 * Suspending lookup that returns the shared WebAppStorage's manifests entry for a key.
 */
package com.cyreno.atom.webkit.plugins

import com.cyreno.atom.storage.WebAppStorage

class StorageKeyLookup : suspend (String) -> Any? {
    override suspend fun invoke(key: String): Any? = WebAppStorage.getInstance().manifests.get(key)
}
