/*
 * Resolves a web app and its manifest by bundle identifier through the shared center, stores the
 * app on the fragment and launch view, then loads it on the main dispatcher; any exception is
 * logged and the error view shown.
 */
package com.cyreno.webappkit

import com.cyreno.webappkit.center.WebAppCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchWebAppJob(private val bundleIdentifier: String, private val owner:WebAppFragment) {

    suspend fun run () {
        try {
            val (webApp, manifest) = WebAppCenter.shared.resolveWebApp(bundleIdentifier)
            owner.webApp = webApp
            owner.launchView.setWebApp(webApp)
            withContext(Dispatchers.Main) {
                // The scope from withContext is never null, so LoadWebAppJob tries to find a nav
                // controller.
                LoadWebAppJob(owner, webApp, manifest).run(this)
            }
        } catch (e: Exception) {
            WebAppFragment.LOG.error("Failed to fetch webapp. ${e.message}", e)
            owner.showErrorView()
        }
    }

}
