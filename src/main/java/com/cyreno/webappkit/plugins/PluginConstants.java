/*
 * Declares an empty final class with no fields or methods.
 */
package com.cyreno.webappkit.plugins;

public final class PluginConstants {
}
