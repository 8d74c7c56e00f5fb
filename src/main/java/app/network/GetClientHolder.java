/*
 * Returns the shared GetClient, creating it on the first call.
 */
package app.network;

public final class GetClientHolder {
    public static GetClient getInstance() {
        return (GetClient) GetClient.instance.getValue();
    }
}
