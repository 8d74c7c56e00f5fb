/*
 * Returns a suspend block that, once launched, collects the Int height StateFlow into a
 * ResultEmitter tied to the plugin and callback.
 */
package com.cyreno.atom.webkit.plugins

import bridge.model.JsCallback
import com.dravatro.kit.audio.ResultEmitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

internal fun HeightObserver(
    heightFlow: StateFlow<Int>,
    view: KeyboardPlugin,
    callback: JsCallback,
): suspend CoroutineScope.() -> Unit = {
    heightFlow.collect(ResultEmitter(view, callback, 1) as kotlinx.coroutines.flow.FlowCollector<Int>)
}
