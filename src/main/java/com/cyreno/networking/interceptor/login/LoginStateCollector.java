package com.cyreno.networking.interceptor.login;

import ze.m0_2;

/**
 * Releases pending login waiters with success once a non-null String value arrives.
 */
public final class LoginStateCollector implements kotlinx.coroutines.flow.h {

    public static final LoginStateCollector INSTANCE = new LoginStateCollector();

    @Override
    public Object emit(Object value, df.d_2 continuation) {
        // A value that is not a String throws a ClassCastException. A null value is ignored.
        String str = (String) value;
        if (str != null) {
            if (!LoginManager.pendingWaiters.isEmpty()) {
                LoginManager.completeWaiters(LoginManager.INSTANCE, true);
            }
        }
        return m0_2.INSTANCE;
    }
}
