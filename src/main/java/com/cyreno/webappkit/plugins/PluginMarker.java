/*
 * Empty final class with no fields or methods; only its type exists.
 */
package com.cyreno.webappkit.plugins;

public final class PluginMarker {
}
