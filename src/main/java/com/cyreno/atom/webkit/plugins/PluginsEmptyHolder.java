/*
 * Declares no fields or methods and holds no state.
 */
package com.cyreno.atom.webkit.plugins;

public final class PluginsEmptyHolder {
}
