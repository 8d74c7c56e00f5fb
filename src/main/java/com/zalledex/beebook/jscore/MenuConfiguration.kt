/*
 * Serializable grouping of three optional Menu lists, each null when its key is absent.
 */
package com.zalledex.beebook.jscore

import kotlinx.serialization.Serializable

@Serializable
data class MenuConfiguration(
    val removalMenus: List<Menu>? = null,
    val insertionMenus: List<Menu>? = null,
    val childInsertionMenus: List<Menu>? = null
)
