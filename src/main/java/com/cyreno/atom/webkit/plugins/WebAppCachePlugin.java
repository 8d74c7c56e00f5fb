/*
 * Provides one of two bridge feature sets for a web app identified by key, chosen by kind. Kind 0
 * registers prefetch commands under two names. It injects the stored info and manifest for the key
 * into the page whenever WebAppStorage holds them, and it registers async commands that fetch info
 * and manifest on request. Any other kind registers the four memoryCache commands, and their
 * handlers are built with this plugin as an argument. All work happens in attach; the constructor
 * only stores key and kind.
 */
package com.cyreno.atom.webkit.plugins;

import app.webbridge.JsBridges;

import bridge.model.Args1;
import bridge.model.JsRequest;
import bridge.model.Args3;
import bridge.model.JsCallback;
import bridge.model.JsCallbackCompanion;
import com.dravatro.kit.music.ScopedLaunchHandler;
import com.cyreno.atom.storage.WebAppStorage;
import com.cyreno.webappkit.plugins.CacheLookup;
import com.cyreno.webappkit.plugins.ScopedActionFunction;
import com.cyreno.webappkit.views.WebAppView;
import app.dispatch.TaggedInvoker;
import json.JsonHolder;
import app.webplugin.WebAppPluginProvider;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;
import entity.PartRequest;
import entity.WebAppManifest;
import app.webbridge.WebViewBridge2;

public final class WebAppCachePlugin implements WebAppPluginProvider {
    public final int kind;
    /**
     * Identifies the web app whose stored info and manifest kind 0 looks up in WebAppStorage.
     */
    public final String key;

    public WebAppCachePlugin(String key, int kind) {
        this.kind = kind;
        // Either kind rejects a null key with a NullPointerException and then stores it.
        switch (kind) {
            case 1:
                key.getClass();
                this.key = key;
                return;
            default:
                key.getClass();
                this.key = key;
                return;
        }
    }

    @Override
    public final void attach(WebAppView webAppView) {
        switch (this.kind) {
            case 0:
                // One prefetch function backs two command names, tw.prefetchWebApp and
                // tw.webapp.prefetch, wrapped in LifecycleLaunchAction kinds 0 and 1.
                StringCallLambda prefetchFn = new StringCallLambda();
                WebViewBridge2 bridge = JsBridges.getJsBridge(webAppView);
                LifecycleLaunchAction prefetchAction0 = new LifecycleLaunchAction(bridge, prefetchFn, 0);
                JsRequest.Companion companion2 = JsRequest.Companion;
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                JsCallbackCompanion callbackCompanion = JsCallback.Companion;
                // Prefetch takes a string argument followed by a callback.
                bridge.registerAsyncPlugin("tw.prefetchWebApp", prefetchAction0,
                        companion2.serializer(stringSerializer, callbackCompanion.serializer()), 1);

                WebViewBridge2 bridge2 = JsBridges.getJsBridge(webAppView);
                LifecycleLaunchAction prefetchAction1 = new LifecycleLaunchAction(bridge2, prefetchFn, 1);
                bridge2.registerAsyncPlugin("tw.webapp.prefetch", prefetchAction1,
                        companion2.serializer(stringSerializer, callbackCompanion.serializer()), 1);

                WebAppStorage.Companion.getClass();
                // Cached info is looked up by key. When nothing is stored, the page gets no
                // tw.webapp.info option at all rather than a null value.
                PartRequest cached = (PartRequest) WebAppStorage.getInstance().manifests.get(this.key);
                if (cached != null) {
                    // The stored object is encoded to a JSON string with the shared Json instance
                    // before it is injected.
                    JsBridges.getJsBridge(webAppView).injectOptions("tw.webapp.info",
                            JsonHolder.json.encodeToString((KSerializer) PartRequest.Companion.serializer(), cached));
                }
                // The manifest is injected the same way under tw.webapp.manifest, whether or not
                // info was found. For example, a key with only a manifest gets just that one
                // option.
                WebAppManifest manifest = (WebAppManifest) WebAppStorage.getInstance().webApps.get(this.key);
                if (manifest != null) {
                    JsBridges.getJsBridge(webAppView).injectOptions("tw.webapp.manifest",
                            JsonHolder.json.encodeToString((KSerializer) WebAppManifest.Companion.serializer(), manifest));
                }

                // fetchInfo and fetchManifest let the page ask for the data later through async
                // calls. Each takes a string and a callback, and they differ in lookup function
                // and handler kind, 27 and 28.
                StorageKeyLookup fetchInfoFn = new StorageKeyLookup();
                WebViewBridge2 bridge3 = JsBridges.getJsBridge(webAppView);
                ScopedLaunchHandler fetchInfoAction = new ScopedLaunchHandler(bridge3, fetchInfoFn, 27);
                bridge3.registerAsyncPlugin("tw.webapp.fetchInfo", fetchInfoAction,
                        companion2.serializer(stringSerializer, callbackCompanion.serializer()), 1);

                SecondaryStorageLookup fetchManifestFn = new SecondaryStorageLookup();
                WebViewBridge2 bridge4 = JsBridges.getJsBridge(webAppView);
                ScopedLaunchHandler fetchManifestAction = new ScopedLaunchHandler(bridge4, fetchManifestFn, 28);
                bridge4.registerAsyncPlugin("tw.webapp.fetchManifest", fetchManifestAction,
                        companion2.serializer(stringSerializer, callbackCompanion.serializer()), 1);
                // Returning here keeps the memoryCache commands out of a kind 0 plugin.
                return;
            default:
                androidx.compose.runtime.t_2 setItemFn = new androidx.compose.runtime.t_2(this, 6);
                WebViewBridge2 bridge5 = JsBridges.getJsBridge(webAppView);
                // Every memoryCache command goes through a ScopedActionFunction on this view's
                // bridge, with kinds 18 to 21 in registration order.
                ScopedActionFunction setItemAction = new ScopedActionFunction(18, bridge5, setItemFn);
                Args3.Companion companion3 = Args3.Companion;
                StringSerializer stringSerializer2 = StringSerializer.INSTANCE;
                JsCallbackCompanion callbackCompanion2 = JsCallback.Companion;
                // setItem takes two string arguments followed by a callback.
                bridge5.registerAsyncPlugin("tw.memoryCache.setItem", setItemAction,
                        companion3.serializer(stringSerializer2, stringSerializer2, callbackCompanion2.serializer()), 2);

                // getItem and removeItem share CacheLookup built with this plugin, told apart by
                // kinds 0 and 1. Each takes one string and a callback.
                CacheLookup getItemFn = new CacheLookup(this, 0);
                WebViewBridge2 bridge6 = JsBridges.getJsBridge(webAppView);
                ScopedActionFunction getItemAction = new ScopedActionFunction(19, bridge6, getItemFn);
                JsRequest.Companion companion4 = JsRequest.Companion;
                bridge6.registerAsyncPlugin("tw.memoryCache.getItem", getItemAction,
                        companion4.serializer(stringSerializer2, callbackCompanion2.serializer()), 1);

                CacheLookup removeItemFn = new CacheLookup(this, 1);
                WebViewBridge2 bridge7 = JsBridges.getJsBridge(webAppView);
                ScopedActionFunction removeItemAction = new ScopedActionFunction(20, bridge7, removeItemFn);
                bridge7.registerAsyncPlugin("tw.memoryCache.removeItem", removeItemAction,
                        companion4.serializer(stringSerializer2, callbackCompanion2.serializer()), 1);

                // removeAll needs no data, so its only argument is the callback.
                TaggedInvoker removeAllFn = new TaggedInvoker(this, 16);
                WebViewBridge2 bridge8 = JsBridges.getJsBridge(webAppView);
                ScopedActionFunction removeAllAction = new ScopedActionFunction(21, bridge8, removeAllFn);
                bridge8.registerAsyncPlugin("tw.memoryCache.removeAll", removeAllAction,
                        Args1.Companion.serializer(callbackCompanion2.serializer()), 0);
                return;
        }
    }
}
