/*
 * Keeps the owning LoginManager so that invokeSuspend can call guestLogin on it again, passing
 * this frame after saving the resumed value and setting the sign bit of label.
 */
package com.cyreno.networking.interceptor.login;

/**
 * Continuation for the instance suspend function LoginManager.guestLogin.
 */
public final class LoginStartStep extends ef.c_2 {
    int label;
    Object result;
    final LoginManager this$0;

    public LoginStartStep(LoginManager loginManager, df.d_2 continuation) {
        super(continuation);
        this.this$0 = loginManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.guestLogin(this);
    }
}
