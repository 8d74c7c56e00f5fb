/*
 * a0_2 is a two-argument callable whose constructor fixes a kind in a and two captured values in b
 * and c, and each invoke branches on that kind. Kind 0 casts b and c to a toolbar host and a
 * result sink and passes them, with the composer from p1, to b_2.a. Every other kind appends p2 to
 * an array at the slot held in a shared counter.
 */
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

class a0_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : BinaryLambda {

    // Always creates kind 0; the int argument is not used
    constructor(toolBarHost: y_2, state: ResultSink, flags: Int) : this(0, toolBarHost, state)

    override fun invoke(p1: Any?, p2: Any?): Any? = when (a) {
        0 -> {
            val toolbarHost = b as y_2
            val sink = c as ResultSink
            val composer = p1 as Composer
            // This cast only checks p2's type; a value of another type throws here before b_2.a
            // runs.
            p2 as Int
            b_2.a(toolbarHost, sink, composer, b_2.o(57))
            Unit
        }
        
        // Kinds 1-4 are in a0_2.kt.
        
        else -> {
            val resultArray = b as Array<ItemArray?>
            val index = c as Ref.IntRef
            // p1 carries no data; the cast only checks that it is Unit.
            p1 as Unit
            val result = p2 as Item
            // The post-increment writes at the current slot and then advances the shared counter,
            // so successive calls fill consecutive slots: with element 0 the item goes to slot 0
            // and element becomes 1; once element reaches the array size the write throws.
            resultArray[index.element++] = result
            Unit
        }
    }
}
