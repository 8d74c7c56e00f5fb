/*
 * Wraps a Room query flow so each emission passes through an intermediate collector before
 * reaching the downstream one: kind 0 uses a ListToMapCollector and any other kind a
 * BundleIdentifierMapCollector, each wrapping the caller's collector. Collection is delegated to
 * the wrapped flow on the caller's continuation.
 */
package com.cyreno.atom.storage;

import coroutines.SuspendContinuation;
import types.Unit;

public final class RoomFlowAdapter implements kotlinx.coroutines.flow.g_2 {
    public final int kind;
    public final androidx.room.coroutines.m_2 flow;

    public RoomFlowAdapter(androidx.room.coroutines.m_2 flow, int kind) {
        this.kind = kind;
        this.flow = flow;
    }

    @Override
    public final Object c(kotlinx.coroutines.flow.h collector, SuspendContinuation continuation) {
        switch (kind) {
            case 0: {
                ListToMapCollector listToMapCollector = new ListToMapCollector(collector);
                androidx.room.coroutines.m_2 flow = this.flow;
                Object result = flow.c(listToMapCollector, continuation);
                // A suspension marker from the wrapped flow is passed straight up; any other
                // return is replaced by Unit, so callers see plain completion whatever the wrapped
                // flow returned.
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            }
            default: {
                BundleIdentifierMapCollector bundleIdentifierMapCollector = new BundleIdentifierMapCollector(collector);
                androidx.room.coroutines.m_2 flow = this.flow;
                Object result = flow.c(bundleIdentifierMapCollector, continuation);
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            }
        }
    }
}
