package com.cyreno.atom.webkit.plugins

import com.cyreno.atom.storage.WebAppStorageAccessor

class SecondaryStorageLookup : suspend (String) -> Any? {
    override suspend fun invoke(key: String): Any? = WebAppStorageAccessor.getInstance().webApps.get(key)
}
