package com.cyreno.webappkit.plugins;

import app.webbridge.JsBridges;

import app.webbridge.WebViewBridge2;

import app.webplugin.WebAppPluginProvider;
import com.cyreno.webappkit.views.WebAppView;

public final class PhotoLibraryPlugin implements WebAppPluginProvider {
    public static final PhotoLibraryPluginCompanion Companion = new PhotoLibraryPluginCompanion();
    public static final ke.b_2 photoLibraryLogger = new ke.b_2("PhotoLibraryPlugin");
    public final String category;

    public PhotoLibraryPlugin(String category) {
        // category must be non-null. getClass throws NullPointerException otherwise.
        category.getClass();
        this.category = category;
    }

    @Override
    public final void attach(WebAppView view) {
        OpenPhotoCoroutine openCoroutine = new OpenPhotoCoroutine(this, view, null);
        WebViewBridge2 bridge = JsBridges.getJsBridge(view);
        ScopedActionFunction handler = new ScopedActionFunction(25, bridge, openCoroutine);
        ra.e_2 requestCompanion = ra.f_2.Companion;
        // The open request uses PhotoLibraryRequest's serializer wrapped by o5.a_2.e. Save instead
        // wraps PhotoSaveRequest's serializer in gg.d_2.
        cg.a_2 openRequestSerializer = o5.a_2.e(PhotoLibraryRequest.Companion.serializer());
        ra.u_2 callbackCompanion = ra.v_2.Companion;
        bridge.e("tw.photo.open", handler, requestCompanion.serializer(openRequestSerializer, callbackCompanion.serializer()), 1);
        SavePhotoCoroutine saveCoroutine = new SavePhotoCoroutine(this, view, null);
        WebViewBridge2 saveBridge = JsBridges.getJsBridge(view);
        ScopedActionFunction handler2 = new ScopedActionFunction(26, saveBridge, saveCoroutine);
        saveBridge.e("tw.photo.save", handler2, requestCompanion.serializer(new gg.d_2(PhotoSaveRequest.Companion.serializer(), 0), callbackCompanion.serializer()), 1);
    }
}
