/*
 * Contract for turning a URI plus its parameters into a typed route, or null.
 */
package com.cyreno.atom.ui.router

import android.net.Uri

interface RouteFactory<T, R: Route<T>> {
    val urlText: String
    // decode route
    fun decode(uri: Uri, parameters: Map<String, String>): R?
}
