/*
 * Passes the argument to installWebApp on the shared WebAppCenter and returns true. It returns
 * false when any Throwable is thrown, including a failed cast.
 */
package com.cyreno.atom.webkit.plugins

import com.cyreno.webappkit.center.WebAppCenter

class StringCallLambda : suspend (String) -> Boolean {
    override suspend fun invoke(param: String): Boolean {
        val center: Lazy<WebAppProvider> = lazy { WebAppCenter.shared }
        return try {
            (center.value as WebAppCenter).installWebApp(param)
            true
        } catch (e: Throwable) {
            false
        }
    }
}
