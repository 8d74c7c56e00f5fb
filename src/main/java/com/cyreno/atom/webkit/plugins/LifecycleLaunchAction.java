/*
 * Turns a bridge request into a coroutine launched in the bridge's lifecycle scope, calling the
 * stored plugin through callPlugin or callPluginFallback. invoke takes the request as its argument
 * and always returns Unit without waiting for the coroutine.
 */
package com.cyreno.atom.webkit.plugins;

import bridge.model.JsRequest;
import app.webbridge.WebViewBridge2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/** Launches the coroutine matching {@code variant} for a bridge request in the bridge's lifecycle scope. */
public final class LifecycleLaunchAction implements Function1 {
    /**
     * 0 selects callPlugin; every other value selects callPluginFallback.
     */
    public final int variant;
    public final WebViewBridge2 bridge;
    /**
     * Passed to the call helpers as a Function2, so the object given here must also implement
     * Function2 or the cast fails inside the launched coroutine.
     */
    public final StringCallLambda plugin;

    public LifecycleLaunchAction(WebViewBridge2 bridge, StringCallLambda plugin, int variant) {
        this.variant = variant;
        this.bridge = bridge;
        this.plugin = plugin;
    }

    @Override
    public final Object invoke(Object o) {
        switch (variant) {
            case 0:
                {
                    JsRequest request = (JsRequest) o;
                    WebViewBridge2 launchBridge = bridge;
                    androidx.lifecycle.LifecycleCoroutineScope scope = launchBridge.getLifecycle();
                    // With no lifecycle scope, nothing is launched and the request is dropped
                    // while Unit is still returned.
                    if (scope != null) {
                        // Launched with an empty context and default start, so the coroutine takes
                        // the scope's context and is scheduled at once.
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, continuation) -> PluginCallCoroutineKt.callPlugin(request, (Function2) this.plugin, continuation));
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    JsRequest request = (JsRequest) o;
                    WebViewBridge2 launchBridge = bridge;
                    androidx.lifecycle.LifecycleCoroutineScope scope = launchBridge.getLifecycle();
                    if (scope != null) {
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, continuation) -> PluginCallFallbackCoroutineKt.callPluginFallback(request, (Function2) this.plugin, continuation));
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
