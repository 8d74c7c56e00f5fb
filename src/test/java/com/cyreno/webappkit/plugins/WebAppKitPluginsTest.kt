/*
 * Attaches single webappkit plugins to one PageView and calls them through the bridge. post
 * returns the id of the fresh callback it appends, call waits for that callback's reply, and
 * replies lists every reply pushed to an id. Listeners and observers hold their callback and get
 * further replies as broadcasts, network callbacks or state flows change. Tests that need a
 * started activity register it in the shared activity tracker first. JUnit builds a new instance
 * for each test, so each test gets its own activity and view, while registries, trackers and the
 * sandbox root are shared by the whole process.
 */
package com.cyreno.webappkit.plugins

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.ConnectivityManager
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.lifecycle.ActivityTrackerHolder
import app.lifecycle.SandboxFiles
import appcontext.AppContextHolder
import backend.BackendServer
import com.cyreno.webappkit.ActiveWebApp
import com.cyreno.webappkit.WebAppRegistry
import com.zalledex.beebook.jscore.WebPluginRegistrar
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLooper
import testing.PageView
import testing.postTo
import testing.repliesTo
import testing.replyTo

/** The webappkit plugins of WebAppView.configure, called as a page calls them; each reply is the script sent back. */
@RunWith(RobolectricTestRunner::class)
class WebAppKitPluginsTest {
    /**
     * The controller is kept, and not only its activity, because the photo picker test recreates
     * the activity through it.
     */
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    private val activity = controller.get()
    /**
     * The context is set while the test instance is built, so it is in place before any plugin is
     * attached, and the view is the activity's content.
     */
    private val view = PageView(activity).also { AppContextHolder.context = activity.application; activity.setContentView(it) }

    /** Posts the call with a callback (the last argument) and returns the callback's id. */
    private fun post(identifier: String, vararg args: String) = view.nextId().also { postTo(view, identifier, args.toList() + """{"id":"$it"}""") }

    /**
     * Blocks until the callback posted by post answers, then returns that reply.
     */
    private fun call(identifier: String, vararg args: String) = waitFor(post(identifier, *args))

    /**
     * Every reply pushed to one callback id, oldest first; listener tests count them.
     */
    private fun replies(id: String) = repliesTo(view, id)

    /**
     * Each round idles the main looper for 10 ms, then checks done() and sleeps 10 ms if it is
     * still false. After 1000 failed rounds, about 10 s of sleep, it throws with what() evaluated
     * only then, so the message shows the state at the moment it gave up.
     */
    private fun waitUntil(what: () -> String, done: () -> Boolean) {
        repeat(1000) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("no ${what()}")
    }

    private fun waitFor(id: String, expected: String? = null) = replyTo(view, id, step = 10) { expected == null || it == expected }

    @Test
    fun bluetoothStateAndStateChangeListeners() {
        // The shadow adapter is enabled before the plugin is attached, so the first state query
        // answers available true.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        BluetoothAdapterStatePlugin().attach(view)
        assertEquals("""{"available":true})""", call("tw.getBluetoothAdapterState"))
        // "l1" is the listener's argument; the id returned is the callback that every later state
        // change answers.
        val listener = post("tw.onBluetoothAdapterStateChange", "\"l1\"")
        fun broadcast(state: Int) {
            activity.applicationContext.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state))
            ShadowLooper.idleMainLooper()
        }
        // Each broadcast goes through the application context and is followed by a looper idle, so
        // the listener has answered before the test checks.
        broadcast(BluetoothAdapter.STATE_OFF)
        assertEquals("""{"available":false})""", waitFor(listener))
        broadcast(BluetoothAdapter.STATE_ON)
        // Replies add up in order: the STATE_ON broadcast adds a second reply after the earlier
        // false.
        assertEquals(listOf("""{"available":false})""", """{"available":true})"""), replies(listener))
        post("tw.offAllBluetoothAdapterStateChange")
        broadcast(BluetoothAdapter.STATE_OFF)
        // After offAll a further broadcast adds nothing, so the count stays at 2.
        assertEquals(2, replies(listener).size)
    }

    @Test
    fun activeWebAppsAndTheirObserver() {
        // webAppMap is process-wide, so it is cleared first and holds exactly one entry;
        // ActiveWebApp("app1", "/", "i1") is serialised as id, route and uniqueId.
        WebAppRegistry.webAppMap.clear()
        WebAppRegistry.webAppMap["i1"] = ActiveWebApp("app1", "/", "i1")
        ActivationPlugin().attach(view)
        assertEquals("""{"value":[{"id":"app1","route":"/","uniqueId":"i1"}]})""", call("tw.webapp.actived"))
        // The posted argument {"id":"apps"} is the observer's callback; the call's own callback
        // receives a function that removes the observer.
        val remover = call("tw.webapp.observeActived", """{"id":"apps"}""")
        assertTrue(remover, remover.startsWith("{ value: function() { __webkit__.removeObserver("))
        // A new list pushed into webAppsState reaches the "apps" callback, and the null route is
        // serialised as null.
        WebAppRegistry.webAppsState.value = listOf(ActiveWebApp("app2", null, "i2"))
        assertEquals("""[{"id":"app2","route":null,"uniqueId":"i2"}])""", waitFor("apps", """[{"id":"app2","route":null,"uniqueId":"i2"}])"""))
    }

    @Test
    fun mailSendableAndOpenWithAnAttachment() {
        // The tracker's stack is process-wide; after clearing it this activity is the only one on
        // it, and it is where the chooser is started.
        ActivityTrackerHolder.getTracker().activityStack.clear()
        ActivityTrackerHolder.getTracker().onActivityCreated(activity, null)
        // The sandbox root is read once per process; point it at this test's files dir, which the FileProvider serves.
        val root = SandboxFiles.rootDirLazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        // The earlier value of the lazy's backing field is kept so that the finally block can put
        // it back for the tests that run later in this process.
        val earlierRoot = root.get(SandboxFiles.rootDirLazy)
        // With the root at filesDir/WebApp, the attachment lies at
        // files/WebApp/app1/Sandbox/a.txt, the path the content URI at the end must carry.
        root.set(SandboxFiles.rootDirLazy, File(activity.filesDir, "WebApp"))
        try {
            mailOpen()
        } finally {
            root.set(SandboxFiles.rootDirLazy, earlierRoot)
        }
    }

    private fun mailOpen() {
        EmailPlugin().attach(view)
        // No activity resolves a mailto: SENDTO intent yet, so sendable is false; registering one
        // for exactly that intent flips it to true.
        assertEquals("""{"value":false})""", call("tw.mail.sendable"))
        val mailApp = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "Mail" } }
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp)
        assertEquals("""{"value":true})""", call("tw.mail.sendable"))
        File(SandboxFiles.getRootDir(), "app1/Sandbox/a.txt").apply { parentFile!!.mkdirs() }.writeText("hi")
        val config = """{"to":["a@b.c"],"subject":"s","body":"b","attachments":[{"fileURL":"webappfile://app1/a.txt"}]}"""
        assertEquals("""{"value":"sent"})""", call("tw.mail.open", config))
        // The plugin starts a chooser that wraps an ACTION_SEND intent; the inner intent carries
        // the single recipient and the attachment as a content URI.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("a@b.c", send.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        // The URI has the provider authority, then the file's path under filesDir.
        assertEquals("content://com.zalledex.beebook.fileprovider/files/WebApp/app1/Sandbox/a.txt", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
    }

    @Test
    fun networkInfoStatusChangesAndFetchThroughTheApiClients() {
        // The shared backend is fetched at the start of the test, before the tw.fetch calls at the
        // end.
        val backend = BackendServer.shared()
        NetworkPlugin("app1").attach(view)
        // The reported type depends on the shadow connectivity state, so only the allowed set is
        // checked: a quoted string followed by ")".
        assertTrue(call("tw.getNetworkType").matches(Regex(""""(wifi|cellular|ethernet|unknown|none)"\)""")))
        assertTrue(call("tw.getWifiState").matches(Regex("""\{"available":(true|false)}\)""")))
        assertTrue(call("tw.getCellularState").matches(Regex("""\{"available":(true|false)}\)""")))
        assertEquals("""{"value":false})""", call("tw.getVPNState"))
        assertTrue(call("tw.getLocalIPAddress").startsWith("\""))
        // "s1" names the listener. The plugin registers its network callback off the main thread,
        // so the looper is idled and the shadow polled below.
        val status = post("tw.onNetworkStatusChange", "\"s1\"")
        ShadowLooper.idleMainLooper()
        val manager = activity.getSystemService(ConnectivityManager::class.java)
        // Waits up to 100 × 10 ms for a registered callback to appear.
        repeat(100) { if (shadowOf(manager).networkCallbacks.isEmpty()) Thread.sleep(10) }
        // No network event arrives by itself here, so onAvailable is called on every registered
        // callback with the active network to produce a status reply.
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
        assertTrue(waitFor(status).startsWith("\""))
        post("tw.offNetworkStatusChange", "\"s1\"")
        // off removes the callback asynchronously as well: poll up to 100 × 10 ms, then require
        // that none is left.
        repeat(100) { if (shadowOf(manager).networkCallbacks.isNotEmpty()) Thread.sleep(10) }
        assertTrue(shadowOf(manager).networkCallbacks.isEmpty())

        // The reply's value is an object, checked only by its opening.
        val me = call("tw.fetch", "\"/users/me\"", """{"method":"get"}""")
        assertTrue(me, me.startsWith("""{"value":{"""))
        // fetchStream has two callbacks: "chunks" gets chunk events and then a complete event,
        // while the id returned is the call's own callback.
        val chunks = post("tw.fetchStream", "\"/users/me\"", """{"method":"get"}""", """{"id":"chunks"}""")
        assertEquals("""{"type":"complete"})""", waitFor("chunks", """{"type":"complete"})"""))
        // Chunks arrive before complete, so the first reply of "chunks" must be a chunk.
        assertTrue(replies("chunks").first().startsWith("""{"type":"chunk","data":"""))
        // Waits for the call's own reply as well, so the stream has fully finished before the test
        // ends.
        waitFor(chunks)
    }

    @Test
    fun flashlightAndIsland() {
        // Camera "0" is given an available flash so that the torch can be switched on.
        val cameras = activity.application.getSystemService(CameraManager::class.java)
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadowOf(cameras).addCamera("0", characteristics)
        WebPluginRegistrar(13).attach(view)
        WebPluginRegistrar(17).attach(view)
        // isFlashlightActive answers with the state the camera service reports while it waits.
        val active = post("tw.isFlashlightActive")
        assertEquals("""{"value":true})""", call("tw.toggleFlashlight", "true"))
        assertTrue(shadowOf(cameras).getTorchMode("0"))
        // Waited on only after the toggle, so the true reply is the torch state once it is on.
        assertEquals("""{"value":true})""", waitFor(active))
        WebPluginRegistrar(16).attach(view)
        // Fire-and-forget calls without a callback; the looper idle runs them before the vibrator
        // is checked.
        postTo(view, "tw.vibrate.touch", """{"arg0":2}""")
        ShadowLooper.idleMainLooper()
        val vibrator = activity.application.getSystemService(android.os.VibratorManager::class.java).defaultVibrator
        // arg0 2 gives a 10 ms vibration.
        assertEquals(10L, shadowOf(vibrator).milliseconds)
        // Cancelled so that the isVibrating check below reflects only the arg0 1 call.
        vibrator.cancel()
        postTo(view, "tw.vibrate.touch", """{"arg0":1}""")
        ShadowLooper.idleMainLooper()
        assertTrue(shadowOf(vibrator).isVibrating)
        assertEquals("""{"value":false})""", call("tw.island.isActive"))
    }

    @Test
    fun photosSavedToTheMediaStore() {
        // Three known bytes at <root>/app1/Sandbox/p.png; both plugins below read this one file.
        File(SandboxFiles.getRootDir(), "app1/Sandbox/p.png").apply { parentFile!!.mkdirs() }.writeBytes(byteArrayOf(1, 2, 3))
        MediaPlugin("app1").attach(view)
        // MediaPlugin reads webappfile://<path in its own sandbox>, PhotoLibraryPlugin webappfile://<appId>/<path>.
        val album = post("tw.savePhotosToAlbum", """[{"fileURL":"webappfile://p.png"}]""")
        // Replies stream in: state 1 carries progress, state 0 is the final one with the URIs, so
        // the wait lasts until a state-0 reply exists.
        waitUntil({ "savePhotosToAlbum: ${replies(album)}" }) { replies(album).any { it.startsWith("""{"state":0""") } }
        // The first reply is progress 0.0.
        assertEquals("""{"state":1,"progress":0.0})""", replies(album).first())
        assertTrue(replies(album).last(), replies(album).last().startsWith("""{"state":0,"localIdentifiers":["content://media/"""))
        // PhotoLibraryPlugin is attached last (WebAppView.configure), so its tw.photo.save is the one called.
        PhotoLibraryPlugin("app1").attach(view)
        val saved = call("tw.photo.save", """[{"fileURL":"webappfile://app1/p.png"}]""")
        assertTrue(saved, saved.startsWith("""{"value":["content://media/"""))
        // Takes the first URI, the text between [" and the next quote.
        val uri = Uri.parse(saved.substringAfter("[\"").substringBefore("\""))
        // Reading the MediaStore entry back must give exactly the bytes written to the sandbox.
        assertEquals(listOf<Byte>(1, 2, 3), view.context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }.toList())
    }

    @Test
    fun photoPickedIntoTheSandbox() {
        // The picker is started from the tracked activity, so only this activity is registered.
        ActivityTrackerHolder.getTracker().activityStack.clear()
        ActivityTrackerHolder.getTracker().onActivityCreated(activity, null)
        // As WebAppView.configure attaches them: PhotoLibraryPlugin last, so its photo.open is the one called.
        MediaPlugin("app1").attach(view)
        PhotoLibraryPlugin("app1").attach(view)
        val picked = Uri.parse("content://picker/1")
        // The picked content URI serves a single byte, 7.
        shadowOf(activity.contentResolver).registerInputStream(picked, java.io.ByteArrayInputStream(byteArrayOf(7)))
        val open = post("tw.photo.open", """{"selectionLimit":1}""")
        // The picker starts asynchronously; wait until a start-for-result is queued.
        waitUntil({ "the picker" }) { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult
        // Returning RESULT_OK with the picked URI as data completes the waiting tw.photo.open.
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, Intent().setData(picked))
        val asset = waitFor(open)
        // One asset comes back, with a hex-and-dash identifier and a path of /temps/<hex
        // name>.jpg.
        assertTrue(asset, asset.matches(Regex("""\{"value":\[\{"identifier":"[-0-9a-f]+","path":"/temps/[-0-9a-f]+\.jpg"}]}\)""")))
        // The file of that name in app1's temp dir holds byte 7, so the picked stream was copied
        // into the sandbox.
        assertEquals(7, File(SandboxFiles.getTempDir("app1"), asset.substringAfter("/temps/").substringBefore("\"")).readBytes().single().toInt())

        // Opened again, then the activity is recreated (a rotation): the restored picker leaves.
        post("tw.photo.open", """{"selectionLimit":2}""")
        waitUntil({ "the second picker" }) { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // Recreated through the kept controller; idling the looper lets the restored fragments
        // settle.
        val recreated = controller.recreate().get()
        ShadowLooper.idleMainLooper()
        // No fragment tagged photo_picker is left in the recreated activity.
        assertEquals(null, recreated.supportFragmentManager.findFragmentByTag("photo_picker"))
    }

    @Test
    fun panModalResizeSetsTheSheetHeight() {
        val sheet = com.cyreno.atom.ui.nav.fragment.PanModalContainerFragment()
        // commitNow adds the sheet at once, so its dialog and view exist before the resize call.
        activity.supportFragmentManager.beginTransaction().add(sheet, "pan").commitNow()
        PanModalResizePlugin().attach(view)
        postTo(view, "tw.panModal.resize", """{"arg0":300}""")
        ShadowLooper.idleMainLooper()
        // 300 is in dp: px is 300 × density, truncated by toInt, so 300 at density 1.0 and 600 at
        // density 2.0.
        val px = (300 * activity.resources.displayMetrics.density).toInt()
        // The same px value must reach the fragment argument, the bottom-sheet peek height and the
        // view's layout height.
        assertEquals(px, sheet.requireArguments().getInt("atom.ui.argument.pan.height"))
        val behavior = (sheet.dialog as com.google.android.material.bottomsheet.BottomSheetDialog).behavior
        assertEquals(px, behavior.peekHeight)
        assertEquals(px, sheet.requireView().layoutParams.height)
    }
}
