package com.cyreno.webappkit.center

import app.config.ConfigStore

/**
 * The web-app namespace, kept in ConfigStore under NamespaceKey.
 */
object WebAppConfig {
    val namespace: String? get() = ConfigStore.get(NamespaceKey) as String?

    fun initialize(namespace: String) {
        ConfigStore.set(NamespaceKey, namespace)
    }
}
