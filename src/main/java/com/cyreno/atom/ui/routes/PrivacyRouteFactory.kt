package com.cyreno.atom.ui.routes

import android.net.Uri

object PrivacyRouteFactory : ActivityRouteFactory<AboutPageRoute> {
    override val urlText: String
        get() = "tw://about-page"

    /**
     * Every URI yields a new route; no query parameter is read.
     */
    override fun decode(uri: Uri, parameters: Map<String, String>): AboutPageRoute? {
        return AboutPageRoute()
    }
}
