/*
 * Dispatches one call to a handler picked by the integer kind fixed at construction. For kinds
 * 0–28 it casts the captured scope to the bridge, the argument to a request or argument tuple, and
 * the payload to that handler's function type. It then starts the handler on the bridge's
 * lifecycle coroutine scope and returns without waiting. Any other kind turns the captured object
 * into a Koin singleton definition inside the Module passed as the argument. Callers must supply a
 * matching kind, scope, payload and argument, because a mismatch fails with ClassCastException,
 * either at once or later inside the launched coroutine.
 */
package com.cyreno.webappkit.plugins

import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import app.webbridge.WebViewBridge2
import bridge.model.Args1
import bridge.model.Args3
import bridge.model.Args4
import bridge.model.JsCallback
import bridge.model.JsRequest
import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Per-request bridge handler: kinds 0–28 launch the matching handler in the bridge's coroutine
 * scope with the request and the captured payload; any other kind registers a [DialogComponent]
 * definition on the module passed in.
 */
@OptIn(KoinInternalApi::class)
class ScopedActionFunction(private val kind: Int, private val scope: Any, private val payload: Any?) :
    (Any?) -> Any? {
    /**
     * Always returns Unit; launch only schedules the handler, so neither its result nor an
     * exception it throws comes back to this caller.
     */
    override fun invoke(p1: Any?): Any? {
        // Argument shape per kind: Args1 for 1, 2, 7, 10, 21, 24, 27 and 28; Args3 for 3, 4, 6,
        // 11, 13, 18 and 22; Args4 for 5, 12 and 23; and a JsRequest for the rest of 0–28. Any
        // other kind expects a Koin Module and registers a singleton whose factory returns the
        // captured scope object, keyed by that object's runtime class under the qualifier _root_.
        // It indexes the definition as a primary type, then appends the payload's classes as
        // secondary types (none when payload is null) and indexes those only when the list is
        // non-empty.
        when (kind) {
            // Every branch goes through lifecycle?.launch, so when lifecycle is null the call is
            // dropped: no handler runs and the JavaScript callback is not answered here.
            0 -> { val bridge = scope as WebViewBridge2; val req = p1 as JsRequest<*, *>; bridge.lifecycle?.launch { PromiseCallbackLambda(req, bridge, payload as suspend (JsCallback) -> Any?).invoke() } }
            // Payloads for kinds 1, 2, 7, 18, 19, 20, 21 and 24 are cast to plain, non-suspend
            // function types; every other kind expects a suspend function.
            1 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args1<*>; bridge.lifecycle?.launch { calleeRunCoroutine(p1, bridge, payload as () -> Unit) } }
            2 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args1<*>; bridge.lifecycle?.launch { calleeInvokeCoroutine(p1, bridge, payload as () -> Unit) } }
            // Kinds 3, 18 and 19 run through bridge member functions rather than a standalone
            // handler.
            3 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args3<*, *, *>; bridge.lifecycle?.launch { bridge.runScriptPlugin(p1, payload as suspend (String, JsonElement?) -> Any?) } }
            4 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args3<*, *, *>; bridge.lifecycle?.launch { stringJsonPluginCoroutine(p1, bridge, payload as suspend (String, JsonElement?) -> Any?) } }
            // Kinds 5, 9, 14, 15, 20 and 21 pass the launched coroutine's own CoroutineScope into
            // invoke, while 0, 7, 8, 26, 27 and 28 invoke their handler object with no argument.
            5 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args4<*, *, *, *>; bridge.lifecycle?.launch { PluginCallbackCoroutine(p1, bridge, payload as suspend (String, JsonElement?, JsCallback) -> Any?).invoke(this) } }
            6 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args3<*, *, *>; bridge.lifecycle?.launch { runPluginWithOptions(p1, bridge, payload as suspend (String, Options?) -> Any?) } }
            7 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args1<*>; bridge.lifecycle?.launch { InvokeAndReplyCoroutine(p1, bridge, payload as () -> Any).invoke() } }
            8 -> { val bridge = scope as WebViewBridge2; val req = p1 as JsRequest<*, *>; bridge.lifecycle?.launch { InvokeEmailPluginCoroutine(req, bridge, payload as suspend (EmailConfiguration) -> Any).invoke() } }
            9 -> { val bridge = scope as WebViewBridge2; val req = p1 as JsRequest<*, *>; bridge.lifecycle?.launch { PluginInvokeBooleanJob(req, bridge, payload as suspend (Boolean) -> Any?).invoke(this) } }
            10 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args1<*>; bridge.lifecycle?.launch { runNoArgPlugin(p1, bridge, payload as suspend () -> Any?) } }
            11 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args3<*, *, *>; bridge.lifecycle?.launch { ReplyPluginCoroutine(p1, bridge, payload as suspend (String, HttpRequestConfig?) -> Any?) } }
            // Kind 12 builds its handler from the bridge and payload alone and hands the Args4
            // tuple to invoke rather than to the constructor.
            12 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args4<*, *, *, *>; bridge.lifecycle?.launch { ScriptEvalCoroutine(bridge, payload as suspend (String, HttpRequestConfig?, JsCallback?) -> Any?).invoke(p1) } }
            13 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args3<*, *, *>; bridge.lifecycle?.launch { PluginInvokeCoroutine(p1, bridge, payload as suspend (String, String) -> Any?) } }
            14 -> { val bridge = scope as WebViewBridge2; val req = p1 as JsRequest<*, *>; bridge.lifecycle?.launch { PluginInvokeStringJob(req, bridge, payload as suspend (String) -> Any?).invoke(this) } }
            15 -> { val bridge = scope as WebViewBridge2; val req = p1 as JsRequest<*, *>; bridge.lifecycle?.launch { PluginInvokeStringSerializedJob(req, bridge, payload as suspend (String) -> Any?).invoke(this) } }
            16 -> { val bridge = scope as WebViewBridge2; val req = p1 as JsRequest<*, *>; bridge.lifecycle?.launch { runPhotoListPlugin(req, bridge, payload as suspend (List<Photo>) -> Any?) } }
            17 -> { val bridge = scope as WebViewBridge2; val req = p1 as JsRequest<*, *>; bridge.lifecycle?.launch { runChooseMediaPlugin(req, bridge, payload as suspend (ChooseMedia) -> Any?) } }
            18 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args3<*, *, *>; bridge.lifecycle?.launch { bridge.evaluateScript(p1, payload as (String, String) -> Any?) } }
            19 -> { val bridge = scope as WebViewBridge2; val req = p1 as JsRequest<*, *>; bridge.lifecycle?.launch { bridge.runPromiseScript(req, payload as (String) -> String?) } }
            20 -> { val bridge = scope as WebViewBridge2; val req = p1 as JsRequest<*, *>; bridge.lifecycle?.launch { StringCallCoroutine(req, bridge, payload as (String) -> Any?).invoke(this) } }
            21 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args1<*>; bridge.lifecycle?.launch { NoArgCallCoroutine(p1, bridge, payload as () -> Any?).invoke(this) } }
            22 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args3<*, *, *>; bridge.lifecycle?.launch { networkRequestCoroutine(p1, bridge, payload as suspend (String, NetworkParameter) -> Any?) } }
            23 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args4<*, *, *, *>; bridge.lifecycle?.launch { NetworkInvokeCoroutine(p1, bridge, payload as suspend (String, NetworkParameter, JsCallback) -> Any?) } }
            24 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args1<*>; bridge.lifecycle?.launch { CalleeReplyCoroutine(p1, bridge, payload as () -> Any?) } }
            25 -> { val bridge = scope as WebViewBridge2; val req = p1 as JsRequest<*, *>; bridge.lifecycle?.launch { PluginCallCoroutine(req, bridge, payload as suspend (PhotoLibraryRequest) -> Any?) } }
            26 -> { val bridge = scope as WebViewBridge2; val req = p1 as JsRequest<*, *>; bridge.lifecycle?.launch { SavePhotosCoroutine(req, bridge, payload as suspend (List<PhotoSaveRequest>) -> Any?).invoke() } }
            27 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args1<*>; bridge.lifecycle?.launch { InvokePluginAndReplyCoroutine(p1, bridge, payload as suspend () -> Any).invoke() } }
            28 -> { val bridge = scope as WebViewBridge2; val p1 = p1 as Args1<*>; bridge.lifecycle?.launch { InvokePluginCoroutine(p1, bridge, payload as suspend () -> Any?).invoke() } }
            else -> { val s = p1 as Module; val instance = scope; val n: Scope.(ParametersHolder) -> Any = { instance }; val e = named("_root_"); val reg = BeanDefinition(e, scope::class, null, n, Kind.Singleton, emptyList()); val sh = SingleInstanceFactory(reg); s.indexPrimaryType(sh); val q = reg.qualifier; (payload as List<KClass<*>>?)?.let { reg.secondaryTypes = reg.secondaryTypes + it }; if (reg.qualifier != q) s.indexPrimaryType(sh); if (reg.secondaryTypes.isNotEmpty()) s.indexSecondaryTypes(sh) }
        }
        return Unit
    }
}
