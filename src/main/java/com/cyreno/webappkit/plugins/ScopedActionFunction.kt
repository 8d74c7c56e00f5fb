package com.cyreno.webappkit.plugins

import app.dispatch.TaggedInvoker
import androidx.compose.runtime.t_2
import com.zalledex.beebook.AppProviderFactory
import com.dravatro.kit.music.WebAppAction
import com.cyreno.webappkit.center.SwitchProvider
import kotlinx.coroutines.launch
import nf.Callback1
import od.DialogComponent
import app.webbridge.WebViewBridge2
import app.callbacks.CallbackRegistry
import app.callbacks.PaymentChannel
import bridge.model.Args1
import bridge.model.Args3
import bridge.model.Args4
import bridge.model.JsRequest
import sg.ActionHolder
import ug.ActionSink
import yg.RegistryHolder
import app.util2.ListHelper

/**
 * Per-request bridge handler: kinds 0–28 launch the matching handler in the bridge's coroutine
 * scope with the request and the captured payload; any other kind registers a [DialogComponent]
 * definition on the module passed in.
 */
internal class ScopedActionFunction(private val kind: Int, private val scope: Any, private val payload: Any?) :
    Callback1 {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> { val bridge = scope as WebViewBridge2; val req = p1 as JsRequest<*, *>; bridge.lifecycle?.launch { HandlerRegisterCoroutine(req, bridge, payload as ObserverRegistrationCoroutine) } }
            1 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args1<*>; bridge.lifecycle?.launch { CalleeRunCoroutine(extra=p1, bridge=bridge, callback=null, u=payload as WebAppAction) } }
            2 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args1<*>; bridge.lifecycle?.launch { CalleeInvokeCoroutine(extra=p1, bridge=bridge, callback=null, u=payload as WebAppAction) } }
            3 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args3<*, *, *>; bridge.lifecycle?.launch { ScriptPluginCoroutine(Key=p1, bridge=bridge, h= payload as StateEventForwarder) } }
            4 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args3<*, *, *>; bridge.lifecycle?.launch { PlayerStateForwarder(p1=p1, bridge=bridge, p=payload as RunQueryCoroutine) } }
            5 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args4<*, *, *, *>; bridge.lifecycle?.launch { PluginCallbackCoroutine(p1=p1, bridge=bridge, p=payload as ObserveCoroutine) } }
            6 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args3<*, *, *>; bridge.lifecycle?.launch { PluginWithOptionsContinuation(p1=p1, bridge=bridge, p=payload as FileDownloadHandler) } }
            7 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args1<*>; bridge.lifecycle?.launch { InvokeAndReplyCoroutine(extra=p1, bridge=bridge, callback=null, u=payload as WebAppAction) } }
            8 -> { val bridge = scope as WebViewBridge2; val req = p1 as JsRequest<*, *>; bridge.lifecycle?.launch { InvokeEmailPluginCoroutine(req, bridge, payload as SendEmailCoroutine) } }
            9 -> { val bridge = scope as WebViewBridge2; val req = p1 as JsRequest<*, *>; bridge.lifecycle?.launch { PluginInvokeBooleanJob(req, bridge, payload as TorchToggleHandler) } }
            10 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args1<*>; bridge.lifecycle?.launch { NoArgPluginContinuation(p1=p1, bridge=bridge, p=payload as TorchSupportCheck) } }
            11 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args3<*, *, *>; bridge.lifecycle?.launch { ReplyPluginCoroutine(p1=p1, bridge=bridge, p=payload as DispatchCoroutine) } }
            12 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args4<*, *, *, *>; bridge.lifecycle?.launch { ScriptEvalCoroutine(p1=p1, bridge=bridge, p=payload as ScriptDispatchCoroutine) } }
            13 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args3<*, *, *>; bridge.lifecycle?.launch { PluginInvokeCoroutine(Key=p1, bridge=bridge, h=payload as KeyStoreAction) } }
            14 -> { val bridge = scope as WebViewBridge2; val req = p1 as JsRequest<*, *>; bridge.lifecycle?.launch { PluginInvokeStringJob(req, bridge, payload as KeychainLoadContinuation) } }
            15 -> { val bridge = scope as WebViewBridge2; val req = p1 as JsRequest<*, *>; bridge.lifecycle?.launch { PluginInvokeStringSerializedJob(req, bridge, payload as KeychainGetPlugin) } }
            16 -> { val bridge = scope as WebViewBridge2; val req = p1 as JsRequest<*, *>; bridge.lifecycle?.launch { PhotoPluginContinuation(req, bridge, payload as ImageDownloadHandler) } }
            17 -> { val bridge = scope as WebViewBridge2; val req = p1 as JsRequest<*, *>; bridge.lifecycle?.launch { ChooseMediaContinuation(req, bridge, payload as MediaPickerHandler) } }
            18 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args3<*, *, *>; bridge.lifecycle?.launch { EvaluateScriptCoroutine(p1=p1, bridge=bridge, callback=null, payload=payload as t_2) } }
            19 -> { val bridge = scope as WebViewBridge2; val req = p1 as JsRequest<*, *>; bridge.lifecycle?.launch { PromiseScriptCoroutine(req, bridge, payload as CacheLookup) } }
            20 -> { val bridge = scope as WebViewBridge2; val req = p1 as JsRequest<*, *>; bridge.lifecycle?.launch { StringCallCoroutine(request=req, bridge=bridge, callback=null, payload=payload as CacheLookup) } }
            21 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args1<*>; bridge.lifecycle?.launch { NoArgCallCoroutine(extra=p1, bridge=bridge, callback=null, p= payload as TaggedInvoker) } }
            22 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args3<*, *, *>; bridge.lifecycle?.launch { NetworkRequestCoroutine(p1=p1, bridge=bridge, h=payload as FetchCoroutine) } }
            23 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args4<*, *, *, *>; bridge.lifecycle?.launch { NetworkInvokeCoroutine(p1=p1, bridge=bridge, h=payload as NetworkErrorHandler) } }
            24 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args1<*>; bridge.lifecycle?.launch { CalleeReplyCoroutine(extra=p1, bridge=bridge, callback=null, p=payload as SwitchProvider) } }
            25 -> { val bridge = scope as WebViewBridge2; val req = p1 as JsRequest<*, *>; bridge.lifecycle?.launch { PluginCallCoroutine(request=req, bridge=bridge, extra=payload as PluginCallArgs) } }
            26 -> { val bridge = scope as WebViewBridge2; val req = p1 as JsRequest<*, *>; bridge.lifecycle?.launch { SavePhotosCoroutine(request=req, bridge=bridge, extra=payload as PhotoSaveOptions) } }
            27 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args1<*>; bridge.lifecycle?.launch { InvokePluginAndReplyCoroutine(extra=p1, bridge=bridge, callback=payload as IsCapsuleHiddenCoroutine) } }
            28 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args1<*>; bridge.lifecycle?.launch { InvokePluginCoroutine(p1=p1, bridge=bridge, payload as PluginReplyOptions) } }
            else -> { val s = p1 as ActionSink; val n = AppProviderFactory(scope as DialogComponent, 4); val e = RegistryHolder.rootQualifier; val reg = CallbackRegistry(e, DialogComponent::class, n, PaymentChannel.Singleton, emptyList()); val sh = ActionHolder(reg); s.register(sh); (payload as List<*>?)?.let { ListHelper.bind(reg, it) }; if (reg.qualifier != reg.qualifier) s.register(sh); if (reg.extraTypes.isNotEmpty()) s.registerSecondary(sh) }
        }
        return Unit
    }
}
