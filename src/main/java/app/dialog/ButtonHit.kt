package app.dialog

import android.widget.Button
import app.util.CommonUtils

/**
 * Hit result for a button; action is null when the button's tag holds no ActionItem.
 */
internal data class ButtonHit(val button: Button, val action: ActionItem?) : CommonUtils() {
    override fun toString(): String = "Button(button=$button, action=$action)"
}
