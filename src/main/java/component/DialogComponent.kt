/*
 * Each createHud call builds a fresh DialogView bound to the given context.
 */
package component

import android.content.Context
import dialog.DialogView
import ui.dialog.ToastManager

class DialogComponent : ToastManager {
    override fun createHud(context: Context): DialogView = DialogView(context)
}
