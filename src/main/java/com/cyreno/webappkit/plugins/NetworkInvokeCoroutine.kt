package com.cyreno.webappkit.plugins

import bridge.model.JsCallback

internal suspend fun NetworkInvokeCoroutine(
    args: ra.l_2,
    bridge: pa.b_2,
    plugin: suspend (path: String, parameter: NetworkParameter, callback: JsCallback) -> Any?
) {
    // Read before the try so the catch can still pass any failure to bridge.b with this callback.
    val callback = args.d as JsCallback
    try {
        val result = plugin(args.a as String, args.b as NetworkParameter, args.c as JsCallback)
        // a result that already carries JSON text is sent back unchanged
        val json = (result as? ra.e0_2)?.a
        when {
            json != null -> callback.b(json)
            // A Unit result gets a fixed undefined reply instead of being serialized.
            result == Unit -> callback.b("{ value : undefined }")
            else -> callback.a(mutableListOf(ra.d0_2(result)), ra.d0_2.serializer(gg.f2_2))
        }
    } catch (e: Exception) {
        bridge.b(e, callback)
    }
}
