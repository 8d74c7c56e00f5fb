package com.cyreno.atom.webkit.plugins

import com.cyreno.atom.storage.WebAppStorageAccessor

class StorageKeyLookup : suspend (String) -> Any? {
    override suspend fun invoke(key: String): Any? = WebAppStorageAccessor.getInstance().manifests.get(key)
}
