package androidx.compose.ui.platform;

import android.view.View;

import com.cyreno.webappkit.plugins.MapCache;

/**
 * Missing merged listener (p5_2); kind 2 unregisters a MapCache's Bluetooth receiver once the web
 * view leaves the window, so the next listener registers it again.
 */
public final class p5_2 implements View.OnAttachStateChangeListener {
    public final int kind;
    public final Object owner;
    public final View view;

    public p5_2(int kind, Object owner, View view) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        if (kind != 2) {
            throw new IllegalArgumentException("kind " + kind);
        }
        MapCache cache = (MapCache) owner;
        if (cache.dirty) {
            view.getContext().getApplicationContext().unregisterReceiver(cache.cleanupTask);
            cache.dirty = false;
        }
        view.removeOnAttachStateChangeListener(this);
    }
}
