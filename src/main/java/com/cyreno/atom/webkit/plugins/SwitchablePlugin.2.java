package com.cyreno.atom.webkit.plugins;

import app.webbridge.JsBridges;

import app.webbridge.WebViewBridge2;

import bridge.model.Args1;
import bridge.model.JsCallback;
import bridge.model.JsCallbackCompanion;
import bridge.model.JsRequest;
import com.cyreno.webappkit.views.WebAppView;
import floating.FloatingRequest;
import floating.FloatingRequestCompanion;
import jsonconfig.BridgeJson;
import app.localization.ItemWrapper;
import app.localization.LanguageCompanion;
import app.localization.LocalizationManager;
import logging.Logger;
import app.webplugin.WebAppPluginProvider;

/**
 * Registers either the region-language handlers (variant 0) or the floating-window handlers
 * (variant 1) on a web app view.
 */
public final class SwitchablePlugin implements WebAppPluginProvider {
        // The fields, the constructor and attach's default (the floating handlers) are in SwitchablePlugin.java.

        @Override
        public final void attach(WebAppView webAppView) {
            // Variant 0 registers the language handlers, and every other value registers the
            // floating handlers.
            switch (this.variant) {
                case 0:
                    {
                        // One observer instance backs both observeAbsolute and observePreference;
                        // the two a3_2 wrappers differ only by 0 versus 1.
                        androidx.compose.runtime.e2_2 languageObserver =
                            new androidx.compose.runtime.e2_2(4, this, webAppView);
                        // observeAbsolute
                        WebViewBridge2 bridge = JsBridges.getJsBridge(webAppView);
                        a3_2 callbackHandler = new a3_2(languageObserver, 0);
                        Args1.Companion args1Companion = Args1.Companion;
                        JsCallbackCompanion jsCallbackCompanion = JsCallback.Companion;
                        bridge.registerPlugin(
                            "tw.language.observeAbsolute",
                            callbackHandler,
                            args1Companion.serializer(jsCallbackCompanion.serializer()),
                            1);
                        // observePreference
                        JsBridges.getJsBridge(webAppView)
                            .registerPlugin(
                                "tw.language.observePreference",
                                new a3_2(languageObserver, 1),
                                args1Companion.serializer(jsCallbackCompanion.serializer()),
                                1);
                        // tw.language.absolute
                        WebViewBridge2 absoluteBridge = JsBridges.getJsBridge(webAppView);
                        // Both injected options take getCurrentLanguage at registration time. This
                        // method does not refresh them later.
                        String absolute = LocalizationManager.getCurrentLanguage();
                        hg.c_2 json = BridgeJson.json;
                        gg.r1 stringSerializer = gg.r1.INSTANCE;
                        // The language is encoded through BridgeJson.json with the string
                        // serializer before it is injected.
                        absoluteBridge.injectOptions("tw.language.absolute", json.b(stringSerializer, absolute));
                        // tw.language.preference
                        JsBridges.getJsBridge(webAppView)
                            .injectOptions(
                                "tw.language.preference",
                                json.b(stringSerializer, LocalizationManager.getCurrentLanguage()));
                        // updatePreference
                        d1_2 preferenceUpdater = new d1_2(this, 8);
                        WebViewBridge2 preferenceBridge = JsBridges.getJsBridge(webAppView);
                        // updatePreference decodes Args1 whose single argument is the ItemWrapper
                        // serializer, wrapped by o5.a_2.e.
                        d1_2 preferenceHandler = new d1_2(preferenceUpdater, 6);
                        LanguageCompanion languageCompanion = ItemWrapper.Companion;
                        preferenceBridge.registerPlugin(
                            "tw.language.updatePreference",
                            preferenceHandler,
                            args1Companion.serializer(o5.a_2.e(languageCompanion.serializer())),
                            1);
                        // setSupported
                        af.a_2 supportedSetter = new af.a_2(this, 13);
                        JsBridges.getJsBridge(webAppView)
                            .registerPlugin(
                                "tw.language.setSupported",
                                new d1_2(supportedSetter, 7),
                                args1Companion.serializer(new gg.d_2(languageCompanion.serializer(), 0)),
                                1);
                        // supported
                        af.t_2 supportedProvider = new af.t_2(this, 15);
                        WebViewBridge2 supportedBridge = JsBridges.getJsBridge(webAppView);
                        // supported is the only async registration here, and it passes 0 where the
                        // other language handlers pass 1.
                        supportedBridge.registerAsyncPlugin(
                            "tw.language.supported",
                            new com.dravatro.kit.music.h(supportedBridge, supportedProvider, 24),
                            args1Companion.serializer(jsCallbackCompanion.serializer()),
                            0);
                        return;
                    }
            }
        }
    }
