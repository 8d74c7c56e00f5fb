/*
 * Delivers one mini app event to the fragment's web view through its sendEvent extension.
 */
package com.cyreno.webappkit

import com.cyreno.atom.webkit.events.MiniAppEvent
import com.cyreno.atom.webkit.events.sendEvent

class SendWebAppEventJob(private val owner: WebAppFragment, private val event: MiniAppEvent) {

    suspend fun run() {
        val webView = owner.getWebView()
        webView.sendEvent(event)
    }

}
