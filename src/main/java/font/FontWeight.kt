package font

import com.bytedance.sdk.openadsdk.g0_2
import validation.ArgumentErrors

/**
 * Weight must be within 1..1000, and any other value is rejected through ArgumentErrors. Ordering,
 * equality and hashing all use weight alone.
 */
class FontWeight(val weight: Int) : Comparable<FontWeight> {

    init {
        if (weight !in 1..1000) ArgumentErrors.invalidArgument("Font weight can be in range [1, 1000]. Current value: $weight")
    }

    /**
     * Compares this object to the specified object for order. Returns zero if this object is equal
     * to the specified [other] object, a negative number if it's less than [other], or a positive
     * number if it's greater than [other].
     */
    override operator fun compareTo(other: FontWeight): Int = this.weight.compareTo(other.weight)

    /**
     * Returns true if this [FontWeight]'s [weight] value is the same as specified
     * [other]'s [weight].
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeight) return false
        return this.weight == other.weight
    }

    override fun hashCode(): Int {
        // Equal weights give equal hashes, which matches equals.
        return weight
    }

    override fun toString(): String {
        return "FontWeight(weight=$weight)"
    }

    companion object {
        val Normal = FontWeight(400)
        val SemiBold = FontWeight(600)

        /**
         * The nine weights 100 through 900 in ascending order. Normal and SemiBold are the same
         * instances as the fields above.
         */
        val values = g0_2.s(
            FontWeight(100),
            FontWeight(200),
            FontWeight(300),
            Normal,
            FontWeight(500),
            SemiBold,
            FontWeight(700),
            FontWeight(800),
            FontWeight(900)
        )
    }
}
