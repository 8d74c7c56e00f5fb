package com.cyreno.atom.storage;

import app.lambda.ContinuationBaseImpl;
import coroutines.SuspendContinuation;

/**
 * Saved state for a suspended ListToMapCollector emit, holding its locals across suspension.
 */
public final class WebAppEmitContinuation extends ContinuationBaseImpl {
    int intLocal;
    Object firstLocal;
    Object secondLocal;
    Object thirdLocal;
    Object fourthLocal;
    int label;
    Object result;
    final ListToMapCollector collector;

    public WebAppEmitContinuation(ListToMapCollector collector, SuspendContinuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume; the null value is a placeholder for the restored state.
        this.label |= 0x80000000;
        return this.collector.emit(null, this);
    }
}
