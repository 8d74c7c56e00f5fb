package com.cyreno.atom.webkit.plugins;

import app.webbridge.JsBridges;

import android.view.ViewTreeObserver;

import app.webbridge.WebViewBridge2;
import bridge.model.Args1;
import bridge.model.JsCallback;
import bridge.model.JsRequest;
import builtins.BuiltinSerializers;
import extras.VoidSerializer;
import logging.Logger;
import app.webplugin.WebAppPluginProvider;
import util.ReceiverAction;

import com.dravatro.kit.music.Examples;
import com.dravatro.kit.music.WebAppAction;
import com.dravatro.kit.payment.LazyValueFactory;
import com.cyreno.webappkit.views.WebAppView;

import java.util.LinkedHashMap;


public final class KeyboardPlugin implements WebAppPluginProvider {
    public final Logger log = new Logger("KeyboardPlugin");

    @Override
    public final void attach(WebAppView view) {
        // Each attached view gets one flow. The layout listener and every tracking job share it,
        // so all trackers see the same updates.
        kotlinx.coroutines.flow.z0_2 trackingFlow = kotlinx.coroutines.flow.i_2.b(0);
        KeyboardHeightListener layoutListener = new KeyboardHeightListener(view, trackingFlow);
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
        kotlinx.coroutines.a0_2 coroutineScope = view.getCoroutineScope();
        kotlinx.coroutines.g1_2 job = (kotlinx.coroutines.g1_2) coroutineScope.f().get(kotlinx.coroutines.x_2.b);
        // When the scope has a job, the observer and listener are passed to a handler registered
        // on that job. Without a job, nothing is registered and the listener stays on the
        // observer.
        if (job != null) {
            job.H(new androidx.compose.runtime.e2_2(this, viewTreeObserver, layoutListener));
        }
        // This map links UUID handles returned by trackingHeight to their running jobs.
        // removeTrackingHeight gets the same map through ReceiverAction.
        LinkedHashMap jobs = new LinkedHashMap();
        WebViewBridge2 v = JsBridges.getJsBridge(view);
        TrackingJobLauncher invoker = new TrackingJobLauncher(view, jobs, trackingFlow, this);
        Examples examples = new Examples(v, invoker, 20);
        JsRequest.Companion companion = JsRequest.Companion;
        v.registerAsyncPlugin("tw.keyboard.trackingHeight", examples, companion.serializer(JsCallback.Companion.serializer(), JsCallback.Companion.serializer()), 1);
        ReceiverAction receiverAction = new ReceiverAction(jobs, 11);
        JsBridges.getJsBridge(view).registerPlugin("tw.keyboard.removeTrackingHeight", new IndexedCallback(receiverAction, 1), Args1.Companion.serializer(BuiltinSerializers.nullable(VoidSerializer.INSTANCE)), 1);
        JsBridges.getJsBridge(view).registerHandler("tw.keyboard.showKeyboard", new WebAppAction(view, 1));
        JsBridges.getJsBridge(view).registerHandler("tw.keyboard.hideKeyboard", new WebAppAction(view, 2));
        JsBridges.getJsBridge(view).registerHandler("tw.keyboard.disableWebViewKeyboardTracking", new LazyValueFactory(23));
    }
}
