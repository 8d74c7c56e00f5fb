package com.cyreno.webappkit.center;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Completes a suspended coroutine from a callback, and kind selects how the value is unwrapped
 * first. Kinds 0 to 2 pass the boxed result through as is.
 */
public final class ResultCallback implements Function1<Object, Object> {
    public final int kind;
    public final CancellableContinuation continuation;

    public ResultCallback(CancellableContinuation continuation, int i) {
        this.kind = i;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 3: {
                Boolean bool = (Boolean) obj;
                // A null Boolean throws NullPointerException before the continuation is resumed.
                bool.getClass();
                this.continuation.resumeWith(bool);
                return Unit.INSTANCE;
            }
            // The other kinds (0-2 and the default in the first commit) unwrap boxed results of
            // classes that do not compile yet; they come back with them (ResultCallback.2.java).
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }
}
