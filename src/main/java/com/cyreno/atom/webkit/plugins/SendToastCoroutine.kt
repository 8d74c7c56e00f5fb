package com.cyreno.atom.webkit.plugins

/**
 * Forwards a message to the shared event system, tagged with its pipe (tw.pipe.post: WebAppActionHandler 4).
 */
internal suspend fun postPipeMessage(message: String, pipe: String) {
    MessageBus.instance.emitEvent(message, pipe)
}
