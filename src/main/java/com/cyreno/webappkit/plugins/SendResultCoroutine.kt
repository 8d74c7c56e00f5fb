/*
 * Pushes a fresh list of JSON objects to an observer's callback as one list argument.
 */
package com.cyreno.webappkit.plugins

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.builtins.ListSerializer

internal suspend fun sendResultCoroutine(entry: ObserverEntry, newResult: List<JsonObject>) {
    entry.callback.dispatch(listOf(newResult), ListSerializer(JsonObject.serializer()))
}
