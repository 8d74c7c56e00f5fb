package com.cyreno.atom.webkit.events

import com.cyreno.atom.webkit.R
import com.cyreno.webkit.WKWebView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Created on first read and cached in a view tag, so later reads on this web view return the same
 * instance.
 */
val WKWebView.eventDispatcher: EventDispatcher
    get() {
        val key = R.id.atom_webkit_event_dispatcher
        return getTag(key) as? EventDispatcher ?: run {
            val dispatch = EventDispatcher()
            setTag(key, dispatch)
            return@run dispatch
        }
    }

/**
 * Same tag caching, giving one mutable map shared by every caller on this web view.
 */
val WKWebView.eventJobs: MutableMap<String, Job>
    get() {
        val key = R.id.atom_webkit_event_jobs
        return getTag(key) as? MutableMap<String, Job> ?: run {
            val map = mutableMapOf<String, Job>()
            setTag(key, map)
            return@run map
        }
    }

/**
 *
 * 支持的 MiniAppEvent
 *
 * 小程序页面事件
 * val MiniAppEvent.Companion.pageOnStart: MiniAppEvent
 * val MiniAppEvent.Companion.pageOnResume: MiniAppEvent
 * val MiniAppEvent.Companion.pageOnPause: MiniAppEvent
 * val MiniAppEvent.Companion.pageOnStop: MiniAppEvent
 *
 * 屏幕旋转事件
 * val MiniAppEvent.Companion.screenRotateToLandscape: MiniAppEvent
 * val MiniAppEvent.Companion.screenRotateToPortrait: MiniAppEvent
 *
 * 系统生命周期事件
 * val MiniAppEvent.Companion.enterForeground: MiniAppEvent
 * val MiniAppEvent.Companion.enterBackground: MiniAppEvent
 *
 *
 * 维护时必改这一段。
 */
suspend fun WKWebView.sendEvent(event: MiniAppEvent) {
    eventDispatcher.sendEvent(event)
}

/**
 * 最好在主线程中使用。
 */
fun WKWebView.sendEventAsync(event: MiniAppEvent) {
    // Returns at once; the emit runs in the web view's coroutineScope and may suspend there until
    // collectors receive it.
    coroutineScope.launch {
        eventDispatcher.sendEvent(event)
    }
}
