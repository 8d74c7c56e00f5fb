/*
 * Supplies the values for ClipboardPlugin's lazy holders, chosen by kind. Kind 0 looks up the
 * system clipboard service through the Context held in the plugin's lazyState. Any other kind
 * returns the plugin's changeCount as it is at that moment.
 */
package com.cyreno.atom.webkit.plugins;

import android.content.ClipboardManager;
import android.content.Context;
import kotlin.jvm.functions.Function0;

// Clipboard lazy value factories
public final class ClipboardServiceProvider implements Function0 {
    public final int kind;
    public final ClipboardPlugin owner;

    public ClipboardServiceProvider(ClipboardPlugin owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ClipboardPlugin owner = this.owner;
        switch (kind) {
            case 0:
                Object systemService = ((Context) owner.lazyState.getValue()).getSystemService("clipboard");
                // If the context returns no clipboard service, this throws a NullPointerException
                // rather than handing back null.
                systemService.getClass();
                return (ClipboardManager) systemService;
            default:
                return owner.changeCount;
        }
    }
}
