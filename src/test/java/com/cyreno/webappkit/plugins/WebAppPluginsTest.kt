package com.cyreno.webappkit.plugins

import androidx.fragment.app.FragmentActivity
import androidx.room.Room
import appcontext.AppContextHolder
import com.cyreno.atom.storage.WebAppStorage
import com.cyreno.webappkit.views.WebAppView
import com.sun.net.httpserver.HttpServer
import app.lifecycle.SandboxFiles
import java.io.File
import java.net.InetSocketAddress
import app.webbridge.jsBridge
import backend.BackendServer
import bridge.model.Args3
import bridge.model.Args4
import bridge.model.JsCallback
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import webbridge.WebViewBridge

/** Plugins called as a page calls them (webkit_bridge.postMessage); each reply is the script sent back. */
@RunWith(RobolectricTestRunner::class)
class WebAppPluginsTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /** Every script sent to the page, so that a reply is not lost when another one follows it at once. */
    private val scripts = java.util.concurrent.CopyOnWriteArrayList<String>()
    private val view = object : WebAppView(activity) {
        override fun evaluateJavascript(script: String, resultCallback: android.webkit.ValueCallback<String>?) {
            scripts += script
            super.evaluateJavascript(script, resultCallback)
        }
    }.also { AppContextHolder.context = activity.application }
    private var n = 0

    /** Posts the call and waits for the reply script of its callback (the last argument). */
    private fun call(identifier: String, vararg args: String): String {
        val id = "cb_${++n}"
        val all = args.toList() + """{"id":"$id"}"""
        val json = all.withIndex().joinToString(",", "{", "}") { "\"arg${it.index}\":${it.value}" }
        val page = shadowOf(view).getJavascriptInterface("webkit_bridge") as WebViewBridge
        page.postMessage("""{"identifier":"$identifier","args":${org.json.JSONObject.quote(json)}}""")
        return waitFor(id, identifier)
    }

    private fun waitFor(id: String, identifier: String, expected: String? = null): String {
        repeat(1000) {
            ShadowLooper.idleMainLooper()
            val reply = scripts.lastOrNull { it.contains("('$id', ") }?.substringAfter("('$id', ")
            if (reply != null && (expected == null || reply == expected)) return reply
            Thread.sleep(10)
        }
        throw AssertionError("no reply to $identifier")
    }

    @Test
    fun keychainSetGetRemove() {
        WebAppStorage.shared = Room.inMemoryDatabaseBuilder(activity, WebAppStorage::class.java).build()
        KeychainPlugin().attach(view)
        assertEquals("""{"value":"s3cret"})""", call("tw.keychain.set", "\"token\"", "\"s3cret\""))
        assertEquals("""{"value":"s3cret"})""", call("tw.keychain.get", "\"token\""))
        assertEquals("""{"value":"token"})""", call("tw.keychain.remove", "\"token\""))
        assertEquals("""{})""", call("tw.keychain.get", "\"token\""))
    }

    @Test
    fun httpRequestAndDownloadAgainstALocalServer() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val reply = "${exchange.requestMethod} ${exchange.requestURI} ${exchange.requestBody.readBytes().decodeToString()}".toByteArray()
            exchange.responseHeaders.add("X-Echo", "yes")
            exchange.sendResponseHeaders(201, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        server.start()
        try {
            val base = "http://127.0.0.1:${server.address.port}"
            WebAppHttpPlugin("app1").attach(view)
            val reply = call("tw.http.request", "\"$base/echo\"", """{"method":"post","parameters":{"q":"1"},"body":"{}"}""")
            assertTrue(reply, reply.startsWith("""{"value":{"statusCode":201,""") && reply.contains(""":"yes"""") &&
                reply.contains(""""body":"POST /echo?q=1 {}""""))
            assertEquals("""{"value":"webappfile://app1/temps/f.txt"})""", call("tw.http.download", "\"$base/a/f.txt\"", "null", "null"))
            assertEquals("GET /a/f.txt ", File(SandboxFiles.getTempDir("app1"), "f.txt").readText())
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun databaseExecuteFetchObserve() {
        QueryObserverRegistry.bridge = WebDynamicDbHelper(activity.applicationContext, "webapp_plugin", null, 1)
        // As WebPluginRegistrar (kind 12) registers them.
        val bridge = view.jsBridge
        val sqlArgs = Args3.serializer(String.serializer(), JsonElement.serializer().nullable, JsCallback.serializer())
        bridge.registerAsyncPlugin("tw.database.execute", ScopedActionFunction(3, bridge, RunQueryCoroutine()), sqlArgs, 2)
        bridge.registerAsyncPlugin("tw.database.fetch", ScopedActionFunction(4, bridge, PluginSuspendCoroutine()), sqlArgs, 2)
        bridge.registerAsyncPlugin("tw.database.observe", ScopedActionFunction(5, bridge, ObserveCoroutine(ConcurrentHashMap.newKeySet())),
            Args4.serializer(String.serializer(), JsonElement.serializer().nullable, JsCallback.serializer(), JsCallback.serializer()), 3)

        assertEquals("{ value : undefined })", call("tw.database.fetch", "\"CREATE TABLE t (id INTEGER, name TEXT); INSERT INTO t VALUES (1, 'a')\"", "null"))
        assertEquals("""{"value":[{"id":1,"name":"a"}]})""", call("tw.database.execute", "\"SELECT * FROM t WHERE id = :id\"", """{"id":1}"""))
        val remover = call("tw.database.observe", "\"SELECT name FROM t ORDER BY id\"", "null", """{"id":"rows"}""")
        assertTrue(remover, remover.startsWith("{ value: function() { __webkit__.removeObserver("))
        assertEquals("{ value : undefined })", call("tw.database.fetch", "\"INSERT INTO t VALUES (?, ?)\"", """[2, "b"]"""))
        val rows = """[{"name":"a"},{"name":"b"}])"""
        assertEquals(rows, waitFor("rows", "observer", rows))
    }

    @Test
    fun downloadFileFromTheBackendIntoTheSandbox() {
        val backend = BackendServer.shared()
        backend.addPackage("beebook", "dl.test", "DL", "1.0.0", mapOf("index.html" to "<p>hi</p>"))
        DownloadFilePlugin("app1").attach(view)
        val url = "\"${backend.baseUrl()}/packages/dl.test-1.0.0.zip\""
        assertEquals("""{"value":"files/p.zip"})""", call("tw.downloadFile", url, """{"destURL":"/files/p.zip","persist":true}"""))
        assertEquals("""{"value":"site"})""", call("tw.downloadFile", url, """{"destURL":"site","unzip":true}"""))
        assertEquals("<p>hi</p>", File(SandboxFiles.getRootDir(), "app1/Sandbox/site/index.html").readText())
        assertTrue(call("tw.downloadFile", url, """{"destURL":"../../app2/Sandbox/x.zip"}""").startsWith("""{"error":"""))
    }
}
