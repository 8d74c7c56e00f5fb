/*
 * Holds an optional close callback that is null by default.
 */
package app.callbacks

data class Callbacks internal constructor(
    val onClose: (() -> Unit)? = null
)
