/*
 * Keeps string values in one shared concurrent map where each entry expires a day after its last
 * put. get serves only live, non-null values and removes anything else it finds for the key.
 */
package app.cache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A simple in-memory cache that associates String values with String keys.
 */
public abstract class ExpiringCache {
    public static final ConcurrentHashMap<String, CacheEntry> entries = new ConcurrentHashMap<>();

    public static String get(String key) {
        CacheEntry entry;
        if (entries != null && (entry = entries.get(key)) != null) {
            long timestamp = entry.timestamp;
            long currentTimeMillis = System.currentTimeMillis() - timestamp;
            long ttl = entry.ttl;
            // An entry put at time 1000 with ttl 86400000 is served while elapsed time stays below
            // the ttl, so up to time 86400999.
            if (currentTimeMillis < ttl) {
                if (entry.value != null) {
                    return entry.value;
                }
            }
            // Reached for expired entries and null values, so stale keys are dropped lazily on
            // read.
            entries.remove(key);
        }
        return null;
    }

    public static void put(String key, String value) {
        // Null is stored as an empty string, so get still returns a value for the key.
        if (value == null) {
            value = "";
        }
        CacheEntry entry = entries.get(key);
        if (entry == null) {
            entry = new CacheEntry();
        }
        entry.value = value;
        entry.ttl = 86400000;

        entry.timestamp = System.currentTimeMillis();
        entries.put(key, entry);
    }
}
