package app.webplugin

import com.cyreno.webappkit.views.WebAppView

/** A native plugin of a web app: attach registers its handlers on the view's bridge. */
interface WebAppPluginProvider {
    fun attach(webAppView: WebAppView)
}
