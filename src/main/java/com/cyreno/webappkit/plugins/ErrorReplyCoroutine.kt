/*
 * Sends an exception back to an observer's callback as a one-element list holding an object whose
 * error field is the message, or unknown.
 */
package com.cyreno.webappkit.plugins

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal fun ErrorReplyCoroutine(entry: ObserverEntry, e: Exception) {
    val callback = entry.callback
    val map = LinkedHashMap<String, JsonElement>()
    map["error"] = JsonPrimitive(e.message ?: "unknown")
    callback.dispatch(mutableListOf(JsonObject(map)), JsonObject.serializer())
}
