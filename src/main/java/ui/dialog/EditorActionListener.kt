/*
 * Lets the keyboard's Done action confirm like the confirm button. Other actions return false, so
 * the TextView's own handling still runs.
 */
package ui.dialog

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class EditorActionListener(val dialog: TextEditorDialog) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false
        }
        // The text is read and passed to onConfirm before dismiss, while the dialog's views are
        // still in place.
        val confirmCallback = dialog.onConfirm
        val text = dialog.editorView.text.toString()
        confirmCallback(text)
        dialog.dismiss()
        return true
    }
}
