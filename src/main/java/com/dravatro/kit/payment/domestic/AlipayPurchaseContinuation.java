/*
 * Holds the suspended state of an Alipay purchase: the L$0–L$4 slots, a label and the last resumed
 * result. On resumption it hands itself back to AlipayPaymentHandler.purchase as the continuation.
 */
package com.dravatro.kit.payment.domestic;

import app.lambda.ContinuationBaseImpl;
import coroutine.Continuation;

public final class AlipayPurchaseContinuation extends ContinuationBaseImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    int label;
    Object result;
    final AlipayPaymentHandler handler;
    
    public AlipayPurchaseContinuation(final AlipayPaymentHandler handler, final Continuation continuation) {
        super(continuation);
        this.handler = handler;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the top bit of label before re-entering purchase. The other two purchase arguments
        // are passed as null.
        this.label |= Integer.MIN_VALUE;
        return this.handler.purchase(null, null, this);
    }
}
