package sdklog;

/** Stand-in for the Pangle/GroMore ad SDK's (not served) error log, which its init writes to. */
public final class ErrorLogger {
    public static void error(String message) {
        android.util.Log.e("TTAdSdk", message);
    }
}
