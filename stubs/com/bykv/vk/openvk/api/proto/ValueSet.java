package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

/** Stand-in for the Pangle/GroMore ad SDK (not served): the keyed values its bridge hands to adapters and wrappers. */
public interface ValueSet {
    int intValue(int key);

    String stringValue(int key);

    boolean booleanValue(int key);

    double doubleValue(int key);

    <T> T objectValue(int key, Class<T> type);

    SparseArray<Object> sparseArray();

    /** A value handed over lazily. */
    interface ValueGetter {
        Object get();
    }
}
