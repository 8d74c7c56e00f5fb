/*
 * Handles the text editor dialog's buttons: kind 0 empties the editor, and any other kind passes
 * the current text to onConfirm and then dismisses the dialog.
 */
package ui.dialog

import android.view.View

class ClickListener(
    val dialog: TextEditorDialog,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog = dialog
        when (this.kind) {
            0 -> {
                dialog.editorView.setText("")
            }
            else -> {
                val confirmCallback = dialog.onConfirm
                val text = dialog.editorView.getText().toString()
                confirmCallback.invoke(text)
                dialog.dismiss()
            }
        }
    }
}
