/*
 * Suspension frame for LoginManager.performLogin: invokeSuspend stores the resumed value, sets the
 * sign bit of label, and calls performLogin again with a null argument and this frame.
 */
package com.cyreno.networking.interceptor.login;

public final class LoginCheckStep extends ef.c_2 {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final LoginManager this$0;

    public LoginCheckStep(LoginManager loginManager, df.d_2 continuation) {
        super(continuation);
        this.this$0 = loginManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.performLogin(null, this);
    }
}
