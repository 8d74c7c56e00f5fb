package androidx.compose.runtime

/**
 * One function object whose behaviour is chosen by the tag a; the types of b and c depend on that
 * tag, and any unlisted tag takes the final branch.
 */
class e2_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : (Any?) -> Any {
    /**
     * Every branch returns Unit except tag 13, which returns a TypefaceResult.
     */
    override fun invoke(value: Any?): Any {
        return when (a) {
            // The tags of the first commit (0-14 and the else) reach classes that do not compile
            // yet; they come back with them (e2_2.2.kt holds the first-commit form).
            else -> throw IllegalArgumentException("tag $a")
        }
    }
}
