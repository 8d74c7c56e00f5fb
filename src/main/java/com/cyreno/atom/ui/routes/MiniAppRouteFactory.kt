package com.cyreno.atom.ui.routes

import android.net.Uri
import app.logging.ErrorLogger

object MiniAppRouteFactory : FragmentRouteFactory<MiniAppRoute> {

    override val urlText: String = "tw://miniapp"

    override fun decode(uri: Uri, parameters: Map<String, String>): MiniAppRoute? {
        // Only id is required; without it the miss is reported and null is returned, while url
        // stays optional.
        val id = uri.getQueryParameter("id")
        if (id != null) {
            return MiniAppRoute(id, uri).also {
                it.url = uri.getQueryParameter("url")?.let { Uri.parse(it) }
            }
        } else {
            ErrorLogger.fail("no mini app id")
            return null
        }
    }
}
