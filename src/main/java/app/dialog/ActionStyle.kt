package app.dialog

import com.cyreno.webappkit.plugins.EnumSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The style of an alert or action-sheet button (tw.showAlert's Action.Style); sent as its raw value by EnumSerializer(4). */
@Serializable(with = ActionStyleSerializer::class)
enum class ActionStyle(val rawValue: Int) {
    DEFAULT(0),
    CANCEL(1),
    DESTRUCTIVE(2);

    /** Destructive buttons are red (atom_red), the others blue (atom_positive). */
    fun buttonTextColor(): Int = if (this == DESTRUCTIVE) 0xFFFF3B30.toInt() else 0xFF007AFF.toInt()
}

@Suppress("UNCHECKED_CAST")
object ActionStyleSerializer : KSerializer<ActionStyle> by (EnumSerializer(4) as KSerializer<ActionStyle>)
