package com.cyreno.atom.webkit.registry;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Process-wide privacy-policy consent kept in static fields. INSTANCE holds no state of its own.
 */
public final class LoginStateHolder {

    public static final LoginStateHolder INSTANCE = new LoginStateHolder();

    /**
     * Volatile, so a write on one thread is seen by readers on other threads.
     */
    public static volatile boolean initialized = false;
    public static final MutableStateFlow<Boolean> privacyAccepted;
    public static final StateFlow<Boolean> privacyAcceptedEvents;

    static {
        // Starts at FALSE. This must run before privacyAcceptedEvents is built, because
        // privacyAcceptedEvents is built over this flow.
        privacyAccepted = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        privacyAcceptedEvents = FlowKt.asStateFlow(privacyAccepted);
    }
}
