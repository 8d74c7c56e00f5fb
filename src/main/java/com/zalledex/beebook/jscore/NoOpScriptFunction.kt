/*
 * Ignores both arguments and always returns an empty JavaScript function.
 */
package com.zalledex.beebook.jscore

import bridge.model.JsCallback
import bridge.model.ValueWrapper

class NoOpScriptFunction : suspend (MenuConfiguration, JsCallback) -> Any? {
    override suspend fun invoke(
        menuConfiguration: MenuConfiguration,
        callback: JsCallback
    ): Any? {
        // ScriptPromiseContinuation replies with a ValueWrapper's text verbatim, skipping JSON
        // encoding.
        return ValueWrapper("function() {}")
    }
}
