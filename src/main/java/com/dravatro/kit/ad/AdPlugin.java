/*
 * Exposes ad loading, showing, destroying and cancelling to a web page as named bridge plugins on
 * a WebAppView. attach first injects one client option into the page. It then registers two async
 * plugins that answer through JS callbacks and two plain ones, each wrapping a handler that holds
 * this plugin. getAdService hands out one lazily built AdManager that is kept for the plugin's
 * lifetime.
 */
package com.dravatro.kit.ad;

import app.webbridge.JsBridges;

import ads.bridge.AdManager;

import bridge.model.Args1;
import bridge.model.JsRequest;
import bridge.model.Args3;
import bridge.model.JsCallback;
import bridge.model.JsCallbackCompanion;

import com.cyreno.webappkit.views.WebAppView;

import app.dispatch.DispatchFunction;
import app.dispatch.TaggedInvoker;

import json.JsonHolder;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.StringSerializer;

import provider.InstanceProvider;
import androidx.compose.runtime.snapshots.CallbackInvoker;

import app.webbridge.WebViewBridge2;
import app.webplugin.WebAppPluginProvider;

public final class AdPlugin implements WebAppPluginProvider {

    /**
     * Both lazies use Kotlin's default synchronized lazy, so each value is built once, on the
     * first getValue call, and then reused.
     */
    public final kotlin.Lazy configLazy = kotlin.LazyKt.lazy(new InstanceProvider(3));
    public final kotlin.Lazy adServiceLazy = kotlin.LazyKt.lazy(new TaggedInvoker(this, 14));
    public final Object lock = new Object();
    public final String pluginName;

    public AdPlugin() {
        this.pluginName = "ads.plugin";
    }

    @Override
    public final void attach(WebAppView view) {
        // The option value is encoded with the shared JsonHolder.json, so the page receives a
        // quoted JSON string rather than raw text.
        WebViewBridge2 util = JsBridges.getJsBridge(view);
        AdMarker marker = (AdMarker) this.configLazy.getValue();
        marker.getClass();
        kotlinx.serialization.json.Json json = JsonHolder.json;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        util.injectOptions("tw.ads.clientID", json.encodeToString(stringSerializer, "gromore"));
        AdLoadSuspendLambda loadAd = new AdLoadSuspendLambda(this);
        WebViewBridge2 util2 = JsBridges.getJsBridge(view);
        androidx.compose.runtime.a1_2 userTriggered = new androidx.compose.runtime.a1_2(18, util2, loadAd);
        JsRequest.Companion args2 = JsRequest.Companion;
        AdLoadParams.Companion loadParams = AdLoadParams.Companion;
        KSerializer loadParamsSerializer = loadParams.serializer();
        JsCallbackCompanion callback = JsCallback.Companion;
        // Every registerAsyncPlugin call carries at least one JsCallback argument, and its
        // trailing number is one less than the count of serialized arguments. In the plain
        // registerPlugin calls below, which carry no callback, the trailing number equals that
        // count.
        util2.registerAsyncPlugin("tw.ads.loadPresentableAd", userTriggered,
                args2.serializer(loadParamsSerializer, callback.serializer()), 1);
        AdActionHandler listener = new AdActionHandler(this, 0);
        WebViewBridge2 util3 = JsBridges.getJsBridge(view);
        // Showing takes the same load parameters plus two callbacks, decoded together as an Args3.
        util3.registerAsyncPlugin("tw.ads.showPresentableAd", new androidx.compose.runtime.a1_2(19, util3, listener),
                Args3.Companion.serializer(loadParams.serializer(), callback.serializer(), callback.serializer()), 2);
        DispatchFunction destroyAd = new DispatchFunction(this, 10);
        JsBridges.getJsBridge(view)
                .registerPlugin("tw.ads.destroyPresentableAd", new CallbackInvoker(destroyAd, 6),
                Args1.Companion.serializer(AdDestroyParams.Companion.serializer()), 1);
        AdActionHandler cancelAd = new AdActionHandler(this, 1);
        JsBridges.getJsBridge(view)
                .registerPlugin("tw.ads.cancel", new CallbackInvoker(cancelAd, 7),
                args2.serializer(stringSerializer, stringSerializer), 2);
    }

    /**
     * Returns the same AdManager on every call; the first call builds it through the
     * TaggedInvoker.
     */
    public final AdManager getAdService() {
        return (AdManager) this.adServiceLazy.getValue();
    }

    public final AdManager adManager() {
        return getAdService();
    }
}
