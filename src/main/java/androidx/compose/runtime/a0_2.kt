/*
 * a0_2 adapts plugin handlers to a two-argument function and branches on the kind in a: kind 1
 * registers a Bluetooth adapter-state listener, kind 2 opens a floating mini app from a link, kind
 * 3 saves photos, and kind 4 subscribes to network events. The constructor captures a plugin and a
 * web view in b and c, in the opposite order for kind 3. Each call passes its own arguments in p1
 * and p2, in most kinds an ID string and a JS callback. Every handled branch returns Unit.
 */
package androidx.compose.runtime

import android.app.Activity
import android.content.IntentFilter
import android.net.Uri
import android.util.Log
import com.cyreno.atom.ui.routes.MiniAppRouteFactory
import com.cyreno.atom.webkit.plugins.SwitchablePlugin
import com.zalledex.beebook.MainActivity
import floating.FloatingRequest
import java.util.Objects
import androidx.compose.ui.platform.p5_2
import bridge.model.JsCallback
import com.cyreno.atom.webkit.plugins.EventJobHelper
import com.cyreno.webappkit.plugins.BluetoothAdapterStatePlugin
import com.cyreno.webappkit.plugins.CallbackFlowCollector
import com.cyreno.webappkit.plugins.MapCache
import com.cyreno.webappkit.plugins.MediaPlugin
import com.cyreno.webappkit.plugins.NetworkPlugin
import com.cyreno.webappkit.plugins.Photo
import com.cyreno.webappkit.plugins.SaveResult
import com.cyreno.webappkit.plugins.SaveState
import com.cyreno.webappkit.plugins.savePhotos
import com.cyreno.webappkit.views.WebAppView
import kotlinx.coroutines.launch

class a0_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? = when (a) {
        1 -> {
            val bluetoothPlugin = b as BluetoothAdapterStatePlugin
            val webView = c as WebAppView
            val pluginId = p1 as String
            val callback = p2 as JsCallback
            
            // The map is keyed by ID, so registering the same ID again replaces its earlier
            // callback.
            bluetoothPlugin.adapterStateListeners[pluginId] = callback
            
            val adapterCache = bluetoothPlugin.adapter.value as MapCache
            // The adapter state receiver is registered only once
            if (!adapterCache.dirty) {
                val filter = IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED")
                val context = webView.context
                // The receiver is registered on the application context rather than the web view's
                // own context.
                context.applicationContext.registerReceiver(adapterCache.cleanupTask, filter)
                adapterCache.dirty = true
                // A listener built from the cache and the web view is attached, so it receives the
                // view's attach and detach events.
                webView.addOnAttachStateChangeListener(p5_2(2, adapterCache, webView))
            }
            Unit
        }
        
        2 -> {
            val switchablePlugin = b as SwitchablePlugin
            val webView = c as WebAppView
            val pluginId = p1 as String
            val extras = p2 as FloatingRequest
            
            val logger = switchablePlugin.pluginTag
            Objects.toString(extras.payload)
            
            val context = webView.context
            // A context that is not an Activity gives null, so the MainActivity check fails and
            // nothing is shown.
            val activity = context as? Activity
            if (activity is MainActivity) {
                try {
                    if (pluginId.startsWith("tw://miniapp", ignoreCase = false)) {
                        val uri = Uri.parse(pluginId)
                        val route = MiniAppRouteFactory.decode(uri, LinkedHashMap())
                        activity.floatingHost.value.show(route, extras)
                    }
                } catch (e: Exception) {
                    Log.e(logger.label, "Error showing floating webapp", e)
                }
            }
            Unit
        }

        3 -> {
            val webView = b as WebAppView
            val mediaPlugin = c as MediaPlugin
            val photosList = p1 as List<*>
            val callback = p2 as JsCallback
            
            // For an empty list a single ERROR result is sent and no coroutine is started.
            if (photosList.isEmpty()) {
                callback.dispatch(
                    listOf(SaveResult(state = SaveState.ERROR, message = "no photos")),
                    SaveResult.Companion.serializer()
                )
            } else {
                // SAVING at progress 0.0 is sent before the launch, so the page gets a status at
                // once; savePhotos receives the same callback.
                callback.dispatch(
                    listOf(SaveResult(state = SaveState.SAVING, progress = 0.0)),
                    SaveResult.Companion.serializer()
                )
                // The launch returns at once; the list cast is unchecked, so an element that is
                // not a Photo fails only when it is read.
                webView.coroutineScope.launch { mediaPlugin.savePhotos(photosList as List<Photo>, webView, callback) }
            }
            Unit
        }
        
        4 -> {
            val networkPlugin = b as NetworkPlugin
            val webView = c as WebAppView
            val pluginId = p1 as String
            val callback = p2 as JsCallback
            
            // The JS callback is wrapped as the collector that the event job is given.
            val flowCollector = CallbackFlowCollector(callback)
            EventJobHelper.startEventJob(webView, pluginId, flowCollector as Function1<Any?, Any?>)
            // The ID is recorded only after the event job has started.
            networkPlugin.listeners.add(pluginId)
            Unit
        }
        
        // The other kinds (0 and the array-filling else in the first commit) reach classes that do not
        // compile yet; they come back with them (a0_2.2.kt holds the first-commit form).
        else -> throw IllegalArgumentException("kind $a")
    }
}
