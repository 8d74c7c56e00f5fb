/*
 * Registers three launch bridge names on the bridge that JsBridges returns for a web app view:
 * observeSyncState as a plugin whose request decodes as Args1 of a JsCallback, and loadHosting and
 * finish as plain handlers with no serializer.
 */
package com.cyreno.atom.webkit.plugins;

import app.webbridge.JsBridges;

import app.webbridge.WebViewBridge2;

import app.webplugin.WebAppPluginProvider;
import bridge.model.Args1;
import bridge.model.JsCallback;
import com.cyreno.webappkit.views.WebAppView;

/** WebApp plugin that registers the {@code tw.launch.*} bridge handlers. */
public final class LaunchWebAppPlugin implements WebAppPluginProvider {

  /**
   * Registers the launch handlers on the given view.
   *
   * @param webAppView the view to register handlers on.
   */
  @Override
  public final void attach(WebAppView webAppView) {
    // The observer is built from this plugin, the view and 4, then wrapped in an IndexedCallback
    // with 2 before registration.
    com.dravatro.kit.permission.PermissionCallback syncStateObserver =
        new com.dravatro.kit.permission.PermissionCallback(this, webAppView, 4);
    JsBridges.getJsBridge(webAppView)
        .registerPlugin(
            "tw.launch.observeSyncState",
            new IndexedCallback(syncStateObserver, 2),
            Args1.Companion.serializer(JsCallback.Companion.serializer()),
            1);
    // The two handlers differ only in the number, 24 or 25, passed to LazyValueFactory.
    com.dravatro.kit.payment.LazyValueFactory loadHostingHandler =
        new com.dravatro.kit.payment.LazyValueFactory(24);
    WebViewBridge2 bridge = JsBridges.getJsBridge(webAppView);
    bridge.registerHandler("tw.launch.loadHosting", loadHostingHandler);
    com.dravatro.kit.payment.LazyValueFactory finishHandler =
        new com.dravatro.kit.payment.LazyValueFactory(25);
    WebViewBridge2 finishBridge = JsBridges.getJsBridge(webAppView);
    finishBridge.registerHandler("tw.launch.finish", finishHandler);
  }
}
