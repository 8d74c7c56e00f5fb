/*
 * Holds the suspended state of RawValueFilter.emit between resumptions: label records where to
 * resume, and the L$ and I$ fields keep values alive across the suspension.
 */
package com.cyreno.atom.webkit.plugins;

import coroutines.Continuation;
import coroutinesimpl.ContinuationImpl;

// Inner continuation class for emit suspension
public final class EmitContinuation extends ContinuationImpl {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final RawValueFilter this$0;

    public EmitContinuation(RawValueFilter rawValueFilter, Continuation continuation) {
        super(continuation);
        this.this$0 = rawValueFilter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks this call as a resumption, so emit can tell it apart
        // from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
