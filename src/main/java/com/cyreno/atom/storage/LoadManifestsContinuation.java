/*
 * Resumable state for the storage's loadManifests: invokeSuspend keeps the incoming result, sets
 * the top bit of label without clearing its lower bits, and re-enters loadManifests with itself.
 */
package com.cyreno.atom.storage;

import app.lambda.ContinuationBaseImpl;
import coroutines.SuspendContinuation;

public final class LoadManifestsContinuation extends ContinuationBaseImpl {
    Object firstLocal;
    int label;
    Object result;
    final WebAppStorage storage;

    public LoadManifestsContinuation(WebAppStorage storage, SuspendContinuation continuation) {
        super(continuation);
        this.storage = storage;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.storage.loadManifests(this);
    }
}
