/*
 * Keeps the suspension state for owner.g: on resumption it stores the incoming result, sets the
 * top bit of label and calls owner.g again with itself as the continuation.
 */
package androidx.compose.runtime;

import app.lambda.ContinuationBaseImpl;
import coroutines.Continuation;

public final class u1_2 extends ContinuationBaseImpl {
    Object L$0;
    Object result;
    int label;
    final v1_2 owner;

    public u1_2(v1_2 owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.g(null, this);
    }
}
