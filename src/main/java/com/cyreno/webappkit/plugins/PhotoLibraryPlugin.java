/*
 * Adds photo library actions to a web app view for one app id: attach registers tw.photo.open and
 * tw.photo.save on the view's bridge, each wrapping a coroutine object built with this plugin and
 * the view.
 */
package com.cyreno.webappkit.plugins;

import app.webbridge.JsBridges;

import app.webbridge.WebViewBridge2;

import app.webplugin.WebAppPluginProvider;
import bridge.model.JsCallback;
import bridge.model.JsCallbackCompanion;
import bridge.model.JsRequest;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import logging.Logger;
import com.cyreno.webappkit.views.WebAppView;

public final class PhotoLibraryPlugin implements WebAppPluginProvider {
    public static final PhotoLibraryPluginCompanion Companion = new PhotoLibraryPluginCompanion();
    public static final Logger photoLibraryLogger = new Logger("PhotoLibraryPlugin");
    /**
     * Set once in the constructor; the coroutine objects receive this plugin and so can read it.
     */
    public final String appId;

    public PhotoLibraryPlugin(String appId) {
        // appId must be non-null. getClass throws NullPointerException otherwise.
        appId.getClass();
        this.appId = appId;
    }

    @Override
    public final void attach(WebAppView view) {
        PhotoPickerLambda openCoroutine = new PhotoPickerLambda(this, view);
        WebViewBridge2 bridge = JsBridges.getJsBridge(view);
        ScopedActionFunction handler = new ScopedActionFunction(25, bridge, openCoroutine);
        JsRequest.Companion requestCompanion = JsRequest.Companion;
        // getNullable lets the open request body be null, so tw.photo.open may arrive without a
        // PhotoLibraryRequest.
        KSerializer openRequestSerializer = BuiltinSerializersKt.getNullable(PhotoLibraryRequest.Companion.serializer());
        JsCallbackCompanion callbackCompanion = JsCallback.Companion;
        bridge.registerAsyncPlugin("tw.photo.open", handler, requestCompanion.serializer(openRequestSerializer, callbackCompanion.serializer()), 1);
        MediaInsertLambda saveCoroutine = new MediaInsertLambda(this, view);
        WebViewBridge2 saveBridge = JsBridges.getJsBridge(view);
        ScopedActionFunction handler2 = new ScopedActionFunction(26, saveBridge, saveCoroutine);
        // Save takes a list of PhotoSaveRequest with any number of items, none included, under
        // kind 26 and the same JsCallback shape as open.
        saveBridge.registerAsyncPlugin("tw.photo.save", handler2, requestCompanion.serializer(BuiltinSerializersKt.ListSerializer(PhotoSaveRequest.Companion.serializer()), callbackCompanion.serializer()), 1);
    }
}
