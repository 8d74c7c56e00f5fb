package app.localization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A language of the app (Language): its tag, e.g. "zh-Hans", "en", "ja"; on the bridge its bare tag. */
@Serializable(with = LanguageTagSerializer::class)
class ItemWrapper(@JvmField val rawValue: String) {
    override fun equals(other: Any?) = other is ItemWrapper && other.rawValue == rawValue
    override fun hashCode() = rawValue.hashCode()
    override fun toString() = rawValue

    companion object {
        @JvmField val NORWEGIAN = of(ServiceFactory(0))
        @JvmField val POLISH = of(ServiceFactory(1))
        @JvmField val PORTUGUESE = of(ServiceFactory(2))
        const val JAPANESE = "ja"
        const val KOREAN = "ko"
        const val THAI = "th"
        const val RUSSIAN = "ru"
        const val GERMAN = "de"
        const val FRENCH = "fr"
        const val VIETNAMESE = "vi"
        const val SPANISH = "es"

        @JvmStatic
        fun of(factory: () -> Any?): String = factory() as String
    }
}

/** Where LocalizationManager's language comes from: the system locale or the user's choice. */
sealed class LanguageState

/** No choice made: the system locale decides. */
object DefaultLanguageState : LanguageState()

/** The user's choice, a language tag. */
class ExplicitLanguage(@JvmField val language: String) : LanguageState()

/** Language's serializer (an inline class in the first commit): the bare tag string. */
object LanguageTagSerializer : KSerializer<ItemWrapper> {
    override val descriptor = PrimitiveSerialDescriptor("Language", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: ItemWrapper) = encoder.encodeString(value.rawValue)
    override fun deserialize(decoder: Decoder) = ItemWrapper(decoder.decodeString())
}
