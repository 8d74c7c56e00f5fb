/*
 * Waits on the web view's main-frame-loaded flow, skips its first emission, and hands each later
 * one to a mode 1 collector that reveals the web view.
 */
package com.cyreno.webappkit

import kotlinx.coroutines.flow.drop

class AwaitMainFrameJob(private val owner: WebAppFragment) {

   suspend fun run() {
       val mainFrameLoadedPublisher = owner.getWebView().mainFrameLoadedPublisher
       mainFrameLoadedPublisher.drop(1).collect(
           WebAppFlowCollector(owner, 1)
       )

    }

}
