/*
 * Carries one available flag as a serializable message; two instances are equal, and hash alike,
 * exactly when their flags match.
 */
package com.cyreno.webappkit.plugins

import kotlinx.serialization.Serializable

@Serializable
class BlueAdapterState(
    /**
     * Required: the serializer reads it from every message and writes it, false included.
     */
    @JvmField var available: Boolean
) {
    /**
     * A reference to itself is equal at once; null or any other type is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is BlueAdapterState) {
            return false
        }

        if (this.available != other.available) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return this.available.hashCode()
    }

    override fun toString(): String {
        return "BlueAdapterState(available=" + this.available + ")"
    }
}
