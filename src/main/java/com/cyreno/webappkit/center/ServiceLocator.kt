package com.cyreno.webappkit.center

/**
 * Returns the shared WebAppCenter.
 */
fun getService(): WebAppCenter = WebAppCenter.shared
