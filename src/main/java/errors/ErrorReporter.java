package errors;

import kotlin.NoWhenBranchMatchedException;

/** Missing own class: the call the compiler leaves in a switch over an enum that matches no branch. */
public final class ErrorReporter {
    public static void report() {
        throw new NoWhenBranchMatchedException();
    }
}
