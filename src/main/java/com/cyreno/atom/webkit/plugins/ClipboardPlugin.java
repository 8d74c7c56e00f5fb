/*
 * Exposes the Android clipboard to a web app view through three bridge methods: read, write and a
 * change-count query. The application context and the ClipboardManager are resolved lazily on
 * first use. attach adds a clipboard change listener and registers the three handlers. Each
 * listener and handler is built around this plugin, so all of them reach the same lazy values and
 * changeCount field.
 */
package com.cyreno.atom.webkit.plugins;

import app.webbridge.JsBridges;

import android.content.ClipboardManager;
import appcontext.AppContextHolder;
import androidx.compose.runtime.snapshots.CallbackInvoker;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import app.webbridge.WebViewBridge2;
import app.webplugin.WebAppPluginProvider;
import bridge.model.Args1;
import bridge.model.JsCallback;
import com.dravatro.kit.music.ScopedLaunchHandler;
import com.cyreno.webappkit.views.WebAppView;

public final class ClipboardPlugin implements WebAppPluginProvider {
    /**
     * Public counter; no code in this class writes it.
     */
    public int changeCount;
    public final Lazy lazyState = LazyKt.lazy(() -> AppContextHolder.INSTANCE.getContext());
    /**
     * Provider variant 0 supplies the manager, and every later getValue returns the same instance.
     */
    public final Lazy clipboardManager = LazyKt.lazy(new ClipboardServiceProvider(this, 0));

    @Override // app.webplugin.WebAppPluginProvider
    public final void attach(WebAppView webAppView) {
        ((ClipboardManager) this.clipboardManager.getValue()).addPrimaryClipChangedListener(new ClipboardChangeListener(this));
        ClipboardAccessor clipboardAccessor = new ClipboardAccessor(this, 0);
        // read takes a single JsCallback argument, while write below takes a single string; the
        // two accessors differ only by the integer passed.
        JsBridges.getJsBridge(webAppView).registerPlugin("tw.clipboard.read", new CallbackInvoker(clipboardAccessor, 23), Args1.Companion.serializer(JsCallback.Companion.serializer()), 1);
        ClipboardAccessor clipboardAccessor2 = new ClipboardAccessor(this, 1);
        JsBridges.getJsBridge(webAppView).registerPlugin("tw.clipboard.write", new CallbackInvoker(clipboardAccessor2, 24), Args1.Companion.serializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)), 1);
        ClipboardServiceProvider clipboardServiceProvider = new ClipboardServiceProvider(this, 1);
        WebViewBridge2 bridge = JsBridges.getJsBridge(webAppView);
        // changeCount is registered through registerAsyncPlugin, unlike read and write, and its
        // handler is built with this same bridge.
        bridge.registerAsyncPlugin("tw.clipboard.changeCount", new ScopedLaunchHandler(bridge, clipboardServiceProvider, 16), Args1.Companion.serializer(JsCallback.Companion.serializer()), 0);
    }
}
