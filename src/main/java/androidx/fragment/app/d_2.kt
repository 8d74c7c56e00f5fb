package androidx.fragment.app

import android.net.Uri
import app.navigation.EventQueue
import app.route.RouteRegistry
import app.util.CommonUtils
import com.cyreno.atom.webkit.plugins.RouteOptions
import com.cyreno.atom.webkit.plugins.WebViewActionRunnable
import com.cyreno.webappkit.views.WebAppView
import he.IntentResolver
import tasks.FragmentTask

/**
 * Missing merged class (only kind 5 is called in the tree): opens [b] (a route URL) from [view]
 * as tw.router.open asks, after closing all routes ([a] RouteOptions.closeAll) or the current one
 * (closeCurrent). The route is matched in RouteRegistry and shown by CommonUtils.handleDeepLink on the
 * topmost router (c3.t_2: push, panModal in a sheet, else full screen in a dialog).
 */
class d_2(private val view: WebAppView, private val kind: Int, private val a: Any?, private val b: Any?) : Runnable {
    override fun run() {
        val options = a as RouteOptions?
        val url = b as String
        if (options?.closeAll == true) {
            WebViewActionRunnable(view, 2).run()
        } else if (options?.closeCurrent == true) {
            IntentResolver.findFragment(view)?.let { FragmentTask(it, false, 1).run() }
        }
        // The topmost router's controller; the route is matched among the registered routes and shown by its segue.
        val controller = EventQueue.pending.lastOrNull()?.controller ?: return
        CommonUtils.handleDeepLink(RouteRegistry.shared, Uri.parse(url), controller)
    }
}
