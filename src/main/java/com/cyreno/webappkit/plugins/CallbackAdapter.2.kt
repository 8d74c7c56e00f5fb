package com.cyreno.webappkit.plugins

import androidx.compose.runtime.a0_2
import androidx.compose.runtime.e2_2
import androidx.compose.runtime.snapshots.a_2
import bridge.model.Args1
import bridge.model.JsRequest
import bridge.model.JsCallback
import com.dravatro.kit.permission.PermissionCallback
import com.cyreno.atom.webkit.plugins.WebAppActionHandler
import text.TextCallback

// Unpacks a bridge call's arguments and hands them to the handler selected by kind.
class CallbackAdapter(private val target: Function<*>, private val kind: Int) : (Any) -> Unit {
    /**
     * Kind and target type must agree. A mismatched pair, or args of the wrong arity or element
     * type, throws ClassCastException when invoked, not when the adapter is built.
     */
    override fun invoke(args: Any) {
        when (kind) {
            // Kinds 0-12 are in CallbackAdapter.kt.
            else -> {
                // Every kind not listed above, negatives included, is handled as text. Here the
                // map must be non-null.
                val request = args as JsRequest<*, *>
                @Suppress("UNCHECKED_CAST")
                (target as TextCallback).invoke(request.a as String, request.b as Map<String, String>)
            }
        }
    }
}
