/*
 * Adds gesture control to a web app view. attach registers "tw.gesture.enable" on the view's JS
 * bridge, with arguments decoded as Args1 wrapping one Boolean. The handler is built from both the
 * view and this plugin. backPressHandler is the only per-instance state; nothing shown here
 * assigns it, so it starts null.
 */
package com.cyreno.webappkit.plugins;

import app.webbridge.JsBridges;
import androidx.activity.OnBackPressedCallback;
import kotlin.jvm.internal.BooleanCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import app.webbridge.WebViewBridge2;

import bridge.model.Args1;
import com.cyreno.atom.webkit.plugins.IndexedCallback;
import com.cyreno.webappkit.views.WebAppView;
import logging.Logger;
import app.webplugin.WebAppPluginProvider;

public final class GesturePlugin implements WebAppPluginProvider  {

    public static final GesturePluginCompanion Companion = new GesturePluginCompanion();
    public static final Logger logger = new Logger("GesturePlugin");

    public OnBackPressedCallback backPressHandler;

    @Override
    public final void attach(WebAppView view) {
       androidx.compose.runtime.e2_2 action = new androidx.compose.runtime.e2_2(7, view, this);
       // A new registration under the same name is made each time attach runs.
       JsBridges.getJsBridge(view)
               .registerPlugin("tw.gesture.enable", new IndexedCallback(action, 28),
                       Args1.Companion.serializer(BuiltinSerializersKt.serializer(BooleanCompanionObject.INSTANCE)), 1);
    }

}
