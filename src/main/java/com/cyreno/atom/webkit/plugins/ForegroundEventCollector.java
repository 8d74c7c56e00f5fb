/*
 * Turns a stream of foreground flags into mini-app events for one WKWebView. Each true value sends
 * an enter-foreground event and each false value sends an enter-background event through the
 * view's event dispatcher.
 */
package com.cyreno.atom.webkit.plugins;

import com.cyreno.atom.webkit.events.MiniAppEvent;
import com.cyreno.atom.webkit.events.MiniAppEventKt;
import com.cyreno.atom.webkit.events.WKWebView_EventDispatcherKt;
import com.cyreno.webkit.WKWebView;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

public final class ForegroundEventCollector implements FlowCollector {
    public final WKWebView webView;

    public ForegroundEventCollector(WKWebView webView) {
        this.webView = webView;
    }

    // Collect lambda for foreground changes
    @Override
    public final Object emit(Object value, Continuation continuation) {
        MiniAppEvent event;
        // The value is cast to Boolean, so a flow carrying any other type fails with a
        // ClassCastException.
        if (((Boolean) value).booleanValue()) {
            event = MiniAppEventKt.getEnterForeground(MiniAppEvent.Companion);
        } else {
            event = MiniAppEventKt.getEnterBackground(MiniAppEvent.Companion);
        }
        Object sendEvent = WKWebView_EventDispatcherKt.sendEvent(this.webView, event, continuation);
        // When sendEvent suspends, the suspension marker is passed up so that the collector
        // suspends too. Otherwise emit completes with Unit.
        if (sendEvent == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return sendEvent;
        }
        return Unit.INSTANCE;
    }
}
