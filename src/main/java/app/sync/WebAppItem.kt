/*
 * Serializable record of one web app's identity, localized texts and file details; parts is
 * optional and null when absent from input.
 */
package app.sync

import com.cyreno.atom.core.localization.LocalizedString
import kotlinx.serialization.Serializable

@Serializable
data class WebAppItem(
    val id: Int,
    val namespace: String,
    val bundleIdentifier: String,
    val name: LocalizedString,
    val version: String,
    val icon: String,
    val description: LocalizedString,
    val filename: String,
    val checksum: String,
    val parts: List<String>? = null,
)
