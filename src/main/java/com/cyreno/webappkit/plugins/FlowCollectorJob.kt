package com.cyreno.webappkit.plugins

import bridge.model.JsCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.withIndex
import language.LanguageBase

/**
 * Collects the language flow and forwards each update to the callback.
 */
class FlowCollectorJob(private val callback: JsCallback) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends for as long as the flow keeps emitting; each value is forwarded as its toString
        // text.
        LanguageBase.languageFlow.withIndex().collect { update ->
            callback.dispatchJson(update.value.toString())
        }
    }
}
