package app.navigation

import android.os.Bundle
import androidx.lifecycle.s0_2
import androidx.lifecycle.t0_2
import androidx.navigation.f0_2
import androidx.navigation.fragment.q_2
import androidx.navigation.h0_2
import androidx.navigation.m_2
import app.errors.ErrorLogger
import app.payment.PaymentUtils

internal class RouterDelegate(private val host: FragmentHost) {

    /**
     * Assigned in setup; reading it before setup runs throws, as for any lateinit property.
     */
    lateinit var childNavController: h0_2

    private val backPressedCallback: f0_2 = f0_2(this, 2)

    /**
     * Removes every node above the last one holding childNavController, then that node too. With
     * no matching node the whole queue empties, and the final removal does nothing.
     */
    fun popStaleEntries() {
        val currentFragmentController = childNavController

        // 弹出不属于当前控制器的栈顶节点，最后再弹出当前控制器自己的节点
        var topNode = EventQueue.pending.lastOrNull()
        while (topNode != null && topNode.controller != currentFragmentController) {
            EventQueue.pending.removeLastOrNull()
            topNode = EventQueue.pending.lastOrNull()
        }

        EventQueue.pending.removeLastOrNull()
    }

    /**
     * Each call pushes one node onto EventQueue.pending, and popStaleEntries later removes it.
     */
    fun setup(savedInstanceState: Bundle?, isReImpl: Boolean) {
        val h = host
        // 初始化 Router
        childNavController = h.getNavController()

        val dispatcher = h.getBackPressedDispatcher()
        dispatcher?.a(h.getHostOwner(), backPressedCallback)

        pushNavState(childNavController, h.isBackNavigationEnabled())

        if (!isReImpl) {
            // State from the host wins over the bundle saved under ROUTE_SAVED_STATE. Restoring is
            // skipped entirely when isReImpl is true.
            val restoredState = h.saveState() ?: savedInstanceState?.getBundle(ROUTE_SAVED_STATE)
            PaymentUtils.restoreFragmentRoute(childNavController, restoredState)
        }
        // If either lookup here yields null, setup ends without observing navigation.result.
        val navGraph = childNavController.g.f() as m_2?
        if (navGraph != null) {

            val observable = navGraph.k.value as t0_2?

            if (observable != null) {
                val handleState = observable.b
                val channels = handleState.e as Map<String, Any?>
                val keys = handleState.b as LinkedHashMap<String, Any?>

                val key = "navigation.result"

                // A key already in channels is refused. Otherwise the entry in observable.a is
                // reused, or created and seeded from keys when a value is stored there.
                if (!channels.containsKey(key)) {
                    var flowToUse = observable.a[key]
                    if (flowToUse == null) {
                        flowToUse = if (keys.containsKey(key)) {
                            s0_2<Any?>(keys[key]).apply {
                                k = key
                                l = observable
                            }
                        } else {
                            s0_2<Any?>().apply {
                                k = key
                                l = observable
                            }
                        }
                        observable.a[key] = flowToUse
                    }
                    (flowToUse as s0_2<Any?>).d(h.getHostOwner(), q_2(af.a_2(this, 22), 1))
                    // Returning here means the error below is reached only when channels already
                    // held the key.
                    return
                }
                ErrorLogger.failArgument(
                    "StateFlow and LiveData are mutually exclusive for the same key. " +
                            "Please use either 'getMutableStateFlow' or 'getLiveData' for key '$key', but not both."
                )
            }
        }
    }

    private fun pushNavState(controller: h0_2, modalMode: Boolean) {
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
