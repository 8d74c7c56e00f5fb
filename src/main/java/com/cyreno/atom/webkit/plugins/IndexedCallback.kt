package com.cyreno.atom.webkit.plugins

import app.dispatch.DispatchFunction
import bridge.model.Args1
import bridge.model.JsRequest
import bridge.model.JsCallback
import com.cyreno.webappkit.plugins.CacheKeyRemover
import com.cyreno.webappkit.plugins.Photo
import com.dravatro.kit.permission.PermissionCallback
import floating.FloatingRequest
import java.util.UUID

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
            0 -> {
                val args = arg1 as Args1<*>
                (receiver as HUDDismissHandler).invoke(args.value as HUDDismissOptions)
            }
            1 -> {
                val args = arg1 as Args1<*>
                (receiver as DispatchFunction).invoke(args.value as UUID?)
            }
            2 -> {
                val args = arg1 as Args1<*>
                (receiver as PermissionCallback).invoke(args.value as JsCallback)
            }
            3 -> {
                val req = arg1 as JsRequest<*, *>
                (receiver as (Any?, Any?) -> Any?).invoke(req.first as AdvertiseParams, req.second as JsCallback)
            }
            4 -> {
                val req = arg1 as JsRequest<*, *>
                (receiver as WebAppActionHandler).invoke(req.first as String, req.second as String)
            }
            5 -> {
                val req = arg1 as JsRequest<*, *>
                (receiver as (Any?, Any?) -> Any?).invoke(req.first as String, req.second as JsCallback)
            }
            9 -> {
                val req = arg1 as JsRequest<*, *>
                (receiver as WebAppActionHandler).invoke(req.first as String, req.second as RouteOptions?)
            }
            10 -> {
                val args = arg1 as Args1<*>
                (receiver as PermissionCallback).invoke(args.value as Boolean)
            }
            11 -> {
                val req = arg1 as JsRequest<*, *>
                (receiver as WebAppActionHandler).invoke(req.first as String, req.second as JsCallback)
            }
            12 -> {
                val req = arg1 as JsRequest<*, *>
                (receiver as WebAppActionHandler).invoke(req.first as PackageInfo2, req.second as JsCallback)
            }
            13 -> {
                val args = arg1 as Args1<*>
                (receiver as PermissionCallback).invoke(args.value as String)
            }
            14 -> {
                val args = arg1 as Args1<*>
                (receiver as PermissionCallback).invoke(args.value as String)
            }
            15 -> {
                val args = arg1 as Args1<*>
                (receiver as DispatchFunction).invoke(args.value as String)
            }
            16 -> {
                val args = arg1 as Args1<*>
                (receiver as (Any?) -> Any?).invoke(args.value as ToastRequest)
            }
            17 -> {
                val args = arg1 as Args1<*>
                (receiver as (Any?) -> Any?).invoke(args.value as ToastRequest)
            }
            19 -> {
                val args = arg1 as Args1<*>
                (receiver as PermissionCallback).invoke(args.value as JsCallback)
            }
            20 -> {
                val args = arg1 as Args1<*>
                (receiver as (Any?) -> Any?).invoke(args.value as String)
            }
            24 -> {
                val args = arg1 as Args1<*>
                (receiver as CacheKeyRemover).invoke(args.value as String)
            }
            25 -> {
                val req = arg1 as JsRequest<*, *>
                (receiver as (Any?, Any?) -> Any?).invoke(req.first as String, req.second as FloatingRequest)
            }
            26 -> {
                val args = arg1 as Args1<*>
                (receiver as (Any?) -> Any?).invoke(args.value as FloatingRequest)
            }
            27 -> {
                val args = arg1 as Args1<*>
                (receiver as (Any?) -> Any?).invoke(args.value as JsCallback)
            }
            21 -> {
                val args = arg1 as Args1<*>
                (receiver as (Any?) -> Any?).invoke(args.value as JsCallback)
            }
            22 -> {
                val req = arg1 as JsRequest<*, *>
                (receiver as (Any?, Any?) -> Any?).invoke(req.first as String, req.second as JsCallback)
            }
            23 -> {
                val args = arg1 as Args1<*>
                (receiver as DispatchFunction).invoke(args.value as String)
            }
            28 -> {
                val args = arg1 as Args1<*>
                (receiver as (Any?) -> Any?).invoke(args.value as Boolean)
            }
            // The other indexes (3, 6-8, 18 in the first commit) forward to plugins
            // that do not compile yet; they come back with those plugins.
            else -> {
                // Every index outside 0..28, negatives included, lands here and must carry a photo
                // list and a Callback.
                val req = arg1 as JsRequest<*, *>
                (receiver as (Any?, Any?) -> Any?).invoke(req.first as List<Photo>, req.second as JsCallback)
            }
        }
        return Unit
    }
}
