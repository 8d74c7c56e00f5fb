/*
 * Forwards lifecycle events from the shared EventBus to one web view for as long as the event flow
 * keeps emitting, suspending the caller throughout.
 */
package com.cyreno.webappkit.plugins

import android.view.ViewGroup
import com.cyreno.webkit.WKWebView
import events.EventBus
import kotlinx.coroutines.flow.withIndex

internal suspend fun WebViewCollectCoroutine(view: WKWebView) {
    EventBus.events.withIndex().collect { (_, event) ->
        when (event) {
            is LifecycleEvent.onResume -> view.onResume()
            is LifecycleEvent.onPause -> view.onPause()
            is LifecycleEvent.onDestroy -> {
                (view.parent as? ViewGroup)?.removeView(view)
                // The view is detached from its parent first, then destroyed.
                view.destroy()
            }
        }
    }
}
