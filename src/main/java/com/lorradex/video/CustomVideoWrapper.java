package com.lorradex.video;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.m0_2;
import com.lorradex.runtime.AdRuntime;

import java.util.function.Function;

/** A feed ad's custom video on the SDK side of the bridge, reached through its invoker. */
public class CustomVideoWrapper implements m0_2 {
    public final Function<SparseArray<Object>, Object> invoker;

    public CustomVideoWrapper(Function<SparseArray<Object>, Object> invoker) {
        this.invoker = invoker == null ? AdRuntime.EMPTY_INVOKER : invoker;
    }
}
