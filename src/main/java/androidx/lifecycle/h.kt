package androidx.lifecycle

import com.cyreno.webkit.WKWebView
import com.dravatro.kit.audio.AudioPlugin
import com.dravatro.kit.audio.PlayerRegistry

/**
 * Lifecycle observer added by a plugin for its view; [a] selects the plugin. Kind 3 (AudioPlugin):
 * when the owner is destroyed, the view's observer jobs are cancelled and its players released.
 */
class h(val a: Int, val b: Any?, val c: Any?) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (a != 3 || event != Lifecycle.Event.ON_DESTROY) return
        val viewKey = (b as WKWebView).hashCode().toString()
        val plugin = c as AudioPlugin
        plugin.sessionLazy.value.remove(viewKey)?.values?.forEach { it.cancel() }
        plugin.managerLazy.value.remove(viewKey)?.forEach { PlayerRegistry.releasePlayer(it) }
    }
}
