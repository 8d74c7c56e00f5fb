package com.cyreno.atom.webkit.plugins

/**
 * Forwards a toast message to the shared event system, tagged with its pipe.
 */
internal suspend fun sendToast(message: String, pipe: String) {
    SDKEventSystem.instance.emitEvent(toast = message, pipeId = pipe)
}
