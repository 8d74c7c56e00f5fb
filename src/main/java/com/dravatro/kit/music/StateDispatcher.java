/*
 * Turns an incoming web bridge request into a coroutine launched on the owner's lifecycle scope.
 * The kind picks both the argument type and the handler that does the work. invoke returns at
 * once; any reply is left to the launched handler, which receives the request and the owner. When
 * the owner has no lifecycle scope, the request is dropped.
 */
package com.dravatro.kit.music;

import app.webbridge.WebViewBridge2;
import bridge.model.Args1;
import bridge.model.JsRequest;

public final class StateDispatcher implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the branch in invoke: 0 and 7 take a JsRequest, every other value takes an Args1,
     * and a mismatched argument throws ClassCastException at the cast.
     */
    public final int kind;
    public final WebViewBridge2 owner;

    public StateDispatcher(WebViewBridge2 webViewBridge2, int i) {
        this.kind = i;
        this.owner = webViewBridge2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch has the same shape: null-check the argument through getClass, fetch the
        // scope, and launch only if the scope exists.
        switch (this.kind) {
            case 0:
                JsRequest jsRequest = (JsRequest) obj;
                jsRequest.getClass();
                WebViewBridge2 webViewBridge2 = this.owner;
                androidx.lifecycle.LifecycleCoroutineScope lifecycle = webViewBridge2.getLifecycle();
                // Launching on the lifecycle scope ties the work to the owner's lifecycle, so it
                // is cancelled when that lifecycle is destroyed.
                if (lifecycle != null) {
                    // Kinds 0 and 1 wrap a newly built coroutine object in a lambda that calls
                    // invoke with the continuation. Later kinds pass the handler itself as the
                    // launch block.
                    kotlinx.coroutines.BuildersKt.launch(lifecycle, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> new TrackInfoReportCoroutine(jsRequest, webViewBridge2).invoke(c));
                }
                // Unit is returned whether or not a coroutine was launched, so callers cannot tell
                // a dropped request from a started one.
                return kotlin.Unit.INSTANCE;
            case 1:
                Args1 args1 = (Args1) obj;
                args1.getClass();
                WebViewBridge2 webViewBridge22 = this.owner;
                androidx.lifecycle.LifecycleCoroutineScope lifecycle2 = webViewBridge22.getLifecycle();
                if (lifecycle2 != null) {
                    // Kind 1 reports through PlaybackStateReportCoroutine, built fresh each time
                    // the launched block runs.
                    kotlinx.coroutines.BuildersKt.launch(lifecycle2, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> new PlaybackStateReportCoroutine(args1, webViewBridge22).invoke(c));
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                Args1 args12 = (Args1) obj;
                args12.getClass();
                WebViewBridge2 webViewBridge23 = this.owner;
                androidx.lifecycle.LifecycleCoroutineScope lifecycle3 = webViewBridge23.getLifecycle();
                if (lifecycle3 != null) {
                    // Kinds 2 through 6 differ only in the handler class launched, each
                    // constructed with the arguments and the owner.
                    kotlinx.coroutines.BuildersKt.launch(lifecycle3, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new GetPlayerValueHandler(args12, webViewBridge23));
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                Args1 args13 = (Args1) obj;
                args13.getClass();
                WebViewBridge2 webViewBridge24 = this.owner;
                androidx.lifecycle.LifecycleCoroutineScope lifecycle4 = webViewBridge24.getLifecycle();
                if (lifecycle4 != null) {
                    kotlinx.coroutines.BuildersKt.launch(lifecycle4, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new GetVolumeHandler(args13, webViewBridge24));
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                Args1 args14 = (Args1) obj;
                args14.getClass();
                WebViewBridge2 webViewBridge25 = this.owner;
                androidx.lifecycle.LifecycleCoroutineScope lifecycle5 = webViewBridge25.getLifecycle();
                if (lifecycle5 != null) {
                    kotlinx.coroutines.BuildersKt.launch(lifecycle5, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new GetFlagOneHandler(args14, webViewBridge25));
                }
                return kotlin.Unit.INSTANCE;
            case 5:
                Args1 args15 = (Args1) obj;
                args15.getClass();
                WebViewBridge2 webViewBridge26 = this.owner;
                androidx.lifecycle.LifecycleCoroutineScope lifecycle6 = webViewBridge26.getLifecycle();
                if (lifecycle6 != null) {
                    kotlinx.coroutines.BuildersKt.launch(lifecycle6, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new GetFlagTwoHandler(args15, webViewBridge26));
                }
                return kotlin.Unit.INSTANCE;
            case 6:
                Args1 args16 = (Args1) obj;
                args16.getClass();
                WebViewBridge2 webViewBridge27 = this.owner;
                androidx.lifecycle.LifecycleCoroutineScope lifecycle7 = webViewBridge27.getLifecycle();
                if (lifecycle7 != null) {
                    kotlinx.coroutines.BuildersKt.launch(lifecycle7, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new GetPlayerStateHandler(args16, webViewBridge27));
                }
                return kotlin.Unit.INSTANCE;
            case 7:
                JsRequest jsRequest2 = (JsRequest) obj;
                jsRequest2.getClass();
                WebViewBridge2 webViewBridge28 = this.owner;
                androidx.lifecycle.LifecycleCoroutineScope lifecycle8 = webViewBridge28.getLifecycle();
                if (lifecycle8 != null) {
                    // Kind 7 is the second JsRequest branch and launches
                    // IsSupportedExtensionHandler.
                    kotlinx.coroutines.BuildersKt.launch(lifecycle8, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new IsSupportedExtensionHandler(jsRequest2, webViewBridge28));
                }
                return kotlin.Unit.INSTANCE;
            default:
                // Any kind not matched above, including 8 and negative values, lands here and
                // launches GetPlaylistHandler.
                Args1 args17 = (Args1) obj;
                args17.getClass();
                WebViewBridge2 webViewBridge29 = this.owner;
                androidx.lifecycle.LifecycleCoroutineScope lifecycle9 = webViewBridge29.getLifecycle();
                if (lifecycle9 != null) {
                    kotlinx.coroutines.BuildersKt.launch(lifecycle9, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new GetPlaylistHandler(args17, webViewBridge29));
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
