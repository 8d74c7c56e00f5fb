/*
 * Provides repeating native timers to a web app view. attach registers two bridge methods: an
 * async start that takes a callback, a long and a second callback, and a synchronous stop that
 * takes one string. The plugin holds a logger, a concurrent map of timers and a main-looper
 * handler. TimerTickRunnable reads both the handler and the logger from this plugin.
 */
package com.cyreno.atom.webkit.plugins;

import app.webbridge.JsBridges;

import android.os.Handler;
import android.os.Looper;
import app.dispatch.DispatchFunction;
import kotlin.jvm.internal.LongCompanionObject;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import app.webbridge.WebViewBridge2;
import app.webplugin.WebAppPluginProvider;
import bridge.model.Args1;
import bridge.model.Args3;
import bridge.model.JsCallback;
import com.dravatro.kit.music.ScopedLaunchHandler;
import com.cyreno.webappkit.views.WebAppView;
import java.util.concurrent.ConcurrentHashMap;
import logging.Logger;

public final class TimerPlugin implements WebAppPluginProvider {
    public final Logger logger = new Logger("TimerPlugin");
    /**
     * Raw-typed concurrent map; the start handler and the stop handler are both built with this
     * plugin.
     */
    public final ConcurrentHashMap timers = new ConcurrentHashMap<>();
    /**
     * Bound to the main looper, so every timer tick posted here runs on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override // app.webplugin.WebAppPluginProvider
    public final void attach(WebAppView webAppView) {
        androidx.compose.runtime.t_2 multiCaseFunction = new androidx.compose.runtime.t_2(this, 5);
        DispatchFunction collectionsBase = new DispatchFunction(this, 14);
        WebViewBridge2 bridge = JsBridges.getJsBridge(webAppView);
        bridge.registerAsyncPlugin("tw.nativeTimer.start", new ScopedLaunchHandler(bridge, multiCaseFunction, 26), Args3.Companion.serializer(JsCallback.Companion.serializer(), BuiltinSerializersKt.serializer(LongCompanionObject.INSTANCE), JsCallback.Companion.serializer()), 2);
        // stop takes its id as a string, the same type as the string form of the UUID that each
        // tick sends.
        JsBridges.getJsBridge(webAppView).registerPlugin("tw.nativeTimer.stop", new IndexedCallback(collectionsBase, 15), Args1.Companion.serializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)), 1);
    }
}
