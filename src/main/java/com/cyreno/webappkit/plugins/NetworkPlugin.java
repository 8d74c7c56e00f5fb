/*
 * Registers the network calls of one web app view on its JS bridge. These are fetch, streaming
 * fetch, local IP, network type, status-change subscribe and unsubscribe, Wi-Fi, cellular and VPN
 * state. attach builds one source object per call. Async calls are wrapped in ScopedActionFunction
 * and the others in CallbackAdapter. The fetch and stream sources and the three status-change
 * sources receive this plugin, and the status-change ones also receive the view.
 */
package com.cyreno.webappkit.plugins;

import app.webbridge.JsBridges;

import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.f2_2;
import androidx.compose.runtime.snapshots.a_2;
import bridge.model.Args1;
import bridge.model.Args3;
import bridge.model.Args4;
import bridge.model.JsCallback;
import bridge.model.JsCallbackCompanion;
import bridge.model.JsRequest;
import com.cyreno.atom.webkit.plugins.EventJobHelper;
import com.cyreno.webappkit.center.SwitchProvider;
import com.cyreno.webappkit.views.WebAppView;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import app.webbridge.WebViewBridge2;

import java.util.ArrayList;

public final class NetworkPlugin extends EventJobHelper {
    public final String appId;
    public final ArrayList listeners;

    public NetworkPlugin(String appId) {
        super();
        this.appId = appId;
        // Each plugin instance starts with its own empty list.
        this.listeners = new ArrayList<>();
    }

    @Override
    public final void attach(WebAppView wp) {
        FetchCoroutine fetch_ = new FetchCoroutine(this);
        WebViewBridge2 webViewBridge2 = JsBridges.getJsBridge(wp);
        // The async registrations pass ScopedActionFunction codes 22, 23 and 24. The
        // CallbackAdapter codes run from 0 to 5 across the other registrations.
        ScopedActionFunction fetchAction = new ScopedActionFunction(22, webViewBridge2, fetch_);
        Args3.Companion args3 = Args3.Companion;
        KSerializer strSerializer = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
        NetworkParameter.Companion netParamSerializer = NetworkParameter.Companion;
        KSerializer paramSerializer = netParamSerializer.serializer();
        JsCallbackCompanion callbackSerializer = JsCallback.Companion;
        // tw.fetch takes a string, a NetworkParameter and a callback.
        webViewBridge2.registerAsyncPlugin("tw.fetch", fetchAction, args3.serializer(strSerializer, paramSerializer, callbackSerializer.serializer()), 2);

        StreamingRequestJob fetchStream_ = new StreamingRequestJob(this);
        WebViewBridge2 streamBridge = JsBridges.getJsBridge(wp);
        // tw.fetchStream takes a string and a NetworkParameter followed by two callbacks.
        streamBridge.registerAsyncPlugin("tw.fetchStream", new ScopedActionFunction(23, streamBridge, fetchStream_),
                Args4.Companion.serializer(strSerializer, netParamSerializer.serializer(), callbackSerializer.serializer(), callbackSerializer.serializer()), 3);

        a_2 localIpSource = new a_2(17);
        WebViewBridge2 ipBridge = JsBridges.getJsBridge(wp);
        CallbackAdapter ipAdapter = new CallbackAdapter(localIpSource, 0);
        Args1.Companion args1 = Args1.Companion;
        ipBridge.registerPlugin("tw.getLocalIPAddress", ipAdapter, args1.serializer(callbackSerializer.serializer()), 1);

        a_2 networkTypeSource = new a_2(18);
        JsBridges.getJsBridge(wp).registerPlugin("tw.getNetworkType", new CallbackAdapter(networkTypeSource, 1), args1.serializer(callbackSerializer.serializer()), 1);

        a0_2 statusChangeSource = new a0_2(4, this, wp);
        // Subscribing takes a string and a callback, while tw.offNetworkStatusChange takes only
        // the string.
        JsBridges.getJsBridge(wp).registerPlugin("tw.onNetworkStatusChange", new CallbackAdapter(statusChangeSource, 2),
                JsRequest.Companion.serializer(strSerializer, callbackSerializer.serializer()), 2);

        e2_2 statusOffSource = new e2_2(8, this, wp);
        JsBridges.getJsBridge(wp).registerPlugin("tw.offNetworkStatusChange", new CallbackAdapter(statusOffSource, 3), args1.serializer(strSerializer), 1);

        f2_2 statusOffAllSource = new f2_2(2, this, wp);
        // Removing all listeners goes through registerHandler with no argument serializer, unlike
        // every other call here.
        JsBridges.getJsBridge(wp).registerHandler("tw.offAllNetworkStatusChange", statusOffAllSource);

        a_2 wifiStateSource = new a_2(19);
        JsBridges.getJsBridge(wp).registerPlugin("tw.getWifiState", new CallbackAdapter(wifiStateSource, 4), args1.serializer(callbackSerializer.serializer()), 1);

        a_2 cellularStateSource = new a_2(20);
        JsBridges.getJsBridge(wp).registerPlugin("tw.getCellularState", new CallbackAdapter(cellularStateSource, 5), args1.serializer(callbackSerializer.serializer()), 1);

        SwitchProvider switchProvider = new SwitchProvider(16);
        WebViewBridge2 vpnBridge = JsBridges.getJsBridge(wp);
        // VPN state is the only async call here that takes just a callback.
        vpnBridge.registerAsyncPlugin("tw.getVPNState", new ScopedActionFunction(24, vpnBridge, switchProvider), args1.serializer(callbackSerializer.serializer()), 0);
    }
}
