/*
 * Launches the update or seek coroutine for a tw.audio call on the main dispatcher in the view's
 * scope and returns Unit at once. The kind decides how the two incoming arguments are cast.
 */
package com.dravatro.kit.audio;

import com.cyreno.webappkit.views.WebAppView;
import com.cyreno.webkit.WKWebView;

import kotlin.jvm.functions.Function2;

/** Handles "tw.audio.update" (kind 0) and "tw.audio.seekTo" (any other kind). */
public final class UpdateSeekHandler implements Function2 {
    public final int kind;
    public final AudioPlugin plugin;
    public final WebAppView view;

    public UpdateSeekHandler(AudioPlugin plugin, WebAppView view, int kind) {
        this.kind = kind;
        this.plugin = plugin;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        WKWebView webView = this.view;
        switch (kind) {
            case 0:
                {
                    // An update arrives as a Configuration and an optional player id. Both are
                    // handed on to StartPlayerCoroutineKt.startPlayerCoroutine.
                    Configuration config = (Configuration) obj;
                    String str = (String) obj2;
                    config.toString();
                    kotlinx.coroutines.CoroutineScope coroutineScope = webView.getCoroutineScope();
                    kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                            (scope, c) -> StartPlayerCoroutineKt.startPlayerCoroutine(config, str, c));
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    // Unboxing happens here, before the launch, so the coroutine captures a
                    // primitive. The seekTo registration decodes a non-null double, so the value
                    // never arrives null from the bridge.
                    double seconds = (Double) obj;
                    String key = (String) obj2;
                    kotlinx.coroutines.CoroutineScope coroutineScope = webView.getCoroutineScope();
                    kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                            (scope, c) -> SeekPlayerCoroutineKt.seekPlayerCoroutine(seconds, key, c));
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
