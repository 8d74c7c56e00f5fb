/*
 * On every global layout pass, recomputes a bottom inset height for the view and publishes it to a
 * state flow, but only when the value has changed.
 */
package com.cyreno.atom.webkit.plugins;

import android.view.ViewTreeObserver;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import com.cyreno.webappkit.views.WebAppView;

public final class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WebAppView view;
    public final kotlinx.coroutines.flow.MutableStateFlow keyboardHeight;

    public KeyboardHeightListener(WebAppView webAppView, kotlinx.coroutines.flow.MutableStateFlow heightFlow) {
        this.view = webAppView;
        this.keyboardHeight = heightFlow;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(this.view);
        // getRootWindowInsets returns null when the view has no attached window; that layout pass
        // is then ignored.
        if (insets != null) {
            WindowInsetsCompat impl = insets;
            // Bottom inset of type mask 8 minus the bottom inset of mask 2; for example 900 - 130
            // = 770. A negative result such as 0 - 130 = -130 is clamped to 0.
            int i = impl.getInsets(8).bottom - impl.getInsets(2).bottom;
            if (i < 0) {
                i = 0;
            }
            kotlinx.coroutines.flow.MutableStateFlow height = this.keyboardHeight;
            // Skipping equal values avoids a redundant write on every layout pass.
            if (((Number) height.getValue()).intValue() != i) {
                height.setValue(Integer.valueOf(i));
            }
        }
    }
}
