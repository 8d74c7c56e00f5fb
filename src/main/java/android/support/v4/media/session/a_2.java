package android.support.v4.media.session;

import android.util.SparseArray;

/**
 * Shared helper of the shrinker: puts a bridge call's id and expected result type
 * (NativeAdBridge).
 */
public final class a_2 {
    private a_2() {
    }

    public static void y(int callId, SparseArray params, int callIdKey, int returnTypeKey, Class returnType) {
        params.put(callIdKey, callId);
        params.put(returnTypeKey, returnType);
    }
}
