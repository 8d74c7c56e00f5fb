/*
 * Declares the storage contracts. Key-value entries are fetched, inserted and deleted by id or
 * listed by namespace. Catalogue entries and installed manifests are each read once by a suspend
 * call or observed as a flow.
 */
package storage

import entity.KeyValueEntity
import entity.KeyValueId
import entity.PartRequest
import entity.WebAppManifest
import kotlinx.coroutines.flow.Flow

// The DAO types of WebAppStorage; KeyValueStore, WebAppStore and WebAppManifestStore implement them.

interface KeyValueDao {
    suspend fun get(id: KeyValueId): KeyValueEntity?

    suspend fun insert(entity: KeyValueEntity)

    suspend fun delete(id: KeyValueId)

    suspend fun namespaceID(namespace: String): List<KeyValueEntity>
}

interface WebAppDao {
    fun observeAll(): Flow<List<PartRequest>>

    suspend fun getAll(): List<PartRequest>

    suspend fun insertAll(items: List<PartRequest>)
}

interface WebAppManifestDao {
    fun observeAll(): Flow<List<WebAppManifest>>

    suspend fun getAll(): List<WebAppManifest>

    suspend fun insert(manifest: WebAppManifest)
}
