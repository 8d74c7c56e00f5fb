/*
 * Logger that writes each message to the Android log at info level, tagged with its delegate's
 * label; httpClientLogger is the shared instance.
 */
package app.network2;

public final class ClientLogger implements Logger {
    public static final ClientLogger httpClientLogger = new ClientLogger("HTTP-CLIENT-LOG");
    public final logging.Logger delegate;

    static {
        new ClientLogger("CDN-CLIENT-LOG");
    }

    public ClientLogger(String str) {
        this.delegate = new logging.Logger(str);
    }

    @Override
    public final void log(String str) {
        android.util.Log.i(this.delegate.label, str);
    }
}
