/*
 * Wraps one URL string, which toString prints as UrlAnnotation(url=...).
 */
package text

data class UrlAnnotation(
    val url: String,
) {
    override fun toString() = "UrlAnnotation(url=$url)"
}
