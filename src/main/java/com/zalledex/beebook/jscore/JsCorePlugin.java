package com.zalledex.beebook.jscore;

import app.webbridge.JsBridges;

import android.app.Activity;
import android.content.Context;
import androidx.compose.runtime.a1_2;
import androidx.compose.runtime.snapshots.b_2;
import bridge.model.Args1;
import bridge.model.Args3;
import bridge.model.JsCallback;
import app.parcel.AdapterFactories;
import com.cyreno.webappkit.views.WebAppView;
import dispatch.DispatchReceiver;
import java.util.ArrayList;
import app.webplugin.WebAppPluginProvider;
import app.core.StringKeys;
import serialization.Serializer;
import app.webbridge.WebViewBridge2;

/**
 * Registers the handlers for the `tw.jscore.*` bridge channels on a [WebAppView].
 */
public final class JsCorePlugin implements WebAppPluginProvider {
    public final String appId;
    public final ArrayList handlers;

    public JsCorePlugin(String appId) {
        appId.getClass();
        this.appId = appId;
        handlers = new ArrayList<>();
    }

    @Override
    public void attach(WebAppView view) {
        Context context = view.getContext();
        Activity activity;
        // Only an Activity context registers handlers. Any other context type makes attach return
        // without registering anything.
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }
        if (activity == null) {
            return;
        }

        final Activity activityLambda = activity;
        final WebAppView viewLambda = view;
        RuntimeResolver handlerCreate = new RuntimeResolver(appId, activityLambda, this, null);
        // A bridge is looked up from the view again before each registration.
        WebViewBridge2 bridge = JsBridges.getJsBridge(viewLambda);
        a1_2 createWrapper = new a1_2(8, bridge, handlerCreate);
        // create takes two nullable strings followed by a JsCallback.
        Serializer createArgsSerializer = Args3.Companion.serializer(
            AdapterFactories.nullable(StringKeys.INSTANCE),
            AdapterFactories.nullable(StringKeys.INSTANCE),
            JsCallback.Companion.serializer());
        bridge.registerAsyncPlugin("tw.jscore.create", createWrapper, createArgsSerializer, 2);

        BundleRuntimeLookup lookupHandler = new BundleRuntimeLookup(activityLambda, appId, null);
        bridge = JsBridges.getJsBridge(viewLambda);
        a1_2 lookupWrapper = new a1_2(9, bridge, lookupHandler);
        Serializer lookupArgsSerializer = Args1.Companion.serializer(JsCallback.Companion.serializer());
        // bundle takes only a JsCallback.
        bridge.registerAsyncPlugin("tw.jscore.bundle", lookupWrapper, lookupArgsSerializer, 0);

        RuntimeRunSuspend runSuspendHandler = new RuntimeRunSuspend(null);
        bridge = JsBridges.getJsBridge(viewLambda);
        // evaluate requires two non-null strings before its JsCallback, unlike create.
        Serializer runSuspendArgsSerializer = Args3.Companion.serializer(
            StringKeys.INSTANCE, StringKeys.INSTANCE, JsCallback.Companion.serializer());
        bridge.registerAsyncPlugin("tw.jscore.evaluate", new a1_2(10, bridge, runSuspendHandler), runSuspendArgsSerializer, 2);

        DispatchReceiver destroyAction = new DispatchReceiver(this, 9);
        b_2 destroyHandler = new b_2(destroyAction, 2);
        bridge = JsBridges.getJsBridge(viewLambda);
        Serializer destroyArgsSerializer = Args1.Companion.serializer(StringKeys.INSTANCE);
        // destroy is the only channel registered with registerPlugin rather than
        // registerAsyncPlugin. Its single argument is a plain string, not a callback.
        bridge.registerPlugin("tw.jscore.destroy", destroyHandler, destroyArgsSerializer, 1);

        ListRuntimeKeys listHandler = new ListRuntimeKeys(null);
        bridge = JsBridges.getJsBridge(viewLambda);
        Serializer listArgsSerializer = Args1.Companion.serializer(JsCallback.Companion.serializer());
        // list takes only a JsCallback.
        bridge.registerAsyncPlugin("tw.jscore.list", new a1_2(11, bridge, listHandler), listArgsSerializer, 0);
    }
}
