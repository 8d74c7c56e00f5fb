package com.cyreno.webappkit.plugins

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement

/** Runs the SQL query with its arguments on the IO dispatcher. */
class RunQueryCoroutine : suspend (String, JsonElement?) -> Any? {
    override suspend operator fun invoke(sql: String, args: JsonElement?): Any? {
        // The query runs on the IO dispatcher, so the calling dispatcher is never blocked by
        // database work.
        return withContext(Dispatchers.IO) {
            sqlQuery(sql, args)
        }
    }
}
