/*
 * Counts clipboard changes. Each primary-clip change callback from the system increments the
 * owning ClipboardPlugin's changeCount, which ClipboardServiceProvider's non-zero kind returns.
 */
package com.cyreno.atom.webkit.plugins;

import android.content.ClipboardManager;

public final class ClipboardChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {
    public final ClipboardPlugin owner;

    public ClipboardChangeListener(ClipboardPlugin clipboardPlugin) {
        this.owner = clipboardPlugin;
    }

    @Override
    public final void onPrimaryClipChanged() {
        ClipboardPlugin clipboardPlugin = this.owner;
        clipboardPlugin.changeCount++;
    }
}
