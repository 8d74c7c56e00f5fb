package com.cyreno.atom.webkit.plugins;

/**
 * Holds no members. RouterPlugin exposes an instance as Companion.
 */
public final class RouterPluginCompanion {
}
