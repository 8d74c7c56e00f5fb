/*
 * Resume state for WebAppCenter.syncMiniApps: invokeSuspend keeps the result, sets the sign bit of
 * label and calls syncMiniApps again with this object.
 */
package com.cyreno.webappkit.center;

public final class StepCContinuation extends ef.c_2 {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final WebAppCenter this$0;

    public StepCContinuation(WebAppCenter center, df.d_2 completion) {
        super(completion);
        this.this$0 = center;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return this$0.syncMiniApps(this);
    }
}
