/*
 * Starts FilePlugin file work from bridge calls. invoke null-checks the argument, takes the
 * bridge's LifecycleCoroutineScope and launches one coroutine on it, which calls the chosen
 * operation with the argument, the bridge and handler. The coroutine runs in that scope's own
 * context, since only EmptyCoroutineContext is added, and is scheduled at once with
 * CoroutineStart.DEFAULT. When the bridge has no lifecycle, the call starts nothing.
 */
package com.cyreno.webappkit.plugins;

import androidx.lifecycle.LifecycleCoroutineScope;
import app.webbridge.WebViewBridge2;
import bridge.model.Args3;
import bridge.model.JsRequest;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Dispatches one FilePlugin bridge call, with callbackKind picking the coroutine. Kinds 0, 2 and
 * any other take JsRequest, and kinds 1, 3 and 4 take Args3. The wrong type throws
 * ClassCastException.
 */
public final class EventCallback implements kotlin.jvm.functions.Function1 {
    /**
     * FilePlugin instance handed to each launched operation.
     */
    public final FilePlugin handler;
    /**
     * Fixed per instance, so one EventCallback always runs the same operation.
     */
    public final int callbackKind;
    /**
     * Bridge that supplies the lifecycle scope and is passed to each operation.
     */
    public final WebViewBridge2 scope;

    public EventCallback(WebViewBridge2 scope, FilePlugin handler, int callbackKind) {
        this.callbackKind = callbackKind;
        this.scope = scope;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.callbackKind) {
            case 0: {
                JsRequest request = (JsRequest) obj;
                // A null argument throws NullPointerException here, before any coroutine starts.
                request.getClass();
                // Copied to a local that the lambda captures; inside the lambda, scope names the
                // lambda's own first parameter and shadows this field.
                WebViewBridge2 bridge = scope;
                LifecycleCoroutineScope lifecycle = bridge.getLifecycle();
                if (lifecycle != null) {
                    Function2<Object, Continuation<? super kotlin.Unit>, Object> coroutine = (scope, c) -> Base64EncodeCoroutineKt.base64Encode(request, bridge, handler, c);
                    // The Job that launch returns is discarded, so the work can be cancelled only
                    // through the lifecycle scope, for example when that scope is cancelled with
                    // its lifecycle.
                    BuildersKt.launch(lifecycle, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
                }
                break;
            }
            case 1: {
                Args3 args = (Args3) obj;
                args.getClass();
                WebViewBridge2 bridge = scope;
                LifecycleCoroutineScope lifecycle = bridge.getLifecycle();
                if (lifecycle != null) {
                    // Same pattern as kind 0, launching WriteBase64FileCoroutine with Args3 arguments.
                    Function2<Object, Continuation<? super kotlin.Unit>, Object> coroutine = (scope, c) -> new WriteBase64FileCoroutine(args, bridge, handler).invoke(c);
                    BuildersKt.launch(lifecycle, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
                }
                break;
            }
            case 2: {
                JsRequest request = (JsRequest) obj;
                request.getClass();
                WebViewBridge2 bridge = scope;
                LifecycleCoroutineScope lifecycle = bridge.getLifecycle();
                if (lifecycle != null) {
                    // Same pattern as kind 0, launching deleteFileCoroutine.
                    Function2<Object, Continuation<? super kotlin.Unit>, Object> coroutine = (scope, c) -> DeleteFileCoroutineKt.deleteFileCoroutine(request, bridge, handler, c);
                    BuildersKt.launch(lifecycle, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
                }
                break;
            }
            case 3: {
                Args3 args = (Args3) obj;
                args.getClass();
                WebViewBridge2 bridge = scope;
                LifecycleCoroutineScope lifecycle = bridge.getLifecycle();
                if (lifecycle != null) {
                    // Same pattern as kind 1, launching moveFileCoroutine.
                    Function2<Object, Continuation<? super kotlin.Unit>, Object> coroutine = (scope, c) -> MoveFileCoroutineKt.moveFileCoroutine(args, bridge, handler, c);
                    BuildersKt.launch(lifecycle, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
                }
                break;
            }
            case 4: {
                Args3 args = (Args3) obj;
                args.getClass();
                WebViewBridge2 bridge = scope;
                LifecycleCoroutineScope lifecycle = bridge.getLifecycle();
                if (lifecycle != null) {
                    // Same pattern as kind 1, launching copyFileCoroutine.
                    Function2<Object, Continuation<? super kotlin.Unit>, Object> coroutine = (scope, c) -> CopyFileCoroutineKt.copyFileCoroutine(args, bridge, handler, c);
                    BuildersKt.launch(lifecycle, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
                }
                break;
            }
            default: {
                // Negative kinds also land here; kind -1, for example, matches no case and
                // launches the exists check.
                JsRequest request = (JsRequest) obj;
                request.getClass();
                WebViewBridge2 bridge = scope;
                LifecycleCoroutineScope lifecycle = bridge.getLifecycle();
                if (lifecycle != null) {
                    // Every kind above 4 lands here and launches FileExistsCoroutine.
                    Function2<Object, Continuation<? super kotlin.Unit>, Object> coroutine = (scope, c) -> FileExistsCoroutineKt.FileExistsCoroutine(request, bridge, handler, c);
                    BuildersKt.launch(lifecycle, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
                }
                break;
            }
        }

        // Always returns Unit, whether or not work was launched.
        return kotlin.Unit.INSTANCE;
    }
}
