package com.cyreno.atom.webkit.plugins

import android.content.ClipboardManager
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.room.Room
import com.cyreno.atom.storage.WebAppStorage
import app.webbridge.jsBridge
import app.webplugin.WebAppPluginProvider
import com.cyreno.webappkit.views.WebAppView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import webbridge.WebViewBridge

/** Each atom plugin called as a page calls it: {identifier, args} through webkit_bridge.postMessage. */
@RunWith(RobolectricTestRunner::class)
class AtomPluginsTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    private fun page(vararg plugins: WebAppPluginProvider, view: WebAppView = WebAppView(activity).also { activity.setContentView(it) }): (String, String) -> String? {
        view.jsBridge
        plugins.forEach { it.attach(view) }
        val page2native = shadowOf(view).getJavascriptInterface("webkit_bridge") as WebViewBridge
        return { identifier, args ->
            val before = shadowOf(view).lastEvaluatedJavascript
            page2native.postMessage("""{"identifier":"$identifier","args":${org.json.JSONObject.quote(args)}}""")
            // Replies made on another dispatcher reach the page a little later.
            for (i in 0 until 150) {
                ShadowLooper.idleMainLooper()
                if (shadowOf(view).lastEvaluatedJavascript != before) break
                Thread.sleep(20)
            }
            shadowOf(view).lastEvaluatedJavascript
        }
    }

    @Test
    fun clipboardReadWriteAndChangeCount() {
        val call = page(ClipboardPlugin())
        call("tw.clipboard.write", """{"arg0":"copied"}""")
        assertEquals("window.__bridge__.CBDispatcher.invoke('r', \"copied\")", call("tw.clipboard.read", """{"arg0":{"id":"r"}}"""))
        assertEquals("copied", (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        assertEquals("window.__bridge__.CBDispatcher.invoke('n', {\"value\":1})", call("tw.clipboard.changeCount", """{"arg0":{"id":"n"}}"""))
    }

    @Test
    fun localStorageKeepsValuesPerNamespaceInRoom() {
        WebAppStorage.shared = Room.inMemoryDatabaseBuilder(activity, WebAppStorage::class.java).build()
        val call = page(LocalStoragePlugin("app.one"))
        fun reply(id: String) = "window.__bridge__.CBDispatcher.invoke('$id', "
        assertEquals(reply("s") + "{\"value\":0})", call("tw_shim.setItem", """{"arg0":"a","arg1":"\"1\"","arg2":"app.one","arg3":{"id":"s"}}"""))
        call("tw_shim.setItem", """{"arg0":"b","arg1":"2","arg2":"app.one","arg3":{"id":"s2"}}""")
        call("tw_shim.setItem", """{"arg0":"a","arg1":"3","arg2":"app.two","arg3":{"id":"s3"}}""")
        assertEquals(reply("g") + "{value: \"1\"})", call("tw_shim.getItem", """{"arg0":"a","arg1":"app.one","arg2":{"id":"g"}}"""))
        assertEquals(reply("k") + "{\"value\":[\"a\",\"b\"]})", call("tw_shim.getAllKeys", """{"arg0":"app.one","arg1":{"id":"k"}}"""))
        call("tw_shim.removeItem", """{"arg0":"a","arg1":"app.one","arg2":{"id":"r"}}""")
        assertEquals(reply("all") + "{value: {\"b\":\"2\"}})", call("tw_shim.getAll", """{"arg0":"app.one","arg1":{"id":"all"}}"""))
        call("tw_shim.removeAll", """{"arg0":"app.one","arg1":{"id":"ra"}}""")
        assertEquals(reply("g2") + "{value: null})", call("tw_shim.getItem", """{"arg0":"b","arg1":"app.one","arg2":{"id":"g2"}}"""))
        assertEquals(reply("g3") + "{value: 3})", call("tw_shim.getItem", """{"arg0":"a","arg1":"app.two","arg2":{"id":"g3"}}"""))
    }

    @Test
    fun nativeTimerTicksUntilStopped() {
        val view = WebAppView(activity).also { activity.setContentView(it) }
        val call = page(TimerPlugin(), view = view)
        val started = call("tw.nativeTimer.start", """{"arg0":{"id":"tick"},"arg1":100,"arg2":{"id":"st"}}""")!!
        val id = Regex("\\{\"value\":\"([0-9a-f-]+)\"").find(started)!!.groupValues[1]
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals("window.__bridge__.CBDispatcher.invoke('tick', \"$id\")", shadowOf(view).lastEvaluatedJavascript)
        view.evaluateJavascript("", null)
        call("tw.nativeTimer.stop", """{"arg0":"$id"}""")
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals("", shadowOf(view).lastEvaluatedJavascript)
    }

    @Test
    fun pipeCarriesMessagesBetweenWebViews() {
        val sender = page(PipelinePlugin())
        val receiver = WebAppView(activity)
        page(PipelinePlugin(), view = receiver)("tw.pipe.observe", """{"arg0":"news","arg1":{"id":"o"}}""")
        while (PipelineMessageCenter.messages.subscriptionCount.value == 0) Thread.sleep(10)
        sender("tw.pipe.post", """{"arg0":"news","arg1":"hello"}""")
        for (i in 0 until 150) {
            ShadowLooper.idleMainLooper()
            if (shadowOf(receiver).lastEvaluatedJavascript != null) break
            Thread.sleep(20)
        }
        assertEquals("window.__bridge__.CBDispatcher.invoke('o', {\"value\":\"hello\"})", shadowOf(receiver).lastEvaluatedJavascript)
    }
}
