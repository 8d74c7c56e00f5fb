/*
 * Serializable message with one available flag; equality, hash and text all follow that flag.
 */
package com.cyreno.webappkit.plugins

import kotlinx.serialization.Serializable

@Serializable
class NetworkState(
    @JvmField var available: Boolean
) {
    /**
     * Null or any other type is unequal; otherwise only the flags are compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NetworkState) {
            return false
        }
        val otherAvailable = other.available
        return this.available == otherAvailable
    }

    override fun hashCode(): Int {
        return this.available.hashCode()
    }

    override fun toString(): String {
        return "NetworkState(available=" + this.available + ")"
    }
}
