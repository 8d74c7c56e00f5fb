package refcount

/** How many configured web views use each web app; WebAppView deletes the app's temps when the last one goes. */
object WebAppRefCounter {
    private val counts = HashMap<String, Int>()

    @Synchronized
    fun register(bundleIdentifier: String) {
        counts[bundleIdentifier] = (counts[bundleIdentifier] ?: 0) + 1
    }

    /** Returns the count left. */
    @Synchronized
    fun unregister(bundleIdentifier: String): Int {
        val left = ((counts[bundleIdentifier] ?: 0) - 1).coerceAtLeast(0)
        if (left == 0) counts.remove(bundleIdentifier) else counts[bundleIdentifier] = left
        return left
    }
}
