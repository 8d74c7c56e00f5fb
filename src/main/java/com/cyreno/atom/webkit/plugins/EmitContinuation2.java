/*
 * Continuation for a suspending emit on FilteringCollector. It stores the resumed result and calls
 * owner.emit again with itself, so the call can carry on from its saved label and fields.
 */
package com.cyreno.atom.webkit.plugins;

import app.continuation.ContinuationHandle;
import app.lambda.ContinuationBaseImpl;

public final class EmitContinuation2 extends ContinuationBaseImpl {
    int savedInt;
    Object savedValue0;
    Object savedValue1;
    Object savedValue2;
    Object savedValue3;
    int label;
    Object result;
    final FilteringCollector owner;

    public EmitContinuation2(FilteringCollector filteringCollector, ContinuationHandle completion) {
        super(completion);
        owner = filteringCollector;
    }

    @Override // app.lambda.ContinuationBaseImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its lower bits before the object is handed back to
        // emit.
        label |= 0x80000000;
        // Calls emit again with a null first argument, after result and label have been updated.
        return owner.emit(null, this);
    }
}
