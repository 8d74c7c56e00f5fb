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
    private val view = WebAppView(activity).also { AppContextHolder.context = activity.application }
    private var n = 0

    /** Posts the call and waits for the reply script of its callback (the last argument). */
    private fun call(identifier: String, vararg args: String): String {
        val id = "cb_${++n}"
        val all = args.toList() + """{"id":"$id"}"""
        val json = all.withIndex().joinToString(",", "{", "}") { "\"arg${it.index}\":${it.value}" }
        val page = shadowOf(view).getJavascriptInterface("webkit_bridge") as WebViewBridge
        page.postMessage("""{"identifier":"$identifier","args":${org.json.JSONObject.quote(json)}}""")
        repeat(500) {
            ShadowLooper.idleMainLooper()
            val script = shadowOf(view).lastEvaluatedJavascript
            if (script != null && script.contains("('$id', ")) return script.substringAfter("('$id', ")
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
}
