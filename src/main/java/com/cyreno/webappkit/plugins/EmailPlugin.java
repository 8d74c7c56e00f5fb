package com.cyreno.webappkit.plugins;

import app.webbridge.JsBridges;

import app.webbridge.WebViewBridge2;

import app.webplugin.WebAppPluginProvider;
import com.dravatro.kit.music.WebAppAction;
import com.cyreno.webappkit.views.WebAppView;

/**
 * Binds tw.mail.sendable and tw.mail.open to a single view. The bridge is looked up from the view
 * separately for each registration.
 */
public final class EmailPlugin implements WebAppPluginProvider {
    public static final EmailPluginCompanion Companion = new EmailPluginCompanion();
    public static final ke.b_2 emailLogger = new ke.b_2("EmailPlugin");

    @Override
    public final void attach(WebAppView view) {
        WebAppAction sendableAction = new WebAppAction(view, 11);
        WebViewBridge2 bridge = JsBridges.getJsBridge(view);
        ScopedActionFunction handler = new ScopedActionFunction(7, bridge, sendableAction);
        ra.b_2 argsCompanion = ra.c_2.Companion;
        ra.u_2 callbackCompanion = ra.v_2.Companion;
        // The sendable arguments carry only a callback serializer. The open arguments at the next
        // registration pair EmailConfiguration with the callback.
        bridge.e("tw.mail.sendable", handler, argsCompanion.serializer(callbackCompanion.serializer()), 0);
        // The coroutine captures this plugin and the view, so each open call runs against that
        // view.
        SendEmailCoroutine sendCoroutine = new SendEmailCoroutine(this, view, null);
        WebViewBridge2 openBridge = JsBridges.getJsBridge(view);
        ScopedActionFunction handler2 = new ScopedActionFunction(8, openBridge, sendCoroutine);
        openBridge.e("tw.mail.open", handler2, ra.f_2.Companion.serializer(EmailConfiguration.Companion.serializer(), callbackCompanion.serializer()), 1);
    }
}
