/*
 * Work posted to the editor's message queue: kind 0 focuses the editor and asks InputMethodManager
 * to show the soft keyboard, and any other kind moves the cursor to the end of the text.
 */
package ui.dialog

import android.content.Context
import android.view.inputmethod.InputMethodManager

class PostRunnable(
    val dialog: TextEditorDialog,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> {
                val editorView = dialog.editorView
                // Focus comes first because showSoftInput targets the view that is to take input.
                editorView.requestFocus()
                val inputMethodManager =
                    editorView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(editorView, InputMethodManager.SHOW_IMPLICIT)
            }

            else -> {
                val editorView = dialog.editorView
                editorView.setSelection(editorView.length())
            }
        }
    }
}
