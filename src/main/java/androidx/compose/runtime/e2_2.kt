/*
 * Runs one of several callbacks, chosen by the integer tag `a`, on the two captured objects `b`
 * and `c` and the invoked argument. Depending on the tag, it cancels a view's coroutine jobs,
 * detaches a layout listener, starts collecting or answering a JavaScript callback, sets touch
 * regions, attaches back-press handling, or writes entities through SQLite insert adapters. Every
 * handled tag returns Unit, and any other tag throws IllegalArgumentException.
 */
package androidx.compose.runtime

import android.bluetooth.BluetoothManager
import android.view.View
import com.dravatro.kit.music.MusicBridge
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import android.view.ViewTreeObserver
import com.zalledex.beebook.MainActivity
import com.cyreno.atom.ui.R
import com.cyreno.atom.ui.views.TouchPassthroughFrameLayout
import floating.FloatingHost
import floating.FloatingRequest
import java.util.Objects
import bridge.model.JsCallback
import com.cyreno.atom.webkit.plugins.EventJobHelper
import com.cyreno.atom.webkit.plugins.collectCallback
import com.cyreno.webkit.WKWebView
import kotlinx.coroutines.launch
import com.cyreno.atom.webkit.plugins.KeyboardHeightListener
import com.cyreno.atom.webkit.plugins.KeyboardPlugin
import com.cyreno.webappkit.plugins.BlueAdapterState
import com.cyreno.webappkit.plugins.BluetoothAdapterStatePlugin
import com.cyreno.webappkit.plugins.NetworkPlugin
import com.cyreno.webappkit.views.WebAppView
import com.cyreno.webappkit.plugins.GesturePlugin
import com.cyreno.webappkit.plugins.attachBackPress
import kotlinx.coroutines.Dispatchers
import androidx.sqlite.SQLiteConnection
import entity.KeyValueEntity
import entity.WebAppManifest
import storage.KeyValueStore
import storage.WebAppManifestStore
import storage.WebAppStore

class e2_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : (Any?) -> Any {
    /**
     * Builds the tag-3 form, which captures the observer and listener so that a later invoke
     * detaches the listener from that observer.
     */
    constructor(
        plugin: KeyboardPlugin,
        observer: ViewTreeObserver,
        listener: KeyboardHeightListener,
    ) : this(
        3,
        observer,
        listener,
    )

    /**
     * The meaning of `value` depends on the tag: tags 2 and 3 ignore it, and the others cast it to
     * the type their branch needs, so a wrong argument type fails with ClassCastException.
     */
    override fun invoke(value: Any?): Any {
        return when (a) {
            2 -> {
                val bridge = b as MusicBridge
                val view = c as WebAppView
                // Observers are keyed by the view's hashCode as a decimal string, so a hash of
                // 12345 is stored under "12345". Removing the entry also drops the map, and null
                // means nothing was registered for this view.
                val jobs = bridge.observers.remove(view.hashCode().toString()) as ConcurrentHashMap<*, *>?
                if (jobs != null) {
                    // Cancels every job in the removed inner map, whatever its key.
                    for (job in jobs.values) {
                        (job as Job).cancel(null)
                    }
                }
                Unit
            }
            3 -> {
                val observer = b as ViewTreeObserver
                val listener = c as KeyboardHeightListener
                // runCatching discards any exception thrown while detaching the listener.
                runCatching {
                    // ViewTreeObserver throws IllegalStateException on calls made once it is no
                    // longer alive, so the removal is skipped in that case.
                    if (observer.isAlive) {
                        observer.removeOnGlobalLayoutListener(listener)
                    }
                }
                Unit
            }
            4 -> {
                val webView = c as WKWebView
                val callback = value as JsCallback
                // Collection runs in the web view's own scope, so it stops when that scope is
                // cancelled.
                webView.coroutineScope.launch { collectCallback(callback) }
                Unit
            }
            5 -> {
                val plugin = b as BluetoothAdapterStatePlugin
                val view = c as View
                val callback = value as JsCallback
                // Reading the lazy value initializes the helper before the adapter is queried.
                plugin.adapter.value
                val applicationContext = view.context.applicationContext
                var enabled = false
                try {
                    // "bluetooth" is the system Bluetooth service. A null adapter or any other
                    // failure lands in the catch block, and `enabled` stays false.
                    enabled = (applicationContext.getSystemService("bluetooth") as BluetoothManager).adapter.isEnabled
                } catch (e: Exception) {
                    // No usable Bluetooth adapter: reported as disabled.
                }
                // The state is sent as a one-element list, serialized with the BlueAdapterState
                // serializer.
                callback.dispatch(listOf(BlueAdapterState(enabled)), BlueAdapterState.serializer())
                Unit
            }
            6 -> {
                val view = c as View
                val request = value as FloatingRequest
                val regions = request.regions
                Objects.toString(regions)
                // The safe cast means a view whose context is not MainActivity gets no
                // touch-region update.
                val activity = view.context as? MainActivity
                if (activity != null) {
                    val host: FloatingHost? = activity.floatingHost.value
                    if (host != null) {
                        val layout: TouchPassthroughFrameLayout? =
                            host.rootView.findViewById(R.id.atomui_floating_webapp)
                        // Does nothing when the floating layout is not found in the host's root
                        // view.
                        layout?.setTouchRegion(regions)
                    }
                }
                Unit
            }
            7 -> {
                val webView = b as WKWebView
                val plugin = c as GesturePlugin
                val enabled = value as Boolean
                // Dispatchers.Main runs attachBackPress on the main thread, whatever dispatcher
                // the web view scope uses by default.
                webView.coroutineScope.launch(
                    Dispatchers.Main,
                    block = { plugin.attachBackPress(webView, enabled) },
                )
                Unit
            }
            8 -> {
                val plugin = b as NetworkPlugin
                val view = c as WebAppView
                val name = value as String
                // Cancels the event job for this name first, then removes the listener registered
                // under the same name.
                EventJobHelper.cancelEventJob(view, name)
                plugin.listeners.remove(name)
                Unit
            }
            9 -> {
                val store = b as KeyValueStore
                val item = c as KeyValueEntity
                val connection = value as SQLiteConnection
                // Inserts the single entity on the connection that was passed in.
                store.__insertAdapter.insert(connection, item)
                Unit
            }
            10 -> {
                val store = b as WebAppStore
                val apps = c as List<*>?
                val connection = value as SQLiteConnection
                val adapter = store.__insertAdapter
                if (apps != null) {
                    // One prepared statement is reused for every row, and `use` closes it even if
                    // a step throws. INSERT OR REPLACE overwrites any existing row with a matching
                    // key, and a null list inserts nothing.
                    connection.prepare("INSERT OR REPLACE INTO `WebApp` (`bundleIdentifier`,`name`,`version`,`icon`,`description`,`filename`,`checksum`,`orientation`,`sourceType`,`parts`) VALUES (?,?,?,?,?,?,?,?,?,?)").use { statement ->
                        for (app in apps) {
                            // Null elements are skipped instead of bound.
                            if (app != null) {
                                adapter.bind(statement, app)
                                statement.step()
                                // Resetting is required before the statement can be bound and
                                // stepped again for the next row.
                                statement.reset()
                            }
                        }
                    }
                }
                Unit
            }
            12 -> {
                val store = b as WebAppManifestStore
                val manifest = c as WebAppManifest
                val connection = value as SQLiteConnection
                // Inserts the manifest on the given connection in the same way as the key-value
                // branch.
                store.__insertAdapter.insert(connection, manifest)
                Unit
            }
            // The other tags (0, 1, 11, 13, 14 and else in the first commit) serve classes that do not
            // compile yet; they come back with them (e2_2.2.kt).
            else -> throw IllegalArgumentException("tag $a")
        }
    }
}
