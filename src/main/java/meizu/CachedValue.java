package meizu;

/** One id read from Flyme's open-id provider, kept until expiresAt (ms). */
public final class CachedValue {
    public final String name;
    public String value;
    public long expiresAt;

    public CachedValue(String name) {
        this.name = name;
    }
}
