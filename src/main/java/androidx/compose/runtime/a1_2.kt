/*
 * Connects web requests to coroutine-based plugin handlers and turns an OkHttp callback into a
 * resumed continuation, all in one class whose integer a picks the behavior. Used as a function,
 * invoke reads arg as the request, b as the WebViewBridge2 and c as the handler. It launches the
 * matching helper on the bridge's lifecycle scope and returns Unit at once, without waiting for
 * the handler. Used as an OkHttp Callback, only c matters: it must be a
 * CancellableContinuation<Response>, and onResponse or onFailure resumes it. All state is the
 * three constructor values, so instances share nothing.
 */
package androidx.compose.runtime

import app.webbridge.WebViewBridge2
import bridge.model.Args3
import com.dravatro.kit.account.JsEvaluateCoroutine
import com.dravatro.kit.account.LoginType
import com.dravatro.kit.account.LoginTypePluginContinuation
import com.dravatro.kit.account.OauthPluginContinuation
import com.dravatro.kit.account.OauthType
import com.dravatro.kit.account.PluginCallContinuation
import com.dravatro.kit.account.PluginEvaluateCoroutine
import com.dravatro.kit.account.PluginInvokeContinuation
import com.zalledex.beebook.jscore.ScriptPromiseContinuation
import com.zalledex.beebook.jscore.NoOpScriptFunction
import com.zalledex.beebook.jscore.JsCallNoArgPlugin
import com.zalledex.beebook.jscore.JsCallNoArgPluginList
import com.zalledex.beebook.jscore.JsCallStringPlugin
import com.zalledex.beebook.jscore.JsCallStringPluginChecked
import com.dravatro.kit.audio.BooleanPluginCall
import com.dravatro.kit.audio.ComposerImpl
import com.dravatro.kit.audio.ObjectPluginCall
import com.dravatro.kit.audio.PlayerFlowStarter
import com.dravatro.kit.audio.PlayerIdListLoader
import com.dravatro.kit.audio.PlayerRegistration
import com.dravatro.kit.audio.PlayerStartHandler
import com.dravatro.kit.audio.PlayerStateFetch
import com.dravatro.kit.audio.PluginInvokeTask
import com.dravatro.kit.audio.SoundPlaybackBridge
import com.dravatro.kit.audio.StringPluginCall
import com.dravatro.kit.audio.callbackPluginCoroutine
import com.dravatro.kit.audio.callbackPluginResultCoroutine
import com.dravatro.kit.audio.invokePluginCoroutine
import com.dravatro.kit.audio.pluginInvokeCoroutine
import com.dravatro.kit.audio.stringPluginCoroutine
import com.dravatro.kit.audio.stringPluginResultCoroutine
import bridge.model.Args1
import bridge.model.JsRequest
import kotlinx.serialization.json.JsonElement
import com.dravatro.kit.ad.AdActionHandler
import com.dravatro.kit.ad.AdLoadSuspendLambda
import com.dravatro.kit.ad.InlinedCallLambda
import com.dravatro.kit.ad.PluginInvokeLambda
import java.io.IOException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Shared implementation of several small callbacks; [a] selects which one [invoke] runs,
 * [b] and [c] carry the captured values. As an OkHttp [Callback] it resumes the
 * continuation held in [c].
 */
class a1_2(
    val a: Int,
    val b: Any?,
    val c: Any?,
) : (Any?) -> Any?, Callback {

    /**
     * Every branch casts arg, b and c to fixed types, so a pairing of a with other captured values
     * fails with ClassCastException; an a with no branch throws IllegalArgumentException.
     */
    override fun invoke(arg: Any?): Any? = when (a) {
        // Branches 7 through 29 all share one shape: cast the request, read bridge.lifecycle, and
        // launch only when that scope is non-null. A null scope drops the request silently, so the
        // handler in c never runs and its type is never checked.
        7 -> {
            // The casts of arg and b run before the scope check. A request of the wrong shape or a
            // wrong bridge therefore throws to the caller of invoke, even when nothing would be
            // launched.
            val args = arg as Args3<*, *, *>
            val bridge = b as WebViewBridge2
            val scope = bridge.lifecycle
            if (scope != null) {
                // Here c is cast inside the launched block, so a wrong handler type fails inside
                // the coroutine rather than from invoke.
                scope.launch { ScriptPromiseContinuation(args, bridge, c as NoOpScriptFunction).invoke() }
            }
            Unit
        }

        8 -> {
            val args = arg as Args3<*, *, *>
            val bridge = b as WebViewBridge2
            val scope = bridge.lifecycle
            if (scope != null) {
                // Here the cast of c builds the block argument, so it runs before launch, and a
                // wrong handler type throws from invoke itself.
                scope.launch(block = JsCallStringPlugin(args, bridge, c as suspend (String?, String?) -> Any?))
            }
            Unit
        }

        9 -> {
            val args = arg as Args1<*>
            val bridge = b as WebViewBridge2
            val scope = bridge.lifecycle
            if (scope != null) {
                scope.launch(block = JsCallNoArgPlugin(args, bridge, c as suspend () -> Any?))
            }
            Unit
        }

        10 -> {
            val args = arg as Args3<*, *, *>
            val bridge = b as WebViewBridge2
            val scope = bridge.lifecycle
            if (scope != null) {
                scope.launch(block = JsCallStringPluginChecked(args, bridge, c as suspend (String, String) -> Any?))
            }
            Unit
        }

        11 -> {
            val args = arg as Args1<*>
            val bridge = b as WebViewBridge2
            val scope = bridge.lifecycle
            if (scope != null) {
                scope.launch(block = JsCallNoArgPluginList(args, bridge, c as suspend () -> Any?))
            }
            Unit
        }

        12 -> {
            val args = arg as Args1<*>
            val bridge = b as WebViewBridge2
            val scope = bridge.lifecycle
            if (scope != null) {
                // In this branch and in branch 16, c is a plain function, not a suspend one; the
                // wrapper gets the launched CoroutineScope through invoke(this).
                scope.launch { PluginCallContinuation(args, bridge, c as () -> Any?).invoke(this) }
            }
            Unit
        }

        13 -> {
            val args = arg as Args3<*, *, *>
            val bridge = b as WebViewBridge2
            val scope = bridge.lifecycle
            if (scope != null) {
                scope.launch { LoginTypePluginContinuation(args, bridge, c as suspend (LoginType, String) -> Any?).invoke(this) }
            }
            Unit
        }

        14 -> {
            // This branch, like 18, 22, 23, 27, 28 and 29, expects a JsRequest rather than an
            // Args1 or Args3. Passing the other kind throws ClassCastException.
            val request = arg as JsRequest<*, *>
            val bridge = b as WebViewBridge2
            val scope = bridge.lifecycle
            if (scope != null) {
                scope.launch { OauthPluginContinuation(request, bridge, c as suspend (OauthType) -> Any?).invoke(this) }
            }
            Unit
        }

        15 -> {
            val args = arg as Args1<*>
            val bridge = b as WebViewBridge2
            val scope = bridge.lifecycle
            if (scope != null) {
                scope.launch { PluginInvokeContinuation(args, bridge, c as suspend () -> Any?).invoke(this) }
            }
            Unit
        }

        16 -> {
            val args = arg as Args1<*>
            val bridge = b as WebViewBridge2
            val scope = bridge.lifecycle
            if (scope != null) {
                // JsEvaluateCoroutine here and PluginEvaluateCoroutine in branch 17 are called
                // straight inside the launched block, not built and then invoked with this.
                scope.launch { JsEvaluateCoroutine(args, bridge, c as () -> Any?) }
            }
            Unit
        }

        17 -> {
            val args = arg as Args1<*>
            val bridge = b as WebViewBridge2
            val scope = bridge.lifecycle
            if (scope != null) {
                scope.launch { PluginEvaluateCoroutine(args, bridge, c as suspend () -> Any?) }
            }
            Unit
        }

        20 -> {
            val args = arg as Args1<*>
            val bridge = b as WebViewBridge2
            val scope = bridge.lifecycle
            if (scope != null) {
                // The handler is wrapped in a lambda, so c is cast only when the helper calls that
                // lambda, not when the coroutine starts.
                scope.launch { invokePluginCoroutine(args, bridge) { (c as PlayerRegistration)() } }
            }
            Unit
        }

        21 -> {
            val args = arg as Args1<*>
            val bridge = b as WebViewBridge2
            val scope = bridge.lifecycle
            if (scope != null) {
                // The !! turns a null result from the loader into a NullPointerException inside
                // the coroutine. Branches 22, 24 and 25 apply the same rule to their handlers.
                scope.launch { pluginInvokeCoroutine(args, bridge) { (c as PlayerIdListLoader)()!! } }
            }
            Unit
        }

        22 -> {
            val request = arg as JsRequest<*, *>
            val bridge = b as WebViewBridge2
            val scope = bridge.lifecycle
            if (scope != null) {
                scope.launch { stringPluginCoroutine(request, bridge) { (c as PlayerStateFetch)(it)!! } }
            }
            Unit
        }

        23 -> {
            val request = arg as JsRequest<*, *>
            val bridge = b as WebViewBridge2
            val scope = bridge.lifecycle
            if (scope != null) {
                // This branch has no !!, so a null result from the handler goes to the helper
                // unchanged.
                scope.launch { stringPluginResultCoroutine(request, bridge) { (c as ComposerImpl)(it) } }
            }
            Unit
        }

        24 -> {
            val args = arg as Args3<*, *, *>
            val bridge = b as WebViewBridge2
            val scope = bridge.lifecycle
            if (scope != null) {
                // The callback and id parameters go to PlayerFlowStarter in the order the helper
                // supplies them. Branch 25 forwards the same pair to PlayerStartHandler.
                scope.launch { callbackPluginCoroutine(args, bridge) { callback, id -> (c as PlayerFlowStarter)(callback, id)!! } }
            }
            Unit
        }

        25 -> {
            val args = arg as Args3<*, *, *>
            val bridge = b as WebViewBridge2
            val scope = bridge.lifecycle
            if (scope != null) {
                scope.launch { callbackPluginResultCoroutine(args, bridge) { callback, id -> (c as PlayerStartHandler)(callback, id)!! } }
            }
            Unit
        }

        26 -> {
            val args = arg as Args3<*, *, *>
            val bridge = b as WebViewBridge2
            val scope = bridge.lifecycle
            if (scope != null) {
                scope.launch { StringPluginCall(args, bridge, c as suspend (String, String) -> Any?)() }
            }
            Unit
        }

        27 -> {
            val request = arg as JsRequest<*, *>
            val bridge = b as WebViewBridge2
            val scope = bridge.lifecycle
            if (scope != null) {
                scope.launch { ObjectPluginCall(request, bridge, c as suspend (JsonElement?) -> Any?)() }
            }
            Unit
        }

        28 -> {
            val request = arg as JsRequest<*, *>
            val bridge = b as WebViewBridge2
            val scope = bridge.lifecycle
            if (scope != null) {
                scope.launch { BooleanPluginCall(request, bridge, c as suspend (Boolean) -> Any?)() }
            }
            Unit
        }

        29 -> {
            // tw.sound.play (WebPluginRegistrar kind 1); first commit: the default branch.
            val request = arg as JsRequest<*, *>
            val bridge = b as WebViewBridge2
            val scope = bridge.lifecycle
            if (scope != null) {
                // it!! requires the value that PluginInvokeTask passes to the lambda to be
                // non-null before SoundPlaybackBridge receives it. The trailing () invokes the
                // task object as soon as it is built.
                scope.launch { PluginInvokeTask(request, bridge) { (c as SoundPlaybackBridge)(it!!) }() }
            }
            Unit
        }

        18 -> {
            val request = arg as JsRequest<*, *>
            val bridge = b as WebViewBridge2
            val scope = bridge.lifecycle
            if (scope != null) {
                // The bound reference ::invoke is created inside the coroutine, so the cast of c
                // and any failure from it happen there. The reference is then the handler function
                // that PluginInvokeLambda calls.
                scope.launch { PluginInvokeLambda(request, bridge, (c as AdLoadSuspendLambda)::invoke).invoke(this) }
            }
            Unit
        }

        19 -> {
            val args = arg as Args3<*, *, *>
            val bridge = b as WebViewBridge2
            val scope = bridge.lifecycle
            if (scope != null) {
                // c is passed as the AdActionHandler object itself, not as a function type, so the
                // cast only checks that type.
                scope.launch { InlinedCallLambda(args, bridge, c as AdActionHandler).invoke(this) }
            }
            Unit
        }

        // The other branches (0-6) reach classes that do not compile yet; they come back with
        // them (a1_2.2.kt holds the first-commit form).
        else -> throw IllegalArgumentException("a $a")
    }

    /**
     * The IOException reaches the continuation in c as a failure only when the call was not
     * canceled; the failure of a canceled call is dropped here.
     */
    override fun onFailure(call: Call, e: IOException) {
        if (!call.isCanceled()) {
            (c as CancellableContinuation<Response>).resumeWith(Result.failure(e))
        }
    }

    /**
     * Resumes with the open Response, so the resumed code owns it and must close it. Unlike
     * onFailure there is no cancel check, and neither callback reads a.
     */
    override fun onResponse(call: Call, response: Response) {
        (c as CancellableContinuation<Response>).resumeWith(Result.success(response))
    }
}
