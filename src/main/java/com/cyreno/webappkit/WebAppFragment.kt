/*
 * Hosts one mini app in a fragment by reading a MiniAppRoute from the arguments, registering the
 * instance in WebAppRegistry, coloring the background for the theme, and starting coroutine jobs
 * that observe the main frame and fetch the app. Each lifecycle callback hands a page event to
 * SendWebAppEventJob. The root view is inflated once and reused when the view is recreated, and
 * onViewCreated skips setup once configuration is set, so registration and the jobs run once per
 * fragment instance. onDestroy destroys the web view and removes this instance from the registry.
 */
package com.cyreno.webappkit

import android.content.res.Configuration
import android.graphics.Color.TRANSPARENT
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.lifecycleScope
import com.cyreno.atom.storage.WebAppStorage
import com.cyreno.atom.ui.nav.view.CapsuleView
import com.cyreno.atom.ui.routes.MiniAppRoute
import com.cyreno.atom.ui.views.CenterActionButtonEmptyView
import com.cyreno.atom.webkit.events.MiniAppEvent
import com.cyreno.atom.webkit.events.pageOnPause
import com.cyreno.atom.webkit.events.pageOnResume
import com.cyreno.atom.webkit.events.pageOnStart
import com.cyreno.atom.webkit.events.pageOnStop
import com.cyreno.webappkit.views.LaunchView
import com.cyreno.webappkit.views.WebAppView
import entity.PartRequest
import navigation.NavigationAware
import logging.Logger
import theme.ThemeManager
import theme.ThemeMode
import kotlinx.coroutines.launch
import java.util.UUID

class WebAppFragment : Fragment(), NavigationAware {
    internal lateinit var errorView: CenterActionButtonEmptyView
    private lateinit var webView: WebAppView
    internal lateinit var launchView: LaunchView
    /**
     * Set only in onViewCreated, and only when the arguments hold a route under
     * "webapp.configuration".
     */
    internal lateinit var configuration: MiniAppRoute
    lateinit var capsuleView: CapsuleView
    private var rootView: View? = null

    /**
     * Random per fragment instance, so two fragments showing the same bundle get separate entries
     * in WebAppRegistry.webAppMap.
     */
    private val instanceId = UUID.randomUUID().toString()

    /**
     * Manifest stored under the bundle identifier, or null when WebAppStorage holds none.
     */
    @JvmField internal var webApp: PartRequest? = null

    fun updateBackgroundColor() {
        // A transparent configuration takes precedence over every theme mode and returns before a
        // context is needed.
        if(configuration.transparentBackground) {
            webView.setBackgroundColor(TRANSPARENT)
            rootView?.setBackgroundColor(TRANSPARENT)
            return
        }
        val context = context ?: return
        // A forced theme resolves the color against a copy of the configuration with the night mode overridden
        val overriddenStyle = when(ThemeManager.preferences.themeMode.value) {
            ThemeMode.Unspecified -> null
            ThemeMode.Light -> context.createConfigurationContext(Configuration(context.resources.configuration).apply {
                // Infix and/or have equal precedence and run left to right: the night bits are
                // cleared, then NIGHT_NO is set, so the UI_MODE_TYPE bits are kept.
                this.uiMode = this.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv() or Configuration.UI_MODE_NIGHT_NO
            })
            ThemeMode.Dark -> context.createConfigurationContext(Configuration(context.resources.configuration).apply {
                this.uiMode = this.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv() or Configuration.UI_MODE_NIGHT_YES
            })
        } ?: context
        //noinspection ResourceType
        val backgroundColor = overriddenStyle.getColor(R.color.webappkit_primary_background)
        webView.setBackgroundColor(backgroundColor)
        rootView?.setBackgroundColor(backgroundColor)
    }



    fun sendPageEvent(event: MiniAppEvent) {
        // Each event gets its own coroutine on lifecycleScope, so pending sends are cancelled once
        // the lifecycle is destroyed.
        lifecycleScope.launch() {
            SendWebAppEventJob(this@WebAppFragment, event).run()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forced Light or Dark modes ignore the system night mode, so only the system-following
        // mode needs a new color.
        if(ThemeManager.preferences.themeMode.value == ThemeMode.Unspecified) updateBackgroundColor()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returning the cached view when the view is recreated keeps the same web view and its
        // loaded page.
        if(rootView == null) {
            val created = inflater.inflate(R.layout.webappkit_fragment_main, container, false)
            rootView = created
            errorView = created.findViewById(R.id.webappkit_empty_view)
            webView = created.findViewById(R.id.webappkit_web_view)
            launchView = created.findViewById(R.id.webappkit_launch_view)
            capsuleView = created.findViewById(R.id.webappkit_capsule_view)
            return created
        }
        return rootView
    }

    companion object {
        internal val LOG = Logger("WebAppFragment")
    }

    override fun onDestroy() {
        super.onDestroy()
        webView.destroy()
        WebAppRegistry.webAppMap.remove(instanceId)
        // toList publishes a fresh snapshot, so observers of webAppsState see the removal and not
        // the live map.
        WebAppRegistry.webAppsState.value = WebAppRegistry.webAppMap.values.toList()
    }

    override fun onPause() {
        super.onPause()
        sendPageEvent(MiniAppEvent.pageOnPause)
    }

    override fun onResume() {
        super.onResume()
        sendPageEvent(MiniAppEvent.pageOnResume)
    }

    override fun onStart() {
        super.onStart()
        sendPageEvent(MiniAppEvent.pageOnStart)
    }

    override fun onStop() {
        super.onStop()
        sendPageEvent(MiniAppEvent.pageOnStop)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because the root view is reused, this callback runs again after view recreation; the
        // guard keeps the registry entry and the jobs from being duplicated.
        if(::configuration.isInitialized) return
        val argumentConfiguration = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("webapp.configuration", MiniAppRoute::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<MiniAppRoute>("webapp.configuration")
            }
        }
        if(argumentConfiguration == null) {
            showErrorView()
            // Without a configuration there is nothing to fetch again, so a tap on retry does nothing.
            errorView.action.setOnClickListener(null)
            return
        }
        configuration = argumentConfiguration
        // Registered before the jobs start, keyed by instanceId, and republished as a list for
        // observers.
        WebAppRegistry.webAppMap[instanceId] = ActiveWebApp(configuration.bundleIdentifier, configuration.route, instanceId)
        WebAppRegistry.webAppsState.value = WebAppRegistry.webAppMap.values.toList()
        updateBackgroundColor()
        lifecycleScope.launch {
            MainFrameObserverJob(this@WebAppFragment).run()
        }
        launchView.visibility = if (configuration.hideLaunchView) GONE else VISIBLE
        capsuleView.visibility = if (configuration.hideCapsule) GONE else VISIBLE
        // Both capsule buttons and the error retry share WebAppClickListener; the integer selects
        // which action it takes.
        capsuleView.infoButton.setOnClickListener(WebAppClickListener(this,0))
        capsuleView.closeButton.setOnClickListener(WebAppClickListener(this,1))
        webApp = WebAppStorage.getInstance().manifests[configuration.bundleIdentifier]
        // The launch view receives the stored manifest, which may be null, before FetchWebAppJob
        // runs.
        launchView.setWebApp(webApp)
        lifecycleScope.launch {
            FetchWebAppJob(configuration.bundleIdentifier, this@WebAppFragment).run()
        }
    }

    fun getWebView(): WebAppView = webView

    /** Leaves the mini app: pops its route, and closes the activity when it was the last one. */
    fun close(animated: Boolean) {
        // popBackStack returns false when there is no entry to pop, which is the only case where
        // the activity is finished.
        if (!findNavController().popBackStack()) requireActivity().finish()
    }

    fun showErrorView() {
        errorView.visibility = VISIBLE
        errorView.action.setOnClickListener(WebAppClickListener(this,2))
        // The launch view would otherwise stay over the error view.
        if (launchView.visibility == VISIBLE) {
            launchView.visibility = GONE
        }
    }
}
