/*
 * Holds the owning GuestLoginHandler, the label and the last resumed value. invokeSuspend records
 * that value in result, sets the sign bit of label, then returns whatever loginAsGuest(this)
 * returns.
 */
package com.cyreno.networking.interceptor.login;

/**
 * Continuation for GuestLoginHandler.loginAsGuest, which is re-entered with this frame.
 */
public final class LoginEntryStep extends ef.c_2 {
    int label;
    Object result;
    final GuestLoginHandler this$0;

    public LoginEntryStep(GuestLoginHandler guestLoginHandler, df.d_2 continuation) {
        super(continuation);
        this.this$0 = guestLoginHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loginAsGuest(this);
    }
}
