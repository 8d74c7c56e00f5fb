package app.exception

import java.util.concurrent.CancellationException

public abstract class StacklessCancellationException(message: String? = null) : CancellationException(message) {
    // Skips capturing the stack trace; a shared empty trace is used instead.
    override fun fillInStackTrace(): Throwable {
        // fillInStackTrace runs from the Throwable constructor, so every instance gets the shared
        // empty trace.
        this.stackTrace = EmptyStackTrace.elements
        return this
    }
}
