/*
 * Connects a web app view's soft keyboard to JavaScript through four bridge entries and a layout
 * listener. A layout listener feeds keyboard height into a state flow that starts at 0. Each
 * trackingHeight request launches an observer job on that flow, and its UUID handle is stored in a
 * map that removeTrackingHeight reads as well. Separate handlers show or hide the keyboard, or
 * disable the web view's keyboard tracking. When the view scope's Job completes, a handler gets
 * the plugin, the view tree observer and the layout listener, so the listener can be tied to the
 * view's lifetime.
 */
package com.cyreno.atom.webkit.plugins;

import app.webbridge.JsBridges;

import android.view.ViewTreeObserver;

import app.webbridge.WebViewBridge2;
import bridge.model.Args1;
import bridge.model.JsCallback;
import bridge.model.JsRequest;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import logging.Logger;
import app.webplugin.WebAppPluginProvider;
import app.dispatch.DispatchFunction;

import com.dravatro.kit.music.ScopedLaunchHandler;
import com.dravatro.kit.music.WebAppAction;
import com.dravatro.kit.payment.LazyValueFactory;
import com.cyreno.webappkit.views.WebAppView;

import java.util.LinkedHashMap;


public final class KeyboardPlugin implements WebAppPluginProvider {
    public final Logger log = new Logger("KeyboardPlugin");

    @Override
    public final void attach(WebAppView view) {
        // This flow is shared by the layout listener and every tracking job, so all tracking
        // callbacks see the same height value.
        kotlinx.coroutines.flow.MutableStateFlow trackingFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(0);
        KeyboardHeightListener layoutListener = new KeyboardHeightListener(view, trackingFlow);
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
        kotlinx.coroutines.CoroutineScope coroutineScope = view.getCoroutineScope();
        kotlinx.coroutines.Job job = (kotlinx.coroutines.Job) coroutineScope.getCoroutineContext().get(kotlinx.coroutines.Job.Key);
        // A scope with no Job in its context gets no completion handler, so the layout listener
        // stays registered.
        if (job != null) {
            job.invokeOnCompletion((kotlin.jvm.functions.Function1) new androidx.compose.runtime.e2_2(this, viewTreeObserver, layoutListener));
        }
        // This map links UUID handles returned by trackingHeight to their running jobs.
        // removeTrackingHeight gets the same map through DispatchFunction.
        LinkedHashMap jobs = new LinkedHashMap();
        WebViewBridge2 v = JsBridges.getJsBridge(view);
        TrackingJobLauncher invoker = new TrackingJobLauncher(view, jobs, trackingFlow, this);
        ScopedLaunchHandler examples = new ScopedLaunchHandler(v, invoker, 20);
        JsRequest.Companion companion = JsRequest.Companion;
        // The request serializer uses the JsCallback serializer for both of its type parameters,
        // and the async handler runs the launcher under the bridge.
        v.registerAsyncPlugin("tw.keyboard.trackingHeight", examples, companion.serializer(JsCallback.Companion.serializer(), JsCallback.Companion.serializer()), 1);
        DispatchFunction receiverAction = new DispatchFunction(jobs, 11);
        // The argument is a single nullable UUID, so JavaScript can send null as well as a handle
        // it got earlier from trackingHeight.
        JsBridges.getJsBridge(view).registerPlugin("tw.keyboard.removeTrackingHeight", new IndexedCallback(receiverAction, 1), Args1.Companion.serializer(BuiltinSerializersKt.getNullable(UUIDSerializer.INSTANCE)), 1);
        // Show and hide share the WebAppAction class and differ only by the kind number, 1 or 2.
        JsBridges.getJsBridge(view).registerHandler("tw.keyboard.showKeyboard", new WebAppAction(view, 1));
        JsBridges.getJsBridge(view).registerHandler("tw.keyboard.hideKeyboard", new WebAppAction(view, 2));
        JsBridges.getJsBridge(view).registerHandler("tw.keyboard.disableWebViewKeyboardTracking", new LazyValueFactory(23));
    }
}
