/*
 * Lets JavaScript start and stop observing page events of a given appearance stage. observeEvent
 * takes a request of an AppearanceStage and a JsCallback, and removeObserve takes the stage alone.
 * Both pass this plugin and the view to their handlers, so both act on the state that
 * EventJobHelper keeps for this plugin.
 */
package com.cyreno.atom.webkit.plugins;

import app.webbridge.JsBridges;

import app.webbridge.WebViewBridge2;
import bridge.model.Args1;
import bridge.model.JsCallback;
import bridge.model.JsRequest;

import com.dravatro.kit.permission.PermissionCallback;
import com.cyreno.webappkit.views.WebAppView;


public final class PageEventPlugin extends EventJobHelper {
    /**
     * The companion marker is kept as a shared static instance.
     */
    public static final PluginsEmptyMarker Companion = new PluginsEmptyMarker();

    @Override
    public final void attach(WebAppView view) {
        WebViewBridge2 v = JsBridges.getJsBridge(view);
        // The bridge takes 2 here and 1 for removeObserve, the same figures used elsewhere for
        // two-part requests and single-argument calls.
        v.registerPlugin("tw.page.observeEvent", new androidx.compose.runtime.snapshots.CallbackInvoker(new WebAppActionHandler(this, view, 2), 25), JsRequest.Companion.serializer(AppearanceStage.Companion.serializer(), JsCallback.Companion.serializer()), 2);
        JsBridges.getJsBridge(view).registerPlugin("tw.page.removeObserve", new androidx.compose.runtime.snapshots.CallbackInvoker(new PermissionCallback(this, view, 1), 26), Args1.Companion.serializer(AppearanceStage.Companion.serializer()), 1);
    }
}
