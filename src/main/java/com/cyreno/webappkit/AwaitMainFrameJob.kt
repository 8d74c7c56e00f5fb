package com.cyreno.webappkit

class AwaitMainFrameJob(private val owner: WebAppFragment) {

   /**
    * Feeds main-frame-loaded events to a mode-1 collector, which reveals the web view.
    */
   suspend fun run() {
       val mainFrameLoadedPublisher = owner.getWebView().mainFrameLoadedPublisher
       kotlinx.coroutines.flow.r_2(kotlinx.coroutines.flow.j_2(mainFrameLoadedPublisher, 1)).collect(
           WebAppFlowCollector(owner, 1)
       )

    }

}
