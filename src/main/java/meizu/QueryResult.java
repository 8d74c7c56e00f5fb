package meizu;

/** One row of Flyme's open-id provider: the id, the result code (1000 is success) and its expiry. */
public final class QueryResult {
    public String value;
    public int code;
    public long expiresAt;
}
