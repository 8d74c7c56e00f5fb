/*
 * Concrete Room database for WebAppStorage that creates each DAO lazily and tracks changes to the
 * KeyValueEntity, WebApp and WebAppManifest tables. It hands opening and schema work to
 * WebAppStorageOpenDelegate. It declares no auto-migrations and lists the type converters each DAO
 * requires.
 */
package com.cyreno.atom.storage

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import storage.KeyValueStore
import storage.WebAppManifestStore
import storage.WebAppStore

class WebAppStorage_Impl : WebAppStorage() {

    /**
     * Each DAO is built on first request and then reused for the life of this database instance.
     */
    private val _keyValueDao by lazy { KeyValueStore(this) }
    private val _manifestDao by lazy { WebAppStore(this) }
    private val _webAppDao by lazy { WebAppManifestStore(this) }

    /**
     * These three names are the tables watched for changes; a table left out here would not report
     * invalidations.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "KeyValueEntity", "WebApp", "WebAppManifest")

    override fun createOpenDelegate(): RoomOpenDelegate = WebAppStorageOpenDelegate(this)

    /**
     * The spec map passed in is not used: the database has no auto-migrations.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf<Migration>()

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = mutableMapOf(KeyValueStore::class to KeyValueStore.getRequiredConverters(), WebAppStore::class to WebAppStore.getRequiredConverters(), WebAppManifestStore::class to WebAppManifestStore.getRequiredConverters())

    override fun clearAllTables() {
        // Empties the same three tables that the invalidation tracker watches.
        performClear(false, "KeyValueEntity", "WebApp", "WebAppManifest")
    }

    /** Called by the open delegate, which is not a subclass and cannot reach the protected call. */
    fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }

    override fun getKeyValueDao(): KeyValueStore = _keyValueDao

    override fun getManifestDao(): WebAppStore = _manifestDao

    override fun getWebAppDao(): WebAppManifestStore = _webAppDao
}
