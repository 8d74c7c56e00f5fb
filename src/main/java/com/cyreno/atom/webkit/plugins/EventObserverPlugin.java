/*
 * Registers event-observation methods on a web app view's bridge and then starts a collector tied
 * to that view. observeEvent takes an event-name string and two callbacks, and observeAllEvent
 * takes a request that carries two callbacks; both are registered as async handlers.
 * removeObserver takes a single string and is registered as a synchronous handler. Every handler
 * receives this plugin and the same view.
 */
package com.cyreno.atom.webkit.plugins;

import app.webbridge.JsBridges;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import app.webbridge.WebViewBridge2;
import bridge.model.Args1;
import bridge.model.Args3;
import bridge.model.JsCallback;
import bridge.model.JsRequest;
import com.dravatro.kit.music.ScopedLaunchHandler;
import com.dravatro.kit.permission.PermissionCallback;
import com.cyreno.webappkit.views.WebAppView;

public final class EventObserverPlugin extends EventJobHelper {
    @Override
    public final void attach(WebAppView webAppView) {
        EventListenerRegistrar listener = new EventListenerRegistrar(this, webAppView);
        WebViewBridge2 bridge = JsBridges.getJsBridge(webAppView);
        bridge.registerAsyncPlugin("tw.event.observeEvent", new ScopedLaunchHandler(bridge, listener, 17), Args3.Companion.serializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), JsCallback.Companion.serializer(), JsCallback.Companion.serializer()), 2);
        // The two PermissionCallback instances differ only by their last integer, 2 or 3.
        PermissionCallback listener2 = new PermissionCallback(this, webAppView, 2);
        WebViewBridge2 bridge2 = JsBridges.getJsBridge(webAppView);
        bridge2.registerAsyncPlugin("tw.event.observeAllEvent", new ScopedLaunchHandler(bridge2, listener2, 18), JsRequest.Companion.serializer(JsCallback.Companion.serializer(), JsCallback.Companion.serializer()), 1);
        PermissionCallback listener3 = new PermissionCallback(this, webAppView, 3);
        JsBridges.getJsBridge(webAppView).registerPlugin("tw.event.removeObserver", new androidx.compose.runtime.snapshots.CallbackInvoker(listener3, 28), Args1.Companion.serializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)), 1);
        kotlinx.coroutines.CoroutineScope coroutineScope = webAppView.getCoroutineScope();
        // Runs on the main dispatcher inside the view's own coroutine scope, so the collector ends
        // when that scope is cancelled; it starts only after all three handlers are registered.
        BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (Function2) new ViewEventCollector(webAppView));
    }
}
