/*
 * An empty final class, referenced from PluginRegistry as its static Companion field.
 */
package com.cyreno.webappkit.plugins;

public final class PluginRegistryCompanion {
}
