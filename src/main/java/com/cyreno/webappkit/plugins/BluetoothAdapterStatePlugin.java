/*
 * Exposes Bluetooth adapter state to a web page by registering four routes on the view's JS bridge
 * when attached. The routes read the current state, add a change listener, remove one listener by
 * a string argument, and remove all listeners. Each handler object is built with this plugin, so
 * it can reach the lazy adapter and the listener map.
 */
package com.cyreno.webappkit.plugins;

import app.webbridge.JsBridges;

import app.webbridge.WebViewBridge2;

import bridge.model.Args1;
import bridge.model.JsCallback;
import bridge.model.JsCallbackCompanion;
import bridge.model.JsRequest;
import app.dispatch.DispatchFunction;
import com.cyreno.atom.webkit.plugins.IndexedCallback;
import com.cyreno.webappkit.views.WebAppView;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import app.webplugin.WebAppPluginProvider;

import java.util.LinkedHashMap;

public final class BluetoothAdapterStatePlugin implements WebAppPluginProvider {
    /**
     * Not built until the first getValue call; the initializer is a CacheAction given this plugin
     * and 0.
     */
    public final Lazy adapter = LazyKt.lazy(new CacheAction(this, 0));

    /**
     * Insertion-ordered and public, so any handler given this plugin can reach it.
     */
    public final LinkedHashMap adapterStateListeners = new LinkedHashMap();


    @Override
    public final void attach(WebAppView webAppView) {
        androidx.compose.runtime.e2_2 dispatchLambda = new androidx.compose.runtime.e2_2(5, this, webAppView);
        WebViewBridge2 bridge2 = JsBridges.getJsBridge(webAppView);
        IndexedCallback indexedCallback = new IndexedCallback(dispatchLambda, 21);
        Args1.Companion companion = Args1.Companion;
        JsCallbackCompanion companion2 = JsCallback.Companion;
        // tw.getBluetoothAdapterState takes a single JsCallback argument.
        bridge2.registerPlugin("tw.getBluetoothAdapterState", indexedCallback, companion.serializer(companion2.serializer()), 1);
        androidx.compose.runtime.a0_2 actionInvoker = new androidx.compose.runtime.a0_2(1, this, webAppView);
        WebViewBridge2 bridge22 = JsBridges.getJsBridge(webAppView);
        IndexedCallback indexedCallback2 = new IndexedCallback(actionInvoker, 22);
        JsRequest.Companion companion3 = JsRequest.Companion;
        // tw.onBluetoothAdapterStateChange takes a string followed by a JsCallback.
        bridge22.registerPlugin("tw.onBluetoothAdapterStateChange", indexedCallback2, companion3.serializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), companion2.serializer()), 2);
        DispatchFunction dispatchAction = new DispatchFunction(this, 15);
        // tw.offBluetoothAdapterStateChange takes one string argument and no callback.
        JsBridges.getJsBridge(webAppView).registerPlugin("tw.offBluetoothAdapterStateChange", new IndexedCallback(dispatchAction, 23), companion.serializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)), 1);
        CacheAction cacheAction = new CacheAction(this, 1);
        // The remove-all route uses registerHandler with no argument serializer, unlike the three
        // routes above.
        JsBridges.getJsBridge(webAppView).registerHandler("tw.offAllBluetoothAdapterStateChange", cacheAction);
    }
}
