package logging;

/**
 * Companion of Logger; holds no state.
 */
public final class LoggerCompanion {
}
