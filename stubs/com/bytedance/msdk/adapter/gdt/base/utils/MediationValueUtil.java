package com.bytedance.msdk.adapter.gdt.base.utils;

/** Stand-in for the GroMore mediation SDK's adapter base (not served): typed reads of bridge values. */
public final class MediationValueUtil {
    /** The value if it is of the type, else the fallback. */
    public static <T> T objectValue(Object value, Class<T> type, T fallback) {
        return type.isInstance(value) ? type.cast(value) : fallback;
    }

    /** The answer to a call no adapter handles: nothing. */
    public static Object checkClassType(Class type) {
        return null;
    }
}
