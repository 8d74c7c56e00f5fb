package com.cyreno.atom.webkit.plugins;

import bridge.model.Args1;
import bridge.model.JsCallback;
import com.cyreno.webappkit.views.WebAppView;
import webbridge.WebViewBridge;

/** WebApp plugin that registers the {@code tw.launch.*} bridge handlers. */
public final class LaunchWebAppPlugin extends BaseWebAppPlugin {

  /**
   * Registers the launch handlers on the given view.
   *
   * @param webAppView the view to register handlers on.
   */
  @Override
  public final void registerHandlers(WebAppView webAppView) {
    // A fresh bridge is looked up through q_2.v for each registration; no bridge reference is kept
    // between them.
    com.dravatro.kit.permission.a_2 syncStateObserver =
        new com.dravatro.kit.permission.a_2(this, webAppView, 4);
    // observeSyncState decodes its argument as Args1 wrapping a JsCallback.
    kotlin.text.q_2.v(webAppView)
        .registerPlugin(
            "tw.launch.observeSyncState",
            new d1_2(syncStateObserver, 2),
            Args1.Companion.serializer(JsCallback.Companion.serializer()),
            1);
    // loadHosting and finish each get their own r0_2 instance, and the two differ only in the
    // number passed in.
    com.dravatro.kit.payment.r0_2 loadHostingHandler =
        new com.dravatro.kit.payment.r0_2(24);
    WebViewBridge bridge = kotlin.text.q_2.v(webAppView);
    // These two use registerHandler and pass no argument serializer, unlike observeSyncState.
    bridge.registerHandler("tw.launch.loadHosting", loadHostingHandler);
    com.dravatro.kit.payment.r0_2 finishHandler =
        new com.dravatro.kit.payment.r0_2(25);
    WebViewBridge finishBridge = kotlin.text.q_2.v(webAppView);
    finishBridge.registerHandler("tw.launch.finish", finishHandler);
  }
}
