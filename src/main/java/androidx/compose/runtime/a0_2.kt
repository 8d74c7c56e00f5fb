package androidx.compose.runtime

/**
 * Callable whose behaviour is chosen by a; b and c are captured values whose types depend on that
 * kind.
 */
class a0_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Any kind other than 0 to 4 is handled as the array-filling branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (a) {
        // The kinds of the first commit (0-4 and the array-filling else) reach classes that do not
        // compile yet; they come back with them (a0_2.2.kt holds the first-commit form).
        else -> throw IllegalArgumentException("kind $a")
    }
}
