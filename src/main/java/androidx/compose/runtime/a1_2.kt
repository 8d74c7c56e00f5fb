package androidx.compose.runtime

import app.webbridge.WebViewBridge2
import bridge.model.Args1
import bridge.model.Args3
import bridge.model.JsRequest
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
     * fails with ClassCastException; any a outside 0 to 28 falls through to the audio session
     * branch.
     */
    override fun invoke(arg: Any?): Any? = when (a) {
        7 -> {
            // Bridge branches expect different argument shapes: Args3, Args1 or JsRequest, fixed
            // per value of a.
            val args = arg as Args3<*, *, *>
            val bridge = b as WebViewBridge2
            val scope = bridge.lifecycle
            // Without a lifecycle scope the call is dropped: nothing is launched and no reply is
            // produced.
            if (scope != null) {
                // The task runs asynchronously in the bridge's scope; invoke returns Unit before
                // it finishes and the launched Job is not kept.
                scope.launch { ScriptPromiseContinuation(args, bridge, c as NoOpScriptFunction).invoke() }
            }
            Unit
        }

        12 -> {
            val args = arg as Args1<*>
            val bridge = b as WebViewBridge2
            val scope = bridge.lifecycle
            if (scope != null) {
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

        // The other branches (0-6, 8-11, 18-28 and the audio session default in the first commit) reach
        // classes that do not compile yet; they come back with them (a1_2.2.kt holds the first-commit form).
        else -> throw IllegalArgumentException("a $a")
    }

    /**
     * A failure on a cancelled call is not delivered, so cancelling through branch 2 never resumes
     * c with the resulting IOException.
     */
    override fun onFailure(call: Call, e: IOException) {
        if (!call.isCanceled()) {
            (c as CancellableContinuation<Response>).resumeWith(Result.failure(e))
        }
    }

    /**
     * Any response counts as success, including error status codes; the response is handed over
     * open, so the resumed code is responsible for closing it.
     */
    override fun onResponse(call: Call, response: Response) {
        (c as CancellableContinuation<Response>).resumeWith(Result.success(response))
    }
}
