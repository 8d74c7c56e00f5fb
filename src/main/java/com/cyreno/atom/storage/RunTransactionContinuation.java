/*
 * Resumable state for the storage's runTransaction, holding two object slots across a suspension;
 * invokeSuspend saves the result, sets label's top bit and re-enters runTransaction with two nulls
 * and itself.
 */
package com.cyreno.atom.storage;

import app.lambda.ContinuationBaseImpl;
import coroutines.SuspendContinuation;

public final class RunTransactionContinuation extends ContinuationBaseImpl {
    Object firstLocal;
    Object secondLocal;
    int label;
    Object result;
    final WebAppStorage storage;

    public RunTransactionContinuation(WebAppStorage storage, SuspendContinuation continuation) {
        super(continuation);
        this.storage = storage;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.storage.runTransaction(null, null, this);
    }
}
