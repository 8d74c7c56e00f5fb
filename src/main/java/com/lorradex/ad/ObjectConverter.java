package com.lorradex.ad;

import android.util.SparseArray;

import java.util.function.Function;

/** Turns an object handed over by the SDK into the bridge function it is; anything else gives null. */
public final class ObjectConverter {
    private ObjectConverter() {
    }

    @SuppressWarnings("unchecked")
    public static Function<SparseArray<Object>, Object> convert(Object value) {
        return value instanceof Function ? (Function<SparseArray<Object>, Object>) value : null;
    }
}
