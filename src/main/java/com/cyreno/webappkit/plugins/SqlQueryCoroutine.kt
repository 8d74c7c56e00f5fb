/*
 * Runs a SQL string that may hold several statements inside one transaction and returns the rows
 * of the last statement. It holds the registry's requeryQueue mutex throughout. Each leading
 * statement is executed without reading results, then the last one is queried and its cursor is
 * read through the registry.
 */
package com.cyreno.webappkit.plugins

import kotlinx.serialization.json.JsonElement
import kotlinx.coroutines.sync.withLock

suspend fun sqlQuery(sql: String, params: JsonElement?): Any {
    return QueryObserverRegistry.requeryQueue.withLock {
        val dbHelper = QueryObserverRegistry.bridge?.writableDatabase
            ?: throw IllegalStateException("DatabaseRegistry not initialized. Call DatabaseRegistry.init(context) first.")

        dbHelper.beginTransaction()
        try {
            val parts = StatementSplitter.splitStatements(sql)
            // Empty input returns an empty list, and the transaction ends without being marked
            // successful.
            if (parts.isEmpty()) return@withLock emptyList<Any?>()
            val last = parts.last()

            // Run leading statements (no result rows needed). Params are passed only
            // to the statements they match.
            for (i in (0 until parts.size - 1)) {
                val part = parts[i]
                val lastArgs = if (params != null && QueryObserverRegistry.queryMatchesObserver(part.trim(), params)) params else null
                val sa = QueryObserverRegistry.toSqlAndArgs(part, lastArgs)
                if (sa.second.isEmpty()) dbHelper.execSQL(sa.first) else dbHelper.execSQL(sa.first, sa.second)
            }

            // Return the last statement's rows.
            val lastArgs = if (params != null && QueryObserverRegistry.queryMatchesObserver(last.trim(), params)) params else null
            val sa = QueryObserverRegistry.toSqlAndArgs(last, lastArgs)
            val cursor = if (sa.second.isEmpty()) {
                dbHelper.rawQuery(sa.first, null)
            } else {
                // rawQuery takes String arguments, so each bound value is converted with toString.
                dbHelper.rawQuery(sa.first, sa.second.map { it?.toString() }.toTypedArray())
            }
            val result = cursor.use { cur -> QueryObserverRegistry.readCursorRows(cur) }
            // This line is reached only after every statement and the cursor read succeed; any
            // exception skips it, so endTransaction rolls the whole batch back.
            dbHelper.setTransactionSuccessful()
            return result
        } finally {
            dbHelper.endTransaction()
        }
    }
}
