package com.cyreno.atom.webkit.plugins

import app.dispatch.DispatchFunction
import bridge.model.Args1
import com.cyreno.webappkit.plugins.CacheKeyRemover

// Forwards a bridge call to the handler in [receiver]; [i] selects how the arguments are unpacked.
class IndexedCallback(
    val receiver: Any,
    val i: Int,
) : (Any?) -> Any? {
        /**
         * Always returns Unit and drops whatever the handler returns. A wrong receiver or argument
         * type for the index throws ClassCastException.
         */
        override operator fun invoke(arg1: Any?): Any? {
        // The index picks both the receiver type and the argument shape: Args1 for one-argument
        // handlers, JsRequest (first, second) for two-argument ones.
        when (i) {
            15 -> {
                val args = arg1 as Args1<*>
                (receiver as DispatchFunction).invoke(args.value as String)
            }
            24 -> {
                val args = arg1 as Args1<*>
                (receiver as CacheKeyRemover).invoke(args.value as String)
            }
            // The other indexes (0-14, 16-23, 25-28 and else in the first commit) forward to plugins that
            // do not compile yet; they come back with those plugins.
            else -> throw IllegalArgumentException("index $i")
        }
        return Unit
    }
}
