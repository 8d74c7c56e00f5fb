package app.ui.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.z_2
import androidx.navigation.h0_2
import backpress.BackPressDialog
import backpress.BackPressDispatcher
import com.cyreno.atom.ui.R
import insets.WindowInsetsHelper
import navhost.findNavController
import router.NavigationRouter
import router.RouterHost

class NavigationDialogFragment : DialogFragment(), RouterHost {

    private val routerHolder = lazy { NavigationRouter(this) }

    override val viewModelStoreOwner: z_2 = this
    /**
     * The !! throws unless the layout's navigation container already holds a child fragment, so
     * use this only after the view is created.
     */
    override val navController: h0_2
        get() = findNavController(childFragmentManager.D(R.id.atomui_navi_container)!!)

    // Null when no navigation controller can be found for this fragment.
    override val parentNavController: h0_2?
        get() = try {
            findNavController(this)
        } catch (e: Exception) {
            e.message
            null
        }

    override val onBackPressedDispatcher: BackPressDispatcher?
        get() = (dialog as? BackPressDialog)?.onBackPressedDispatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built, or the full-screen style is
        // not applied.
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

        // Router setup has to come before the window block, which reads childNavController.
        routerHolder.value.setup(savedInstanceState, isNested = false)

        dialog?.window?.apply {
            // The window exists only once the dialog is created; stretching it makes the dialog
            // fill the screen.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            WindowInsetsHelper.setupSystemBars(this, view)
            WindowInsetsHelper.applyInsets(this, view)

            // If the back callback cannot be attached, the dialog still shows, just without it.
            try {
                routerHolder.value.childNavController.setBackPressedCallback(
                    DestinationChangeListener(this, view)
                )
            } catch (ignored: Exception) { }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This key has to match the one read in onViewStateRestored.
        outState.putBundle("atom.ui.router.saved.bundle", routerHolder.value.host.saveState())
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // On a first start the bundle is null, and null is passed on to restoreState.
        routerHolder.value.host.restoreState(savedInstanceState?.getBundle("atom.ui.router.saved.bundle"))
    }

}
