package com.dravatro.kit.oss;

import app.webbridge.JsBridges;

import bridge.model.JsCallback;
import bridge.model.JsRequest;
import com.cyreno.webappkit.views.WebAppView;
import logging.Logger;
import app.webplugin.WebAppPluginProvider;
import app.webbridge.WebViewBridge2;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class OssUploadPlugin implements WebAppPluginProvider {

    public static final AssetUploader Companion = new AssetUploader();

    public static final Logger logger = new Logger("OssUploadPlugin");

    @Override
    public void attach(WebAppView webAppView) {
        // Registers "tw.oss.upload" on this view's bridge. Requests carry entries decoded with
        // UploadItem's serializer, plus a JsCallback for the reply.
        WebViewBridge2 bridge = JsBridges.getJsBridge(webAppView);
        // Each call launches the upload in the bridge's scope; without a scope the call is dropped.
        Function1 block = request -> {
            CoroutineScope scope = bridge.getLifecycle();
            if (scope != null) {
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, cont) -> UploadSuspendBlockKt.uploadSuspendBlock(bridge, (JsRequest) request,
                        (items, c) -> UploadItemsBlockKt.uploadItemsBlock((List) items, (Continuation) c), (Continuation) cont));
            }
            return Unit.INSTANCE;
        };
        bridge.registerAsyncPlugin("tw.oss.upload", block,
                JsRequest.Companion.serializer(BuiltinSerializersKt.ListSerializer(UploadItem.Companion.serializer()), JsCallback.Companion.serializer()),
                1);
    }
}
