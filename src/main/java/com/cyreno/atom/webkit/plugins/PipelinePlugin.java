/*
 * Gives a web app view a string message pipe through two bridge entries. post takes a request of
 * two strings, and observe takes a string paired with a JsCallback. A list created per attach call
 * is shared by the observe handler and a completion hook on the view scope's Job. When the scope
 * ends, the hook removes each entry of that list from the channels of PipelineMessageCenter.
 */
package com.cyreno.atom.webkit.plugins;

import app.webbridge.JsBridges;

import app.webbridge.WebViewBridge2;
import bridge.model.JsCallback;
import bridge.model.JsRequest;
import logging.Logger;
import app.webplugin.WebAppPluginProvider;
import kotlin.Unit;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import com.cyreno.webappkit.views.WebAppView;

import java.util.ArrayList;


public final class PipelinePlugin implements WebAppPluginProvider {
    public static final PipelinePluginCompanion Companion = new PipelinePluginCompanion();
    public static final Logger log = new Logger("PipelinePlugin");

    @Override
    public final void attach(WebAppView view) {
        // Each attach call gets its own list, so ending one view's scope removes only the channel
        // keys that the list holds.
        ArrayList messages = new ArrayList();
        WebViewBridge2 v = JsBridges.getJsBridge(view);
        IndexedCallback indexedCallback = new IndexedCallback(new WebAppActionHandler(view, 4), 4);
        JsRequest.Companion companion = JsRequest.Companion;
        // One String serializer serves both halves of the post request.
        KSerializer stringKeys = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
        v.registerPlugin("tw.pipe.post", indexedCallback, companion.serializer(stringKeys, stringKeys), 2);
        JsBridges.getJsBridge(view).registerPlugin("tw.pipe.observe", new IndexedCallback(new androidx.compose.runtime.t_2(messages, 4), 5), companion.serializer(stringKeys, JsCallback.Companion.serializer()), 2);
        CoroutineScope coroutineScope = view.getCoroutineScope();
        Job job = (Job) coroutineScope.getCoroutineContext().get(Job.Key);
        // When the scope has no Job, no cleanup is registered, and entries from this view remain
        // in PipelineMessageCenter.channels.
        if (job != null) {
            // When the view's scope ends, its observers leave the message center.
            job.invokeOnCompletion(cause -> {
                for (Object id : messages) {
                    PipelineMessageCenter.channels.remove(id);
                }
                return Unit.INSTANCE;
            });
        }
    }
}
