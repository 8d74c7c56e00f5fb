/*
 * Uploads a sandboxed PNG through the tw.oss.upload bridge call to the shared BackendServer, then
 * fetches it back through the oss and oss-private scheme handlers registered for app1. upload
 * posts both arguments in one JSON object and waits for the "up" reply. serve builds a minimal GET
 * request and calls the scheme's handler on a worker thread while the test thread keeps idling the
 * main looper. The upload reply lists only keys whose source file exists.
 */
package com.dravatro.kit.oss

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import androidx.fragment.app.FragmentActivity
import app.lifecycle.SandboxFiles
import backend.BackendServer
import com.cyreno.atom.webkit.registry.WebAppSchemeHandlerRegistrationHandler
import com.cyreno.networking.interceptor.login.GuestLoginHandler
import kotlinx.coroutines.runBlocking
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testing.PageView
import testing.postTo
import testing.replyTo

/** tw.oss.upload and the OSS image schemes against the backend stand-in (App's guest login gives the token). */
@RunWith(RobolectricTestRunner::class)
class OssPluginTest {
    private val backend = BackendServer.shared()
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val view = PageView(activity).also { activity.setContentView(it); OssUploadPlugin().attach(it) }

    /** A 1x1 PNG. */
    private val png = android.util.Base64.decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0)

    private fun upload(items: String): String {
        // Both arguments travel in one JSON object as arg0 and arg1, with the callback id "up".
        postTo(view, "tw.oss.upload", """{"arg0":$items,"arg1":{"id":"up"}}""")
        return replyTo(view, "up", tries = 2000)
    }

    /** As the web view asks it: off the main thread, while the main looper runs. */
    private fun serve(url: String): WebResourceResponse {
        // Maps each scheme registered for app1 to its handler; getValue below fails if the URL's
        // scheme has none.
        val handlers = WebAppSchemeHandlerRegistrationHandler.schemeHandlers("app1").associate { it.scheme to it.handler }
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        var response: WebResourceResponse? = null
        val thread = Thread { response = handlers.getValue(Uri.parse(url).scheme!!).shouldInterceptRequest(view, request) }
        thread.start()
        // The main looper is idled every 10 ms until the worker ends, so any work the handler
        // queues on the main thread can run.
        while (thread.isAlive) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        // If the handler threw on the worker thread, response stays null and this line fails.
        return response!!
    }

    @Test
    fun uploadThroughThePresignedUrlThenServeItPublicAndPrivate() {
        runBlocking { GuestLoginHandler.loginAsGuest() }
        // The webappfile URL is resolved to its host sandbox file, and the file's folder is
        // created before the PNG is written.
        val file = SandboxFiles.getHostSandboxFile(Uri.parse("webappfile://app1/photos/a.png"))!!
        file.parentFile!!.mkdirs()
        file.writeBytes(png)
        val reply = upload("""[{"key":"u1/a.png","fileURL":"webappfile://app1/photos/a.png","contentType":"image/png"},""" +
            """{"key":"u1/b.png","fileURL":"webappfile://app1/photos/missing.png","contentType":"image/png"}]""")
        // The second item's file does not exist, so only u1/a.png is reported as uploaded.
        assertEquals("""{"value":["u1/a.png"]})""", reply)
        // The backend received exactly the PNG bytes.
        assertArrayEquals(png, backend.`object`("u1/a.png"))

        // OssSchemeHandlerProvider came in through App's scheme-handler registry.
        val public = serve("oss://bucket/u1/a.png")
        assertEquals(200, public.statusCode)
        assertArrayEquals(png, public.data.readBytes())
        // Unlike the public scheme, the private URL has no bucket segment and carries a timeout
        // query parameter.
        val private = serve("oss-private://u1/a.png?timeout=5000")
        assertEquals(200, private.statusCode)
        assertArrayEquals(png, private.data.readBytes())
        // A key that was never uploaded comes back as status 404.
        assertEquals(404, serve("oss-private://u1/none.png").statusCode)
    }
}
