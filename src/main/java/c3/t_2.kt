/*
 * Opens a routed fragment from a router result, its navigation options and parameters, and a
 * NavController. The route URL and fragment class go into the result's arguments bundle before any
 * branch. A push adds a graph destination, a pan-modal segue uses a sheet, and any other segue
 * uses a NavigationDialogFragment.
 */
package c3

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import androidx.navigation.navOptions
import app.segue.NavigationParams
import app.segue.SegueType
import app.ui.navigation.NavigationDialogFragment
import com.cyreno.atom.ui.nav.fragment.PanModalContainerFragment
import com.cyreno.atom.ui.nav.model.NavigationOptions
import metrics.Dimensions
import presentation.FragmentResult

/**
 * Missing merged class (only kind 1 is called in the tree, by CommonUtils.handleDeepLink): shows a route's fragment
 * ([a]) by its segue ([b] options, [c] params): push onto [d] (popping the entry options.popUpId first), panModal in
 * a sheet of params.panHeight, else full screen in a dialog.
 */
class t_2(private val kind: Int, private val a: Any?, private val b: Any?, private val c: Any?, private val d: Any?) : Runnable {
    override fun run() {
        val result = a as FragmentResult
        val options = b as NavigationOptions
        val params = c as NavigationParams
        val controller = d as NavController
        val url = params.uri.toString()
        val bundle = result.arguments
        bundle.putString("atom.ui.router.url", url)
        bundle.putSerializable("atom.ui.router.fragment.class", result.fragmentClass.java)
        // Without a FragmentActivity host, the run stops here for every segue, push included.
        val activity = controller.context as? FragmentActivity ?: return
        when (options.segue) {
            SegueType.PUSH -> {
                val graph = controller.graph
                // The URL serves as the destination route, so a node already in the graph is
                // reused and repeated runs for one URL add it once.
                val destination = graph.findNode(url) ?: FragmentNavigatorDestinationBuilder(
                    controller.navigatorProvider.getNavigator(FragmentNavigator::class.java), url, result.fragmentClass
                ).build().also { graph.addDestination(it) }
                // With popUpId set, entries up to and including that one are popped first;
                // otherwise navigate gets null options.
                controller.navigate(destination.id, bundle, options.popUpId?.let { id -> navOptions { popUpTo(id) { inclusive = true } } })
            }
            SegueType.PANMODAL -> PanModalContainerFragment().apply {
                setBundle(bundle)
                params.panHeight?.let { arguments = Bundle().apply { putInt("atom.ui.argument.pan.height", Dimensions.dpToPx(it)) } }
            }.show(activity.supportFragmentManager, null)
            else -> NavigationDialogFragment().apply { setBundle(bundle) }.show(activity.supportFragmentManager, null)
        }
    }
}
