/*
 * Connects a fragment host to its NavController. setup reads the controller and registers a back
 * callback that pops the child stack or closes the host. It then pushes a node onto the shared
 * EventQueue.pending stack, may restore a saved one-destination route, and observes
 * navigation.result. popStaleEntries later removes that node, along with any nodes stacked above
 * it. setup must run before any back press or popStaleEntries call, because both read the lateinit
 * childNavController.
 */
package app.navigation

import android.os.Bundle
import app.dispatch.DispatchFunction
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import kotlin.reflect.KClass

internal class RouterDelegate(val host: FragmentHost) {

    /**
     * Assigned in setup; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var childNavController: NavController

    /** Back pops the child route; with none left the host closes. */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!childNavController.popBackStack()) host.close()
        }
    }

    fun popStaleEntries() {
        val currentFragmentController = childNavController

        // 弹出不属于当前控制器的栈顶节点，最后再弹出当前控制器自己的节点
        var topNode = EventQueue.pending.lastOrNull()
        while (topNode != null && topNode.controller != currentFragmentController) {
            EventQueue.pending.removeLastOrNull()
            topNode = EventQueue.pending.lastOrNull()
        }

        // If no node matched, the loop has already emptied the queue and this does nothing;
        // otherwise it removes this controller's own node. Example: pending [A, B, C] with current
        // controller B ends as [A].
        EventQueue.pending.removeLastOrNull()
    }

    fun setup(savedInstanceState: Bundle?, isReImpl: Boolean) {
        val h = host
        // 初始化 Router
        childNavController = h.getNavController()

        val dispatcher = h.getBackPressedDispatcher()
        // With a null dispatcher no back callback is registered; otherwise the callback is bound
        // to the host owner's lifecycle.
        dispatcher?.addCallback(h.getHostOwner(), backPressedCallback)

        // Every setup call pushes exactly one node, whatever isReImpl is.
        pushNavState(childNavController, h.isBackNavigationEnabled())

        if (!isReImpl) {
            // A non-null host.saveState() wins; the bundle stored under ROUTE_SAVED_STATE is read
            // only when it returns null.
            val restoredState = h.saveState() ?: savedInstanceState?.getBundle(ROUTE_SAVED_STATE)
            restoreFragmentRoute(childNavController, restoredState)
        }
        // With no back stack entry, setup ends without observing navigation.result. The saved
        // state handle refuses a key already read as a StateFlow ("mutually exclusive").
        val navGraph = childNavController.currentBackStackEntry
        if (navGraph != null) {
            val observable = navGraph.savedStateHandle
            val key = "navigation.result"
            // Each value set under the key is passed to DispatchFunction(this, 22) while the host
            // owner's lifecycle is active.
            observable.getLiveData<Any?>(key).observe(h.getHostOwner(), Observer(DispatchFunction(this, 22)::invoke))
        }
    }

    private fun pushNavState(controller: NavController, modalMode: Boolean) {
        EventQueue.pending.addLast(
            NavControllerNode(
                controller,
                modalMode
            )
        )
    }

    companion object {
        private const val ROUTE_SAVED_STATE = "atom.ui.router.saved.bundle"
    }

}

/** Sets a one-destination graph from a route saved under atom.ui.router.url / fragment.class (moved from PaymentUtils). */
fun restoreFragmentRoute(navController: NavController, savedState: Bundle?) {
    val provider: NavigatorProvider = navController.navigatorProvider
    // Each early return leaves the controller's graph untouched.
    if (savedState == null) {
        return
    }
    val tmpUrl: String? = savedState.getString("atom.ui.router.url")
    if (tmpUrl == null) {
        return
    }
    @Suppress("UNCHECKED_CAST")
    val tmpKlazz = savedState.getSerializable("atom.ui.router.fragment.class") as? Class<out Fragment> ?: return
    val kotlinKlazz: KClass<out Fragment> = tmpKlazz.kotlin
    // tmpUrl becomes the start destination, and the graph itself gets no route.
    val builder = NavGraphBuilder(provider, tmpUrl, null)
    val navigator = provider.getNavigator(FragmentNavigator::class.java)
    // The one destination uses tmpUrl as its route, matching the start destination set above.
    val navigatorDestinationBuilderProvider = FragmentNavigatorDestinationBuilder(navigator, tmpUrl, kotlinKlazz)
    builder.destination(navigatorDestinationBuilderProvider)
    val navGraph = builder.build()
    // savedState is passed as the start destination's arguments.
    navController.setGraph(navGraph, savedState)
}
