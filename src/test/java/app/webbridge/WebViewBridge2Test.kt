/*
 * Builds a WKWebView, registers two plugins on its jsBridge, checks the script injected into a
 * page, then posts calls as the page would and reads back the JavaScript the bridge evaluates. The
 * async plugin tw.test.greet answers through its JsCallback with either a value or an error. The
 * plugin tw.test.observe hands raw JSON text to its callback. Each check runs one call to
 * completion before the next, because only the last evaluated script is kept.
 */
package app.webbridge

import bridge.model.Args1
import bridge.model.JsCallback
import bridge.model.JsRequest
import bridge.model.PromiseScript
import bridge.model.ValueWrapper
import com.cyreno.webkit.WKWebView
import kotlinx.serialization.builtins.serializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testing.postTo

/** A page call through webkit_bridge.postMessage reaches a plugin; its reply reaches the page. */
@RunWith(RobolectricTestRunner::class)
class WebViewBridge2Test {
    @Test
    fun pageCallReachesPluginAndItsReplyReachesThePage() {
        val view = WKWebView(RuntimeEnvironment.getApplication())
        val bridge = view.jsBridge
        // The request pairs the name (arg0) with the callback (arg1), and the final 1 is passed
        // alongside the serializer as registerPlugin's is.
        bridge.registerAsyncPlugin("tw.test.greet", { args: JsRequest<String, JsCallback> ->
            val callback = args.second!!
            if (args.first.isNullOrEmpty()) {
                // The error path's reply carries an "error" object with the message and a stack
                // trace instead of "value".
                WebViewBridge2.sendError(IllegalArgumentException("no name"), callback)
            } else {
                // The PromiseScript with a null second field reaches the page serialized as
                // {"value":"hello ann"}.
                callback.dispatch(listOf(PromiseScript("hello ${args.first}", null)), PromiseScript.serializer(String.serializer()))
            }
        }, JsRequest.serializer(String.serializer(), JsCallback.serializer()), 1)
        // dispatchJson puts the text in unquoted, so the page receives function source rather than
        // a string.
        bridge.registerPlugin("tw.test.observe", { args: Args1<JsCallback> ->
            args.value!!.dispatchJson(ValueWrapper("function() {}").text)
        }, Args1.serializer(JsCallback.serializer()), 1)

        // The page gets the core script and a Promise-returning tw.test.greet before </head>.
        val page = bridge.bridge.injectScripts("<html><head></head></html>".byteInputStream(), "text/html")!!
        val html = page.data.bufferedReader().readText()
        assertTrue(html.contains("window.__bridge__ = {") && html.contains("globalThis.tw.test.greet = function(arg0)") && html.contains("new Promise"))

        // idleMainLooper runs the replies queued on the main thread before the last evaluated
        // script is read.
        fun call(identifier: String, args: String): String {
            postTo(view, identifier, args)
            ShadowLooper.idleMainLooper()
            return shadowOf(view).lastEvaluatedJavascript
        }
        assertEquals("""window.__bridge__.CBDispatcher.invoke('cb_1', {"value":"hello ann"})""",
            call("tw.test.greet", """{"arg0":"ann","arg1":{"id":"cb_1"}}"""))
        // With no arg0 the name is absent, so the greeting plugin takes its error branch.
        assertTrue(call("tw.test.greet", """{"arg1":{"id":"cb_2"}}""")
            .startsWith("""window.__bridge__.CBDispatcher.invoke('cb_2', {"error":{"message":"no name","stackTrace":["""))
        assertEquals("window.__bridge__.CBDispatcher.invoke('cb_3', { value: function() {}})",
            call("tw.test.observe", """{"arg0":{"id":"cb_3"}}"""))
    }
}
