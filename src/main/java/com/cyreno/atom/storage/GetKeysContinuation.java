/*
 * Resumable state for the storage's getKeys: invokeSuspend saves the result, sets the top bit of
 * label, and calls getKeys again with a null argument and itself as continuation.
 */
package com.cyreno.atom.storage;

import app.lambda.ContinuationBaseImpl;
import coroutines.SuspendContinuation;

public final class GetKeysContinuation extends ContinuationBaseImpl {
    Object firstLocal;
    int label;
    Object result;
    final WebAppStorage storage;

    public GetKeysContinuation(WebAppStorage storage, SuspendContinuation continuation) {
        super(continuation);
        this.storage = storage;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.storage.getKeys(null, this);
    }
}
