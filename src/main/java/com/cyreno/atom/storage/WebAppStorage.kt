/*
 * Room database that stores namespaced key/value strings and two tables of records keyed by
 * bundleIdentifier, and keeps an in-memory map of each record table for synchronous reads. The
 * maps are filled in two ways: startObserving collects the DAOs' observeAll flows on an IO scope,
 * and saveWebApp, replaceManifests and loadManifests reload a table after writing to it. Each map
 * is replaced whole rather than changed in place, so a reader of a volatile field always sees one
 * complete snapshot. shared must be assigned before getInstance is called.
 */
package com.cyreno.atom.storage

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import entity.KeyValueEntity
import entity.PartRequest
import entity.WebAppManifest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import storage.KeyValueStore
import storage.WebAppManifestStore
import storage.WebAppStore

// Room database holding key/value entries, web apps and their manifests,
// with in-memory snapshots of the web app tables keyed by id.
abstract class WebAppStorage : RoomDatabase() {

    // ── DAOs ─────────────────────────────────────────────────────────

    abstract fun getKeyValueDao(): KeyValueStore

    abstract fun getManifestDao(): WebAppStore

    abstract fun getWebAppDao(): WebAppManifestStore

    /**
     * Snapshot of the getManifestDao table keyed by bundleIdentifier; it stays empty until
     * startObserving or loadManifests runs.
     */
    @JvmField
    @Volatile
    var manifests = mapOf<String, PartRequest>()

    @JvmField
    @Volatile
    var webApps = mapOf<String, WebAppManifest>()

    /**
     * Built on first use; if two rows share a bundleIdentifier, associateBy keeps the last one.
     */
    private val manifestFlow: Flow<Map<String, PartRequest>> by lazy {
        getManifestDao().observeAll().map { list -> list.associateBy { it.bundleIdentifier } }
    }

    private val webAppFlow: Flow<Map<String, WebAppManifest>> by lazy {
        getWebAppDao().observeAll().map { list -> list.associateBy { it.bundleIdentifier } }
    }

    // Coroutine scope for collection jobs
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Keeps the in-memory snapshots in sync with the database tables
    fun startObserving() {
        // Each collector runs until scope is cancelled and replaces the snapshot on every emission
        // of the table.
        scope.launch { manifestFlow.collect { manifests = it } }
        scope.launch { webAppFlow.collect { webApps = it } }
    }

    // ── KeyValue operations ───────────────────────────────────────────

    suspend fun getKeyValue(key: String, namespace: String): String? {
        return getKeyValueDao().get(KeyValueEntity.makeId(namespace, key))?.value
    }

    suspend fun putKeyValue(value: String, key: String, namespace: String) {
        val keyValueId = KeyValueEntity.makeId(namespace, key)
        getKeyValueDao().insert(
            KeyValueEntity(
                key = keyValueId,
                namespace = namespace,
                value = value
            )
        )
    }

    suspend fun removeKeyValue(key: String, namespace: String) {
        val keyValueId = KeyValueEntity.makeId(namespace, key)
        getKeyValueDao().delete(keyValueId)
    }

    suspend fun getAllKeyValues(namespace: String): Map<String, String> {
        val entries = getKeyValueDao().namespaceID(namespace)
        // Strips the namespace from the front of each stored id to recover the caller's key; an id
        // that does not start with the namespace is kept unchanged.
        return entries.associate { entry -> entry.key.id.removePrefix(namespace) to entry.value }
    }


    suspend fun getKeys(namespace: String): List<String> {
        val entries = getKeyValueDao().namespaceID(namespace)
        return entries.map { it.key.id.removePrefix(namespace) }
    }

    // ── Web app operations ────────────────────────────────────────────

    suspend fun saveWebApp(webApp: WebAppManifest) {
        getWebAppDao().insert(webApp)
        // Reloads the whole table rather than patching the map, so the snapshot matches what the
        // database holds after the insert.
        loadWebApps()
    }

    suspend fun replaceManifests(items: List<PartRequest>, removedIds: Set<String>) {
        // The replace action runs inside one transaction, so its deletes and inserts commit
        // together.
        withTransaction {
            WebAppReplaceAction(this, removedIds, items)()
        }
        // Runs after the transaction has committed, so the reloaded map reflects the finished
        // replace.
        loadManifests()
    }

    private suspend fun loadWebApps() {
        val apps = getWebAppDao().getAll()
        webApps = apps.associateBy { it.bundleIdentifier }
    }

    suspend fun loadManifests() {
        val loaded = getManifestDao().getAll()
        manifests = loaded.associateBy { it.bundleIdentifier }
    }

    companion object {
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var shared: WebAppStorage

        @JvmStatic
        fun getInstance(): WebAppStorage = shared
    }
}
