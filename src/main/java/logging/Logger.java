package logging;

/**
 * Holds only a label, and no logging methods are declared here.
 */
public final class Logger {

    public static final LoggerCompanion Companion = new LoggerCompanion();

    public final String label;

    public Logger(String label) {
        this.label = label;
    }
}
