/*
 * Reuses the DatabaseSession held in the holder's target when it wraps the same SQLiteDatabase;
 * otherwise it creates a new one and stores it there, replacing the old one.
 */
package app.database

import ads.network.MultiListener
import android.database.sqlite.SQLiteDatabase
import serialization.DatabaseSession

object DatabaseSessionCache {
    fun obtainSession(holder: MultiListener, database: SQLiteDatabase): DatabaseSession {
        // Target must be null or a DatabaseSession, because the cast inside takeIf is unchecked
        // and throws ClassCastException for any other type.
        val existingSession = holder.target
            ?.takeIf { (it as DatabaseSession).database == database }
            ?.let { it as DatabaseSession }

        if (existingSession != null) {
            return existingSession
        }

        return DatabaseSession(database).also { newSession ->
            holder.target = newSession
        }
    }
}
