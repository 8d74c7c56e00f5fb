package logging;

/**
 * Writes to android.util.Log under its label.
 */
public final class Logger {

    public static final LoggerCompanion Companion = new LoggerCompanion();

    public final String label;

    public Logger(String label) {
        this.label = label;
    }

    public void info(String message) {
        android.util.Log.i(label, String.valueOf(message));
    }

    public void error(String message) {
        android.util.Log.e(label, String.valueOf(message));
    }

    public void error(String message, Throwable error) {
        android.util.Log.e(label, String.valueOf(message), error);
    }

    /** Debug line, built only when debug logging is on for this label. */
    public void d(kotlin.jvm.functions.Function0<?> message) {
        if (android.util.Log.isLoggable(label, android.util.Log.DEBUG)) {
            android.util.Log.d(label, String.valueOf(message.invoke()));
        }
    }
}
