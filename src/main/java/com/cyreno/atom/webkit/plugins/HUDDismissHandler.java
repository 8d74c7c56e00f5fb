package com.cyreno.atom.webkit.plugins;

import base.Unit;
import dispatch.MainDispatcherHolder;
import functions.Callback1;

import com.cyreno.webappkit.views.WebAppView;
import com.cyreno.webkit.WKWebView;

/**
 * kind 0 launches DialogDisplayer on the main dispatcher. Any other kind reads its argument as
 * HudDismissOptions and dismisses.
 */
public final class HUDDismissHandler implements Callback1 {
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
        WKWebView wKWebView = this.view;
        switch (i) {
            case 0: {
                kotlinx.coroutines.a0_2 coroutineScope = wKWebView.getCoroutineScope();
                kotlinx.coroutines.n0_2 dispatchers = kotlinx.coroutines.n0_2.INSTANCE;
                kotlinx.coroutines.e0_2.r(coroutineScope, MainDispatcherHolder.dispatcher, null, new DialogDisplayer(hudPlugin, wKWebView, null), 2);
                return Unit.INSTANCE;
            }
            default: {
                HudDismissOptions options = (HudDismissOptions) obj;
                // getClass() throws NullPointerException on null options before delay is read.
                options.getClass();
                Double delay = options.delay;
                // With no delay, the dismissal starts at once on the main dispatcher. With a
                // delay, DelayedDismissCoroutine is launched in the scope's own context and
                // receives that value.
                if (delay == null) {
                    kotlinx.coroutines.a0_2 coroutineScope = wKWebView.getCoroutineScope();
                    kotlinx.coroutines.n0_2 dispatchers = kotlinx.coroutines.n0_2.INSTANCE;
                    kotlinx.coroutines.e0_2.r(coroutineScope, MainDispatcherHolder.dispatcher, null, new DismissDialogCoroutine(hudPlugin, null), 2);
                } else {
                    kotlinx.coroutines.e0_2.r(wKWebView.getCoroutineScope(), null, null, new DelayedDismissCoroutine(delay, hudPlugin, null), 3);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
