/*
 * Exposes native handlers to a page in a WKWebView by injecting scripts that define global JS
 * functions and routing the messages those functions post back. Each register call stores a
 * handler under its dotted identifier and adds a script creating a function of that name. A later
 * call from the page reaches handleMessage with the same identifier and is passed to the stored
 * handler. Async results come back under a reserved identifier, are matched by request id to a
 * continuation in CallbackRegistry, and resume it.
 */
package app.webbridge

import app.dispatch.TaggedInvoker

import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.cyreno.webkit.WKWebView
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import org.json.JSONObject
import json.JsonHolder
import bridge.model.BridgeException
import bridge.model.AsyncResponse
import bridge.model.BridgeInfo
import bridge.model.CallbackRegistry
import bridge.model.CallbackResult
import bridge.model.JsCallback
import bridge.model.SerializableError
import webview.ScriptEvaluator

class WebViewBridge2(view: WKWebView) {
    companion object {
        /**
         * handleMessage checks this identifier before the handler map, so a handler registered
         * under this name would never be reached.
         */
        private const val CALL_ASYNC_IDENTIFIER = "__callAsync__"

        /** Sends [e] to the page as a failed callback payload. */
        @JvmStatic
        fun sendError(e: Exception, callback: JsCallback) {
            // The page receives one CallbackResult with a null value and an error holding the
            // message and one string per stack frame.
            val message = e.message
            val stackTrace = e.stackTrace
            val lines = ArrayList<String>(stackTrace.size)
            for (element in stackTrace) {
                lines.add(element.toString())
            }
            val error = SerializableError()
            error.message = message
            error.stack = lines
            callback.dispatch(listOf(CallbackResult<Unit>(null, error)), CallbackResult.serializer(Unit.serializer()))
        }

        /** Builds the script that creates the namespace objects of [identifier] and a global function calling the native bridge. */
        @JvmStatic
        fun buildScript(argsCount: Int, identifier: String, async: Boolean): String {
            // For "a.b.fn" the fold yields guards that create globalThis.a and then globalThis.a.b
            // when null, and the invoker defines globalThis.a.b.fn; the last part is never
            // pre-created.
            val parts = identifier.split(".")
            var jsInner = "globalThis"
            val definition = parts.dropLast(1).fold("") { acc, part ->
                jsInner += ".$part"
                acc + """
        if($jsInner==null){ $jsInner = {} }
        """
            }
            // Async functions return a Promise that rejects when the result has an error and
            // otherwise resolves with its value; the result callback is passed to invoke after the
            // arguments.
            val invoker = if (async) {
                if (argsCount != 0) {
                    val argsJoin = (0 until argsCount).joinToString(",") { "arg$it" }
                    """
        if (globalThis.$identifier == null) {
            globalThis.$identifier = function($argsJoin) {
                return new Promise((resolve, reject) => {
                    window.__bridge__.invoke('$identifier', $argsJoin, (result) => {
                        if (result.error != null) {
                            reject(result.error);
                        } else {
                            resolve(result.value);
                        }
                    })
                })
            }
        }
        """
                } else {
                    """
            if (globalThis.$identifier == null) {
                globalThis.$identifier = function() {
                    return new Promise((resolve, reject) => {
                        window.__bridge__.invoke('$identifier', (result) => {
                            if (result.error != null) {
                                reject(result.error);
                            } else {
                                resolve(result.value);
                            }
                        })
                    })
                }
            }
            """
                }
            } else {
                // Sync functions return nothing to the page; with argsCount 2 the function is
                // function(arg0,arg1) and forwards both. Every variant defines the function only
                // if it is absent, so injecting again keeps the first definition.
                if (argsCount != 0) {
                    val argsJoin = (0 until argsCount).joinToString(",") { "arg$it" }
                    """
        if(globalThis.$identifier==null) { globalThis.$identifier = function($argsJoin) { window.__bridge__.invoke('$identifier', $argsJoin)} }
        """
                } else {
                    """if(globalThis.$identifier==null) { globalThis.$identifier = function() { window.__bridge__.invoke('$identifier')} }"""
                }
            }
            return definition + invoker
        }
    }

    @JvmField
    val viewRef: WeakReference<WKWebView> = WeakReference(view)
    /**
     * Null when the view has been collected or its context is not a LifecycleOwner.
     */
    val lifecycle: LifecycleCoroutineScope?
        get() = viewRef.get()?.context?.let { context ->
            if (context is LifecycleOwner) {
                context.lifecycleScope
            } else {
                null
            }
        }
    /**
     * Registering the same identifier again replaces its handler.
     */
    @JvmField
    val handlers = LinkedHashMap<String, WebViewBridge>()
    @JvmField
    val bridge: webbridge.WebViewBridge = webbridge.WebViewBridge(view).also {
        it.setBridgeListener(this)
        it.addScript("""
        if (window.__bridge__ && window.__bridge__.CBDispatcher && !window.__bridge__.CBDispatcher._callAsync) {
            window.__bridge__.CBDispatcher._callAsync = function(r, e) {
                var args = Array.prototype.slice.call(arguments, 2);
                var fn = window.__bridge__.VP.get(e), self = this;
                new Promise(function(resolve) { resolve(fn.apply(self, args)); }).then(function(v) {
                    window.webkit_bridge.postMessage(JSON.stringify({
                        identifier: "$CALL_ASYNC_IDENTIFIER",
                        args: JSON.stringify({arg0: JSON.stringify({requestId: r, value: JSON.stringify(v), error: null})})
                    }));
                }).catch(function(err) {
                    window.webkit_bridge.postMessage(JSON.stringify({
                        identifier: "$CALL_ASYNC_IDENTIFIER",
                        args: JSON.stringify({arg0: JSON.stringify({requestId: r, value: null, error: (err && err.message) || String(err)})})
                    }));
                });
            };
        }
    ""","__callAsync__")
    }

    fun registerHandler(identifier: String, callbackInvoker: Function0<*>) {
        // Handlers take no arguments, so their script is built with zero args and without a
        // Promise.
        val invoker = TaggedInvoker(callbackInvoker, 23)
        val bridge = ActionBridge(viewRef.get(), identifier, invoker)
        handlers[identifier] = bridge
        val script = buildScript(0, identifier, false)
        this.bridge.addScript(script, identifier)
    }

    fun registerPlugin(identifier: String, callback: Function1<*, *>, serializer: DeserializationStrategy<*>, argsCount: Int) {
        // Plain and async plugins differ only in the flag passed to buildScript; both are stored
        // as a ResultBridge.
        val bridge = ResultBridge(viewRef.get(), identifier, serializer, callback)
        handlers[identifier] = bridge
        val script = buildScript(argsCount, identifier, false)
        this.bridge.addScript(script, identifier)
    }

    fun registerAsyncPlugin(identifier: String, callback: Function1<*, *>, serializer: DeserializationStrategy<*>, argsCount: Int) {
        val bridge = ResultBridge(viewRef.get(), identifier, serializer, callback)
        handlers[identifier] = bridge
        val script = buildScript(argsCount, identifier, true)
        this.bridge.addScript(script, identifier)
    }

    fun injectOptions(identifier: String, jsonString: String) {
        // For "a.b.opts" with {"x":1}, the loop emits guards for globalThis.a and globalThis.a.b,
        // then sets globalThis.a.b.opts to the JSON, which is inserted as raw script source.
        val source = StringBuilder()
        var jsInner: String? = null
        val parts = identifier.split(".")
        val last = parts.lastOrNull()
        parts.forEach { part ->
            jsInner = "${jsInner?.let { "$it." }.orEmpty()}$part"
            if (part == last) {
                source.append("""globalThis.${jsInner} = $jsonString""")
            } else {
                source.append("""if(globalThis.${jsInner} == null){ globalThis.${jsInner} = {} }""")
                source.append("\n")
            }
        }
        val definition = source.toString()
        val script = definition
        // The script key differs from the plain identifier used by the register methods.
        bridge.addScript(script, "__webkit.global.options.$identifier")
    }

    fun handleMessage(serializedMessage: String) {
        val json = JsonHolder.json
        // Messages without an identifier or args are dropped silently.
        val info = json.decodeFromString(BridgeInfo.serializer(), serializedMessage)
        val identifier = info.identifier
        val args = info.args
        if (identifier != null && args != null) {
            if (identifier == CALL_ASYNC_IDENTIFIER) {
                try {
                    // The args are a map whose arg0 entry holds the AsyncResponse JSON, matching
                    // the nesting built by the injected _callAsync script.
                    val payload = json.decodeFromString(MapSerializer(String.serializer(), String.serializer()), args)["arg0"]
                    if (payload != null) {
                        val result = json.decodeFromString(AsyncResponse.serializer(), payload)
                        val error = result.error
                        // Removing the continuation means a second result with the same request id
                        // finds nothing and is ignored; an error resumes it with a
                        // BridgeException, otherwise with the value.
                        val continuation = CallbackRegistry.callbacks.remove(result.requestId) as Continuation<Any?>?
                        if (continuation != null) {
                            if (error != null) {
                                continuation.resumeWith(Result.failure(BridgeException(error)))
                                return
                            }
                            continuation.resumeWith(Result.success(result.value))
                            return
                        }
                    }
                } catch (e: Exception) {
                    // Malformed async results are ignored.
                }
            } else {
                // Identifiers with no registered handler are ignored.
                val bridge = handlers[identifier]
                if (bridge != null) {
                    try {
                        bridge.onMessage(args)
                    } catch (e: Exception) {
                        // A handler failure is logged and also printed to the page console, with
                        // JSONObject.quote turning the message into a JS string literal.
                        val message = "Cannot invoke plugin(${bridge.name}) with args: $args, error: ${e.message}"
                        Log.e("🍎 [Plugin]", message, e)
                        bridge.webViewRef.get()?.let { ScriptEvaluator.evaluate(it, "console.log(${JSONObject.quote(message)})") }
                    }
                }
            }
        }
    }
}
