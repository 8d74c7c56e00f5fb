package text

import preconditions.requireFailed

data class Range<T>(

    /** The stored object. */
    val item: T,

    /** The start index of the range. */
    val start: Int,

    /** The end index of the range. */
    val end: Int,

    /** The tag of the range. */
    val tag: String,
) {
    /**
     * Empty ranges where start equals end are allowed; only start after end fails.
     */
    init {
        if (start > end) {
            requireFailed("Reversed range is not supported")
        }
    }
}
