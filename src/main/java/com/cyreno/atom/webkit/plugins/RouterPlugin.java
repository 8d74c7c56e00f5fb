/*
 * Registers the page-navigation and app-exit commands of the JavaScript bridge for one WebAppView
 * when attach is called. Each command name under the tw.router prefix is bound to a handler object
 * whose integer argument selects its behaviour. Commands with arguments go through registerPlugin
 * or registerAsyncPlugin together with a serializer that describes the payload, and commands
 * without arguments use registerHandler. The static logger and the last-route fields are shared by
 * every instance; attach itself neither reads nor writes them.
 */
package com.cyreno.atom.webkit.plugins;

import app.webbridge.JsBridges;

import bridge.model.Args1;
import bridge.model.JsRequest;
import bridge.model.JsCallback;
import bridge.model.JsCallbackCompanion;
import com.dravatro.kit.music.ScopedLaunchHandler;
import com.dravatro.kit.music.WebAppAction;
import com.dravatro.kit.payment.LazyValueFactory;
import com.dravatro.kit.permission.PermissionCallback;
import com.cyreno.webappkit.views.WebAppView;
import logging.Logger;
import app.webplugin.WebAppPluginProvider;
import kotlin.jvm.internal.BooleanCompanionObject;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import app.webbridge.WebViewBridge2;

public final class RouterPlugin implements WebAppPluginProvider {
    public static final RouterPluginCompanion Companion = new RouterPluginCompanion();
    /**
     * One logger shared by every RouterPlugin, tagged with the class name.
     */
    public static final Logger logger = new Logger("RouterPlugin");
    public static String lastRoute;
    public static long lastRouteTime = 0L;

    // install(WebAppView) 方法：注册各种 bridge 处理器
    @Override
    public final void attach(WebAppView view) {
        // 注册 "tw.router.open" 处理器
        WebAppActionHandler openHandler = new WebAppActionHandler(view, 5);
        // Each command looks the bridge up again for the same view, so every registration lands on
        // this view's bridge.
        WebViewBridge2 bridge1 = JsBridges.getJsBridge(view);
        // Each registerPlugin handler in this method is wrapped in an IndexedCallback with its own
        // index, from 9 for open up to 14 for the last command.
        IndexedCallback openCallback = new IndexedCallback(openHandler, 9);
        JsRequest.Companion companion1 = JsRequest.Companion;
        // The string serializer is built once and reused by open, openScheme, openSystemBrowser
        // and the last command.
        KSerializer stringSerializer = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
        // open takes a URL string plus nullable RouteOptions, so a call that sends no options
        // still decodes, with null options.
        bridge1.registerPlugin("tw.router.open", openCallback, companion1.serializer(stringSerializer, BuiltinSerializersKt.getNullable(RouteOptions.Companion.serializer())), 2);

        // 注册 "tw.router.close" 处理器
        WebAppAction closeAction = new WebAppAction(view, 6);
        WebViewBridge2 bridge2 = JsBridges.getJsBridge(view);
        // close takes no payload, so it goes through registerHandler without a serializer.
        bridge2.registerHandler("tw.router.close", closeAction);

        // 注册 "tw.router.closeAll" 处理器
        WebAppAction closeAllAction = new WebAppAction(view, 7);
        WebViewBridge2 bridge3 = JsBridges.getJsBridge(view);
        // closeAll, like close, carries no payload; WebAppAction kinds 6 and 7 tell the two apart.
        bridge3.registerHandler("tw.router.closeAll", closeAllAction);

        // 注册 "tw.router.canOpenWithPush" 处理器
        LazyValueFactory factory = new LazyValueFactory(26);
        WebViewBridge2 bridge4 = JsBridges.getJsBridge(view);
        // canOpenWithPush is asynchronous. Its handler is built from this bridge and a
        // LazyValueFactory.
        ScopedLaunchHandler canOpenPushAction = new ScopedLaunchHandler(bridge4, factory, 25);
        Args1.Companion args1Companion = Args1.Companion;
        JsCallbackCompanion jsCallbackCompanion = JsCallback.Companion;
        // Its only argument is the JsCallback that receives the answer.
        bridge4.registerAsyncPlugin("tw.router.canOpenWithPush", canOpenPushAction, args1Companion.serializer(jsCallbackCompanion.serializer()), 0);

        // 注册 "tw.router.closeWithAnimation" 处理器
        PermissionCallback animCallback = new PermissionCallback(view, 6);
        WebViewBridge2 bridge5 = JsBridges.getJsBridge(view);
        IndexedCallback animIndexedCallback = new IndexedCallback(animCallback, 10);
        // closeWithAnimation decodes a single boolean argument.
        KSerializer booleanSerializer = BuiltinSerializersKt.serializer(BooleanCompanionObject.INSTANCE);
        bridge5.registerPlugin("tw.router.closeWithAnimation", animIndexedCallback, args1Companion.serializer(booleanSerializer), 1);

        // 注册 "tw.router.openScheme" 处理器
        WebAppActionHandler schemeHandler = new WebAppActionHandler(this, view, 6);
        // openScheme's handler is the only one here that receives this plugin as well as the view.
        WebViewBridge2 bridge6 = JsBridges.getJsBridge(view);
        IndexedCallback schemeIndexedCallback = new IndexedCallback(schemeHandler, 11);
        // openScheme takes a scheme string followed by a callback that receives the result.
        bridge6.registerPlugin("tw.router.openScheme", schemeIndexedCallback, companion1.serializer(stringSerializer, jsCallbackCompanion.serializer()), 2);

        // 注册 "tw.router.openPackage" 处理器
        WebAppActionHandler packageHandler = new WebAppActionHandler(view, 7);
        WebViewBridge2 bridge7 = JsBridges.getJsBridge(view);
        IndexedCallback pkgIndexedCallback = new IndexedCallback(packageHandler, 12);
        // openPackage decodes a PackageInfo2, so packageName is required and activityName may be
        // omitted.
        bridge7.registerPlugin("tw.router.openPackage", pkgIndexedCallback, companion1.serializer(PackageInfo2.Companion.serializer(), jsCallbackCompanion.serializer()), 2);

        // 注册 "tw.router.openSystemBrowser" 处理器
        PermissionCallback browserCallback = new PermissionCallback(view, 7);
        WebViewBridge2 bridge8 = JsBridges.getJsBridge(view);
        IndexedCallback browserIndexedCallback = new IndexedCallback(browserCallback, 13);
        // openSystemBrowser takes one string argument, decoded with the shared string serializer.
        bridge8.registerPlugin("tw.router.openSystemBrowser", browserIndexedCallback, args1Companion.serializer(stringSerializer), 1);

        // 注册 "tw.router.exitApp" 处理器
        WebAppAction exitAction = new WebAppAction(view, 8);
        WebViewBridge2 bridge9 = JsBridges.getJsBridge(view);
        // exitApp and killProcess carry no payload; WebAppAction kinds 8 and 5 select their
        // behaviour.
        bridge9.registerHandler("tw.router.exitApp", exitAction);

        // 注册 "tw.router.killProcess" 处理器
        WebAppAction killAction = new WebAppAction(view, 5);
        WebViewBridge2 bridge10 = JsBridges.getJsBridge(view);
        bridge10.registerHandler("tw.router.killProcess", killAction);

        // 注册 "tw.router.openSafariInApp" 处理器
        PermissionCallback safariCallback = new PermissionCallback(view, 5);
        WebViewBridge2 bridge11 = JsBridges.getJsBridge(view);
        IndexedCallback safariIndexedCallback = new IndexedCallback(safariCallback, 14);
        // Takes one string argument like openSystemBrowser, but is bound to PermissionCallback
        // kind 5 instead of 7.
        bridge11.registerPlugin("tw.router.openSafariInApp", safariIndexedCallback, args1Companion.serializer(stringSerializer), 1);
    }
}
