/*
 * Passes window insets to WebViewInsetsHelper for a WebView target and returns them unchanged, so
 * dispatch to child views still sees them.
 */
package ui.dialog

import android.animation.ValueAnimator
import android.view.KeyEvent
import android.view.View
import android.view.WindowInsets
import android.view.animation.DecelerateInterpolator
import android.webkit.WebView
import animation.EditorAnimationListener
import webview.WebViewInsetsHelper

class InsetsListener(
    val target: KeyEvent.Callback,
    val kind: Int,
) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        when (kind) {
            // Kind 0 is in InsetsListener.kt.
            else -> {
                // Every kind reaches this branch, so the target must be a WebView or the cast
                // throws ClassCastException.
                val webView = target as WebView
                WebViewInsetsHelper.applyInsets(webView, insets)
                return insets
            }
        }
    }
}
