/*
 * Returns the shared TokenClient, creating it on the first call.
 */
package app.network;

public final class TokenClientHolder {
    public static TokenClient getInstance() {
        return (TokenClient) TokenClient.instance.getValue();
    }
}
