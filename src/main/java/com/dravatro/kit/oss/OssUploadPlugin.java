package com.dravatro.kit.oss;

import app.webbridge.JsBridges;

import bridge.model.JsCallback;
import bridge.model.JsRequest;
import com.dravatro.kit.music.BridgeCallHandler;
import com.cyreno.webappkit.views.WebAppView;
import logging.Logger;
import app.webplugin.WebAppPluginProvider;
import app.webbridge.WebViewBridge2;

public final class OssUploadPlugin implements WebAppPluginProvider {

    public static final AssetUploader Companion = new AssetUploader();

    public static final Logger logger = new Logger("OssUploadPlugin");

    @Override
    public void attach(WebAppView webAppView) {
        // Registers "tw.oss.upload" on this view's bridge. Requests carry entries decoded with
        // UploadItem's serializer, plus a JsCallback for the reply.
        WebViewBridge2 bridge = JsBridges.getJsBridge(webAppView);
        UploadItemsBlock block = new UploadItemsBlock(null);
        bridge.registerHandler("tw.oss.upload", new BridgeCallHandler(bridge, block, 3),
                JsRequest.Companion.serializer(new gg.d_2(UploadItem.Companion.serializer(), 0), JsCallback.Companion.serializer()),
                1);
    }
}
