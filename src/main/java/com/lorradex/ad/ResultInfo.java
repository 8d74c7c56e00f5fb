/*
 * Adapts a result code and message to BaseResult by fetching a value snapshot from the invoker
 * once at construction and reading both getters from it by fixed keys. When the invoker returns no
 * SparseArray, both getters read the shared empty set instead.
 */
package com.lorradex.ad;

import android.util.SparseArray;

import com.lorradex.meta.SdkVersion;
import com.lorradex.runtime.AdRuntime;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

import result.BaseResult;

@SdkVersion(version = {0, 1, 658, 15})
public class ResultInfo extends BaseResult {
    public ValueSet values = AdRuntime.EMPTY_VALUES;
    public final Function<SparseArray<Object>, Object> invoker;

    public ResultInfo(Function<SparseArray<Object>, Object> invoker) {
        // A null invoker falls back to the shared empty one before the snapshot request.
        this.invoker = invoker == null ? AdRuntime.EMPTY_INVOKER : invoker;

        // Ask the invoker for the result's value snapshot
        SparseArray<Object> params = new SparseArray<>();
        params.put(-99999987, -99999986);
        params.put(-99999985, SparseArray.class);
        Object handledReturn = this.invoker.apply(params);

        if (handledReturn instanceof SparseArray) {
            this.values = AdRuntime.wrap((SparseArray) handledReturn).getValues();
        }
    }

    @Override
    public int getCode() {
        return this.values.intValue(263001);
    }

    @Override
    public String getMsg() {
        return this.values.stringValue(263002);
    }
}
