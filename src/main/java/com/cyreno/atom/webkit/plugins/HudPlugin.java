/*
 * Gives the web page a heads-up display by registering two bridge plugins on attach: tw.hud.show
 * and tw.hud.hide. Both are served by HUDDismissHandler instances built from the same view and
 * this plugin, told apart by kinds 0 and 1. Each call is decoded as a one-argument payload:
 * HUDDisplayOptions for show and HUDDismissOptions for hide. The hud field and the lazily created
 * toast manager live on the plugin, so both handlers see the same instances.
 */
package com.cyreno.atom.webkit.plugins;

import app.webbridge.JsBridges;

import bridge.model.Args1;
import com.cyreno.webappkit.views.WebAppView;
import dialog.DialogView;
import app.webplugin.WebAppPluginProvider;
import component.DialogComponent;
import kotlin.Lazy;
import kotlin.LazyKt;
import ui.dialog.ToastManager;
import app.webbridge.WebViewBridge2;

public final class HudPlugin implements WebAppPluginProvider {
    /**
     * The toast manager is created on first access only and reused afterwards.
     */
    public final Lazy<ToastManager> hudHolder = LazyKt.lazy(() -> new DialogComponent());
    public DialogView hud;

    @Override
    public final void attach(WebAppView webAppView) {
        HUDDismissHandler showFn = new HUDDismissHandler(webAppView, this, 0);
        HUDDismissHandler hideFn = new HUDDismissHandler(webAppView, this, 1);

        WebViewBridge2 bridge = JsBridges.getJsBridge(webAppView);
        androidx.compose.runtime.snapshots.CallbackInvoker showCallback = new androidx.compose.runtime.snapshots.CallbackInvoker(showFn, 29);
        Args1.Companion companion = Args1.Companion;
        // The show payload is one HUDDisplayOptions argument, decoded before the callback runs.
        bridge.registerPlugin("tw.hud.show", showCallback, companion.serializer(HUDDisplayOptions.Companion.serializer()), 1);

        WebViewBridge2 bridge2 = JsBridges.getJsBridge(webAppView);
        IndexedCallback hideCallback = new IndexedCallback(hideFn, 0);
        // The hide command reuses the same Args1 companion but decodes HUDDismissOptions.
        bridge2.registerPlugin("tw.hud.hide", hideCallback, companion.serializer(HUDDismissOptions.Companion.serializer()), 1);
    }
}
