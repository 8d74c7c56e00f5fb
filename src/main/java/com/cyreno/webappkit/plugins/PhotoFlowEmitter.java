/*
 * Flow collector that ignores each emitted value and calls QueryObserverRegistry.requeryAll on its
 * INSTANCE. When that call suspends, emit returns COROUTINE_SUSPENDED and suspends too; otherwise
 * it returns ze.m0_2.INSTANCE.
 */
package com.cyreno.webappkit.plugins;

public final class PhotoFlowEmitter implements kotlinx.coroutines.flow.h {
    public static final PhotoFlowEmitter INSTANCE = new PhotoFlowEmitter();

    @Override
    public final Object emit(Object obj, df.d_2 continuation) {
        Object requeried = QueryObserverRegistry.requeryAll(QueryObserverRegistry.INSTANCE, continuation);
        Object outcome = requeried == kotlin.coroutines.intrinsics.a_2.COROUTINE_SUSPENDED ? requeried : ze.m0_2.INSTANCE;
        return outcome;
    }
}
