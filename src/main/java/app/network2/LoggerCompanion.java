/*
 * Singleton with no state, exposed through Logger.Companion.
 */
package app.network2;

public final class LoggerCompanion {
    public static final LoggerCompanion INSTANCE = new LoggerCompanion();
}
