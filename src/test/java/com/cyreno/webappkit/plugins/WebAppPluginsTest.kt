/*
 * Attaches single plugins to a PageView and calls them as a page does, through
 * webkit_bridge.postMessage, waiting for the callback's reply script. The keychain runs on a fresh
 * in-memory Room database, HTTP goes to an in-process server that echoes the request, and the
 * database plugins are registered by hand with their argument serializers. Downloads come from the
 * shared backend and land in app1's sandbox, and paths that climb out of it are refused.
 */
package com.cyreno.webappkit.plugins

import androidx.fragment.app.FragmentActivity
import androidx.room.Room
import appcontext.AppContextHolder
import com.cyreno.atom.storage.WebAppStorage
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
import testing.PageView
import testing.postTo
import testing.replyTo

/** Plugins called as a page calls them (webkit_bridge.postMessage); each reply is the script sent back. */
@RunWith(RobolectricTestRunner::class)
class WebAppPluginsTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * The context is set while the test instance is built, before any plugin is attached.
     */
    private val view = PageView(activity).also { AppContextHolder.context = activity.application }

    /** Posts the call and waits for the reply script of its callback (the last argument). */
    private fun call(identifier: String, vararg args: String) =
        view.nextId().let { postTo(view, identifier, args.toList() + """{"id":"$it"}"""); waitFor(it) }

    /**
     * With no expected value any reply satisfies the predicate; with one, the wait goes on until a
     * reply matches it exactly, which observers that push more than once need.
     */
    private fun waitFor(id: String, expected: String? = null) = replyTo(view, id) { expected == null || it == expected }

    @Test
    fun keychainSetGetRemove() {
        // A fresh in-memory database, so the final get after remove finds no token left over from
        // another test.
        WebAppStorage.shared = Room.inMemoryDatabaseBuilder(activity, WebAppStorage::class.java).build()
        KeychainPlugin().attach(view)
        // set answers the stored value, remove answers the key, and a get for a missing key
        // answers an empty object.
        assertEquals("""{"value":"s3cret"})""", call("tw.keychain.set", "\"token\"", "\"s3cret\""))
        assertEquals("""{"value":"s3cret"})""", call("tw.keychain.get", "\"token\""))
        assertEquals("""{"value":"token"})""", call("tw.keychain.remove", "\"token\""))
        assertEquals("""{})""", call("tw.keychain.get", "\"token\""))
    }

    @Test
    fun httpRequestAndDownloadAgainstALocalServer() {
        // Port 0 lets the system pick a free port, read back from server.address at the start of
        // the try block.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val reply = "${exchange.requestMethod} ${exchange.requestURI} ${exchange.requestBody.readBytes().decodeToString()}".toByteArray()
            exchange.responseHeaders.add("X-Echo", "yes")
            // Status 201 and the X-Echo header check that the status and the headers pass through
            // to the reply.
            exchange.sendResponseHeaders(201, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        server.start()
        try {
            val base = "http://127.0.0.1:${server.address.port}"
            WebAppHttpPlugin("app1").attach(view)
            // method "post" goes out as POST, parameters q=1 become the query ?q=1, and the body
            // "{}" follows: "POST /echo?q=1 {}".
            val reply = call("tw.http.request", "\"$base/echo\"", """{"method":"post","parameters":{"q":"1"},"body":"{}"}""")
            assertTrue(reply, reply.startsWith("""{"value":{"statusCode":201,""") && reply.contains(""":"yes"""") &&
                reply.contains(""""body":"POST /echo?q=1 {}""""))
            // Parameter values are URL-encoded into the query.
            assertTrue(call("tw.http.request", "\"$base/echo\"", """{"parameters":{"q":"a&b=c"}}""").contains(""""body":"GET /echo?q=a%26b%3Dc """))
            // The null arguments leave the destination to the plugin: the last path segment,
            // f.txt, saved under app1's temps directory.
            assertEquals("""{"value":"webappfile://app1/temps/f.txt"})""", call("tw.http.download", "\"$base/a/f.txt\"", "null", "null"))
            // A GET with an empty body echoes "GET /a/f.txt " with a trailing space.
            assertEquals("GET /a/f.txt ", File(SandboxFiles.getTempDir("app1"), "f.txt").readText())
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun databaseExecuteFetchObserve() {
        // The helper database must be set on the registry before any of the database plugins run.
        QueryObserverRegistry.bridge = WebDynamicDbHelper(activity.applicationContext, "webapp_plugin", null, 1)
        // As WebPluginRegistrar (kind 12) registers them.
        val bridge = view.jsBridge
        // Each call takes the SQL, nullable JSON parameters and a callback.
        val sqlArgs = Args3.serializer(String.serializer(), JsonElement.serializer().nullable, JsCallback.serializer())
        bridge.registerAsyncPlugin("tw.database.execute", ScopedActionFunction(3, bridge, RunQueryCoroutine()), sqlArgs, 2)
        bridge.registerAsyncPlugin("tw.database.fetch", ScopedActionFunction(4, bridge, PluginSuspendCoroutine()), sqlArgs, 2)
        // observe takes two callbacks: the third argument gets each new result set, and the last
        // gets the remover.
        bridge.registerAsyncPlugin("tw.database.observe", ScopedActionFunction(5, bridge, ObserveCoroutine(ConcurrentHashMap.newKeySet())),
            Args4.serializer(String.serializer(), JsonElement.serializer().nullable, JsCallback.serializer(), JsCallback.serializer()), 3)

        // fetch runs a multi-statement script and answers undefined; execute answers the rows,
        // with :id bound from the JSON object.
        assertEquals("{ value : undefined })", call("tw.database.fetch", "\"CREATE TABLE t (id INTEGER, name TEXT); INSERT INTO t VALUES (1, 'a')\"", "null"))
        assertEquals("""{"value":[{"id":1,"name":"a"}]})""", call("tw.database.execute", "\"SELECT * FROM t WHERE id = :id\"", """{"id":1}"""))
        val remover = call("tw.database.observe", "\"SELECT name FROM t ORDER BY id\"", "null", """{"id":"rows"}""")
        assertTrue(remover, remover.startsWith("{ value: function() { __webkit__.removeObserver("))
        // A JSON array binds to positional ? parameters; the insert makes the observer push both
        // rows.
        assertEquals("{ value : undefined })", call("tw.database.fetch", "\"INSERT INTO t VALUES (?, ?)\"", """[2, "b"]"""))
        val rows = """[{"name":"a"},{"name":"b"}])"""
        assertEquals(rows, waitFor("rows", rows))
        // Named values keep their JSON types: a long number, text that reads "true", and null.
        val insert = "\"INSERT INTO t VALUES (:id, :name)\""
        // 3000000000 is above the Int maximum of 2147483647, so it comes back whole only if it is
        // bound as a long.
        assertEquals("{ value : undefined })", call("tw.database.fetch", insert, """{"id":3000000000,"name":"true"}"""))
        assertEquals("{ value : undefined })", call("tw.database.fetch", insert, """{"id":4,"name":null}"""))
        // Ordered by id, 4 comes before 3000000000.
        assertEquals("""{"value":[{"id":4,"name":null},{"id":3000000000,"name":"true"}]})""",
            call("tw.database.execute", "\"SELECT * FROM t WHERE id > :min ORDER BY id\"", """{"min":2}"""))
        // "IS" matches a bound null; only row 4 has a null name.
        assertEquals("""{"value":[{"id":4}]})""", call("tw.database.execute", "\"SELECT id FROM t WHERE name IS :name\"", """{"name":null}"""))
    }

    @Test
    fun downloadFileFromTheBackendIntoTheSandbox() {
        val backend = BackendServer.shared()
        // Publishes dl.test 1.0.0 with one index.html; the backend serves it as
        // /packages/dl.test-1.0.0.zip.
        backend.addPackage("beebook", "dl.test", "DL", "1.0.0", mapOf("index.html" to "<p>hi</p>"))
        DownloadFilePlugin("app1").attach(view)
        val url = "\"${backend.baseUrl()}/packages/dl.test-1.0.0.zip\""
        // The destination "/files/p.zip" is answered without its leading slash.
        assertEquals("""{"value":"files/p.zip"})""", call("tw.downloadFile", url, """{"destURL":"/files/p.zip","persist":true}"""))
        // With unzip the archive is extracted into the site directory of app1's sandbox.
        assertEquals("""{"value":"site"})""", call("tw.downloadFile", url, """{"destURL":"site","unzip":true}"""))
        assertEquals("<p>hi</p>", File(SandboxFiles.getRootDir(), "app1/Sandbox/site/index.html").readText())
        // A destination that climbs into app2's sandbox is answered with an error.
        assertTrue(call("tw.downloadFile", url, """{"destURL":"../../app2/Sandbox/x.zip"}""").startsWith("""{"error":"""))
    }
}
