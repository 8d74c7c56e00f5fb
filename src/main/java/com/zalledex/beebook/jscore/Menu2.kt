/*
 * Serializable record whose three optional fields default to null when absent.
 */
package com.zalledex.beebook.jscore

import kotlinx.serialization.Serializable

@Serializable
data class Menu(
    val menu: Map<String, String>? = null,
    val after: String? = null,
    val before: String? = null
)
