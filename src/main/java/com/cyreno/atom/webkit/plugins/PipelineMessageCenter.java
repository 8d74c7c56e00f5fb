/*
 * Process-wide singleton that holds a main-thread handler, a concurrent map of CallbackEntry
 * values keyed by string, and a shared message flow. Static initialization builds a supervised IO
 * scope and launches collectFlowTask in it right away. The collector therefore starts when this
 * class is first loaded, with no separate start call.
 */
package com.cyreno.atom.webkit.plugins;

import android.os.Handler;
import android.os.Looper;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import java.util.concurrent.ConcurrentHashMap;
import logging.Logger;

public final class PipelineMessageCenter {
    public static final PipelineMessageCenter INSTANCE = new PipelineMessageCenter();
    public static final Logger logger = new Logger("PipelineGlobalMessageCenter");
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ConcurrentHashMap<String, CallbackEntry> channels;
    public static final MutableSharedFlow messages;

    static {
        coil3.a0_2 exceptionHandler = new coil3.a0_2(CoroutineExceptionHandler.Key, 2);
        // SupervisorJob stops one failed child from cancelling the others in this scope. The
        // exception handler is added to the same context.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()).plus(exceptionHandler));
        channels = new ConcurrentHashMap<>();
        // There is no replay and no extra buffer. emit suspends until every subscriber takes the
        // value, and a value emitted with no subscribers is dropped.
        messages = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, continuation) -> CollectFlowTaskKt.collectFlowTask(continuation));
    }
}
