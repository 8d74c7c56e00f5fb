package androidx.compose.runtime.snapshots

import bridge.model.Args1
import bridge.model.JsCallback
import bridge.model.JsRequest
import com.cyreno.atom.webkit.plugins.AppearanceStage
import com.cyreno.atom.webkit.plugins.ClipboardAccessor
import com.cyreno.atom.webkit.plugins.HUDDismissHandler
import com.cyreno.atom.webkit.plugins.HUDDisplayOptions
import com.cyreno.atom.webkit.plugins.WebAppActionHandler
import com.dravatro.kit.permission.PermissionCallback
import app.network.BaseClient
import okhttp3.internal.connection.RealCall

/** Single-argument function that forwards its argument to [callback], chosen by [kind]. */
class CallbackInvoker(@JvmField val callback: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * The client argument is ignored; this builds a kind 1 invoker that cancels the given call.
     */
    constructor(client: BaseClient, call: RealCall) : this(call, 1)

    /**
     * Each kind fixes the expected types of param and callback, and a mismatch throws
     * ClassCastException. Every kind but 0 returns Unit.
     */
    override fun invoke(param: Any?): Any? =
        when (kind) {
            1 -> {
                // Only the type of the throwable is checked; its value is unused.
                param as Throwable?
                val call = callback as RealCall
                // A failure while cancelling is swallowed.
                runCatching { call.cancel() }
                Unit
            }
            19 -> {
                val s = (param as Args1<*>).value as String
                (callback as (Any?) -> Any?).invoke(s)
                Unit
            }
            21 -> {
                val r = param as JsRequest<*, *>
                (callback as WebAppActionHandler).invoke(r.name as String, r.payload as JsCallback)
                Unit
            }
            23 -> {
                val cb = (param as Args1<*>).value as JsCallback
                (callback as ClipboardAccessor).invoke(cb)
                Unit
            }
            24 -> {
                val s = (param as Args1<*>).value as String
                (callback as ClipboardAccessor).invoke(s)
                Unit
            }
            25 -> {
                val r = param as JsRequest<*, *>
                (callback as WebAppActionHandler).invoke(r.name as AppearanceStage, r.payload as JsCallback)
                Unit
            }
            26 -> {
                val stage = (param as Args1<*>).value as AppearanceStage
                (callback as PermissionCallback).invoke(stage)
                Unit
            }
            28 -> {
                val s = (param as Args1<*>).value as String
                (callback as PermissionCallback).invoke(s)
                Unit
            }
            // The other kinds (0, 2-18, 20, 22 and 27 in the first commit) forward to plugins that do
            // not compile yet; they come back with those plugins and reach this branch until then.
            else -> {
                val opts = (param as Args1<*>).value as HUDDisplayOptions
                (callback as HUDDismissHandler).invoke(opts)
                Unit
            }
        }
}
