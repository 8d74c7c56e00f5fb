/*
 * On attach, registers two asynchronous bridge handlers on the web app view, "tw.http.request" and
 * "tw.http.download". Each one wraps a coroutine object that holds this plugin in a
 * ScopedActionFunction, and the download coroutine also holds the view. The argument serializers
 * passed with each registration define the shape the JavaScript side must send.
 */
package com.cyreno.webappkit.plugins;

import app.webbridge.JsBridges;

import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import app.webplugin.WebAppPluginProvider;
import app.webbridge.WebViewBridge2;
import bridge.model.Args3;
import bridge.model.Args4;
import bridge.model.JsCallback;
import bridge.model.JsCallbackCompanion;
import com.cyreno.webappkit.views.WebAppView;

public final class WebAppHttpPlugin implements WebAppPluginProvider {
    public static final EmptyPluginMarker Companion = new EmptyPluginMarker();
    /**
     * getClass in the constructor throws on null before assignment, so a built plugin always has a
     * non-null value.
     */
    public final String baseUrl;

    public WebAppHttpPlugin(String baseUrl) {
        baseUrl.getClass();
        this.baseUrl = baseUrl;
    }

    @Override
    public final void attach(WebAppView webAppView) {
        DispatchCoroutine dispatchCoroutine = new DispatchCoroutine(this);
        WebViewBridge2 bridge = JsBridges.getJsBridge(webAppView);
        ScopedActionFunction scopedActionFunction = new ScopedActionFunction(11, bridge, dispatchCoroutine);
        Args3.Companion args3Companion = Args3.Companion;
        // One string serializer instance is shared by both registrations.
        KSerializer<String> stringSerializer = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
        HttpRequestConfig.Companion configCompanion = HttpRequestConfig.Companion;
        KSerializer configSerializer = BuiltinSerializersKt.getNullable(configCompanion.serializer());
        JsCallbackCompanion callbackCompanion = JsCallback.Companion;
        // Request arguments decode in this order: a string, a nullable HttpRequestConfig and a
        // required JsCallback.
        bridge.registerAsyncPlugin("tw.http.request", scopedActionFunction, args3Companion.serializer(stringSerializer, configSerializer, callbackCompanion.serializer()), 2);
        ScriptDispatchCoroutine scriptDispatchCoroutine = new ScriptDispatchCoroutine(this, webAppView);
        WebViewBridge2 downloadBridge = JsBridges.getJsBridge(webAppView);
        // Download arguments decode in this order: a string, a nullable config, a nullable
        // callback and a required callback.
        downloadBridge.registerAsyncPlugin("tw.http.download", new ScopedActionFunction(12, downloadBridge, scriptDispatchCoroutine), Args4.Companion.serializer(stringSerializer, BuiltinSerializersKt.getNullable(configCompanion.serializer()), BuiltinSerializersKt.getNullable(callbackCompanion.serializer()), callbackCompanion.serializer()), 3);
    }
}
