/*
 * Reacts to each emitted String. When the value is non-null and LoginManager still has pending
 * waiters, they are completed with true; null values and an empty waiter list are ignored, and
 * emit returns Unit in every case.
 */
package com.cyreno.networking.interceptor.login;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class LoginStateCollector implements FlowCollector {

    public static final LoginStateCollector INSTANCE = new LoginStateCollector();

    @Override
    public Object emit(Object value, Continuation continuation) {
        String str = (String) value;
        if (str != null) {
            if (!LoginManager.INSTANCE.getPendingWaiters().isEmpty()) {
                LoginManager.INSTANCE.completeWaiters(true);
            }
        }
        return Unit.INSTANCE;
    }
}
