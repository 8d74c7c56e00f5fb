/*
 * A one-argument callback whose branch is chosen by the tag a. The fields b and c hold captured
 * objects, which each branch casts to the type it needs, and the invoke argument is cast the same
 * way. The branches record a value on a composition and an optional set, or close an owner with a
 * combined cause under its lock. Others bind a set of keys into a SQL statement and step it once,
 * pick a typeface for a request, store the outcome of a typeface result in a cache, or remove a
 * runnable from a dispatcher's handler. Tag 13 returns a TypefaceResult; the other branches return
 * Unit.
 */
package androidx.compose.runtime

import android.bluetooth.BluetoothManager
import android.graphics.Typeface
import android.view.View
import android.view.ViewTreeObserver
import androidx.collection.r0_2
import androidx.sqlite.SQLiteConnection
import bridge.model.JsCallback
import cache.TypefaceRequestCache
import com.zalledex.beebook.MainActivity
import com.dravatro.kit.music.MusicBridge
import com.cyreno.atom.ui.R
import com.cyreno.atom.ui.views.TouchPassthroughFrameLayout
import com.cyreno.atom.webkit.plugins.CollectCallbackCoroutine
import com.cyreno.atom.webkit.plugins.EventJobHelper
import com.cyreno.atom.webkit.plugins.KeyboardHeightListener
import com.cyreno.atom.webkit.plugins.KeyboardPlugin
import com.cyreno.webappkit.plugins.BackPressCoroutine
import com.cyreno.webappkit.plugins.BlueAdapterState
import com.cyreno.webappkit.plugins.BluetoothAdapterStatePlugin
import com.cyreno.webappkit.plugins.EventListenerPlugin
import com.cyreno.webappkit.plugins.GesturePlugin
import com.cyreno.webappkit.views.WebAppView
import com.cyreno.webkit.WKWebView
import dispatch.HandlerDispatcher
import floating.FloatingHost
import floating.FloatingRequest
import font.FontStyle
import font.FontWeight
import font.TypefaceRequest
import font.TypefaceResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

/**
 * The fields are only read by casts inside invoke, so a tag paired with the wrong b or c fails
 * with ClassCastException when invoked, not when constructed.
 */
class e2_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : (Any?) -> Any {
    // The tag 3 constructor is in e2_2.kt.

    override fun invoke(value: Any?): Any {
        // A tag not matched by a branch below falls to the else branch, which treats b as a
        // HandlerDispatcher.
        return when (a) {
            0 -> {
                val composition = b as z_2
                // The set is optional: when c is null only the composition receives the value.
                val modifiedValues = c as r0_2<Any?>?
                composition.w(value)
                modifiedValues?.d(value)
                Unit
            }
            1 -> {
                val owner = b as m2_2
                // cause is captured at construction; the invoke argument is a second, optional
                // error.
                val cause = c as Throwable?
                val error = value as Throwable?
                synchronized(owner.b) {
                    var closeCause: Throwable? = null
                    if (cause != null) {
                        if (error != null) {
                            // A CancellationException is not attached. Example: cause IOException
                            // and error IllegalStateException give an IOException carrying one
                            // suppressed IllegalStateException; with a CancellationException as
                            // error the cause is left unchanged.
                            val suppressed: Throwable? = if (error !is CancellationException) error else null
                            if (suppressed != null) {
                                cause.addSuppressed(suppressed)
                            }
                        }
                        // With no captured cause the stored cause is null even when an error was
                        // passed, so that error is dropped.
                        closeCause = cause
                    }
                    owner.d = closeCause
                    owner.t.j(h2_2.ShutDown)
                }
                Unit
            }
            // Tags 2-10 and 12 are in e2_2.kt.
            11 -> {
                val sql = b as String
                val keys = c as Set<*>
                val connection = value as SQLiteConnection
                val statement = connection.prepare(sql)
                try {
                    // SQLite parameter indexes start at 1, so keys {"x", "y"} bind x to 1 and y to
                    // 2 in the set's iteration order; the statement needs one placeholder per key.
                    var index = 1
                    for (key in keys) {
                        // A non-String key throws ClassCastException before step runs; the finally
                        // block still closes the statement.
                        statement.bindText(index, key as String)
                        index++
                    }
                    // step is called once, so the statement runs a single time and no result rows
                    // are read.
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            13 -> {
                // Only the request in c is used; b and the invoke argument are ignored.
                val request = c as TypefaceRequest
                val fontWeight = request.fontWeight
                val fontStyle = request.fontStyle
                // Normal weight and style use the default typeface; anything else is derived from it.
                val typeface = if (fontStyle == FontStyle.Normal && fontWeight == FontWeight.Normal) {
                    Typeface.DEFAULT
                } else {
                    // Weight and italic are applied together, e.g. weight 700 with a non-italic
                    // style gives a bold upright variant of the default typeface.
                    Typeface.create(Typeface.DEFAULT, fontWeight.weight, fontStyle == FontStyle.Italic)
                }
                TypefaceResult(typeface)
            }
            14 -> {
                val cache = b as TypefaceRequestCache
                val request = c as TypefaceRequest
                val result = value as TypefaceResult
                // The cache is updated under cache.lock, so concurrent results are applied one at
                // a time.
                synchronized(cache.lock) {
                    // The result's cacheable flag decides which of the two resultCache calls is
                    // made for this request.
                    if (result.cacheable) {
                        cache.resultCache.b(request, result)
                    } else {
                        cache.resultCache.c(request)
                    }
                }
                Unit
            }
            else -> {
                val dispatcher = b as HandlerDispatcher
                val block = c as Runnable
                // Pending posts of the runnable are dropped; a runnable that was never posted or
                // has already run leaves the queue unchanged.
                dispatcher.handler.removeCallbacks(block)
                Unit
            }
        }
    }
}
