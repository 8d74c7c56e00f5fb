package com.cyreno.webappkit.plugins

import androidx.compose.runtime.a0_2
import androidx.compose.runtime.e2_2
import androidx.compose.runtime.snapshots.a_2
import bridge.model.Args1
import cg.g_2
import bridge.model.JsRequest
import bridge.model.JsCallback
import com.dravatro.kit.permission.PermissionCallback
import com.cyreno.atom.webkit.plugins.WebAppActionHandler

// Unpacks a bridge call's arguments and hands them to the handler selected by kind.
class CallbackAdapter(private val target: Function<*>, private val kind: Int) : (Any) -> Unit {
    /**
     * Kind and target type must agree. A mismatched pair, or args of the wrong arity or element
     * type, throws ClassCastException when invoked, not when the adapter is built.
     */
    override fun invoke(args: Any) {
        when (kind) {
            0 -> {
                val callback = (args as Args1<*>).value as JsCallback
                (target as a_2).invoke(callback)
            }
            1 -> {
                val callback = (args as Args1<*>).value as JsCallback
                (target as a_2).invoke(callback)
            }
            2 -> {
                // Two-argument kinds expect JsRequest, with first as the first parameter and second
                // as the second.
                val request = args as JsRequest<*, *>
                (target as a0_2).invoke(request.first as String, request.second as JsCallback)
            }
            3 -> {
                val name = (args as Args1<*>).value as String
                (target as e2_2).invoke(name)
            }
            4 -> {
                val callback = (args as Args1<*>).value as JsCallback
                (target as a_2).invoke(callback)
            }
            5 -> {
                val callback = (args as Args1<*>).value as JsCallback
                (target as a_2).invoke(callback)
            }
            6 -> {
                // The page's height arrives as an Int (IntSerializer); the resize takes it as a Double.
                val value = ((args as Args1<*>).value as Number).toDouble()
                (target as PermissionCallback).invoke(value)
            }
            7 -> {
                val callback = (args as Args1<*>).value as JsCallback
                (target as a_2).invoke(callback)
            }
            9 -> {
                val request = args as JsRequest<*, *>
                (target as WebAppActionHandler).invoke(request.first as AlertConfig, request.second as JsCallback)
            }
            10 -> {
                val style = (args as Args1<*>).value as HapticStyle
                (target as a_2).invoke(style)
            }
            11 -> {
                val callback = (args as Args1<*>).value as JsCallback
                (target as a_2).invoke(callback)
            }
            8 -> {
                val request = args as JsRequest<*, *>
                (target as WebAppActionHandler).invoke(request.first as Boolean, request.second as CapsuleHiddenOptions?)
            }
            12 -> {
                val request = args as JsRequest<*, *>
                // Map key and value types are not checked here, so a wrong entry surfaces only
                // where it is read.
                @Suppress("UNCHECKED_CAST")
                (target as g_2).invoke(request.first as String, request.second as Map<String, String>?)
            }
            // The text else of the first commit reaches classes that do not compile yet; it comes back
            // with them (CallbackAdapter.2.kt holds the first-commit form).
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
