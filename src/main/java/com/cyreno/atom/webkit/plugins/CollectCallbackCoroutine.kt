/*
 * Suspends while collecting LocalizationManager.languageFlow, handing each emission to a
 * BridgeEventCollector built around the callback.
 */
package com.cyreno.atom.webkit.plugins

import bridge.model.JsCallback
import com.dravatro.kit.account.BridgeEventCollector
import app.localization.LocalizationManager

suspend fun collectCallback(callback: JsCallback) {
    // 12 is the collector's variant index
    LocalizationManager.languageFlow.collect(BridgeEventCollector(callback, 12))
}
