package com.lorradex.mediation;

import android.util.SparseArray;

import manager.MediationManager;
import com.lorradex.runtime.AdRuntime;

import java.util.function.Function;

/** A native ad's mediation manager on the SDK side of the bridge, reached through its invoker. */
public class MediationManagerWrapper implements MediationManager {
    public final Function<SparseArray<Object>, Object> invoker;

    public MediationManagerWrapper(Function<SparseArray<Object>, Object> invoker) {
        this.invoker = invoker == null ? AdRuntime.EMPTY_INVOKER : invoker;
    }
}
