/*
 * Value pair of a callback and an optional owner; equality and hashing use both fields.
 */
package activity

import androidx.lifecycle.z_2

internal class OnBackPressedCallbackInfo(
    @JvmField val owner: z_2?,
    @JvmField val callback: s_2,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnBackPressedCallbackInfo) return false
        if (callback != other.callback) return false
        if (owner != other.owner) return false
        return true
    }

    /**
     * A null owner adds 0, so the hash is then 31 times the callback's hash.
     */
    override fun hashCode(): Int = 31 * callback.hashCode() + (owner?.hashCode() ?: 0)

    override fun toString(): String = "OnBackPressedCallbackInfo(callback=$callback, owner=$owner)"
}
