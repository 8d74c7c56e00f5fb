package com.cyreno.webappkit.plugins

import bridge.model.JsCallback

internal fun CalleeReplyCoroutine(args: ra.c_2, bridge: pa.b_2, callee: () -> Any?) {
    // Read before the try so a throwing callee is still reported through bridge.b.
    val callback = args.a as JsCallback
    try {
        val result = callee()
        // a result that already carries JSON text is sent back unchanged
        val json = (result as? ra.e0_2)?.a
        when {
            json != null -> callback.b(json)
            // A Unit result gets a fixed undefined reply instead of being serialized.
            result == Unit -> callback.b("{ value : undefined }")
            else -> callback.a(mutableListOf(ra.d0_2(result)), ra.d0_2.serializer(gg.g_2))
        }
    } catch (e: Exception) {
        bridge.b(e, callback)
    }
}
