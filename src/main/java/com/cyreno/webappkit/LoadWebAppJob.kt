/*
 * Prepares the fragment's web view for a resolved web app and starts loading it. It launches a
 * main-frame watcher in the fragment's lifecycle scope, tags the web view with a nav controller
 * and the fragment as lifecycle owner, and configures it with the app and manifest. It then loads
 * either the route's direct URL or the app bundle from the sandbox.
 */
package com.cyreno.webappkit

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.runtime.R as LifecycleRuntimeR
import androidx.navigation.R as NavigationR
import androidx.navigation.fragment.findNavController
import com.cyreno.atom.ui.routes.MiniAppRoute
import com.cyreno.webkit.WKWebView
import debuglog.DebugLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import entity.PartRequest as WebApp
import entity.WebAppManifest
import app.lifecycle.SandboxFiles

class LoadWebAppJob(
    private val owner: WebAppFragment,
    private val webApp: WebApp,
    private val manifest: WebAppManifest
) {

    suspend fun run(scope: CoroutineScope?) {
        // Launched, not awaited, so run goes on without waiting for a main frame.
        owner.lifecycleScope.launch(Dispatchers.Main) {
            AwaitMainFrameJob(owner).run()
        }
        val webView = owner.getWebView()
        // A null scope skips the lookup, and a failed lookup is logged and also gives null, so the
        // tag may be set to null.
        val maybeNavController = if (scope != null) {
            try {
                owner.findNavController()
            } catch (e: Exception) {
                DebugLog.shared.log(e.message)
                null
            }
        } else {
            null
        }
        webView.setTag(NavigationR.id.nav_controller_view_tag, maybeNavController)
        val webView1 = owner.getWebView()
        webView1.setTag(LifecycleRuntimeR.id.view_tree_lifecycle_owner, owner)
        owner.getWebView().configure(webApp, manifest)

        val mutableAccount: MiniAppRoute = owner.configuration
        val context = owner.getWebView().context
        // Debuggable builds may load the route's URL directly.
        val url = if ((context.applicationInfo.flags and 2) != 0) mutableAccount.url else null
        // Release builds, or a route without a URL, fall through to the bundle.
        when {
            url != null -> {
                owner.getWebView().loadUrl(url.toString())
            }

            else -> {
                val webview = owner.getWebView()
                val path = mutableAccount.route
                val bundleId = webview.webAppBundleIdentifier
                val rootDir = SandboxFiles.getRootDir()
                // For bundle id "com.example.app" this is <root>/com.example.app/Payload.
                val targetDir = rootDir.resolve(bundleId).resolve("Payload")
                WKWebView.loadAppBundle(webview, webview.webAppBundleIdentifier, targetDir, path)
            }
        }
    }
}
