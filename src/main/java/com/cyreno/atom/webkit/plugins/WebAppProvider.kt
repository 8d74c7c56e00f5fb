package com.cyreno.atom.webkit.plugins

/**
 * The web-app center as the plugins see it (WebAppCenter): installs a web app of the catalogue.
 */
interface WebAppProvider {
    suspend fun installWebApp(bundleId: String)
}
