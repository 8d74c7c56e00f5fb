/*
 * Frame for AccountManager.refreshUserInfo: invokeSuspend saves the resumed value in result, sets
 * the sign bit of label and calls refreshUserInfo again.
 */
package com.cyreno.networking.interceptor.login;

public final class RefreshCallStep extends ef.c_2 {
    int label;
    Object result;
    final AccountManager this$0;

    public RefreshCallStep(AccountManager accountManager, df.d_2 continuation) {
        super(continuation);
        this.this$0 = accountManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshUserInfo(this);
    }
}
