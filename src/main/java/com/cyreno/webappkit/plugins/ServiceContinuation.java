/*
 * Resume state for QueryObserverRegistry.emitChange: invokeSuspend saves the result, sets the sign
 * bit of label to mark a resume, and calls emitChange again with null arguments and this object.
 */
package com.cyreno.webappkit.plugins;

public final class ServiceContinuation extends ef.c_2 {

    Object L$0;
    Object L$1;
    int label;
    Object result;
    final QueryObserverRegistry this$0;

    public ServiceContinuation(QueryObserverRegistry registry, df.d_2 completion) {
        super(completion);
        this.this$0 = registry;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.this$0.emitChange(null, null, this);
        return outcome;
    }
}
