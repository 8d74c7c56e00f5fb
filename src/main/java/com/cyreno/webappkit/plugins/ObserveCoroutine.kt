/*
 * Starts a live SQL query for JS. It runs the query once on the IO dispatcher and sends the rows
 * to the callback. It then records the query, arguments, callback and encoded rows in
 * QueryObserverRegistry under a fresh UUID and adds that id to the shared ownedObservers set. The
 * returned ValueWrapper holds a JS function that calls removeObserver with the same id.
 */
package com.cyreno.webappkit.plugins

import android.util.Log
import bridge.model.JsCallback
import bridge.model.ValueWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** Runs an observer's initial query, registers the observer and returns the JS function that removes it. */
internal class ObserveCoroutine(
    private val ownedObservers: ConcurrentHashMap.KeySetView<String, Boolean>

) : suspend (String, JsonElement?, JsCallback) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend operator fun invoke(sql: String, args: JsonElement?, callback: JsCallback): ValueWrapper {
        // The id is made before the try, so both outcomes return a remover naming it.
        val id = UUID.randomUUID().toString()
        try {
            val rows = withContext(Dispatchers.IO) {
                sqlQuery(sql, args)
            } as List<JsonObject>
            val rowsJson = Json.encodeToString(ListSerializer(JsonObject.serializer()), rows)
            callback.dispatch(listOf(rows), ListSerializer(JsonObject.serializer()))
            QueryObserverRegistry.observers[id] = ObserverEntry(sql, args, callback, rowsJson)
            ownedObservers.add(id)
        } catch (e: Exception) {
            Log.e("ObserveCoroutine", "Observe initial query failed: ${e.message}", null)
            // On failure nothing is registered, but the remover for the unused id is still
            // returned.
            callback.dispatch(listOf(buildJsonObject { put("error", e.message ?: "unknown") }), JsonObject.serializer())
        }
        return ValueWrapper("function() { __webkit__.removeObserver('$id') }")
    }
}
