/*
 * Resumable state for the storage's getAllKeyValues: invokeSuspend records the incoming result,
 * sets the top bit of label while keeping its lower bits, and calls getAllKeyValues again with
 * itself as continuation.
 */
package com.cyreno.atom.storage;

import app.lambda.ContinuationBaseImpl;
import coroutines.SuspendContinuation;

public final class GetAllKeyValuesContinuation extends ContinuationBaseImpl {
    Object firstLocal;
    int label;
    Object result;
    final WebAppStorage storage;

    public GetAllKeyValuesContinuation(WebAppStorage storage, SuspendContinuation continuation) {
        super(continuation);
        this.storage = storage;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.storage.getAllKeyValues(null, this);
    }
}
