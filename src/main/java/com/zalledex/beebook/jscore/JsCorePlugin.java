/*
 * Registers five bridge channels on a WebAppView. tw.jscore.create, bundle, evaluate and list are
 * registered as async plugins, and tw.jscore.destroy as a plain plugin. attach needs the view's
 * context to be an Activity and otherwise returns without registering anything. Each channel pairs
 * a handler object with a serializer for its argument tuple, and the bridge is fetched from the
 * view again before each registration.
 */
package com.zalledex.beebook.jscore;

import app.webbridge.JsBridges;

import android.app.Activity;
import android.content.Context;
import androidx.compose.runtime.a1_2;
import androidx.compose.runtime.snapshots.CallbackInvoker;
import bridge.model.Args1;
import bridge.model.Args3;
import bridge.model.JsCallback;
import com.cyreno.webappkit.views.WebAppView;
import app.dispatch.DispatchFunction;
import java.util.ArrayList;
import app.webplugin.WebAppPluginProvider;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import app.webbridge.WebViewBridge2;

/**
 * Registers the handlers for the `tw.jscore.*` bridge channels on a [WebAppView].
 */
public final class JsCorePlugin implements WebAppPluginProvider {
    public final String appId;
    public final ArrayList<String> handlers;

    /**
     * getClass() rejects a null appId with NullPointerException; handlers starts empty.
     */
    public JsCorePlugin(String appId) {
        appId.getClass();
        this.appId = appId;
        handlers = new ArrayList<>();
    }

    @Override
    public void attach(WebAppView view) {
        Context context = view.getContext();
        Activity activity;
        // A context that is not an Activity ends attach early, because the create and bundle
        // handlers are built with the Activity.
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
        RuntimeResolver handlerCreate = new RuntimeResolver(appId, activityLambda, this);
        WebViewBridge2 bridge = JsBridges.getJsBridge(viewLambda);
        // In each async registration the trailing number equals the position of the JsCallback in
        // the argument tuple: 2 for the three-element create and evaluate tuples, and 0 for the
        // one-element bundle and list tuples.
        a1_2 createWrapper = new a1_2(8, bridge, handlerCreate);
        // For create, both leading strings are nullable, so the JS side may pass null for either
        // one before the callback.
        KSerializer createArgsSerializer = Args3.Companion.serializer(
            BuiltinSerializersKt.getNullable(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)),
            BuiltinSerializersKt.getNullable(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)),
            JsCallback.Companion.serializer());
        bridge.registerAsyncPlugin("tw.jscore.create", createWrapper, createArgsSerializer, 2);

        BundleRuntimeLookup lookupHandler = new BundleRuntimeLookup(activityLambda, appId);
        bridge = JsBridges.getJsBridge(viewLambda);
        a1_2 lookupWrapper = new a1_2(9, bridge, lookupHandler);
        KSerializer lookupArgsSerializer = Args1.Companion.serializer(JsCallback.Companion.serializer());
        bridge.registerAsyncPlugin("tw.jscore.bundle", lookupWrapper, lookupArgsSerializer, 0);

        RuntimeRunSuspend runSuspendHandler = new RuntimeRunSuspend();
        bridge = JsBridges.getJsBridge(viewLambda);
        // Unlike create, evaluate uses non-nullable serializers for its two strings, so both must
        // arrive as strings.
        KSerializer runSuspendArgsSerializer = Args3.Companion.serializer(
            BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), JsCallback.Companion.serializer());
        bridge.registerAsyncPlugin("tw.jscore.evaluate", new a1_2(10, bridge, runSuspendHandler), runSuspendArgsSerializer, 2);

        // destroy goes through registerPlugin instead of registerAsyncPlugin, and its tuple holds
        // only a string with no JsCallback; its action is a DispatchFunction bound to this plugin.
        DispatchFunction destroyAction = new DispatchFunction(this, 9);
        CallbackInvoker destroyHandler = new CallbackInvoker(destroyAction, 2);
        bridge = JsBridges.getJsBridge(viewLambda);
        KSerializer destroyArgsSerializer = Args1.Companion.serializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
        bridge.registerPlugin("tw.jscore.destroy", destroyHandler, destroyArgsSerializer, 1);

        ListRuntimeKeys listHandler = new ListRuntimeKeys();
        bridge = JsBridges.getJsBridge(viewLambda);
        KSerializer listArgsSerializer = Args1.Companion.serializer(JsCallback.Companion.serializer());
        bridge.registerAsyncPlugin("tw.jscore.list", new a1_2(11, bridge, listHandler), listArgsSerializer, 0);
    }
}
