/*
 * Declares an empty final class; it holds no state or methods.
 */
package com.cyreno.atom.webkit.plugins;

public final class PluginPlaceholder {
}
