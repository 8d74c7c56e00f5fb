/*
 * Reads or deletes one entry in PluginRegistry.instance, whose entries map goes from a plugin key
 * to a map of string keys to string values. The plugin's key picks the inner map and the function
 * argument picks the entry. Variant 0 returns the stored value wrapped in ValueWrapper. Any other
 * variant removes the entry and returns 0. Both work while holding the registry's lock.
 */
package com.cyreno.webappkit.plugins;

import bridge.model.ValueWrapper;
import com.cyreno.atom.webkit.plugins.WebAppCachePlugin;
import java.util.Map;

public final class CacheLookup implements kotlin.jvm.functions.Function1 {

    public final int variant;
    public final WebAppCachePlugin plugin;

    public CacheLookup(WebAppCachePlugin webAppCachePlugin, int i) {
        this.variant = i;
        this.plugin = webAppCachePlugin;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        WebAppCachePlugin plugin = this.plugin;
        String str_key = (String) obj;
        switch (i) {
            case 0: {
                str_key.getClass();
                PluginRegistry.Companion.getClass();
                PluginRegistry registry = PluginRegistry.instance;
                String webview_key = plugin.key;
                registry.getClass();
                webview_key.getClass();
                String value;
                // Locking on the registry orders this lookup with any other code that synchronizes
                // on the same object.
                synchronized (registry) {
                    Map map = (Map) registry.entries.get(webview_key);
                    // If the plugin has no inner map, or the map lacks the key, the wrapper holds
                    // null; callers can't tell these two cases apart.
                    value = map != null ? (String) map.get(str_key) : null;
                }
                return new ValueWrapper(value);
            }
            default: {
                str_key.getClass();
                PluginRegistry.Companion.getClass();
                PluginRegistry registry = PluginRegistry.instance;
                String webview_key = plugin.key;
                registry.getClass();
                webview_key.getClass();
                synchronized (registry) {
                    Map map = (Map) registry.entries.get(webview_key);
                    if (map != null) {
                        map.remove(str_key);
                    }
                }
                // The boxed 0 is returned whether or not an entry was removed, including when the
                // plugin has no map at all.
                return 0;
            }
        }
    }

}
