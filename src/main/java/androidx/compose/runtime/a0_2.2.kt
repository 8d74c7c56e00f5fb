package androidx.compose.runtime

import android.app.Activity
import android.content.IntentFilter
import android.net.Uri
import android.util.Log
import androidx.appcompat.widget.y_2
import androidx.compose.ui.platform.p5_2
import bridge.model.JsCallback
import com.zalledex.beebook.MainActivity
import com.cyreno.atom.ui.routes.MiniAppRouteFactory
import com.cyreno.atom.webkit.plugins.EventJobHelper
import com.cyreno.atom.webkit.plugins.SwitchablePlugin
import com.cyreno.webappkit.plugins.BluetoothAdapterStatePlugin
import com.cyreno.webappkit.plugins.CallbackFlowCollector
import com.cyreno.webappkit.plugins.MediaPlugin
import com.cyreno.webappkit.plugins.NetworkPlugin
import com.cyreno.webappkit.plugins.PhotoSaveCoroutine
import com.cyreno.webappkit.plugins.SaveResult
import com.cyreno.webappkit.plugins.SaveState
import com.cyreno.webappkit.views.WebAppView
import floating.FloatingRequest
import functions.BinaryLambda
import items.Item
import items.ItemArray
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import results.ResultSink
import java.util.Objects

/**
 * Callable whose behaviour is chosen by a; b and c are captured values whose types depend on that
 * kind.
 */
class a0_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : BinaryLambda {

    // Always creates kind 0; the int argument is not used
    constructor(toolBarHost: y_2, state: ResultSink, flags: Int) : this(0, toolBarHost, state)

    /**
     * Any kind other than 0 to 4 is handled as the array-filling branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (a) {
        0 -> {
            val toolbarHost = b as y_2
            val sink = c as ResultSink
            val composer = p1 as Composer
            p2 as Int
            b_2.a(toolbarHost, sink, composer, b_2.o(57))
            Unit
        }
        
        1 -> {
            val bluetoothPlugin = b as BluetoothAdapterStatePlugin
            val webView = c as WebAppView
            val pluginId = p1 as String
            val callback = p2 as JsCallback
            
            // Stored before the receiver check, so every caller is kept; a repeated id replaces
            // its earlier callback.
            bluetoothPlugin.adapterStateListeners[pluginId] = callback
            
            val adapterCache = bluetoothPlugin.adapter.value
            // The adapter state receiver is registered only once
            if (!adapterCache.dirty) {
                val filter = IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED")
                val context = webView.context
                context.applicationContext.registerReceiver(adapterCache.cleanupTask, filter)
                // Set after registering so later calls skip the registration.
                adapterCache.dirty = true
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
            val activity = context as? Activity
            // Other contexts do nothing and report nothing back.
            if (activity is MainActivity) {
                try {
                    // Case-sensitive prefix check; ids without it are ignored without any result.
                    if (pluginId.startsWith("tw://miniapp", ignoreCase = false)) {
                        val uri = Uri.parse(pluginId)
                        val route = MiniAppRouteFactory.decode(uri, LinkedHashMap())
                        activity.floatingHost.show(route, extras)
                    }
                } catch (e: Exception) {
                    Log.e(logger.bookkeepingPointer, "Error showing floating webapp", e)
                }
            }
            Unit
        }
        
        3 -> {
            val webView = b as WebAppView
            val mediaPlugin = c as MediaPlugin
            val photosList = p1 as List<*>
            val callback = p2 as JsCallback
            
            // An empty list yields one ERROR result and no save is started.
            if (photosList.isEmpty()) {
                callback.dispatch(
                    app.dispatch.ListUtils2.toList(arrayOf(SaveResult(state = SaveState.ERROR, reason = "no photos"))),
                    SaveResult.Companion.serializer()
                )
            } else {
                // SAVING at progress 0.0 is sent before launching, so the caller sees it ahead of
                // any later update from the save.
                callback.dispatch(
                    app.dispatch.ListUtils2.toList(arrayOf(SaveResult(state = SaveState.SAVING, progress = 0.0))),
                    SaveResult.Companion.serializer()
                )
                // Runs in the view's coroutine scope.
                webView.coroutineScope.launch(block = PhotoSaveCoroutine(photosList, mediaPlugin, webView, callback))
            }
            Unit
        }
        
        4 -> {
            val networkPlugin = b as NetworkPlugin
            val webView = c as WebAppView
            val pluginId = p1 as String
            val callback = p2 as JsCallback
            
            val flowCollector = CallbackFlowCollector(callback)
            EventJobHelper.startEventJob(webView, pluginId, flowCollector)
            networkPlugin.listeners.add(pluginId)
            Unit
        }
        
        else -> {
            val resultArray = b as Array<ItemArray?>
            val index = c as Ref.IntRef
            p1 as Unit
            val result = p2 as Item
            // Post-increment writes at the current slot, then advances: index 2 fills slot 2 and
            // becomes 3. Writing past the end throws.
            resultArray[index.element++] = result
            Unit
        }
    }
}
