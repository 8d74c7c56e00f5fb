/*
 * Makes the dialog's keyboardView follow the on-screen keyboard. For kind 0, each insets pass
 * reads the IME bottom inset and animates keyboardView's height from its current value toward that
 * inset; every other kind throws IllegalArgumentException. The insets are returned unconsumed.
 */
package ui.dialog

import android.animation.ValueAnimator
import android.view.KeyEvent
import android.view.View
import android.view.WindowInsets
import android.view.animation.DecelerateInterpolator
import animation.EditorAnimationListener

class InsetsListener(
    val target: KeyEvent.Callback,
    val kind: Int,
) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        when (kind) {
            0 -> {
                val dialog = target as TextEditorDialog
                val imeInsets = insets.getInsets(WindowInsets.Type.ime())
                val targetHeight = imeInsets.bottom
                val currentHeight = dialog.keyboardView.height

                // Equal heights start no animator, e.g. 0 to 0 while the keyboard stays hidden.
                if (currentHeight != targetHeight) {
                    // For example, 0 to 600 when the keyboard opens, over 250 ms with
                    // deceleration. Each frame value goes to EditorAnimationListener.
                    val animator = ValueAnimator.ofInt(currentHeight, targetHeight)
                    animator.apply {
                        duration = 250
                        interpolator = DecelerateInterpolator()

                        val listener: ValueAnimator.AnimatorUpdateListener = EditorAnimationListener(dialog, 8)
                        addUpdateListener(listener)
                    }
                    animator.start()
                }

                return insets
            }
            // The other kind (else in the first commit: a web view's insets) needs a helper that
            // does not compile yet; it comes back with it (InsetsListener.2.kt).
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
