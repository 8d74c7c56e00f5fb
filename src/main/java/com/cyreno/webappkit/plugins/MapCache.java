/*
 * Pairs a listeners map with a dirty flag and a cleanup task built from this instance. The map is
 * stored as passed, so changes to the caller's map show here. dirty starts false.
 */
package com.cyreno.webappkit.plugins;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapCache {

    public boolean dirty;
    public final Map entries;
    public final androidx.appcompat.app.d0_2 cleanupTask;

    public MapCache(LinkedHashMap listeners) {
        this.entries = listeners;
        cleanupTask = new androidx.appcompat.app.d0_2(this, 2);
    }
}
