package com.cyreno.webappkit.plugins

import app.dialog.ActionStyle
import kotlinx.serialization.Serializable

/** One button of tw.showAlert: its title, style, and the id sent back when it is tapped. */
@Serializable
data class DialogAction(
    val title: String,
    val style: ActionStyle? = null,
    val actionId: Int,
)
