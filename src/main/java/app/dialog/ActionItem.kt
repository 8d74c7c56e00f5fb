package app.dialog

import nf.Action0

/**
 * One dialog action; data-class equality compares title, style and handler together.
 */
data class ActionItem(
    val title: String,
    val style: ActionStyle,
    val handler: Action0
) {
    override fun toString(): String = "Action(title=$title, style=$style, handler=$handler)"
}
