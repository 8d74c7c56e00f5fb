package com.cyreno.webappkit.center

/**
 * ConfigStore key of the web-app namespace the catalogue is synced for.
 */
object NamespaceKey
