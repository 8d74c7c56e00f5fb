/*
 * Turns one bridge call into a coroutine launched in the owner's coroutine scope, with the task
 * chosen by a kind code fixed when the handler is built. The constructors store the owner, an
 * untyped payload and the kind; nothing is changed afterwards, so one handler can be invoked any
 * number of times and each call launches a separate coroutine. On each call invoke casts the
 * argument to Args1, JsRequest or Args3 as the kind requires and rejects null. It then asks the
 * owner for its scope and, if there is one, launches a task that gets the argument, usually the
 * owner, and the payload cast to the type that kind expects. The payload's real type is checked
 * only by those casts, so it must match the kind the handler was built with.
 */
package com.dravatro.kit.music;

import app.webbridge.WebViewBridge2;
import bridge.model.Args1;
import bridge.model.Args3;
import bridge.model.CallbackResult;
import bridge.model.JsCallback;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import com.cyreno.atom.webkit.plugins.CallAndRespond;
import com.cyreno.webappkit.plugins.InvokeCalleeCoroutine;
import com.cyreno.atom.webkit.plugins.CallbackResponder;
import com.cyreno.atom.webkit.plugins.InvokeCallbackPluginCoroutineKt;
import com.cyreno.atom.webkit.plugins.InvokePluginCoroutineKt;
import com.cyreno.atom.webkit.plugins.PluginCallDispatcher;
import com.cyreno.atom.webkit.plugins.FetchRequestHandler;
import com.cyreno.atom.webkit.plugins.InvokeAndRespondCoroutineKt;
import app.dispatch.TaggedInvoker;
import com.cyreno.atom.webkit.plugins.CallbackInvocation;
import com.cyreno.atom.webkit.plugins.EvalAndRespond;
import com.cyreno.atom.webkit.plugins.FetchOptions;
import com.cyreno.atom.webkit.plugins.StringBridgeInvoker;
import com.cyreno.atom.webkit.plugins.InvokeCallbackTaskKt;
import com.cyreno.atom.webkit.plugins.InvokePluginTaskKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import bridge.model.JsRequest;
import com.dravatro.kit.oss.UploadSuspendBlockKt;
import com.dravatro.kit.permission.PermissionParamsPluginCoroutineKt;
import com.dravatro.kit.permission.StringPluginCoroutineKt;
import com.dravatro.kit.payment.ChannelCallContinuationKt;
import com.dravatro.kit.payment.ChannelListCallContinuationKt;
import com.dravatro.kit.payment.ChannelPaymentContinuationKt;
import com.dravatro.kit.payment.PaymentCallbackInvoker;
import com.dravatro.kit.payment.PaymentChannelInvoker;
import com.dravatro.kit.payment.PaymentListInvoker;
import com.dravatro.kit.payment.PaymentRequestInvoker;
import com.dravatro.kit.payment.PaymentResultInvoker;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

// 按 kind 分派：在 owner 提供的协程作用域中启动对应的挂起任务，并把 payload 交给该任务；
// 作用域为 null 时什么也不做。kind 为 2 时 payload 是以 BinaryLambda 传入的 ArityContinuationLambda。
public final class ScopedLaunchHandler implements Function1 {
    /**
     * Selects the switch branch in invoke; every value from 0 to 28 has its own case (12 and 13
     * share a body, as do 18 and 20), and any other value reaches the default branch.
     */
    public final int kind;
    /**
     * Supplies the coroutine scope through getLifecycle on every call and is handed to most tasks;
     * cases 24 and 27 use it only to obtain the scope, while cases 17 and 28 pass it twice.
     */
    public final WebViewBridge2 owner;
    /**
     * Untyped on purpose: each branch casts it to what its task needs (a Function0 to Function3, a
     * TaggedInvoker, a FetchRequestHandler or a WebAppAction), and a mismatch surfaces as a
     * ClassCastException rather than at construction.
     */
    public final Object payload;

    /**
     * The parameter order differs from the field order because the kind comes last; for example,
     * new ScopedLaunchHandler(bridge, fn, 5) builds a handler that takes the case 5 path with fn
     * as its payload.
     */
    public ScopedLaunchHandler(WebViewBridge2 webViewBridge2, Object payload, int i) {
        this.kind = i;
        this.owner = webViewBridge2;
        this.payload = payload;
    }

    /**
     * Always builds a kind 2 handler around a page-callback function (an observe launcher).
     */
    public ScopedLaunchHandler(WebViewBridge2 webViewBridge2, Function2 binaryLambda) {
        // Has the same effect as calling the other constructor with i = 2, and the Function2 type
        // here matches the cast that case 2 applies to the payload when its coroutine runs.
        this.kind = 2;
        this.owner = webViewBridge2;
        this.payload = binaryLambda;
    }

    /**
     * Always returns Unit, whether a coroutine was launched or not. The Job returned by launch is
     * discarded, so nothing here can join or cancel the task, and invoke does not wait for the
     * task to finish.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // One variable is shared by all branches and reassigned in each; it holds whatever
        // getLifecycle returned, and a null value means no task is launched.
        CoroutineScope rememberCoroutineScope1;
        // Java switch order carries no meaning here: cases 27 and 28 appear before 24 and case 15
        // near the end, so find a branch by its number rather than by its position.
        switch (this.kind) {
            case 0:
                // The argument cast runs before the scope check, so an argument of the wrong type
                // throws from invoke itself even when the owner has no scope.
                Args1 args1 = (Args1) obj;
                // Calling getClass on a null argument throws NullPointerException. A null request
                // therefore fails here, synchronously, instead of reaching the launched task.
                // Every branch repeats this guard.
                args1.getClass();
                // In this case and in case 1 the task object is built before launch, so the
                // payload cast also runs synchronously inside invoke; in most lambda-based cases
                // the cast runs only when the coroutine body starts.
                WebViewBridge2 webViewBridge2 = this.owner;
                // The scope is read again on every call, so a handler that once launched tasks
                // does nothing if getLifecycle returns null on a later call.
                rememberCoroutineScope1 = webViewBridge2.getLifecycle();
                // With no scope the argument is silently dropped: nothing is launched, nothing is
                // thrown, and Unit is returned.
                if (rememberCoroutineScope1 != null) {
                    // Each call builds a fresh task around the same argument, owner and shared
                    // payload instance. The context and start passed to launch are identical in
                    // every branch, so a change to them belongs in all cases.
                    BuildersKt.launch(rememberCoroutineScope1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CallFunctionHandler(args1, webViewBridge2, (Function0) this.payload));
                    break;
                }
                break;
            case 1:
                // This branch takes a JsRequest rather than an Args1, so the argument type a
                // caller passes must follow the kind, not the payload alone.
                JsRequest jsRequest = (JsRequest) obj;
                jsRequest.getClass();
                WebViewBridge2 webViewBridge22 = this.owner;
                rememberCoroutineScope1 = webViewBridge22.getLifecycle();
                if (rememberCoroutineScope1 != null) {
                    // Unlike kind 0 in the first commit, the payload goes third. The task classes
                    // differ in parameter order, so copy each call's order from its own
                    // constructor rather than from a neighbouring case.
                    BuildersKt.launch(rememberCoroutineScope1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RunPluginHandler(jsRequest, webViewBridge22, (Function2) this.payload));
                    break;
                }
                break;
            case 2:
                JsRequest jsRequest2 = (JsRequest) obj;
                jsRequest2.getClass();
                WebViewBridge2 webViewBridge23 = this.owner;
                rememberCoroutineScope1 = webViewBridge23.getLifecycle();
                if (rememberCoroutineScope1 != null) {
                    // Kind 2 can also be reached through the first constructor, with a page-callback
                    // function as payload.
                    BuildersKt.launch(rememberCoroutineScope1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) ->
                            PromiseScriptResolverKt.resolvePromiseScript(webViewBridge23, jsRequest2, (Function2) this.payload, continuation));
                }
                // This return gives the same result as the shared return at the end of the method,
                // so this branch behaves exactly like the ones that use break.
                return Unit.INSTANCE;
            case 3:
                // The request, the owner and the Function2 payload go to uploadSuspendBlock, which
                // serves as the whole coroutine body; the payload cast runs only once that body
                // starts.
                JsRequest jsRequest3 = (JsRequest) obj;
                jsRequest3.getClass();
                WebViewBridge2 webViewBridge24 = this.owner;
                rememberCoroutineScope1 = webViewBridge24.getLifecycle();
                if (rememberCoroutineScope1 != null) {
                    BuildersKt.launch(rememberCoroutineScope1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) ->
                            UploadSuspendBlockKt.uploadSuspendBlock(webViewBridge24, jsRequest3, (Function2) this.payload, continuation));
                    break;
                }
                break;
            case 4:
                // This branch takes an Args1 and passes the payload as a Function1, one arity
                // lower than the Function2 that case 5 expects with a JsRequest.
                Args1 args12 = (Args1) obj;
                args12.getClass();
                WebViewBridge2 webViewBridge25 = this.owner;
                rememberCoroutineScope1 = webViewBridge25.getLifecycle();
                if (rememberCoroutineScope1 != null) {
                    BuildersKt.launch(rememberCoroutineScope1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ChannelCallContinuationKt.channelCallContinuation(args12, webViewBridge25, (Function1) this.payload, continuation));
                    break;
                }
                break;
            case 5:
                JsRequest jsRequest4 = (JsRequest) obj;
                jsRequest4.getClass();
                WebViewBridge2 webViewBridge26 = this.owner;
                rememberCoroutineScope1 = webViewBridge26.getLifecycle();
                if (rememberCoroutineScope1 != null) {
                    BuildersKt.launch(rememberCoroutineScope1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ChannelPaymentContinuationKt.channelPaymentContinuation(jsRequest4, webViewBridge26, (Function2) this.payload, continuation));
                    break;
                }
                break;
            case 6:
                // Cases 6, 7, 9, 10 and 11 all take an Args3 with a Function3 payload, so a
                // handler of any of these kinds must be built with a three-argument function.
                Args3 args3 = (Args3) obj;
                args3.getClass();
                WebViewBridge2 webViewBridge27 = this.owner;
                rememberCoroutineScope1 = webViewBridge27.getLifecycle();
                if (rememberCoroutineScope1 != null) {
                    BuildersKt.launch(rememberCoroutineScope1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ChannelListCallContinuationKt.channelListCallContinuation(args3, webViewBridge27, (Function3) this.payload, continuation));
                    break;
                }
                break;
            case 7:
                Args3 args32 = (Args3) obj;
                args32.getClass();
                WebViewBridge2 webViewBridge28 = this.owner;
                rememberCoroutineScope1 = webViewBridge28.getLifecycle();
                if (rememberCoroutineScope1 != null) {
                    // A new PaymentRequestInvoker is created inside the lambda, so each launched
                    // coroutine gets its own invoker; the same holds in cases 8 to 11.
                    BuildersKt.launch(rememberCoroutineScope1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PaymentRequestInvoker(args32, webViewBridge28, (Function3) this.payload).invoke(continuation));
                    break;
                }
                break;
            case 8:
                // Case 8 is the only one in this payment group that takes a JsRequest and a
                // Function2, unlike the Args3 and Function3 of its neighbours.
                JsRequest jsRequest5 = (JsRequest) obj;
                jsRequest5.getClass();
                WebViewBridge2 webViewBridge29 = this.owner;
                rememberCoroutineScope1 = webViewBridge29.getLifecycle();
                if (rememberCoroutineScope1 != null) {
                    BuildersKt.launch(rememberCoroutineScope1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PaymentChannelInvoker(jsRequest5, webViewBridge29, (Function2) this.payload).invoke(continuation));
                    break;
                }
                break;
            case 9:
                Args3 args33 = (Args3) obj;
                args33.getClass();
                WebViewBridge2 webViewBridge210 = this.owner;
                rememberCoroutineScope1 = webViewBridge210.getLifecycle();
                if (rememberCoroutineScope1 != null) {
                    BuildersKt.launch(rememberCoroutineScope1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PaymentListInvoker(args33, webViewBridge210, (Function3) this.payload).invoke(continuation));
                    break;
                }
                break;
            case 10:
                Args3 args34 = (Args3) obj;
                args34.getClass();
                WebViewBridge2 webViewBridge211 = this.owner;
                rememberCoroutineScope1 = webViewBridge211.getLifecycle();
                if (rememberCoroutineScope1 != null) {
                    BuildersKt.launch(rememberCoroutineScope1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PaymentCallbackInvoker(args34, webViewBridge211, (Function3) this.payload).invoke(continuation));
                    break;
                }
                break;
            case 11:
                Args3 args35 = (Args3) obj;
                args35.getClass();
                WebViewBridge2 webViewBridge212 = this.owner;
                rememberCoroutineScope1 = webViewBridge212.getLifecycle();
                if (rememberCoroutineScope1 != null) {
                    BuildersKt.launch(rememberCoroutineScope1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PaymentResultInvoker(args35, webViewBridge212, (Function3) this.payload).invoke(continuation));
                    break;
                }
                break;
            // Kinds 12 and 13 share this body, so they behave identically; any change made here
            // applies to both kinds.
            case 12:
            // The braces scope request and bridge to this block, which lets case 14 reuse the same
            // variable names.
            case 13: {
                JsRequest request = (JsRequest) obj;
                request.getClass();
                WebViewBridge2 bridge = this.owner;
                rememberCoroutineScope1 = bridge.getLifecycle();
                if (rememberCoroutineScope1 != null) {
                    BuildersKt.launch(rememberCoroutineScope1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) ->
                            StringPluginCoroutineKt.StringPluginCoroutine(request, bridge, (Function2) this.payload, continuation));
                }
                break;
            }
            // This branch has the same shape as case 12, but it routes to
            // PermissionParamsPluginCoroutine with a Function2 payload.
            case 14: {
                JsRequest request = (JsRequest) obj;
                request.getClass();
                WebViewBridge2 bridge = this.owner;
                rememberCoroutineScope1 = bridge.getLifecycle();
                if (rememberCoroutineScope1 != null) {
                    BuildersKt.launch(rememberCoroutineScope1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) ->
                            PermissionParamsPluginCoroutineKt.PermissionParamsPluginCoroutine(request, bridge, (Function2) this.payload, continuation));
                }
                break;
            }
            case 16:
                // This branch takes an Args1 with a Function0 payload, like case 0 and the default
                // branch, but it runs CallAndRespond inside the lambda.
                Args1 args13 = (Args1) obj;
                args13.getClass();
                WebViewBridge2 webViewBridge217 = this.owner;
                rememberCoroutineScope1 = webViewBridge217.getLifecycle();
                if (rememberCoroutineScope1 != null) {
                    BuildersKt.launch(rememberCoroutineScope1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
                        // CallAndRespond is called without the continuation, so the coroutine body
                        // never suspends. Its return value is thrown away and the coroutine
                        // completes with Unit.
                        new CallAndRespond(args13, webViewBridge217, (Function0) this.payload).invoke();
                        return Unit.INSTANCE;
                    });
                    break;
                }
                break;
            case 17: {
                // tw.event.observeEvent: the payload takes the event name and the page's event
                // callback; its result (the observer id) goes to the third argument.
                Args3 args36 = (Args3) obj;
                args36.getClass();
                WebViewBridge2 webViewBridge218 = this.owner;
                rememberCoroutineScope1 = webViewBridge218.getLifecycle();
                if (rememberCoroutineScope1 != null) {
                    // The owner is passed both as the first and as the third argument of
                    // invokeCallbackPlugin, and the payload is cast to Function3 only when the
                    // coroutine runs.
                    BuildersKt.launch(rememberCoroutineScope1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) ->
                            InvokeCallbackPluginCoroutineKt.invokeCallbackPlugin(webViewBridge218, args36, webViewBridge218, (Function3) this.payload, continuation));
                }
                break;
            }
            case 18:
            case 20: {
                // A page callback in, an id out: tw.event.observeAllEvent (18) and
                // tw.keyboard.trackingHeight (20, whose id is a UUID).
                JsRequest jsRequest10 = (JsRequest) obj;
                jsRequest10.getClass();
                WebViewBridge2 webViewBridge219 = this.owner;
                rememberCoroutineScope1 = webViewBridge219.getLifecycle();
                if (rememberCoroutineScope1 != null) {
                    // This cast runs before launch, so a wrong payload type throws from invoke
                    // rather than inside the coroutine.
                    Function1 callee = (Function1) this.payload;
                    // The kind is tested again when the coroutine runs, which is sound because
                    // kind is final. For example, kind 18 builds a CallbackResponder and passes it
                    // the scope, while kind 20 builds a CallbackInvocation that receives only the
                    // continuation.
                    BuildersKt.launch(rememberCoroutineScope1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> this.kind == 18
                            ? new CallbackResponder(jsRequest10, webViewBridge219, callee).invoke((CoroutineScope) scope, continuation)
                            : new CallbackInvocation(jsRequest10, webViewBridge219, callee).invoke(continuation));
                }
                break;
            }
            case 19:
                Args3 args37 = (Args3) obj;
                args37.getClass();
                WebViewBridge2 webViewBridge220 = this.owner;
                rememberCoroutineScope1 = webViewBridge220.getLifecycle();
                if (rememberCoroutineScope1 != null) {
                    // __tw__.fetch: the payload is a FetchRequestHandler (not the ConfigPlugin the first commit casts to).
                    FetchRequestHandler fetchHandler = (FetchRequestHandler) this.payload;
                    // The handler is cast before launch. The adapter lambda casts the untyped url
                    // and options to String and FetchOptions and forwards the continuation, so
                    // other argument types fail with ClassCastException inside the task.
                    BuildersKt.launch(rememberCoroutineScope1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) ->
                            InvokePluginTaskKt.invokePluginTask(args37, webViewBridge220, (url, options, cont) -> fetchHandler.invoke((String) url, (FetchOptions) options, (Continuation) cont), continuation));
                    break;
                }
                break;
            case 27: {
                // tw.webapp.fetchInfo: the payload looks up the catalogue entry of the id.
                JsRequest jsRequest14 = (JsRequest) obj;
                jsRequest14.getClass();
                WebViewBridge2 webViewBridge228 = this.owner;
                rememberCoroutineScope1 = webViewBridge228.getLifecycle();
                if (rememberCoroutineScope1 != null) {
                    // Dispatch goes through the shared PluginCallDispatcher instance, which
                    // receives only the request and the payload; the owner matters here only
                    // because it supplies the scope.
                    BuildersKt.launch(rememberCoroutineScope1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) ->
                            PluginCallDispatcher.INSTANCE.callPluginAndDispatch(jsRequest14, (Function2) this.payload, continuation));
                }
                break;
            }
            case 28: {
                // tw.webapp.fetchManifest: the payload looks up the installed manifest of the id.
                JsRequest jsRequest15 = (JsRequest) obj;
                jsRequest15.getClass();
                WebViewBridge2 webViewBridge229 = this.owner;
                rememberCoroutineScope1 = webViewBridge229.getLifecycle();
                if (rememberCoroutineScope1 != null) {
                    // As in case 17, the owner is passed twice, as the first and the third
                    // argument, here with a Function2 payload and a JsRequest.
                    BuildersKt.launch(rememberCoroutineScope1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) ->
                            InvokePluginCoroutineKt.invokePlugin(webViewBridge229, jsRequest15, webViewBridge229, (Function2) this.payload, continuation));
                }
                break;
            }
            case 24:
                // This is the only branch whose payload is a TaggedInvoker rather than a function
                // type, and invokeAndRespond is not given the owner.
                Args1 args15 = (Args1) obj;
                args15.getClass();
                WebViewBridge2 webViewBridge225 = this.owner;
                rememberCoroutineScope1 = webViewBridge225.getLifecycle();
                if (rememberCoroutineScope1 != null) {
                    // tw.language.supported: the payload's list of languages goes to the page.
                    BuildersKt.launch(rememberCoroutineScope1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) ->
                            InvokeAndRespondCoroutineKt.invokeAndRespond(args15, (TaggedInvoker) this.payload, continuation));
                    break;
                }
                break;
            case 25:
                Args1 args16 = (Args1) obj;
                args16.getClass();
                WebViewBridge2 webViewBridge226 = this.owner;
                rememberCoroutineScope1 = webViewBridge226.getLifecycle();
                if (rememberCoroutineScope1 != null) {
                    // tw.router.canOpenWithPush passes a Function0 (LazyValueFactory 26) giving a
                    // Boolean, not the PaymentState the first commit casts to: its value is answered.
                    Function0 canOpen = (Function0) this.payload;
                    BuildersKt.launch(rememberCoroutineScope1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
                        new EvalAndRespond(args16, webViewBridge226, canOpen).invoke();
                        return Unit.INSTANCE;
                    });
                    break;
                }
                break;
            case 15:
                // SharingInvoker is named by its full package path rather than imported, and it
                // receives the launch scope together with the continuation.
                JsRequest jsRequest9 = (JsRequest) obj;
                jsRequest9.getClass();
                WebViewBridge2 webViewBridge216 = this.owner;
                rememberCoroutineScope1 = webViewBridge216.getLifecycle();
                if (rememberCoroutineScope1 != null) {
                    BuildersKt.launch(rememberCoroutineScope1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) ->
                            new com.dravatro.kit.social.SharingInvoker(jsRequest9, webViewBridge216, (Function1) this.payload).invoke(scope, continuation));
                    break;
                }
                break;
            case 21: {
                // tw.native.removeView: the payload answers the container's removal.
                JsRequest jsRequest12 = (JsRequest) obj;
                jsRequest12.getClass();
                WebViewBridge2 webViewBridge222 = this.owner;
                rememberCoroutineScope1 = webViewBridge222.getLifecycle();
                if (rememberCoroutineScope1 != null) {
                    BuildersKt.launch(rememberCoroutineScope1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) ->
                            new com.cyreno.atom.webkit.plugins.PluginParamsInvoker(jsRequest12, webViewBridge222, (Function2) this.payload).invoke((CoroutineScope) scope, continuation));
                    break;
                }
                break;
            }
            case 22: {
                // tw.native.isADAvailable: the payload answers for the ad name with a Boolean.
                JsRequest jsRequest13 = (JsRequest) obj;
                jsRequest13.getClass();
                WebViewBridge2 webViewBridge223 = this.owner;
                rememberCoroutineScope1 = webViewBridge223.getLifecycle();
                if (rememberCoroutineScope1 != null) {
                    BuildersKt.launch(rememberCoroutineScope1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) ->
                            new StringBridgeInvoker(jsRequest13, webViewBridge223, (Function2) this.payload).invoke((CoroutineScope) scope, continuation));
                    break;
                }
                break;
            }
            case 23:
                // Case 23 takes an Args1 with a WebAppAction payload and runs its call
                // synchronously inside the coroutine body.
                Args1 args14 = (Args1) obj;
                args14.getClass();
                WebViewBridge2 webViewBridge224 = this.owner;
                rememberCoroutineScope1 = webViewBridge224.getLifecycle();
                if (rememberCoroutineScope1 != null) {
                    BuildersKt.launch(rememberCoroutineScope1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
                        // The third constructor argument is always null here, and the payload is
                        // cast to WebAppAction, not to a function type.
                        new WebAppActionCall(args14, webViewBridge224, null, (WebAppAction) this.payload).invoke();
                        return Unit.INSTANCE;
                    });
                    break;
                }
                break;
            case 26:
                Args3 args38 = (Args3) obj;
                args38.getClass();
                WebViewBridge2 webViewBridge227 = this.owner;
                rememberCoroutineScope1 = webViewBridge227.getLifecycle();
                if (rememberCoroutineScope1 != null) {
                    // tw.nativeTimer.start: the payload (t_2 case 5) takes the first two arguments; the timer's
                    // id goes to the third, the page's callback.
                    BuildersKt.launch(rememberCoroutineScope1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
                        // invokeCallbackTask is called without the continuation, so it runs to
                        // completion inside the body and the coroutine ends with Unit; the
                        // Function2 payload cast runs at that point.
                        InvokeCallbackTaskKt.invokeCallbackTask(args38, webViewBridge227, (Function2) this.payload);
                        return Unit.INSTANCE;
                    });
                    break;
                }
                break;
            // Because every kind from 0 to 28 has its own case, only a kind below 0 or above 28
            // reaches this branch, which treats the argument as an Args1 and the payload as a
            // Function0.
            default:
                Args1 args17 = (Args1) obj;
                args17.getClass();
                WebViewBridge2 webViewBridge230 = this.owner;
                rememberCoroutineScope1 = webViewBridge230.getLifecycle();
                if (rememberCoroutineScope1 != null) {
                    BuildersKt.launch(rememberCoroutineScope1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) ->
                            new InvokeCalleeCoroutine(args17, webViewBridge230, (Function0) this.payload).invoke(continuation));
                    break;
                }
                break;
        }
        // Every branch except case 2 exits through this return, so the method's result never
        // depends on the kind or on whether a task was launched.
        return Unit.INSTANCE;
    }
}
