/*
 * Wraps a SparseArray so it can be passed where the SDK expects a ValueSet. Each typed getter
 * hands the array entry, the wanted class and a fallback to ValueUnwrapper.unwrap and casts what
 * comes back. The constructor is private, so instances come only from wrap or EMPTY_VALUES, and
 * the array is held by reference: later changes to it show through the getters.
 */
package com.lorradex.runtime;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

import util.value.ValueUnwrapper;

/**
 * The values of one bridge call: a SparseArray read by key. A key that is missing or holds another
 * type reads as 0, false or null.
 */
public final class AdRuntime implements ValueSet {
    /** Answers every call with null. */
    public static final Function<SparseArray<Object>, Object> EMPTY_INVOKER = params -> null;
    /**
     * One shared instance over one empty array, so anything put into its sparseArray() is seen by
     * every holder of EMPTY_VALUES.
     */
    public static final ValueSet EMPTY_VALUES = new AdRuntime(new SparseArray<>());

    private final SparseArray<Object> array;

    private AdRuntime(SparseArray<Object> array) {
        this.array = array;
    }

    public static AdRuntime wrap(SparseArray array) {
        // A null array becomes a fresh empty one, so a wrapped instance never returns null from
        // sparseArray().
        return new AdRuntime(array == null ? new SparseArray<>() : array);
    }

    public ValueSet getValues() {
        return this;
    }

    @Override
    public int intValue(int key) {
        // Each primitive getter passes its own fallback (0, null, false, 0.0) to unwrap and
        // unboxes the result through a cast.
        return (Integer) ValueUnwrapper.unwrap(array.get(key), Integer.class, 0);
    }

    @Override
    public String stringValue(int key) {
        return (String) ValueUnwrapper.unwrap(array.get(key), String.class, null);
    }

    @Override
    public boolean booleanValue(int key) {
        return (Boolean) ValueUnwrapper.unwrap(array.get(key), Boolean.class, false);
    }

    @Override
    public double doubleValue(int key) {
        return (Double) ValueUnwrapper.unwrap(array.get(key), Double.class, 0.0);
    }

    @Override
    public <T> T objectValue(int key, Class<T> type) {
        // type.cast turns unwrap's Object into T, with null as the fallback for object reads.
        return type.cast(ValueUnwrapper.unwrap(array.get(key), type, null));
    }

    @Override
    public SparseArray<Object> sparseArray() {
        // Returns the live backing array, not a copy.
        return array;
    }
}
