package com.zalledex.beebook

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.lifecycle.lifecycleScope
import app.navigation.FragmentHost
import app.navigation.RouterDelegate
import app.navigation.SystemBarStyler
import app.navigation.restoreFragmentRoute
import androidx.compose.runtime.snapshots.a_2
import com.cyreno.atom.ui.routes.MiniAppRoute
import presentation.FragmentResult
import floating.FloatingHost
import com.cyreno.atom.ui.views.TouchPassthroughFrameLayout
import kotlinx.coroutines.launch
import com.cyreno.atom.ui.R

class MainActivity : FragmentActivity(), FragmentHost {

    /** The state the activity was created with, read back when the route is restored. */
    val hostingFragmentData = HostingFragmentData()

    lateinit var contentView: FrameLayout

    internal val routerDelegate by lazy { WebAppRouteConfigurator(this, 1).invoke() as RouterDelegate }

    @JvmField
    val floatingHost: Lazy<FloatingHost> = lazy { WebAppRouteConfigurator(this, 2).invoke() as FloatingHost }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostingFragmentData.savedBundle = savedInstanceState
        contentView = FrameLayout(this)
        // The routes' navigation host, with the overlay web app's container above it.
        contentView.addView(FragmentContainerView(this).apply { id = R.id.atomui_navi_container })
        contentView.addView(FrameLayout(this).apply { id = R.id.atomui_overlay_webapp; visibility = View.GONE })
        // The floating web app's container: touches outside its regions pass through to the routes.
        contentView.addView(TouchPassthroughFrameLayout(this).apply { id = R.id.atomui_floating_webapp })
        setContentView(contentView)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.atomui_navi_container, NavHostFragment())
                .commitNow()
        }
        routerDelegate.setup(savedInstanceState, false)
        // The window's system bars are restyled on every route change.
        routerDelegate.childNavController.addOnDestinationChangedListener(SystemBarStyler(this))
        BundledWebAppInstaller.onReady = WebAppRouteConfigurator(this, 0)
        lifecycleScope.launch { BundledWebAppInstaller.installBundledWebApps(applicationContext) }
    }

    /** Shows the hosting web app once the bundled apps are installed (MainActivityTask 18). */
    fun showHostingWebApp() {
        val route = a_2(13).invoke(MiniAppRoute("beebook.hosting")) as FragmentResult
        // restoreFragmentRoute sets a one-destination graph from the route's url and fragment class.
        route.arguments.putString("atom.ui.router.url", "tw://miniapp?id=beebook.hosting")
        route.arguments.putSerializable("atom.ui.router.fragment.class", route.fragmentClass.java)
        restoreFragmentRoute(routerDelegate.childNavController, route.arguments)
    }

    override fun getHostOwner(): LifecycleOwner = this

    override fun setBundle(bundle: Bundle?) {
        hostingFragmentData.savedBundle = bundle
    }

    override fun close() = finish()

    /** The activity keeps no route state of its own: the route is restored from hostingFragmentData. */
    override fun saveState(): Bundle? = null

    override fun getNavController(): NavController =
        (supportFragmentManager.findFragmentById(R.id.atomui_navi_container) as NavHostFragment).navController

    override fun getParentNavController(): NavController? = null

    override fun getBackPressedDispatcher(): OnBackPressedDispatcher = onBackPressedDispatcher

    class HostingFragmentData {
        var savedBundle: Bundle? = null
    }
}
