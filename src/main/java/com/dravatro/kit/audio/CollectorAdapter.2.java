package com.dravatro.kit.audio;
// rest of CollectorAdapter: kind 1 repeats kotlinx-coroutines' internal UndispatchedContextCollector (withContextUndispatched), which nothing in the tree constructs; first-commit form, left out (rule 5)

import java.io.Serializable;

import bridge.model.JsCallback;

/**
 * Flow collector whose behaviour depends on which constructor set kind. Kind 0 pushes progress to
 * a JS callback and kind 1 forwards to a downstream collector.
 */
public final class CollectorAdapter implements kotlinx.coroutines.flow.h {
    // The fields, the kind 0 constructor and kind 0 of emit are in CollectorAdapter.java.

    public CollectorAdapter(kotlinx.coroutines.flow.h downstream, df.h context) {
        this.kind = 1;
        this.primary = context;
        this.secondary = yf.g_2.j(context);
        this.payload = new kotlinx.coroutines.flow.internal.a0_2(downstream, null);
    }

    @Override
    public final Object emit(Object obj, df.d_2 continuation) {
        switch (this.kind) {
            default:
                df.h context = (df.h) this.primary;
                // The suspension marker is passed through so the caller suspends. Any other result
                // is reported as completion.
                Object result = kotlinx.coroutines.flow.internal.c_2.a(context, obj, this.secondary, (kotlinx.coroutines.flow.internal.a0_2) this.payload, continuation);
                return result == kotlin.coroutines.intrinsics.a_2.COROUTINE_SUSPENDED ? result : ze.m0_2.INSTANCE;
        }
    }
}
