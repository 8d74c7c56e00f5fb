package com.cyreno.atom.webkit.plugins

import android.content.ClipboardManager
import android.content.Context
import androidx.activity.ComponentActivity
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

    private fun page(vararg plugins: WebAppPluginProvider): (String, String) -> String? {
        val view = WebAppView(activity)
        view.jsBridge
        plugins.forEach { it.attach(view) }
        val page2native = shadowOf(view).getJavascriptInterface("webkit_bridge") as WebViewBridge
        return { identifier, args ->
            page2native.postMessage("""{"identifier":"$identifier","args":${org.json.JSONObject.quote(args)}}""")
            ShadowLooper.idleMainLooper()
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
}
