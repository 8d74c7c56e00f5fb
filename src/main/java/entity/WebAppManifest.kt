package entity

import com.cyreno.atom.core.localization.LocalizedString
import kotlinx.serialization.Serializable

/**
 * An installed web app, read from Payload/manifest.json of its package; one row of the
 * WebAppManifest table. Checksum and version are those of the catalogue entry it was installed from.
 */
@Serializable
data class WebAppManifest(
    @JvmField val bundleIdentifier: String,
    @JvmField val name: LocalizedString,
    @JvmField var version: String,
    @JvmField val icon: String,
    @JvmField val description: LocalizedString,
    @JvmField var checksum: String? = null,
    @JvmField val orientation: String? = null,
)
