/*
 * Reads the installed package's versionName through PackageManager, returning an empty string when
 * it is null.
 */
package com.zalledex.beebook

import appcontext.AppContextHolder

/**
 * The app's own package facts.
 */
class AppModule {
    fun version(): String {
        val context = AppContextHolder.context
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
