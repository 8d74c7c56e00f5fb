/*
 * Serializable pair of a namespace and an Int lastSyncTime value.
 */
package app.sync

import kotlinx.serialization.Serializable

@Serializable
data class RequestData(val namespace: String, val lastSyncTime: Int)
