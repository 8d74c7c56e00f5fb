/*
 * Registers one of two handler sets on the bridge that JsBridges returns for a web app view,
 * chosen by the variant given at construction. The language set observes, injects, updates and
 * lists languages, with injected values taken from LocalizationManager and encoded through
 * JsonHolder.json; the floating set shows, hides and updates a floating window. Each handler is a
 * wrapper built from this plugin or the view plus a number, registered under a tw.* name with the
 * serializer that decodes its request.
 */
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
import bridge.model.JsCallback;
import json.JsonHolder;
import app.localization.LanguageTagSerializer;
import app.localization.LocalizationManager;
import app.webplugin.WebAppPluginProvider;

/**
 * Registers either the region-language handlers (variant 0) or the floating-window handlers
 * (variant 1) on a web app view.
 */
public final class SwitchablePlugin implements WebAppPluginProvider {
        /**
         * Read only by attach; fixed at construction.
         */
        public final int variant;
        /**
         * Variant 1 gets the FloatingPlugin tag; any other value gets RegionLanguagePlugin.
         */
        public final Logger pluginTag;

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
            // 0 registers the language handlers; every other value falls to the floating-window
            // handlers.
            switch (this.variant) {
                case 0:
                    {
                        // One observer instance backs both observeAbsolute and observePreference,
                        // each through its own wrapper.
                        androidx.compose.runtime.e2_2 languageObserver =
                            new androidx.compose.runtime.e2_2(4, this, webAppView);
                        // observeAbsolute
                        WebViewBridge2 bridge = JsBridges.getJsBridge(webAppView);
                        // The second wrapper below repeats index 27, so the two names differ only
                        // in the name they are registered under.
                        IndexedCallback callbackHandler = new IndexedCallback(languageObserver, 27);
                        Args1.Companion args1Companion = Args1.Companion;
                        bridge.model.JsCallbackCompanion jsCallbackCompanion = JsCallback.Companion;
                        // The request type is Args1 of a JsCallback, built from the companions
                        // fetched above and reused by later registrations.
                        bridge.registerPlugin(
                            "tw.language.observeAbsolute",
                            callbackHandler,
                            args1Companion.serializer(jsCallbackCompanion.serializer()),
                            1);
                        // observePreference
                        JsBridges.getJsBridge(webAppView)
                            .registerPlugin(
                                "tw.language.observePreference",
                                new IndexedCallback(languageObserver, 27),
                                args1Companion.serializer(jsCallbackCompanion.serializer()),
                                1);
                        // tw.language.absolute
                        WebViewBridge2 absoluteBridge = JsBridges.getJsBridge(webAppView);
                        // The current language is read here and again for the preference value, so
                        // both injected options carry the same language unless it changes between
                        // the two reads.
                        String absolute = LocalizationManager.getCurrentLanguage();
                        // One Json instance and string serializer serve both injected values.
                        kotlinx.serialization.json.Json json = JsonHolder.json;
                        KSerializer stringSerializer = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
                        // The language is encoded through JsonHolder.json with the string
                        // serializer before it is injected.
                        absoluteBridge.injectOptions("tw.language.absolute", json.encodeToString(stringSerializer, absolute));
                        // tw.language.preference
                        JsBridges.getJsBridge(webAppView)
                            .injectOptions(
                                "tw.language.preference",
                                json.encodeToString(stringSerializer, LocalizationManager.getCurrentLanguage()));
                        // updatePreference
                        IndexedCallback preferenceUpdater = new IndexedCallback(this, 8);
                        // The updater wraps this plugin with index 8 and is wrapped again with
                        // index 6; only the outer wrapper is registered.
                        WebViewBridge2 preferenceBridge = JsBridges.getJsBridge(webAppView);
                        // updatePreference decodes Args1 whose single argument is the ItemWrapper
                        // serializer, made nullable.
                        IndexedCallback preferenceHandler = new IndexedCallback(preferenceUpdater, 6);
                        // The request decodes as Args1 of a nullable language tag, so the page may
                        // send null.
                        preferenceBridge.registerPlugin(
                            "tw.language.updatePreference",
                            preferenceHandler,
                            args1Companion.serializer(BuiltinSerializersKt.getNullable(LanguageTagSerializer.INSTANCE)),
                            1);
                        // setSupported
                        app.dispatch.DispatchFunction supportedSetter = new app.dispatch.DispatchFunction(this, 13);
                        // setSupported takes Args1 of a list of language tags, decoded element by
                        // element with LanguageTagSerializer.
                        JsBridges.getJsBridge(webAppView)
                            .registerPlugin(
                                "tw.language.setSupported",
                                new IndexedCallback(supportedSetter, 7),
                                args1Companion.serializer(BuiltinSerializersKt.ListSerializer(LanguageTagSerializer.INSTANCE)),
                                1);
                        // supported
                        app.dispatch.TaggedInvoker supportedProvider = new app.dispatch.TaggedInvoker(this, 15);
                        // supported is the only async registration here: a ScopedLaunchHandler
                        // with index 24 wraps the bridge and the provider built from this plugin
                        // with index 15.
                        WebViewBridge2 supportedBridge = JsBridges.getJsBridge(webAppView);
                        // Its last argument is 0, unlike the 1 used by the other Args1
                        // registrations in this branch.
                        supportedBridge.registerAsyncPlugin(
                            "tw.language.supported",
                            new com.dravatro.kit.music.ScopedLaunchHandler(supportedBridge, supportedProvider, 24),
                            args1Companion.serializer(jsCallbackCompanion.serializer()),
                            0);
                        // Returning here keeps the floating handlers in the default branch from
                        // also being registered.
                        return;
                    }
                default:
                    {
                        // The shower is built from this plugin and the view with 2, then wrapped
                        // with index 25.
                        androidx.compose.runtime.a0_2 floatingShower =
                            new androidx.compose.runtime.a0_2(2, this, webAppView);
                        // showFloating
                        WebViewBridge2 bridge = JsBridges.getJsBridge(webAppView);
                        IndexedCallback showHandler = new IndexedCallback(floatingShower, 25);
                        JsRequest.Companion jsRequestCompanion = JsRequest.Companion;
                        KSerializer stringSerializer = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
                        FloatingRequest.Companion floatingRequestCompanion = FloatingRequest.Companion;
                        // showFloating decodes a two-type JsRequest of a String and a
                        // FloatingRequest, and passes 2 as its last argument.
                        bridge.registerPlugin(
                            "tw.window.showFloating",
                            showHandler,
                            jsRequestCompanion.serializer(stringSerializer, floatingRequestCompanion.serializer()),
                            2);
                        // hideFloating
                        com.dravatro.kit.music.WebAppAction hideHandler = new com.dravatro.kit.music.WebAppAction(webAppView, 12);
                        // hideFloating is a plain handler on the view with index 12 and is
                        // registered without a request serializer.
                        JsBridges.getJsBridge(webAppView).registerHandler("tw.window.hideFloating", hideHandler);
                        // updateFloating
                        androidx.compose.runtime.e2_2 floatingUpdater =
                            new androidx.compose.runtime.e2_2(6, this, webAppView);
                        // updateFloating takes Args1 of a FloatingRequest, reusing the companion
                        // from showFloating, through an updater built with 6 and wrapped with 26.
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
