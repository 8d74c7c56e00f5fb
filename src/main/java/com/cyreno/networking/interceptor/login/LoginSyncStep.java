/*
 * Frame for LoginManager.waitForLogin: invokeSuspend saves the resumed value, sets the sign bit of
 * label and re-enters waitForLogin with this frame.
 */
package com.cyreno.networking.interceptor.login;

public final class LoginSyncStep extends ef.c_2 {
    Object L$0;
    int label;
    Object result;
    final LoginManager this$0;

    public LoginSyncStep(LoginManager loginManager, df.d_2 continuation) {
        super(continuation);
        this.this$0 = loginManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.waitForLogin(this);
    }
}
