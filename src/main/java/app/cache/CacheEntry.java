/*
 * Holds one cached string with its store time and lifetime.
 */
package app.cache;

public final class CacheEntry {
    public String value;
    public long timestamp;
    public long ttl;
}
