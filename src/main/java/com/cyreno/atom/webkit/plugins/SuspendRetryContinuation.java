/*
 * Holds the suspended state of MessageBus.emitEvent between suspensions. The label stores the
 * state number, and result and the two saved fields hold the values kept across a suspension. When
 * resumed, the continuation records the result and calls emitEvent again with null arguments,
 * passing itself so the call can carry on from the saved state.
 */
package com.cyreno.atom.webkit.plugins;

import app.lambda.ContinuationBaseImpl;
import coroutines.Continuation;

public final class SuspendRetryContinuation extends ContinuationBaseImpl {
    int label;
    final MessageBus owner;
    Object result;
    Object savedSecond;
    Object savedFirst;

    public SuspendRetryContinuation(MessageBus owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets label's sign bit while its lower bits keep the state
        // number, which marks the coming emitEvent call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emitEvent(null, null, this);
    }
}
