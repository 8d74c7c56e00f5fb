/*
 * Registers an asynchronous JavaScript bridge plugin named "tw.oss.upload" on a web app view. Each
 * call's request is decoded as a list of upload items plus a callback. The list is then run
 * through the suspending uploadItemsBlock inside a scoped launch handler bound to the same bridge.
 */
package com.dravatro.kit.oss;

import app.webbridge.JsBridges;

import bridge.model.JsCallback;
import bridge.model.JsRequest;
import com.cyreno.webappkit.views.WebAppView;
import com.dravatro.kit.music.ScopedLaunchHandler;
import logging.Logger;
import app.webplugin.WebAppPluginProvider;
import app.webbridge.WebViewBridge2;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class OssUploadPlugin implements WebAppPluginProvider {

    public static final AssetUploader Companion = new AssetUploader();

    public static final Logger logger = new Logger("OssUploadPlugin");

    @Override
    public void attach(WebAppView webAppView) {
        WebViewBridge2 bridge = JsBridges.getJsBridge(webAppView);
        // Casts the untyped arguments back to the item list and continuation that uploadItemsBlock
        // expects.
        Function2 block = (items, c) -> UploadItemsBlockKt.uploadItemsBlock((List) items, (Continuation) c);
        bridge.registerAsyncPlugin("tw.oss.upload", new ScopedLaunchHandler(bridge, block, 3),
                JsRequest.Companion.serializer(BuiltinSerializersKt.ListSerializer(UploadItem.Companion.serializer()), JsCallback.Companion.serializer()),
                1);
    }
}
