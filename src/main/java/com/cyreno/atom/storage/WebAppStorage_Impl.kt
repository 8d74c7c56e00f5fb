package com.cyreno.atom.storage

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass
import storage.KeyValueStore
import storage.WebAppManifestStore
import storage.WebAppStore

class WebAppStorage_Impl : WebAppStorage() {

    /**
     * Each DAO is created once, on first use, and is bound to this database.
     */
    private val keyValueDao by lazy { KeyValueStore(this) }
    private val manifestDao by lazy { WebAppStore(this) }
    private val webAppDao by lazy { WebAppManifestStore(this) }

    /**
     * These table names must match the entity tables, or observers of changed tables are not
     * notified.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "KeyValueEntity", "WebApp", "WebAppManifest")

    override fun createOpenDelegate(): RoomOpenDelegate = WebAppStorageHolder(this)

    /**
     * The spec map passed in is not used.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf<Migration>(WebAppStorageOpenDelegate())

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    /**
     * Each DAO class is paired with the type converters it requires.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = mutableMapOf(KeyValueStore::class to KeyValueStore.getRequiredConverters(), WebAppStore::class to WebAppStore.getRequiredConverters(), WebAppManifestStore::class to WebAppManifestStore.getRequiredConverters())

    override fun getKeyValueDao(): KeyValueStore = keyValueDao

    override fun getManifestDao(): WebAppStore = manifestDao

    override fun getWebAppDao(): WebAppManifestStore = webAppDao
}
