package com.cyreno.atom.webkit.plugins

import com.cyreno.webappkit.center.WebAppCenter

class StringCallLambda : suspend (String) -> Boolean {
    override suspend fun invoke(param: String): Boolean {
        val center: Lazy<WebAppInstaller> = lazy { WebAppCenter.getInstance() }
        return try {
            (center.value as WebAppCenter).installWebApp(param)
            true
        } catch (e: Throwable) {
            false
        }
    }
}
