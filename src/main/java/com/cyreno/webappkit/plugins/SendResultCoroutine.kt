package com.cyreno.webappkit.plugins

import app.cache.CacheItem
import kotlinx.serialization.builtins.ListSerializer

private suspend fun sendResultCoroutine(entry: CacheEntry, newResult: List<CacheItem>) {
    // The whole list is one argument, so the page gets a single array.
    entry.callback.a(listOf(newResult), ListSerializer(CacheItem.serializer()))
}
