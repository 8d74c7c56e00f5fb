package com.zalledex.beebook.jscore

import com.github.yieldica.jsbridge.model.Callback
import bridge.model.ValueWrapper

class NoOpScriptFunction : suspend (MenuConfiguration, Callback) -> Any? {
    override suspend fun invoke(
        menuConfiguration: MenuConfiguration,
        callback: Callback
    ): Any? {
        // Both arguments are ignored; ScriptPromiseContinuation sends this text as the reply
        // without JSON encoding.
        return ValueWrapper("function() {}")
    }
}
