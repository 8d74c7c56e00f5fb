/*
 * Registers three async bridge routes: tw.keychain.set, tw.keychain.get and tw.keychain.remove.
 * Each wraps its own handler object, built with this plugin, in a ScopedActionFunction bound to
 * the view's bridge. set takes two strings and a callback; get and remove each take one string and
 * a callback.
 */
package com.cyreno.webappkit.plugins;

import app.webbridge.JsBridges;

import app.webbridge.WebViewBridge2;

import bridge.model.Args3;
import bridge.model.JsCallback;
import bridge.model.JsCallbackCompanion;
import bridge.model.JsRequest;
import com.cyreno.webappkit.views.WebAppView;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import app.webplugin.WebAppPluginProvider;

public final class KeychainPlugin implements WebAppPluginProvider {
    @Override // webapp.WebAppPluginProvider
    public void attach(WebAppView webAppView) {
        // Handlers map as follows: KeychainSetPlugin serves set, KeychainLoadContinuation serves
        // get, and KeychainGetPlugin serves remove.
        KeychainSetPlugin setHandler = new KeychainSetPlugin(this);
        WebViewBridge2 bridge = JsBridges.getJsBridge(webAppView);
        ScopedActionFunction scopedActionFunction = new ScopedActionFunction(13, bridge, setHandler);
        Args3.Companion companion = Args3.Companion;
        // One string serializer is reused for every string argument of the three routes.
        KSerializer<String> stringKeys = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
        JsCallbackCompanion companion2 = JsCallback.Companion;
        bridge.registerAsyncPlugin("tw.keychain.set", scopedActionFunction, companion.serializer(stringKeys, stringKeys, companion2.serializer()), 2);
        KeychainLoadContinuation loadHandler = new KeychainLoadContinuation(this);
        WebViewBridge2 bridge2 = JsBridges.getJsBridge(webAppView);
        ScopedActionFunction scopedActionFunction2 = new ScopedActionFunction(14, bridge2, loadHandler);
        JsRequest.Companion companion3 = JsRequest.Companion;
        bridge2.registerAsyncPlugin("tw.keychain.get", scopedActionFunction2, companion3.serializer(stringKeys, companion2.serializer()), 1);
        KeychainGetPlugin removeHandler = new KeychainGetPlugin(this);
        WebViewBridge2 bridge3 = JsBridges.getJsBridge(webAppView);
        // remove uses the same argument shape as get.
        bridge3.registerAsyncPlugin("tw.keychain.remove", new ScopedActionFunction(15, bridge3, removeHandler), companion3.serializer(stringKeys, companion2.serializer()), 1);
    }
}
