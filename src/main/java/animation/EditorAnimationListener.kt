package animation

import android.animation.ValueAnimator
import ui.dialog.TextEditorDialog

/** Moves the text editor above the keyboard: the keyboard space takes each animated height. */
class EditorAnimationListener(val dialog: TextEditorDialog, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val keyboardView = dialog.keyboardView
        keyboardView.layoutParams = keyboardView.layoutParams.apply { height = animation.animatedValue as Int }
    }
}
