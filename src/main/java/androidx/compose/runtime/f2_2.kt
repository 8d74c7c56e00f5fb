package androidx.compose.runtime

import com.cyreno.atom.webkit.plugins.EventJobHelper
import com.cyreno.webappkit.plugins.NetworkPlugin
import com.cyreno.webkit.WKWebView

/** Missing merged class (f2_2): a no-argument action picked by [a]; kind 2 ends every network-status listener of the plugin on the view. */
class f2_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : () -> Any {
    override fun invoke(): Any {
        when (a) {
            2 -> {
                val plugin = b as NetworkPlugin
                for (name in plugin.listeners) EventJobHelper.cancelEventJob(c as WKWebView, name as String)
                plugin.listeners.clear()
            }
            else -> throw IllegalArgumentException("kind $a")
        }
        return Unit
    }
}
