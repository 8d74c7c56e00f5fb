package app.dispatch

import ads.bridge.AdManager

/**
 * Runs one of several unrelated actions chosen by kind; payload is cast to the type that kind
 * expects, so a mismatched payload throws ClassCastException. Kinds 0 to 28 have their own
 * branches and any other value closes the root scope.
 */
class TaggedInvoker(
    @JvmField val payload: Any?,
    @JvmField val kind: Int
) : () -> Any? {

    /**
     * Kinds that have no value of their own to return give back UnitValue.INSTANCE.
     */
    override fun invoke(): Any? {
        when (kind) {
            // The ad service an AdPlugin (payload) works with.
            14 -> {
                return AdManager.INSTANCE
            }
            // The other kinds (0-13, 15-28 and else in the first commit) reach classes that do not
            // compile yet; they come back with them (TaggedInvoker.2.kt holds the first-commit form).
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
