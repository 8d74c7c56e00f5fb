/*
 * Sink for single log messages; ClientLogger routes them to the Android log.
 */
package app.network2;

public interface Logger {
    public static final LoggerCompanion Companion = LoggerCompanion.INSTANCE;

    void log(String str);
}
