/*
 * Holder compared and hashed only by its ValueKey, so holders with equal keys match.
 */
package util.holder

import keys.ValueKey

class ValueHolder(val value: ValueKey) : HolderBase() {
    override fun hashCode(): Int = value.hashCode()

    override fun equals(other: Any?): Boolean = this === other || other is ValueHolder && value == other.value
}
