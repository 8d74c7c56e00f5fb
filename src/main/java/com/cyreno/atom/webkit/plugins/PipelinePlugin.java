package com.cyreno.atom.webkit.plugins;

import app.webbridge.JsBridges;

import app.webbridge.WebViewBridge2;
import bridge.model.JsCallback;
import bridge.model.JsRequest;
import logging.Logger;
import app.webplugin.WebAppPluginProvider;
import app.core.StringKeys;
import util.ReceiverAction;

import com.cyreno.webappkit.views.WebAppView;

import java.util.ArrayList;


public final class PipelinePlugin implements WebAppPluginProvider {
    public static final PipelinePluginCompanion Companion = new PipelinePluginCompanion();
    public static final Logger log = new Logger("PipelinePlugin");

    @Override
    public final void attach(WebAppView view) {
        // Each view gets its own list. The observe handler and the handler on the scope's job
        // share it.
        ArrayList messages = new ArrayList();
        WebViewBridge2 v = JsBridges.getJsBridge(view);
        IndexedCallback indexedCallback = new IndexedCallback(new WebAppActionHandler(view, 4), 4);
        JsRequest.Companion companion = JsRequest.Companion;
        StringKeys stringKeys = StringKeys.INSTANCE;
        // post decodes two strings. observe decodes a string and a JS callback.
        v.registerPlugin("tw.pipe.post", indexedCallback, companion.serializer(stringKeys, stringKeys), 2);
        JsBridges.getJsBridge(view).registerPlugin("tw.pipe.observe", new IndexedCallback(new androidx.compose.runtime.t_2(messages, 4), 5), companion.serializer(stringKeys, JsCallback.Companion.serializer()), 2);
        kotlinx.coroutines.a0_2 coroutineScope = view.getCoroutineScope();
        kotlinx.coroutines.g1_2 job = (kotlinx.coroutines.g1_2) coroutineScope.f().get(kotlinx.coroutines.x_2.b);
        // If the scope has no job, nothing is registered to receive the list.
        if (job != null) {
            job.H(new ReceiverAction(messages, 12));
        }
    }
}
