package com.lorradex.ad;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.q_2;
import com.lorradex.runtime.AdRuntime;

import java.util.function.Function;

/** The dislike dialog on the SDK side of the bridge, reached through its invoker. */
public class DislikeDialogWrapper implements q_2 {
    public final Function<SparseArray<Object>, Object> invoker;

    public DislikeDialogWrapper(Function<SparseArray<Object>, Object> invoker) {
        this.invoker = invoker == null ? AdRuntime.EMPTY_INVOKER : invoker;
    }
}
