/*
 * Holds one dialog action: its label, style and handler to invoke.
 */
package app.dialog


data class ActionItem(
    val title: String,
    val style: ActionStyle,
    val handler: () -> Any?
) {
    override fun toString(): String = "Action(title=$title, style=$style, handler=$handler)"
}
