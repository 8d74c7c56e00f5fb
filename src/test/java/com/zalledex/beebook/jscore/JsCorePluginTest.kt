/*
 * Runs the tw.jscore plugins against a stored web app. The plugins are resolved for a PartRequest
 * and attached to a WebAppView, then create, bundle, evaluate, destroy and list are posted in
 * sequence, with each reply read by its id. Evaluation goes through the runtime's own web view,
 * whose shadow records the script and its callback; the test feeds the result back through that
 * callback. Runtimes live in JsCoreRegistry.instances, which the After method empties.
 */
package com.zalledex.beebook.jscore

import com.cyreno.atom.core.localization.LocalizedString
import com.cyreno.atom.storage.WebAppStorage
import entity.PartRequest
import entity.WebAppManifest
import entity.WebAppSource
import kotlinx.coroutines.runBlocking
import com.cyreno.webappkit.views.WebAppView
import com.zalledex.beebook.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testing.postTo
import testing.replyTo

/** tw.jscore through the bridge: headless runtimes of a stored web app. */
@RunWith(RobolectricTestRunner::class)
class JsCorePluginTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val view = WebAppView(activity)

    private fun post(identifier: String, args: String) = postTo(view, identifier, args)

    /**
     * Waits for up to 500 tries. The replies compared below are plain JSON objects such as
     * {"value":"2"}.
     */
    private fun reply(id: String) = replyTo(view, id, tries = 500, trim = true)

    @After
    fun destroyRuntimes() {
        JsCoreRegistry.instances.clear()
    }

    @Test
    fun runtimesAreCreatedEvaluatedListedAndDestroyed() {
        // A stored web app of its own (the bundled ones may count as installed from an earlier test's state); stored
        // again before each lookup, as the start's own storage observers may still replace the in-memory maps.
        val storage = WebAppStorage.getInstance()
        val request = PartRequest("demo.jscore", LocalizedString(en = "Demo"), "1.0.0", "icon.png", LocalizedString(),
            "demo.webapp", "0".repeat(64), sourceType = WebAppSource.OFFICIAL)
        // Writes the manifest and the saved app again each time it runs, so the lookups that
        // follow see demo.jscore.
        val store = {
            runBlocking {
                storage.replaceManifests(listOf(request), emptySet())
                storage.saveWebApp(WebAppManifest("demo.jscore", LocalizedString(en = "Demo"), "1.0.0", "icon.png", LocalizedString()))
            }
        }
        JSCorePluginProvider().resolve(request).forEach { it.attach(view) }
        store()
        // With both arguments null, the reply's value is a new runtime id beginning with scoped:.
        post("tw.jscore.create", """{"arg0":null,"arg1":null,"arg2":{"id":"c1"}}""")
        val created = reply("c1")
        // optString falls back to the whole reply text when the object has no value key.
        val id = org.json.JSONObject(created).optString("value", created)
        assertTrue(id, id.startsWith("scoped:"))
        store()
        post("tw.jscore.bundle", """{"arg0":{"id":"c2"}}""")
        assertEquals("""{"value":"bundle:demo.jscore"}""", reply("c2"))

        // getValue throws if create did not register the runtime under this id.
        val runtime = JsCoreRegistry.instances.getValue(id)
        assertEquals("https://jscore.headless.local/index.html", shadowOf(runtime.webView).lastLoadedUrl)
        post("tw.jscore.evaluate", """{"arg0":"$id","arg1":"1 + 1","arg2":{"id":"c3"}}""")
        // Polls up to 100 times, idling the main looper, until the evaluate call has reached the
        // runtime's web view.
        repeat(100) { if (shadowOf(runtime.webView).lastEvaluatedJavascriptCallback == null) { ShadowLooper.idleMainLooper(); Thread.sleep(10) } }
        assertEquals("1 + 1", shadowOf(runtime.webView).lastEvaluatedJavascript)
        // The shadow runs no JavaScript, so the result "2" is handed to the callback here; the
        // plugin then answers c3 with it.
        shadowOf(runtime.webView).lastEvaluatedJavascriptCallback.onReceiveValue("2")
        assertEquals("""{"value":"2"}""", reply("c3"))

        // destroy takes no callback id. The list below shows the scoped runtime gone and only the
        // bundle runtime left.
        post("tw.jscore.destroy", """{"arg0":"$id"}""")
        post("tw.jscore.list", """{"arg0":{"id":"c4"}}""")
        assertEquals("""{"value":["bundle:demo.jscore"]}""", reply("c4"))
    }
}
