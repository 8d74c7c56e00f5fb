/*
 * Each converter passes null straight through and otherwise encodes or decodes JSON text with one
 * shared Json instance.
 */
package converters

import com.cyreno.atom.core.localization.LocalizedString
import entity.DownloadSource
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/** Type converters of the webapp-storage database: values kept as JSON text. */
object Converters {
    /**
     * ignoreUnknownKeys lets decoding skip fields the stored JSON has but LocalizedString lacks.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @JvmStatic
    fun encode(value: LocalizedString?): String? = value?.let { json.encodeToString(LocalizedString.serializer(), it) }

    @JvmStatic
    fun toLocalizedString(value: String?): LocalizedString? = value?.let { json.decodeFromString(LocalizedString.serializer(), it) }

    /**
     * The whole list becomes one JSON array string; an empty list gives "[]".
     */
    @JvmStatic
    fun encodeParts(value: List<DownloadSource>?): String? = value?.let { json.encodeToString(ListSerializer(DownloadSource.serializer()), it) }
}
