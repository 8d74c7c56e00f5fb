/*
 * A mutable data holder for density, layout direction, canvas and a size packed into one Long. Its
 * toString unpacks the size into two floats for display.
 */
package drawing

import util.holder.i_2
import z0.p_2

data class DrawParams(
    var density: z0.d_2,
    var layoutDirection: p_2,
    var canvas: i_2,
    var size: Long,
) {
    override fun toString(): String {
        // The packed pair of NaN floats marks an unspecified size
        val sizeText = if (size != 9205357640488583168L) {
            "Size(" + z6.a_2.x(Float.fromBits((size shr 32).toInt())) + ", " +
                z6.a_2.x(Float.fromBits((size and 0xffffffffL).toInt())) + ")"
        } else {
            "Size.Unspecified"
        }
        return "DrawParams(density=$density, layoutDirection=$layoutDirection, canvas=$canvas, size=$sizeText)"
    }
}
