package com.cyreno.webappkit.plugins

import bridge.model.JsCallback
import kotlinx.serialization.builtins.serializer

internal fun PairCallCoroutine(args: ra.i_2, bridge: pa.b_2, plugin: FilePlugin) {
    // Read before the try, so a failure in either resolve call or in kf.m_2.y still reaches
    // bridge.b with this callback.
    val callback = args.c as JsCallback
    try {
        val src = args.a as String
        val dest = args.b as String
        kf.m_2.y(plugin.resolve(src, false), plugin.resolve(dest, true), 4)
        val result = 0
        if ((result as Any) == Unit) {
            callback.b("{ value : undefined }")
        } else {
            callback.a(mutableListOf(ra.d0_2(result)), ra.d0_2.serializer(Int.serializer()))
        }
    } catch (e: Exception) {
        bridge.b(e, callback)
    }
}
