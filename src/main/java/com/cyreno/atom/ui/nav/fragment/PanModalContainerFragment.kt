/*
 * Shows a routed screen in a bottom sheet whose nested nav host lives in atomui_navi_container. A
 * lazily built router delegate is set up once the view exists and prunes stale entries when the
 * view goes away. Its host state is saved and restored under one bundle key. The themed dialog
 * opens expanded at the pan height, and its window may lay out past screen bounds without resizing
 * for the keyboard.
 */
package com.cyreno.atom.ui.nav.fragment

import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedDispatcher
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyreno.atom.ui.R
import ui.dialog.ThemedDialog
import app.ui.navigation.BottomSheetShowListener
import app.ui.navigation.PanModalInitializer
import app.navigation.FragmentHost
import app.navigation.RouterDelegate
import metrics.Dimensions

class PanModalContainerFragment : BottomSheetDialogFragment(), FragmentHost {

    /**
     * Built on first access and shared by the lifecycle callbacks below.
     */
    internal val routerHolder = lazy(PanModalInitializer(this, 0) as () -> RouterDelegate)

    /** The route shown in the sheet (atom.ui.router.url / fragment.class), set by the opener. */
    private var bundle: Bundle? = null

    val peekHeight = lazy {
        Dimensions.dpToPx(600)
    }

    /** The sheet's height: the route's pan height (atom.ui.argument.pan.height, else 500dp), at most [maxHeight]. */
    val panHeight = lazy(PanModalInitializer(this, 1) as () -> Int)

    /** The screen's height less twice the status bar's. */
    @JvmField
    val maxHeight = lazy(PanModalInitializer(this, 2) as () -> Int)

    /**
     * Looks up the same controller as getNavController but keeps it after the first call; the !!
     * throws if the container fragment is absent.
     */
    val navLazy = lazy {
        NavHostFragment.findNavController(childFragmentManager.findFragmentById(R.id.atomui_navi_container)!!)
    }

    val owner = this

    override fun getHostOwner(): LifecycleOwner = owner

    override fun isBackNavigationEnabled(): Boolean = true

    override fun getNavController(): NavController =
        NavHostFragment.findNavController(childFragmentManager.findFragmentById(R.id.atomui_navi_container)!!)

    /**
     * findNavController throws when this fragment is not inside a navigation graph, and that case
     * yields null instead.
     */
    override fun getParentNavController(): NavController? = try {
            NavHostFragment.findNavController(this)
        } catch (cause: Exception) {
            cause.message
            null
        }

    /**
     * Null when there is no dialog or the dialog is not a ComponentDialog.
     */
    override fun getBackPressedDispatcher(): OnBackPressedDispatcher? = (dialog as? ComponentDialog)?.onBackPressedDispatcher

    override fun setBundle(bundle: Bundle?) {
        this.bundle = bundle
    }

    /**
     * Returns whatever setBundle last stored, or null.
     */
    override fun saveState(): Bundle? = bundle

    override fun close() = dismiss()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ThemedDialog(
            requireContext(),
            R.style.Atom_BottomSheetDialogTheme
        ).also {
            it.behavior.apply {
                // Inside apply, this maxHeight belongs to the behavior, not to the fragment's lazy
                // field, so the sheet is capped at panHeight.
                maxHeight = this@PanModalContainerFragment.panHeight.value
                setPeekHeight(this@PanModalContainerFragment.panHeight.value)
                // Peek height equals the maximum height and the collapsed state is skipped, so the
                // sheet opens fully expanded.
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
            it.setOnShowListener(BottomSheetShowListener(it))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.atomui_pan_modal_fragment_container, container, false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stale back-stack entries are removed every time the sheet's view is torn down.
        routerHolder.value.popStaleEntries()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This key must match the one read in onViewStateRestored.
        outState.putBundle(
            "atom.ui.router.saved.bundle", routerHolder.value.host.saveState()
        )
    }

    override fun onStart() {
        super.onStart()
        view?.post {
            dialog?.window
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup needs the inflated nav container, so it runs here and receives the saved state.
        routerHolder.value.setup(
            savedInstanceState,
            false
        )
        // 配置对话框窗口的布局标志与软键盘模式
        setupKeyboardEntrance(dialog)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A fresh start has no saved state, so the host gets null.
        routerHolder.value.host.setBundle(
            savedInstanceState?.getBundle(
                "atom.ui.router.saved.bundle"
            )
        )
    }

    /**
     * 允许窗口布局超出屏幕边界，软键盘弹出时不调整窗口。
     */
    private fun setupKeyboardEntrance(dialog: Dialog?) {
        // Nothing changes when there is no dialog or no window.
        val window = dialog?.window ?: return
        val attributes = window.attributes
        attributes.flags = attributes.flags or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        window.attributes = attributes
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }
}
