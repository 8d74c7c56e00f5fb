/*
 * Opens WebAppStorage as a named Room database on disk and checks that put, get, remove and key
 * listing are scoped by the namespace argument, so the same key in two namespaces holds separate
 * values.
 */
package com.cyreno.atom.storage

import androidx.room.Room
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Key-values kept per namespace in the "webapp-storage" Room database. */
@RunWith(RobolectricTestRunner::class)
class WebAppStorageTest {
    @Test
    fun putGetRemoveKeepNamespacesApart() = runBlocking(Dispatchers.IO) {
        // The test body runs on Dispatchers.IO through runBlocking, so these database calls are
        // made off the main thread.
        val storage = Room.databaseBuilder(RuntimeEnvironment.getApplication(), WebAppStorage::class.java, "webapp-storage").build()
        storage.putKeyValue("1", "a", "app.one")
        storage.putKeyValue("2", "b", "app.one")
        storage.putKeyValue("3", "a", "app.two")
        // Writing key "b" again in app.one replaces "2", as the map read below shows.
        storage.putKeyValue("4", "b", "app.one")
        assertEquals("1", storage.getKeyValue("a", "app.one"))
        assertEquals(mapOf("a" to "1", "b" to "4"), storage.getAllKeyValues("app.one"))

        // Removing from app.one leaves the same key in app.two untouched.
        storage.removeKeyValue("a", "app.one")
        assertNull(storage.getKeyValue("a", "app.one"))
        assertEquals("3", storage.getKeyValue("a", "app.two"))
        assertEquals(listOf("b"), storage.getKeys("app.one"))
        // Closing releases the database file at the end of the test.
        storage.close()
    }
}
