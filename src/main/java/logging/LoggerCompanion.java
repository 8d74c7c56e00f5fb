package logging;

/**
 * Stateless holder exposed as Logger.Companion.
 */
public final class LoggerCompanion {
}
