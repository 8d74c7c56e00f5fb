/*
 * Serializable action record holding an id, title and optional ActionStyle.
 */
package com.cyreno.webappkit.plugins

import app.dialog.ActionStyle
import kotlinx.serialization.Serializable

@Serializable
data class Action(
    val id: Int,
    val title: String,
    val style: ActionStyle?
)
