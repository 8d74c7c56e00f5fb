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

    // The constructor for the toolbar host (kind 0) comes back from a0_2.2 with its classes.

    // Every kind (0-4 and else in the first commit) serves classes that do not compile yet (kind 2,
    // the floating web app, waits for WebAppFragment); each comes back from a0_2.2 with them.
    override fun invoke(p1: Any?, p2: Any?): Any? = throw IllegalArgumentException("kind $a")
}
