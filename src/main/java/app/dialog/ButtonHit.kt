/*
 * Hit-test result carrying the touched button and its tagged action.
 */
package app.dialog

import android.widget.Button

internal data class ButtonHit(val button: Button, val action: ActionItem?) : HitResult() {
    override fun toString(): String = "Button(button=$button, action=$action)"
}
