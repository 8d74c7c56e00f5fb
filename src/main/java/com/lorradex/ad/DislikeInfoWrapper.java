package com.lorradex.ad;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.f_2;
import com.lorradex.runtime.AdRuntime;

import java.util.function.Function;

/** An ad's dislike info on the SDK side of the bridge, reached through its invoker. */
public class DislikeInfoWrapper implements f_2 {
    public final Function<SparseArray<Object>, Object> invoker;

    public DislikeInfoWrapper(Function<SparseArray<Object>, Object> invoker) {
        this.invoker = invoker == null ? AdRuntime.EMPTY_INVOKER : invoker;
    }
}
