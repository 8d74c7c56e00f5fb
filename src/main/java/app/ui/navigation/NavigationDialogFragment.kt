/*
 * Shows routed content in a full-screen dialog and acts as the FragmentHost for a RouterDelegate
 * made from this fragment. onViewCreated sets up the router, fills the window, applies system bars
 * and insets, and adds a destination listener. The route bundle kept through setBundle is saved
 * under a fixed key and handed back to the router's host when view state is restored.
 */
package app.ui.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import app.navigation.FragmentHost
import app.navigation.RouterDelegate
import com.cyreno.atom.ui.R
import ui.window.SystemBars

class NavigationDialogFragment : DialogFragment(), FragmentHost {

    /**
     * Built on first access, and every callback reaches the router through value, so they all
     * share one instance.
     */
    private val routerHolder = lazy { RouterDelegate(this) }

    /** The route shown in the dialog (atom.ui.router.url / fragment.class), set by the opener. */
    private var bundle: Bundle? = null

    override fun getHostOwner(): LifecycleOwner = this
    /**
     * Throws if no fragment with this container id is attached to childFragmentManager, for
     * example before the view is inflated.
     */
    override fun getNavController(): NavController =
        findNavController(childFragmentManager.findFragmentById(R.id.atomui_navi_container)!!)

    // Null when no navigation controller can be found for this fragment.
    override fun getParentNavController(): NavController? = try {
            // Throws when no controller is found up the fragment hierarchy, and the catch turns
            // that into null.
            findNavController(this)
        } catch (e: Exception) {
            e.message
            null
        }

    override fun getBackPressedDispatcher(): OnBackPressedDispatcher? = (dialog as? ComponentDialog)?.onBackPressedDispatcher

    override fun setBundle(bundle: Bundle?) {
        this.bundle = bundle
    }

    override fun saveState(): Bundle? = bundle

    override fun close() = dismiss()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here, before the dialog is created, so that the full-screen theme takes effect.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.atomui_activity_hosting_navigation, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        routerHolder.value.popStaleEntries()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        routerHolder.value.setup(savedInstanceState, false)

        // With no dialog or no window, the sizing, the bar styling and the listener are all
        // skipped.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            SystemBars.apply(this, view)
            SystemBars.applyInsets(this, view)

            // Failures while reaching the child controller are swallowed, and the dialog then runs
            // without the listener.
            try {
                routerHolder.value.childNavController.addOnDestinationChangedListener(
                    DestinationChangeListener(this, view)
                )
            } catch (ignored: Exception) { }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBundle("atom.ui.router.saved.bundle", routerHolder.value.host.saveState())
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        routerHolder.value.host.setBundle(savedInstanceState?.getBundle("atom.ui.router.saved.bundle"))
    }

}
