/*
 * Serializable holder for one container class name, with a fixed toString label.
 */
package com.cyreno.atom.webkit.plugins

import kotlinx.serialization.Serializable

@Serializable
data class ContainerParams(
    var containerClassName: String
) {
    override fun toString(): String = "Params(containerClassName=$containerClassName)"
}
