/*
 * Runs a SQL script as one transaction on the registry's writable database while holding the
 * requeryQueue lock. StatementSplitter splits the script, and toSqlAndArgs turns each statement
 * into SQL and bind arguments. The JSON data is passed along only for statements that
 * queryMatchesObserver accepts.
 */
package com.cyreno.webappkit.plugins

/**
 * Runs every statement of the script in one transaction, binding the params
 * only to statements that match them.
 */
internal class ExecuteSqlTransactionCoroutine(private val innerQuery: String, private val innerData: kotlinx.serialization.json.JsonElement?) {

    suspend operator fun invoke() {
        // The outer finally releases this lock, so it is freed even when the database is missing
        // or a statement throws.
        QueryObserverRegistry.requeryQueue.lock()
        try {
            val db = QueryObserverRegistry.bridge?.writableDatabase
                ?: throw IllegalStateException(
                    "DatabaseRegistry not initialized. Call DatabaseRegistry.init(context) first."
                )

            db.beginTransaction()
            try {
                for (stmt in StatementSplitter.splitStatements(innerQuery)) {
                    val (sql, args) = run {
                        val data = innerData
                        // If there is no data, or the trimmed statement does not match,
                        // toSqlAndArgs gets null.
                        if (data == null || !QueryObserverRegistry.queryMatchesObserver(stmt.trim(), data)) {
                            QueryObserverRegistry.toSqlAndArgs(stmt, null)
                        } else {
                            QueryObserverRegistry.toSqlAndArgs(stmt, data)
                        }
                    }
                    if (args.isEmpty()) db.execSQL(sql) else db.execSQL(sql, args)
                }
                // This line is reached only if every statement ran. If any statement throws,
                // endTransaction rolls back the whole script.
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            QueryObserverRegistry.requeryQueue.unlock()
        }
    }
}
