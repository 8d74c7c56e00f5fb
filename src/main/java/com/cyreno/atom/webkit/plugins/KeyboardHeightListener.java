package com.cyreno.atom.webkit.plugins;

import android.view.ViewTreeObserver;
import app.insets.InsetsImpl;
import app.insets.InsetsReader;
import app.insets.RootInsets;
import com.cyreno.webappkit.views.WebAppView;

public final class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WebAppView view;
    public final kotlinx.coroutines.flow.z0_2 keyboardHeight;

    public KeyboardHeightListener(WebAppView webAppView, kotlinx.coroutines.flow.z0_2 heightFlow) {
        this.view = webAppView;
        this.keyboardHeight = heightFlow;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        RootInsets insets = InsetsReader.read(this.view);
        // If no insets are available, no value is emitted.
        if (insets != null) {
            InsetsImpl impl = insets.impl;
            // The result is the difference of two bottom insets, clamped to 0. For example, 900 -
            // 120 gives 780, while 0 - 120 gives 0.
            int i = impl.getInsets(8).bottom - impl.getInsets(2).bottom;
            if (i < 0) {
                i = 0;
            }
            kotlinx.coroutines.flow.z0_2 height = this.keyboardHeight;
            // A value is emitted only on change, so repeated layouts at the same height publish
            // nothing.
            if (((Number) height.getValue()).intValue() != i) {
                height.k(null, Integer.valueOf(i));
            }
        }
    }
}
