/*
 * Holds one static PluginRegistry instance whose entries map keeps keys in insertion order, and a
 * static Companion field whose class is empty.
 */
package com.cyreno.webappkit.plugins;

import java.util.LinkedHashMap;

public final class PluginRegistry {
    public static final PluginRegistryCompanion Companion = new PluginRegistryCompanion();
    public static final PluginRegistry instance = new PluginRegistry();
    public final LinkedHashMap entries = new LinkedHashMap<>();
}
