/*
 * Exercises each atom plugin by attaching it to a web view, posting {identifier, args} as the page
 * would, and reading the JavaScript the bridge evaluates back. There are two harnesses. pageOf
 * returns a closure that posts a call and waits until the view's last evaluated script changes.
 * The PageView-based post and reply pair keeps every script and reads replies per callback id in
 * order, with seen counting how many have already been read. Replies made off the main thread are
 * awaited in bounded loops that idle the main looper and sleep between checks. Arguments are
 * positional keys arg0, arg1 and so on, and each callback is an object with an "id".
 */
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
import testing.PageView
import testing.postTo
import testing.replyTo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.cyreno.atom.core.localization.LocalizedString
import com.cyreno.atom.ui.lifecycle.ApplicationLifecycleInitializer
import com.cyreno.atom.webkit.events.MiniAppEvent
import com.cyreno.atom.webkit.events.eventDispatcher
import com.cyreno.atom.webkit.events.pageOnResume
import com.cyreno.atom.webkit.events.sendEventAsync
import dialog.DialogView
import entity.PartRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog

/** Each atom plugin called as a page calls it: {identifier, args} through webkit_bridge.postMessage. */
@RunWith(RobolectricTestRunner::class)
class AtomPluginsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own set-up activity for both
     * harnesses.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /**
     * The default view is a fresh WebAppView made the activity's content. Tests that inspect the
     * view pass their own.
     */
    private fun page(vararg plugins: WebAppPluginProvider, view: WebAppView = WebAppView(activity).also { activity.setContentView(it) }) =
        pageOf(view, plugins)

    @Test
    fun clipboardReadWriteAndChangeCount() {
        val call = page(ClipboardPlugin())
        call("tw.clipboard.write", """{"arg0":"copied"}""")
        // read answers with the bare JSON string, not a {"value":…} object.
        assertEquals("window.__bridge__.CBDispatcher.invoke('r', \"copied\")", call("tw.clipboard.read", """{"arg0":{"id":"r"}}"""))
        assertEquals("copied", (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        // One write so far gives a change count of 1.
        assertEquals("window.__bridge__.CBDispatcher.invoke('n', {\"value\":1})", call("tw.clipboard.changeCount", """{"arg0":{"id":"n"}}"""))
    }

    @Test
    fun localStorageKeepsValuesPerNamespaceInRoom() {
        // Swapping in an in-memory database lets the plugin start empty for this test.
        WebAppStorage.shared = Room.inMemoryDatabaseBuilder(activity, WebAppStorage::class.java).build()
        val call = page(LocalStoragePlugin("app.one"))
        fun reply(id: String) = "window.__bridge__.CBDispatcher.invoke('$id', "
        // setItem takes key, value as JSON text, namespace and callback, and acknowledges with
        // {"value":0}.
        assertEquals(reply("s") + "{\"value\":0})", call("tw_shim.setItem", """{"arg0":"a","arg1":"\"1\"","arg2":"app.one","arg3":{"id":"s"}}"""))
        call("tw_shim.setItem", """{"arg0":"b","arg1":"2","arg2":"app.one","arg3":{"id":"s2"}}""")
        call("tw_shim.setItem", """{"arg0":"a","arg1":"3","arg2":"app.two","arg3":{"id":"s3"}}""")
        // getItem inserts the stored JSON text raw into "{value: …}", so "\"1\"" comes back as a
        // string and "3" as a number.
        assertEquals(reply("g") + "{value: \"1\"})", call("tw_shim.getItem", """{"arg0":"a","arg1":"app.one","arg2":{"id":"g"}}"""))
        // getAllKeys lists only app.one's keys. The "a" written under app.two is not among them.
        assertEquals(reply("k") + "{\"value\":[\"a\",\"b\"]})", call("tw_shim.getAllKeys", """{"arg0":"app.one","arg1":{"id":"k"}}"""))
        call("tw_shim.removeItem", """{"arg0":"a","arg1":"app.one","arg2":{"id":"r"}}""")
        assertEquals(reply("all") + "{value: {\"b\":\"2\"}})", call("tw_shim.getAll", """{"arg0":"app.one","arg1":{"id":"all"}}"""))
        call("tw_shim.removeAll", """{"arg0":"app.one","arg1":{"id":"ra"}}""")
        // removeAll cleared app.one only, while app.two's "a" still answers 3 on the next line.
        assertEquals(reply("g2") + "{value: null})", call("tw_shim.getItem", """{"arg0":"b","arg1":"app.one","arg2":{"id":"g2"}}"""))
        assertEquals(reply("g3") + "{value: 3})", call("tw_shim.getItem", """{"arg0":"a","arg1":"app.two","arg2":{"id":"g3"}}"""))
    }

    @Test
    fun nativeTimerTicksUntilStopped() {
        val view = WebAppView(activity).also { activity.setContentView(it) }
        val call = page(TimerPlugin(), view = view)
        // The start arguments are the tick callback, the interval 100 and the reply callback. The
        // reply carries the timer id.
        val started = call("tw.nativeTimer.start", """{"arg0":{"id":"tick"},"arg1":100,"arg2":{"id":"st"}}""")!!
        val id = Regex("\\{\"value\":\"([0-9a-f-]+)\"").find(started)!!.groupValues[1]
        // Advancing the clock by one 100 ms interval fires a tick whose script passes the timer
        // id.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals("window.__bridge__.CBDispatcher.invoke('tick', \"$id\")", shadowOf(view).lastEvaluatedJavascript)
        // An empty script resets lastEvaluatedJavascript to "", so any later tick would show up.
        view.evaluateJavascript("", null)
        call("tw.nativeTimer.stop", """{"arg0":"$id"}""")
        // After stop, five intervals' worth of time produce no tick.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals("", shadowOf(view).lastEvaluatedJavascript)
    }

    @Test
    fun pipeCarriesMessagesBetweenWebViews() {
        val sender = page(PipelinePlugin())
        val receiver = WebAppView(activity)
        // The receiver's own page observes channel "news" through a second PipelinePlugin.
        page(PipelinePlugin(), view = receiver)("tw.pipe.observe", """{"arg0":"news","arg1":{"id":"o"}}""")
        // Waiting for a subscriber on the shared message flow keeps the post below from running
        // before the observer collects.
        while (PipelineMessageCenter.messages.subscriptionCount.value == 0) Thread.sleep(10)
        sender("tw.pipe.post", """{"arg0":"news","arg1":"hello"}""")
        // Polls for up to 150 rounds of 20 ms, idling the main looper, until the receiver has
        // evaluated anything.
        for (i in 0 until 150) {
            ShadowLooper.idleMainLooper()
            if (shadowOf(receiver).lastEvaluatedJavascript != null) break
            Thread.sleep(20)
        }
        assertEquals("window.__bridge__.CBDispatcher.invoke('o', {\"value\":\"hello\"})", shadowOf(receiver).lastEvaluatedJavascript)
    }

    /** A web view that keeps every script sent to its page, and a call that waits for the reply to one callback id. */
    private val view = PageView(activity).also { activity.setContentView(it) }

    /**
     * Posts without waiting. Replies are read separately through reply.
     */
    private fun post(identifier: String, args: String) = postTo(view, identifier, args)

    /**
     * Counts replies already read per callback id, so repeated reply calls for one id step through
     * them in order.
     */
    private val seen = mutableMapOf<String, Int>()

    /** The next reply to callback [id] not read before. */
    private fun reply(id: String) = (seen[id] ?: 0).let { n -> replyTo(view, id, nth = n, tries = 300).also { seen[id] = n + 1 } }

    /**
     * jsBridge is read before the plugins attach, in the same order pageOf uses.
     */
    private fun attach(vararg plugins: WebAppPluginProvider) {
        view.jsBridge
        plugins.forEach { it.attach(view) }
    }

    /**
     * Polls up to 1000 times, 10 ms apart, until the event publisher has exactly count
     * subscribers. Otherwise it fails with the count it saw. The cast assumes the publisher is a
     * MutableSharedFlow.
     */
    private fun awaitObservers(count: Int) {
        val events = view.eventDispatcher.getEventPublisher() as MutableSharedFlow
        repeat(1000) { ShadowLooper.idleMainLooper(); if (events.subscriptionCount.value == count) return; Thread.sleep(10) }
        throw AssertionError("observers: ${events.subscriptionCount.value}")
    }

    @Test
    fun eventObserversHearTheAppGoToBackgroundAndForeground() {
        // The process lifecycle is started here so that the ON_STOP below is a real transition.
        ApplicationLifecycleInitializer().create(activity)
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_START)
        attach(EventObserverPlugin())
        // observeEvent takes the event name, the event callback and a reply callback whose answer
        // holds the observer id.
        post("tw.event.observeEvent", """{"arg0":"enterBackground","arg1":{"id":"bg"},"arg2":{"id":"r1"}}""")
        val id = Regex("\\{\"value\":\"([0-9a-f-]+)\"").find(reply("r1"))!!.groupValues[1]
        post("tw.event.observeAllEvent", """{"arg0":{"id":"all"},"arg1":{"id":"r2"}}""")
        reply("r2")
        // One named observer and one all-events observer make two subscribers.
        awaitObservers(2)
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // Each observer's callback gets the event name and a null second argument.
        assertEquals("\"enterBackground\", null)", reply("bg"))
        assertEquals("\"enterBackground\", null)", reply("all"))
        post("tw.event.removeObserver", """{"arg0":"$id"}""")
        // Removing by id drops the subscriber count from 2 to 1.
        awaitObservers(1)
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_START)
        assertEquals("\"enterForeground\", null)", reply("all"))
        // The removed observer heard only the background event, once.
        assertEquals(1, view.scripts.count { it.contains("('bg'") })
    }

    @Test
    fun pageEventsReachTheirStageUntilRemoved() {
        attach(PageEventPlugin())
        post("tw.page.observeEvent", """{"arg0":"didAppear","arg1":{"id":"appear"}}""")
        // The page observer counts as one subscriber on the view's event publisher.
        awaitObservers(1)
        // pageOnResume reaches the observer as stage "didAppear".
        view.sendEventAsync(MiniAppEvent.pageOnResume)
        assertEquals("\"didAppear\")", reply("appear"))
        post("tw.page.removeObserve", """{"arg0":"didAppear"}""")
        // removeObserve works by stage name. A count of zero shows the subscription ended.
        awaitObservers(0)
    }

    @Test
    fun hudShowsUntilHidden() {
        attach(HudPlugin())
        post("tw.hud.show", """{"arg0":{"title":"Loading"}}""")
        // Polls until the HUD dialog exists before checking that it is showing.
        repeat(300) { ShadowLooper.idleMainLooper(); if (ShadowDialog.getLatestDialog() != null) return@repeat; Thread.sleep(10) }
        val hud = ShadowDialog.getLatestDialog() as DialogView
        assertTrue(hud.isShowing)
        // hide is passed a delay of 0.1, so the loop below keeps idling until the dialog stops
        // showing.
        post("tw.hud.hide", """{"arg0":{"delay":0.1}}""")
        repeat(300) { ShadowLooper.idleMainLooper(); if (!hud.isShowing) return@repeat; Thread.sleep(10) }
        assertFalse(hud.isShowing)
    }

    @Test
    fun keyboardHeightIsTrackedAndTheKeyboardShownAndHidden() {
        attach(KeyboardPlugin())
        // trackingHeight takes a height callback and a reply callback whose answer holds the
        // tracking id.
        post("tw.keyboard.trackingHeight", """{"arg0":{"id":"h"},"arg1":{"id":"t"}}""")
        val id = Regex("\\{\"value\":\"([0-9a-f-]+)\"").find(reply("t"))!!.groupValues[1]
        // The first height reported is 0.
        assertEquals("0)", reply("h"))
        post("tw.keyboard.removeTrackingHeight", """{"arg0":"$id"}""")
        post("tw.keyboard.disableWebViewKeyboardTracking", "{}")
        val ime = shadowOf(activity.getSystemService(InputMethodManager::class.java))
        post("tw.keyboard.showKeyboard", "{}")
        // The main looper is advanced 200 ms before the input method's state is checked.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertTrue(ime.isSoftInputVisible)
        post("tw.keyboard.hideKeyboard", "{}")
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertFalse(ime.isSoftInputVisible)
    }

    @Test
    fun webAppInfoAndManifestAreInjectedAndFetched() {
        WebAppStorage.shared = Room.inMemoryDatabaseBuilder(activity, WebAppStorage::class.java).build()
        // The manifest entry for app.x is keyed by the same identifier the plugin is made with.
        val info = PartRequest("app.x", LocalizedString("X", "X"), "1.0", "icon.png", LocalizedString(), "x.zip", "abc")
        WebAppStorage.shared.manifests = mapOf("app.x" to info)
        attach(WebAppCachePlugin("app.x", 0))
        // Attaching registers a script that assigns globalThis.tw.webapp.info from the stored
        // manifest of app.x.
        assertTrue(view.jsBridge.bridge.scripts.values.any { it.contains("\nglobalThis.tw.webapp.info = {\"bundleIdentifier\":\"app.x\"") })
        post("tw.webapp.fetchInfo", """{"arg0":"app.x","arg1":{"id":"i"}}""")
        assertTrue(reply("i").startsWith("{\"value\":{\"bundleIdentifier\":\"app.x\""))
        post("tw.webapp.fetchManifest", """{"arg0":"app.x","arg1":{"id":"m"}}""")
        // fetchManifest answers with an empty object for this app.
        assertEquals("{})", reply("m"))
    }

    @Test
    fun memoryCacheKeepsItemsPerPlugin() {
        // This plugin instance exposes the tw.memoryCache calls used below.
        attach(WebAppCachePlugin("app.one", 1))
        post("tw.memoryCache.setItem", """{"arg0":"k","arg1":"\"v\"","arg2":{"id":"s"}}""")
        reply("s")
        post("tw.memoryCache.getItem", """{"arg0":"k","arg1":{"id":"g"}}""")
        // The value is stored as JSON text and returned raw inside "{ value: … }".
        assertEquals("{ value: \"v\"})", reply("g"))
        post("tw.memoryCache.removeItem", """{"arg0":"k","arg1":{"id":"r"}}""")
        reply("r")
        post("tw.memoryCache.getItem", """{"arg0":"k","arg1":{"id":"g2"}}""")
        assertEquals("{ value: null })", reply("g2"))
        post("tw.memoryCache.setItem", """{"arg0":"k2","arg1":"1","arg2":{"id":"s2"}}""")
        reply("s2")
        // removeAll also clears k2, which was set after the earlier removal.
        post("tw.memoryCache.removeAll", """{"arg0":{"id":"ra"}}""")
        reply("ra")
        post("tw.memoryCache.getItem", """{"arg0":"k2","arg1":{"id":"g3"}}""")
        assertEquals("{ value: null })", reply("g3"))
    }
}

/** The page side of [view] with [plugins] attached: posts a call as the core script does and answers the last script sent back. */
internal fun pageOf(view: WebAppView, plugins: Array<out WebAppPluginProvider>): (String, String) -> String? {
    view.jsBridge
    plugins.forEach { it.attach(view) }
    return { identifier, args ->
        val before = shadowOf(view).lastEvaluatedJavascript
        postTo(view, identifier, args)
        // Replies made on another dispatcher reach the page a little later.
        for (i in 0 until 150) {
            ShadowLooper.idleMainLooper()
            if (shadowOf(view).lastEvaluatedJavascript != before) break
            Thread.sleep(20)
        }
        // The result is null if the view never evaluated a script.
        shadowOf(view).lastEvaluatedJavascript
    }
}
