/*
 * Adapts a one-argument function so each Args1 value is cast to JsCallback and passed to action.
 */
package com.cyreno.atom.webkit.plugins

import androidx.compose.runtime.e2_2
import bridge.model.Args1
import bridge.model.JsCallback

class CallbackHandler(val action: e2_2) :
    kotlin.jvm.functions.Function1<Args1<*>, Unit> {
    override operator fun invoke(arg: Args1<*>) {
        val callback: JsCallback = arg.value as JsCallback
        action.invoke(callback)
    }
}
