/*
 * Runs one of two HUD actions for a web app view, chosen by the kind given to the constructor.
 * Kind 0 ignores its argument and launches a DialogDisplayer for the plugin and view on the main
 * dispatcher. Any other kind takes HUDDismissOptions: with no delay it dismisses the plugin's
 * dialog on the main dispatcher, and otherwise it runs a delayed dismiss. Every coroutine is
 * launched in the view's own scope, so when that scope ends its pending work goes too.
 */
package com.cyreno.atom.webkit.plugins;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;

import com.cyreno.webappkit.views.WebAppView;
import com.cyreno.webkit.WKWebView;

public final class HUDDismissHandler implements Function1 {
    public final int kind;
    public final HudPlugin handler;
    public final WebAppView view;

    public HUDDismissHandler(WebAppView webAppView, HudPlugin hudPlugin, int i) {
        this.kind = i;
        this.view = webAppView;
        this.handler = hudPlugin;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        HudPlugin hudPlugin = this.handler;
        // A WebAppView is held in a WKWebView variable, which compiles because WebAppView is a
        // WKWebView, so the view's coroutine scope is reached through that type.
        WKWebView wKWebView = this.view;
        switch (i) {
            case 0: {
                kotlinx.coroutines.CoroutineScope coroutineScope = wKWebView.getCoroutineScope();
                DialogDisplayer displayer = new DialogDisplayer(hudPlugin, wKWebView);
                BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> displayer.invoke(scope, continuation));
                return Unit.INSTANCE;
            }
            default: {
                HUDDismissOptions options = (HUDDismissOptions) obj;
                // The getClass call dereferences the options, so a null argument throws a
                // NullPointerException here rather than later.
                options.getClass();
                Double delay = options.getDelay();
                if (delay == null) {
                    kotlinx.coroutines.CoroutineScope coroutineScope = wKWebView.getCoroutineScope();
                    BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                        DismissDialogCoroutineKt.dismissDialog(hudPlugin);
                        return Unit.INSTANCE;
                    });
                } else {
                    // The delayed path adds only EmptyCoroutineContext, so the coroutine runs on
                    // the view scope's own dispatcher, not on the main dispatcher forced above;
                    // the delay value is passed straight to delayedDismiss.
                    BuildersKt.launch(wKWebView.getCoroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DelayedDismissCoroutineKt.delayedDismiss(delay, hudPlugin, continuation));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
