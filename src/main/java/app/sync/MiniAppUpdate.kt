/*
 * Serializable update payload: an optional web app list, defaulting to null, plus a time.
 */
package app.sync

import kotlinx.serialization.Serializable

@Serializable
data class MiniAppUpdate(
    val updates: List<WebAppItem>? = null,
    val time: Long,
)
