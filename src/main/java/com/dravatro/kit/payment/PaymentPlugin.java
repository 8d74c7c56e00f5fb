/*
 * Connects a WebAppView's JavaScript bridge to the payment processors. attach registers nine
 * tw.payment.* methods, each pairing a handler with a serializer that decodes its arguments, and
 * findChannel resolves a PaymentChannel to the processor in JobRegistry.processors or throws.
 * Eight methods go through ScopedLaunchHandler on registerAsyncPlugin, while _cancelObserve uses
 * registerPlugin. A ConcurrentHashMap of Jobs made per attach call is shared by the
 * observePurchases handler, the cancel handler and a hook on the view's coroutine Job.
 */
package com.dravatro.kit.payment;

import app.webbridge.JsBridges;

import app.webbridge.WebViewBridge2;
import bridge.model.Args1;
import bridge.model.JsRequest;
import bridge.model.Args3;
import bridge.model.JsCallback;
import bridge.model.JsCallbackCompanion;
import com.dravatro.kit.music.ScopedLaunchHandler;
import com.cyreno.webappkit.views.WebAppView;
import java.util.concurrent.ConcurrentHashMap;
import kotlinx.coroutines.Job;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;
import app.webplugin.WebAppPluginProvider;
import androidx.compose.runtime.snapshots.CallbackInvoker;

public final class PaymentPlugin implements WebAppPluginProvider {

    /**
     * Looks up the processor registered for the channel in JobRegistry.processors. If none is
     * registered, an IllegalStateException naming the channel is thrown.
     */
    public static final PaymentProcessor findChannel(PaymentPlugin plugin, PaymentChannel channel) {
        PaymentProcessor processor = JobRegistry.processors.get(channel);
        if (processor != null) {
            return processor;
        }
        throw new IllegalStateException("PaymentChannel " + channel + " is not registered. Did you include the corresponding payment-*-kit?");
    }

    @Override
    public final void attach(WebAppView webAppView) {
        // One map per attach call, handed to ObserveScriptLambda and to both JobCancelHandler
        // instances (modes 0 and 1), so all three work on the same entries.
        ConcurrentHashMap<String, Job> concurrentHashMap = new ConcurrentHashMap<>();
        WebViewBridge2 bridge = JsBridges.getJsBridge(webAppView);
        ChannelIdsProvider channelIdsProvider = ChannelIdsProvider.INSTANCE;
        ScopedLaunchHandler scopedLaunchHandler = new ScopedLaunchHandler(bridge, channelIdsProvider, 4);
        Args1.Companion args1Companion = Args1.Companion;
        JsCallbackCompanion jsCallbackCompanion = JsCallback.Companion;
        // Each bridge method gets its own ScopedLaunchHandler, with ids 4 to 11. The trailing int
        // follows the Args arity: 0 for Args1, 1 for JsRequest and 2 for Args3.
        bridge.registerAsyncPlugin("tw.payment.channels", scopedLaunchHandler, args1Companion.serializer(jsCallbackCompanion.serializer()), 0);
        ActiveCheckLambda activeCheckLambda = new ActiveCheckLambda();
        WebViewBridge2 bridge2 = JsBridges.getJsBridge(webAppView);
        ScopedLaunchHandler scopedLaunchHandler2 = new ScopedLaunchHandler(bridge2, activeCheckLambda, 5);
        JsRequest.Companion args2Companion = JsRequest.Companion;
        PaymentChannel.Companion paymentChannelCompanion = PaymentChannel.Companion;
        // isAvailable decodes a channel plus a callback; restorePurchases reuses this same
        // JsRequest shape.
        bridge2.registerAsyncPlugin("tw.payment.isAvailable", scopedLaunchHandler2, args2Companion.serializer(paymentChannelCompanion.serializer(), jsCallbackCompanion.serializer()), 1);
        ProductListLambda productListLambda = new ProductListLambda(this);
        WebViewBridge2 bridge3 = JsBridges.getJsBridge(webAppView);
        ScopedLaunchHandler scopedLaunchHandler3 = new ScopedLaunchHandler(bridge3, productListLambda, 6);
        Args3.Companion args3Companion = Args3.Companion;
        // Assigned inside the queryProducts call below and read again for getActiveSubscriptions
        // and _cancelObserve, so that registration must stay first or the later reads would use an
        // unassigned local and fail to compile.
        StringSerializer stringSerializer;
        bridge3.registerAsyncPlugin("tw.payment.queryProducts", scopedLaunchHandler3,
                args3Companion.serializer(paymentChannelCompanion.serializer(), BuiltinSerializersKt.ListSerializer(stringSerializer = StringSerializer.INSTANCE), jsCallbackCompanion.serializer()), 2);
        PurchaseLambda purchaseLambda = new PurchaseLambda(this, webAppView);
        WebViewBridge2 bridge4 = JsBridges.getJsBridge(webAppView);
        // Like observePurchases, the pay handler receives the view as well as the plugin; its
        // arguments decode as channel, PaymentRequest and callback.
        bridge4.registerAsyncPlugin("tw.payment.pay", new ScopedLaunchHandler(bridge4, purchaseLambda, 7),
                args3Companion.serializer(paymentChannelCompanion.serializer(), PaymentRequest.Companion.serializer(), jsCallbackCompanion.serializer()), 2);
        ReleaseLambda releaseLambda = new ReleaseLambda(this);
        WebViewBridge2 bridge5 = JsBridges.getJsBridge(webAppView);
        bridge5.registerAsyncPlugin("tw.payment.restorePurchases", new ScopedLaunchHandler(bridge5, releaseLambda, 8),
                args2Companion.serializer(paymentChannelCompanion.serializer(), jsCallbackCompanion.serializer()), 1);
        ActiveSubscriptionsLambda activeSubscriptionsLambda = new ActiveSubscriptionsLambda(this);
        WebViewBridge2 bridge6 = JsBridges.getJsBridge(webAppView);
        bridge6.registerAsyncPlugin("tw.payment.getActiveSubscriptions", new ScopedLaunchHandler(bridge6, activeSubscriptionsLambda, 9),
                args3Companion.serializer(paymentChannelCompanion.serializer(), BuiltinSerializersKt.ListSerializer(stringSerializer), jsCallbackCompanion.serializer()), 2);
        ObserveScriptLambda observeScriptLambda = new ObserveScriptLambda(this, webAppView, concurrentHashMap);
        WebViewBridge2 bridge7 = JsBridges.getJsBridge(webAppView);
        // Two callback slots follow the channel, and the handler gets the same map that both
        // JobCancelHandler instances receive.
        bridge7.registerAsyncPlugin("tw.payment.observePurchases", new ScopedLaunchHandler(bridge7, observeScriptLambda, 10),
                args3Companion.serializer(paymentChannelCompanion.serializer(), jsCallbackCompanion.serializer(), jsCallbackCompanion.serializer()), 2);
        JobCancelHandler jobCancelHandler = new JobCancelHandler(concurrentHashMap, 0);
        JsBridges.getJsBridge(webAppView)
                .registerPlugin("tw.payment._cancelObserve", new CallbackInvoker(jobCancelHandler, 17), args1Companion.serializer(stringSerializer), 1);
        PurchaseStateLambda purchaseStateLambda = new PurchaseStateLambda(this);
        WebViewBridge2 bridge8 = JsBridges.getJsBridge(webAppView);
        bridge8.registerAsyncPlugin("tw.payment.finishTransaction", new ScopedLaunchHandler(bridge8, purchaseStateLambda, 11),
                args3Companion.serializer(paymentChannelCompanion.serializer(), PaymentResult.Companion.serializer(), jsCallbackCompanion.serializer()), 2);
        // If the view's coroutine context holds no Job, the mode 1 handler is never attached.
        Job job = (Job) webAppView.getCoroutineScope().getCoroutineContext().get(Job.Key);
        if (job != null) {
            // The mode 1 handler runs over the shared map once the view's Job completes, whether
            // normally, by failure or by cancellation.
            job.invokeOnCompletion(new JobCancelHandler(concurrentHashMap, 1));
        }
    }
}
