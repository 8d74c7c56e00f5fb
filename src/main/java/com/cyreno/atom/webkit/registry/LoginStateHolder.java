package com.cyreno.atom.webkit.registry;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Process-wide login state kept in static fields. INSTANCE holds no state of its own.
 */
public final class LoginStateHolder {

    public static final LoginStateHolder INSTANCE = new LoginStateHolder();

    /**
     * Volatile, so a write on one thread is seen by readers on other threads.
     */
    public static volatile boolean initialized = false;
    public static final MutableStateFlow<Boolean> loginStateFlow;
    public static final StateFlow<Boolean> loginEvents;

    static {
        // Starts at FALSE. This must run before loginEvents is built, because loginEvents is built
        // over this flow.
        loginStateFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        loginEvents = FlowKt.asStateFlow(loginStateFlow);
    }
}
