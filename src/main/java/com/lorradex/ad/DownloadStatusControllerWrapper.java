/*
 * Forwards two download-control actions to the invoker and ignores whatever it returns. Each
 * action builds a fresh parameter array holding only a call id and Void.class. Nothing is cached,
 * so every call reaches the invoker.
 */
package com.lorradex.ad;

import android.util.SparseArray;

import com.lorradex.meta.SdkVersion;
import com.lorradex.runtime.AdRuntime;
import com.bytedance.sdk.openadsdk.g_2;

import java.util.function.Function;

@SdkVersion(version = {0, 1, 658, 76})
public class DownloadStatusControllerWrapper implements g_2 {
    public final Function<SparseArray<Object>, Object> invoker;

    public DownloadStatusControllerWrapper(Function<SparseArray<Object>, Object> invoker) {
        // A null invoker becomes the shared empty one, so both actions can call apply without a
        // null check.
        this.invoker = invoker == null ? AdRuntime.EMPTY_INVOKER : invoker;
    }

    @Override
    public void cancelDownload() {
        SparseArray<Object> params = new SparseArray<>(1);
        params.put(-99999987, 222102);
        params.put(-99999985, Void.class);
        this.invoker.apply(params);
    }

    @Override
    public void changeDownloadStatus() {
        SparseArray<Object> params = new SparseArray<>(1);
        params.put(-99999987, 222101);
        params.put(-99999985, Void.class);
        this.invoker.apply(params);
    }
}
