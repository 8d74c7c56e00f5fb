/*
 * Holds the parameters of one typeface lookup as a value object, so two requests with the same
 * weight, style, synthesis and cache key compare equal and hash alike. The font family argument is
 * accepted but not stored, so it takes no part in equality, hashing or the text form.
 */
package font

class TypefaceRequest(
    fontFamily: FontFamily?,
    fontWeight: FontWeight,
    fontStyle: Int,
    fontSynthesis: Int,
    resourceLoaderCacheKey: Any?,
) {
    val fontWeight: FontWeight = fontWeight
    val fontStyle: Int = fontStyle
    val fontSynthesis: Int = fontSynthesis
    val resourceLoaderCacheKey: Any? = resourceLoaderCacheKey

    /**
     * Fields are checked in the same order hashCode mixes them; the cache key is compared with ==,
     * so two null keys count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypefaceRequest) return false

        // The font family is not kept, so both sides always compare as null.
        if (null != null) return false
        if (fontWeight != other.fontWeight) return false
        if (fontStyle != other.fontStyle) return false
        if (fontSynthesis != other.fontSynthesis) return false
        if (resourceLoaderCacheKey != other.resourceLoaderCacheKey) return false

        return true
    }

    /**
     * Mixes the fields with the multiply-by-31 scheme, and a null cache key adds 0, so equal
     * requests get equal hashes; for example weight 400, style 0, synthesis 0 and a null key give
     * 400, then 12400, then 384400, then 11916400.
     */
    override fun hashCode(): Int {
        @Suppress("KotlinConstantConditions")
        var result = 0 * 31 + fontWeight.hashCode()
        result = 31 * result + fontStyle
        result = 31 * result + fontSynthesis
        result = 31 * result + (resourceLoaderCacheKey?.hashCode() ?: 0)
        return result
    }

    /**
     * Style codes 0 and 1 and synthesis codes 0, 1, 2 and 65535 print by name; any other code
     * prints Invalid, and the family always prints null.
     */
    override fun toString(): String {
        return "TypefaceRequest(" +
                "fontFamily=" + null + ", " +
                "fontWeight=" + fontWeight + ", " +
                "fontStyle=" + when (fontStyle) {
                    0 -> "Normal"
                    1 -> "Italic"
                    else -> "Invalid"
                } + ", " +
                "fontSynthesis=" + when (fontSynthesis) {
                    0 -> "None"
                    1 -> "Weight"
                    2 -> "Style"
                    65535 -> "All"
                    else -> "Invalid"
                } + ", " +
                "resourceLoaderCacheKey=" + resourceLoaderCacheKey + ')'
    }
}
