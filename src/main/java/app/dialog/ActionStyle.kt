package app.dialog

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The style of an alert or action-sheet button (tw.showAlert's action style). */
@Serializable
enum class ActionStyle {
    @SerialName("default") DEFAULT,
    @SerialName("cancel") CANCEL,
    @SerialName("destructive") DESTRUCTIVE;

    /** Destructive buttons are red (atom_red), the others blue (atom_positive). */
    fun buttonTextColor(): Int = if (this == DESTRUCTIVE) 0xFFFF3B30.toInt() else 0xFF007AFF.toInt()
}
