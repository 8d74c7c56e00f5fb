/*
 * A bottom-sheet dialog that edits one text value according to an EditorConfiguration. onCreate
 * inflates the layout, fills the lateinit view fields, attaches the listener classes and then
 * applies the configuration. ClickListener, EditorActionListener, InsetsListener and PostRunnable
 * all read editorView or keyboardView back from this dialog, so none of them may run before
 * onCreate. Confirming with the button or the Done key hands the text to onConfirm and dismisses
 * the dialog.
 */
package ui.dialog

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.h2_2
import com.dravatro.kit.social.SharingResultCallback
import com.cyreno.atom.ui.R

class TextEditorDialog(
    context: Context,
    val config: EditorConfiguration,
    val onConfirm: SharingResultCallback
) : ThemedDialog(context, R.style.Atom_BottomSheetDialogTheme) {

    lateinit var editorView: EditText
    lateinit var clearButton: TextView
    lateinit var confirmButton: TextView
    lateinit var tipsText: TextView
    lateinit var keyboardView: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        // ADJUST_NOTHING stops the window from resizing for the keyboard, leaving that space to
        // keyboardView, whose height InsetsListener animates. The mode is set before
        // super.onCreate.
        window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )

        super.onCreate(savedInstanceState)
        setContentView(R.layout.atomui_dialog_text_editor)
        // 初始化视图
        editorView = findViewById<EditText>(R.id.atomui_editor)!!
        clearButton = findViewById<TextView>(R.id.atomui_clear)!!
        confirmButton = findViewById<TextView>(R.id.atomui_confirm)!!
        tipsText = findViewById<TextView>(R.id.atomui_tips)!!
        keyboardView = findViewById<FrameLayout>(R.id.keyboard_view)!!
        findViewById<View>(android.R.id.content)?.setOnApplyWindowInsetsListener(
            InsetsListener(this, 0)
        )

        // 监听文本变化
        editorView.addTextChangedListener(h2_2(this, 2))

        // 清空按钮点击事件
        clearButton.setOnClickListener(ClickListener(this, 0))

        // 确认按钮点击事件
        confirmButton.setOnClickListener(ClickListener(this, 1))

        // 配置编辑器属性
        with (config) {
            // Only single-line editors get the Done action and EditorActionListener. Multi-line
            // editors are confirmed through the button and start at initializeHeightByLines lines.
            if (singleLine) {
                editorView.isSingleLine = true
                editorView.maxLines = 1
                editorView.imeOptions = EditorInfo.IME_ACTION_DONE
                editorView.setOnEditorActionListener(EditorActionListener(this@TextEditorDialog))
            } else {
                editorView.minLines = initializeHeightByLines
            }

            // 按键盘类型映射输入类型
            val inputType = when (keyboardType) {
                // KeyboardType values not listed here, including 0 and negatives, take the else
                // value 1.
                1, 2 -> 144
                3 -> 16
                4, 8 -> 2
                5, 6 -> 3
                7 -> 32
                9 -> 64
                10 -> 160
                else -> 1
            }
            editorView.inputType = inputType

            // 设置初始值
            editorView.setText(initializeText)

            // 设置占位符
            editorView.hint = placeholder

            // 设置提示
            tipsText.text = tips

            // 设置最大长度过滤器
            val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            // The length filter is appended to the filters already set, so they stay in effect.
            // Because the filter is added after setText, an initializeText longer than maxLength
            // stays whole and only later edits are limited. A maxLength of 0 blocks all typing.
            // The two posts below run in posting order after the current pass: first the cursor
            // moves to the end, then focus and the keyboard.
            editorView.filters = editorView.filters.plus(filters)

            // 移动光标到末尾
            editorView.post(PostRunnable(this@TextEditorDialog, 1))

            // 自动弹出键盘
            editorView.post(PostRunnable(this@TextEditorDialog, 0))
        }
    }
}
