/*
 * Exposes one image's width, height, URL, duration and validity as typed getters over a value
 * snapshot fetched once from the invoker during construction. Each getter reads the cached
 * ValueSet by a fixed numeric key, and none of the getters calls the invoker again.
 */
package com.lorradex.ad;

import android.util.SparseArray;

import com.lorradex.meta.SdkVersion;
import com.lorradex.runtime.AdRuntime;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.r0_2;

import java.util.function.Function;

@SdkVersion(version = {0, 1, 658, 306})
public class AdImageWrapper extends r0_2 {
    // Starts as the shared empty set and stays that way when the invoker returns anything other
    // than a SparseArray, so the getters then read from the empty set.
    public ValueSet values = AdRuntime.EMPTY_VALUES;
    public final Function<SparseArray<Object>, Object> invoker;

    public AdImageWrapper(Function<SparseArray<Object>, Object> invoker) {
        // A null invoker is replaced by the shared empty invoker, so the snapshot request below
        // always has a target.
        this.invoker = invoker == null ? AdRuntime.EMPTY_INVOKER : invoker;

        // Ask the invoker for the image's value snapshot
        SparseArray<Object> params = new SparseArray<>();
        params.put(-99999987, -99999986);
        params.put(-99999985, SparseArray.class);
        Object handledReturn = this.invoker.apply(params);

        if (handledReturn instanceof SparseArray) {
            this.values = AdRuntime.wrap((SparseArray) handledReturn).getValues();
        }
    }

    public double getDuration() {
        return this.values.doubleValue(230004);
    }

    public int getHeight() {
        return this.values.intValue(230002);
    }

    public String getImageUrl() {
        return this.values.stringValue(230003);
    }

    public int getWidth() {
        return this.values.intValue(230001);
    }

    public boolean isValid() {
        return this.values.booleanValue(230005);
    }
}
