package ui.dialog

import android.content.Context
import dialog.DialogView

/** Makes the app's dialogs (bound in Koin by AtomUIAssembler); the HUD plugin asks it for its HUD. */
interface ToastManager {
    fun createHud(context: Context): DialogView
}
