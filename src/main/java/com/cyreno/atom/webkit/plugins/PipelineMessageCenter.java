package com.cyreno.atom.webkit.plugins;

import android.os.Handler;
import android.os.Looper;
import app.contexts.ContextUtils;
import app.scheduling.IoDispatcher;
import app.scopes.ContextScopeImpl;
import java.util.concurrent.ConcurrentHashMap;
import logging.Logger;

public final class PipelineMessageCenter {
    public static final PipelineMessageCenter INSTANCE = new PipelineMessageCenter();
    public static final Logger logger = new Logger("PipelineGlobalMessageCenter");
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ConcurrentHashMap channels;
    public static final kotlinx.coroutines.flow.m0_2 messages;

    static {
        // The exception handler is added to the scope, so failures inside it go to this handler.
        coil3.a0_2 exceptionHandler = new coil3.a0_2(kotlinx.coroutines.x_2.a, 2);
        // The scope runs on IoDispatcher, not on the main thread. mainHandler is the way back to
        // the main thread.
        ContextScopeImpl scope = kotlinx.coroutines.e0_2.b(ContextUtils.combine(kotlinx.coroutines.e0_2.d(), IoDispatcher.INSTANCE).plus(exceptionHandler));
        channels = new ConcurrentHashMap<>();
        messages = kotlinx.coroutines.flow.i_2.a(0, 4, null);
        // The collector is launched once, when the class initializes.
        kotlinx.coroutines.e0_2.r(scope, null, null, new CollectFlowTask(null), 3);
    }
}
