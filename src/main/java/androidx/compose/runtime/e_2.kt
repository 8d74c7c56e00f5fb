/*
 * Ignores the cause, clears fields `a` and `b` of the captured d_2, then atomically decrements the
 * integer in `b.d` only when its bits 27..30 equal `c.element`.
 */
package androidx.compose.runtime

import kotlin.jvm.internal.Ref

class e_2(
    @JvmField val a: d_2,
    @JvmField val b: f_2,
    @JvmField val c: Ref.IntRef,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        val holder = a
        holder.a = null
        holder.b = null
        val state = b.d
        val index = c.element
        var current: Int
        // Decrements the counter only while bits 27..30 still hold the captured index.
        do {
            current = state.get()
        } while (!state.compareAndSet(current, if (((current ushr 27) and 0xf) == index) current - 1 else current))
    }
}
