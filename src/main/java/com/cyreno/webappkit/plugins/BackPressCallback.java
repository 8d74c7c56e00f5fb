/*
 * Back-press callback whose enabled state comes from the constructor flag. Its handler only calls
 * getClass on GesturePlugin's companion and logger.
 */
package com.cyreno.webappkit.plugins;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
    public BackPressCallback(boolean z) {
        super(z);
    }

    @Override // OnBackPressedCallback
    public void handleOnBackPressed() {
        GesturePlugin.Companion.getClass();
        GesturePlugin.logger.getClass();
    }
}
