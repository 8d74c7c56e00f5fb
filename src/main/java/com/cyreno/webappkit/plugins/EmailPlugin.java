/*
 * Wires email actions into a web app view: attach registers two asynchronous JavaScript bridge
 * handlers, tw.mail.sendable and tw.mail.open, on the view's bridge.
 */
package com.cyreno.webappkit.plugins;

import app.webbridge.JsBridges;

import app.webbridge.WebViewBridge2;

import app.webplugin.WebAppPluginProvider;
import bridge.model.Args1;
import bridge.model.JsCallback;
import bridge.model.JsCallbackCompanion;
import bridge.model.JsRequest;
import logging.Logger;
import com.dravatro.kit.music.WebAppAction;
import com.cyreno.webappkit.views.WebAppView;

public final class EmailPlugin implements WebAppPluginProvider {
    public static final EmailPluginCompanion Companion = new EmailPluginCompanion();
    public static final Logger emailLogger = new Logger("EmailPlugin");

    @Override
    public final void attach(WebAppView view) {
        // The WebAppAction made with 11 is wrapped in a ScopedActionFunction of kind 7 together
        // with this bridge.
        WebAppAction sendableAction = new WebAppAction(view, 11);
        WebViewBridge2 bridge = JsBridges.getJsBridge(view);
        ScopedActionFunction handler = new ScopedActionFunction(7, bridge, sendableAction);
        Args1.Companion argsCompanion = Args1.Companion;
        JsCallbackCompanion callbackCompanion = JsCallback.Companion;
        // The third argument gives how incoming arguments decode: Args1 around a JsCallback here,
        // and a JsRequest of EmailConfiguration and JsCallback for tw.mail.open.
        bridge.registerAsyncPlugin("tw.mail.sendable", handler, argsCompanion.serializer(callbackCompanion.serializer()), 0);
        // The open handler wraps a SendEmailCoroutine for this view under kind 8.
        SendEmailCoroutine sendCoroutine = new SendEmailCoroutine(view);
        WebViewBridge2 openBridge = JsBridges.getJsBridge(view);
        ScopedActionFunction handler2 = new ScopedActionFunction(8, openBridge, sendCoroutine);
        openBridge.registerAsyncPlugin("tw.mail.open", handler2, JsRequest.Companion.serializer(EmailConfiguration.Companion.serializer(), callbackCompanion.serializer()), 1);
    }
}
