package com.cyreno.webappkit.plugins;

import bridge.model.Args1;
import com.cyreno.atom.webkit.plugins.IndexedCallback;
import com.cyreno.webappkit.views.WebAppView;
import logging.Logger;
import plugin.WebPlugin;

/**
 * Registers "tw.gesture.enable", which takes one argument, using the serializer the email
 * configuration uses for its Boolean isHTML.
 */
public final class GesturePlugin implements WebPlugin  {

    public static final GesturePluginCompanion Companion = new GesturePluginCompanion();
    public static final Logger logger = new Logger("GesturePlugin");

    public c.s_2 handler;

    @Override
    public final void install(WebAppView view) {
       androidx.compose.runtime.e2_2 action = new androidx.compose.runtime.e2_2(7, view, this);
       kotlin.text.q_2.v(view)
               .registerPlugin("tw.gesture.enable", new IndexedCallback(action, 28),
                       Args1.Companion.serializer(gg.g_2.INSTANCE), 1);
    }

}
