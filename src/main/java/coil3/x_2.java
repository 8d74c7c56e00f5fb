/*
 * Continuation frame for a suspending call on z_2. It saves locals in the L$ fields and the
 * current step in label. On resume it stores the result, sets the sign bit of label, and calls
 * z_2.d again, passing itself.
 */
package coil3;

import coroutines.Continuation;

import app.lambda.ContinuationBaseImpl;

public final class x_2 extends ContinuationBaseImpl {

    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    Object L$5;
    int label;
    Object result;
    final z_2 this$0;

    public x_2(z_2 owner, Continuation completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        z_2 owner = this.this$0;
        int ignored = z_2.f;
        return owner.d(null, 0, this);
    }

}
