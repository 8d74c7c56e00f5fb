/*
 * Wraps one verbatim string, with equality and copy from the data class.
 */
package text

data class VerbatimTtsAnnotation(
    val verbatim: String,
) {
    override fun toString() = "VerbatimTtsAnnotation(verbatim=$verbatim)"
}
