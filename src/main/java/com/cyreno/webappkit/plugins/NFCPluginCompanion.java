/*
 * An empty final class that holds no state and defines no methods.
 */
package com.cyreno.webappkit.plugins;

public final class NFCPluginCompanion {
}
