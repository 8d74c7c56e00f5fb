package com.cyreno.atom.webkit.plugins;

import app.webbridge.JsBridges;

import app.webbridge.WebViewBridge2;

import bridge.model.Args1;
import bridge.model.JsRequest;
import com.cyreno.webappkit.views.WebAppView;
import floating.FloatingRequest;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import logging.Logger;
import app.webplugin.WebAppPluginProvider;

/**
 * Registers either the region-language handlers (variant 0) or the floating-window handlers
 * (variant 1) on a web app view.
 */
public final class SwitchablePlugin implements WebAppPluginProvider {
        /**
         * The constructor and registerHandlers each switch on this value, but on different cases;
         * see both switches before adding variants.
         */
        public final int variant;
        public final Logger pluginTag;

        /**
         * Variant 1 gets the FloatingPlugin logger, and every other value gets
         * RegionLanguagePlugin.
         */
        public SwitchablePlugin(int variant) {
            this.variant = variant;
            switch (variant) {
                case 1:
                    pluginTag = new Logger("FloatingPlugin");
                    return;
                default:
                    pluginTag = new Logger("RegionLanguagePlugin");
                    return;
            }
        }

        @Override
        public final void attach(WebAppView webAppView) {
            // Variant 0 registers the language handlers, and every other value registers the
            // floating handlers.
            switch (this.variant) {
                // Variant 0 (the language handlers, in the first commit) needs the language
                // models that do not compile yet; it comes back from SwitchablePlugin.2 with them
                // and registers nothing until then.
                case 0:
                    return;
                default:
                    {
                        androidx.compose.runtime.a0_2 floatingShower =
                            new androidx.compose.runtime.a0_2(2, this, webAppView);
                        // showFloating
                        WebViewBridge2 bridge = JsBridges.getJsBridge(webAppView);
                        IndexedCallback showHandler = new IndexedCallback(floatingShower, 25);
                        JsRequest.Companion jsRequestCompanion = JsRequest.Companion;
                        KSerializer stringSerializer = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
                        FloatingRequest.Companion floatingRequestCompanion = FloatingRequest.Companion;
                        // showFloating decodes a JsRequest built from a String serializer and a
                        // FloatingRequest serializer, and passes 2 as the last argument.
                        bridge.registerPlugin(
                            "tw.window.showFloating",
                            showHandler,
                            jsRequestCompanion.serializer(stringSerializer, floatingRequestCompanion.serializer()),
                            2);
                        // hideFloating
                        com.dravatro.kit.music.WebAppAction hideHandler = new com.dravatro.kit.music.WebAppAction(webAppView, 12);
                        // hideFloating is registered with registerHandler and takes no decoded
                        // argument.
                        JsBridges.getJsBridge(webAppView).registerHandler("tw.window.hideFloating", hideHandler);
                        // updateFloating
                        androidx.compose.runtime.e2_2 floatingUpdater =
                            new androidx.compose.runtime.e2_2(6, this, webAppView);
                        // updateFloating uses the same FloatingRequest model as showFloating, but
                        // wrapped in Args1.
                        JsBridges.getJsBridge(webAppView)
                            .registerPlugin(
                                "tw.window.updateFloating",
                                new IndexedCallback(floatingUpdater, 26),
                                Args1.Companion.serializer(floatingRequestCompanion.serializer()),
                                1);
                        return;
                    }
            }
        }
    }
