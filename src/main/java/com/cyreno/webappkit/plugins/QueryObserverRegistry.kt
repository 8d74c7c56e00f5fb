package com.cyreno.webappkit.plugins

import android.database.Cursor
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import java.util.concurrent.ConcurrentHashMap

/**
 * Single process-wide registry: every emitChange write triggers one requery pass over all
 * registered observers.
 */
object QueryObserverRegistry {

    /** Active observers keyed by watcherId */
    @JvmField
    val observers = ConcurrentHashMap<String, ObserverEntry>()

    /** Emits after each change so the collector re-queries the observers */
    internal val invalidations = MutableSharedFlow<Unit>(
        replay        = 0,
        extraBufferCapacity = 5,
    )

    /** Background scope for the collector */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile var bridge: WebDynamicDbHelper? = null

     /**
      * Serialises database work: each query (sqlQuery) and each write script takes it. The
      * collector calls requeryAll without it, as the Mutex is not reentrant.
      */
     val requeryQueue = Mutex()

    // ── Initialise ────────────────────────────────────────────────────────────

    init {
        // Start a single long-lived coroutine that re-queries all observers
        // whenever a change is emitted
        scope.launch {
            // With replay 0, signals emitted before this collector subscribes are lost.
            invalidations
                .collect {
                    requeryAll()
                }
        }
    }

    // ── Cursor → List<JsonObject> ───────────────────────────────────────────────

    internal fun readCursorRows(cursor: Cursor): List<JsonObject> {
        // The cursor is read from its current position and is not closed here; the caller owns it.
        // BLOB columns become the text "[BLOB]", so raw bytes never reach the JSON.
        val rows  = mutableListOf<JsonObject>()
        val names = cursor.columnNames
        while (cursor.moveToNext()) {
            val map = mutableMapOf<String, JsonElement>()
            for (i in 0 until cursor.columnCount) {
                val k = names[i]
                when (cursor.getType(i)) {
                    Cursor.FIELD_TYPE_NULL    -> map[k] = JsonNull
                    Cursor.FIELD_TYPE_INTEGER -> map[k] = JsonPrimitive(cursor.getLong(i))
                    Cursor.FIELD_TYPE_FLOAT   -> map[k] = JsonPrimitive(cursor.getDouble(i))
                    Cursor.FIELD_TYPE_STRING  -> map[k] = JsonPrimitive(cursor.getString(i))
                    Cursor.FIELD_TYPE_BLOB    -> map[k] = JsonPrimitive("[BLOB]")
                }
            }
            rows.add(JsonObject(map))
        }
        return rows
    }

    // ── Check whether the arguments fit the placeholders of the sql ───────────

    internal fun queryMatchesObserver(sql: String, args: JsonElement?): Boolean {
        // Object args match if any key appears as ":key" by plain substring, so key "id" also
        // matches ":idx". Array args match when the SQL has 1..args.size '?' characters, e.g. two
        // '?' with three args is true.
        return  when (args) {
            is JsonObject ->{
                args.keys.any { key ->
                    sql.contains(":$key")
                }
            }
            is JsonArray ->{
                val count = sql.count { it == '?' }
                count > 0 && count <= args.size
            }
            is JsonPrimitive ->sql.count { it == '?' } == 1
            else ->false

        }
    }

    /** Re-queries all active observers and reports changed results */
    suspend fun requeryAll() {
        if (observers.isEmpty()) return
        // Iterates a snapshot, so observers added or removed mid-pass do not disturb this loop.
        observers.toMap().forEach { (watcherId, observer) ->
            try {
                val rows = withContext(Dispatchers.IO) {
                    sqlQuery(observer.sql, observer.params)
                } as List<JsonObject>
                // Skip callback if result is identical — no UI update needed
                val newResult = Json.encodeToString(ListSerializer(JsonObject.serializer()), rows)
                if (newResult != observer.lastResultJson) {
                    // Stored before the callback runs, so a result whose delivery fails is not
                    // resent until it changes.
                    observer.lastResultJson = newResult
                    withContext(Dispatchers.Main) {
                        sendResultCoroutine(observer, rows)
                    }
                }
            } catch (e: Exception) {
                Log.e(
                    "QueryObserverRegistry",
                    "Observer $watcherId requery failed: ${e.message}",
                    null,
                )
                // Failures are reported per observer; the loop continues with the remaining
                // observers.
                withContext(Dispatchers.Main) {
                    ErrorReplyCoroutine(observer, e)
                }
            }
        }
    }


    internal fun toSqlAndArgs(sql: String, args: JsonElement?): Pair<String, Array<Any?>> =
        when (args) {
            null -> sql to emptyArray()
            is JsonObject -> convertNamedParams(sql, args)
            is JsonArray -> sql to args.map { it.toPlainValue() }.toTypedArray()
            is JsonPrimitive -> sql to arrayOf(args.toPlainValue())
            else -> sql to emptyArray()
        }




    /**
     * Converts a Map with :named parameters to a SQL string with ? placeholders.
     * @param sql SQL string with :param_name placeholders
     * @param namedParams Map of parameter names to values
     * @return Pair of SQL string with ? placeholders and ordered parameter values
     */

    private fun convertNamedParams(
        sql: String,
        namedParams: JsonObject
    ): Pair<String, Array<Any?>> {
        // Prepare to keep track of the parameter values in order of their placeholders
        val paramValues = mutableListOf<Any?>()
        // Any colon followed by letters, digits or underscores counts, including inside quoted SQL
        // text.
        val regex = Regex(":(\\w+)") // Match :param_name

        // Replace placeholders in the SQL and collect the values in order
        var updatedSql = sql
        // Each occurrence is handled separately, so "a=:id OR b=:id" with {id:5} becomes "a=? OR
        // b=?" with values [5, 5]. Names absent from the map stay in the SQL and get no value.
        regex.findAll(sql).forEach { matchResult ->
            val paramName = matchResult.groupValues[1]

            // Check if the parameter exists in the map
            if (namedParams.containsKey(paramName)) {
                // Collect the value for this parameter; a null goes into the SQL as NULL, since
                // reads bind their values as strings, which cannot be null.
                val value = namedParams[paramName].toPlainValue()
                if (value != null) paramValues.add(value)

                // Replace the first occurrence of the named parameter in the SQL with ?
                updatedSql = updatedSql.replaceFirst(Regex(Regex.escape(matchResult.value) + "(?!\\w)"), if (value == null) "NULL" else "?")
            }
        }

        // Return the modified SQL and the list of parameter values
        return updatedSql to paramValues.toTypedArray()
    }

    /**
     * JsonNull gives null. A quoted "true" stays text. Numbers without a dot are read as Long;
     * those that do not fit Long give 0. Objects and arrays are bound as JSON text.
     */
    private fun JsonElement?.toPlainValue(): Any? =
        when (this) {
            is JsonNull -> null
            is JsonPrimitive -> {
                // Check if it's a string first, then a boolean
                when {
                    this.isString -> this.content // Return string as-is for user text
                    this.booleanOrNull != null -> this.booleanOrNull
                    else -> {
                        // Try to parse as number
                        val str =this.content
                        if (str.contains(".")) {
                            str.toDoubleOrNull() ?: 0.0
                        } else {
                            str.toLongOrNull() ?: 0
                        }
                    }
                }
            }
            is JsonObject -> this.toString()
            is JsonArray -> this.toString()
            else -> null
        }


    suspend fun emitChange(sql:String, args: JsonElement?) {
        withContext(Dispatchers.IO) {
            // The write completes before the signal is sent, so the requery sees it. If the write
            // throws, no signal is sent.
            ExecuteSqlTransactionCoroutine(sql,args)()
        }
        // tryEmit never suspends; once five signals are buffered, further ones are dropped.
        invalidations .tryEmit(Unit)
    }
}
