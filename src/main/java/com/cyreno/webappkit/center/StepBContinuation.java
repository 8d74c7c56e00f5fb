/*
 * Resume state for WebAppCenter.resolveWebApp: invokeSuspend stores the result, sets the sign bit
 * of label and calls resolveWebApp again with this object, so any CenterError passes straight up.
 */
package com.cyreno.webappkit.center;

public final class StepBContinuation extends ef.c_2 {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final WebAppCenter this$0;

    public StepBContinuation(WebAppCenter center, df.d_2 completion) {
        super(completion);
        this.this$0 = center;
    }

    @Override
    public final Object invokeSuspend(Object result) throws CenterError {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return this$0.resolveWebApp(null, this);
    }
}
