package entity

import com.cyreno.atom.core.localization.LocalizedString
import kotlinx.serialization.Serializable

/**
 * A web app of the catalogue, one row of the WebApp table. Parts, when present, are downloaded and
 * merged instead of the single package named by filename.
 */
@Serializable
data class PartRequest(
    @JvmField val bundleIdentifier: String,
    @JvmField val name: LocalizedString,
    @JvmField val version: String,
    @JvmField val icon: String,
    @JvmField val description: LocalizedString,
    @JvmField val filename: String,
    @JvmField val checksum: String,
    @JvmField val orientation: String? = null,
    @JvmField val sourceType: WebAppSource? = null,
    @JvmField val parts: List<DownloadSource>? = null,
)
