package androidx.appcompat.widget

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import ui.dialog.TextEditorDialog

/** Watches the text editor's text (kind 2): its clear button shows only while there is text. */
class h2_2(val target: Any, val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val dialog = target as TextEditorDialog
        dialog.clearButton.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
