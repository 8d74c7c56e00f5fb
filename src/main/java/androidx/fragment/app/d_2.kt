package androidx.fragment.app

import android.net.Uri
import androidx.compose.runtime.snapshots.a_2
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import app.navigation.EventQueue
import app.ui.navigation.NavigationDialogFragment
import com.cyreno.atom.ui.nav.fragment.PanModalContainerFragment
import com.cyreno.atom.ui.routes.MiniAppRouteFactory
import com.cyreno.atom.webkit.plugins.RouteOptions
import com.cyreno.atom.webkit.plugins.WebViewActionRunnable
import com.cyreno.webappkit.views.WebAppView
import he.IntentResolver
import presentation.FragmentResult
import tasks.FragmentTask

/**
 * Missing merged class (only kind 5 is called in the tree): opens [b] (a route URL) from [view]
 * as tw.router.open asks, after closing all routes ([a] RouteOptions.closeAll) or the current one
 * (closeCurrent). A tw://miniapp route is shown by its segue: push on the topmost router, panModal
 * in a sheet, else (fullscreen) in a full-screen dialog.
 */
class d_2(private val view: WebAppView, private val kind: Int, private val a: Any?, private val b: Any?) : Runnable {
    override fun run() {
        val options = a as RouteOptions?
        val url = b as String
        val activity = view.context as? FragmentActivity ?: return
        if (options?.closeAll == true) {
            WebViewActionRunnable(view, 2).run()
        } else if (options?.closeCurrent == true) {
            IntentResolver.findFragment(view)?.let { FragmentTask(it, false, 1).run() }
        }
        val uri = Uri.parse(url)
        if (uri.scheme != "tw" || uri.host != "miniapp") return
        val route = MiniAppRouteFactory.decode(uri, emptyMap()) ?: return
        val result = a_2(13).invoke(route) as FragmentResult
        val bundle = result.arguments
        bundle.putString("atom.ui.router.url", url)
        bundle.putSerializable("atom.ui.router.fragment.class", result.fragmentClass.java)
        when (uri.getQueryParameter("segue")?.lowercase()) {
            "push" -> {
                val controller = EventQueue.pending.lastOrNull()?.controller ?: return
                val graph = controller.graph
                val destination = graph.findNode(url) ?: FragmentNavigatorDestinationBuilder(
                    controller.navigatorProvider.getNavigator(FragmentNavigator::class.java), url, result.fragmentClass
                ).build().also { graph.addDestination(it) }
                controller.navigate(destination.id, bundle)
            }
            "panmodal" -> PanModalContainerFragment().apply {
                setBundle(bundle)
                route.panHeight?.let { arguments = android.os.Bundle().apply { putInt("atom.ui.argument.pan.height", metrics.Dimensions.dpToPx(it.toInt())) } }
            }.show(activity.supportFragmentManager, null)
            else -> NavigationDialogFragment().apply { setBundle(bundle) }.show(activity.supportFragmentManager, null)
        }
    }
}
