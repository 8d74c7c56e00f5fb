/*
 * Registers two asynchronous bridge handlers on a web app view when it is attached.
 * "tw.webapp.actived" is backed by a ScopedLaunchHandler built over the bridge and a
 * SwitchProvider. "tw.webapp.observeActived" is backed by a ScopedActionFunction that wraps a
 * coroutine object given both the view and this plugin, so that coroutine can reach the observers
 * map.
 */
package com.cyreno.webappkit.plugins;

import app.webbridge.JsBridges;

import app.webplugin.WebAppPluginProvider;
import app.webbridge.WebViewBridge2;
import bridge.model.Args1;
import bridge.model.JsCallback;
import bridge.model.JsCallbackCompanion;
import bridge.model.JsRequest;
import com.dravatro.kit.music.ScopedLaunchHandler;
import com.cyreno.webappkit.center.SwitchProvider;
import com.cyreno.webappkit.views.WebAppView;

import java.util.concurrent.ConcurrentHashMap;

public final class ActivationPlugin implements WebAppPluginProvider {
    /**
     * Concurrent map left raw-typed; attach hands this plugin to the observe coroutine, which
     * gives that coroutine a path to it.
     */
    public final ConcurrentHashMap observers = new ConcurrentHashMap<>();

    @Override
    public final void attach(WebAppView webAppView) {
        SwitchProvider switchProvider = new SwitchProvider(1);
        WebViewBridge2 bridge = JsBridges.getJsBridge(webAppView);
        ScopedLaunchHandler scopedLaunchHandler = new ScopedLaunchHandler(bridge, switchProvider, 29);
        Args1.Companion args1Companion = Args1.Companion;
        JsCallbackCompanion callbackCompanion = JsCallback.Companion;
        // Arguments for this method decode as a single JsCallback.
        bridge.registerAsyncPlugin("tw.webapp.actived", scopedLaunchHandler, args1Companion.serializer(callbackCompanion.serializer()), 0);
        ObserverRegistrationCoroutine observerRegistrationCoroutine = new ObserverRegistrationCoroutine(webAppView, this);
        WebViewBridge2 observeBridge = JsBridges.getJsBridge(webAppView);
        // Arguments decode as a JsRequest carrying two JsCallback values.
        observeBridge.registerAsyncPlugin("tw.webapp.observeActived", new ScopedActionFunction(0, observeBridge, observerRegistrationCoroutine), JsRequest.Companion.serializer(callbackCompanion.serializer(), callbackCompanion.serializer()), 1);
    }
}
