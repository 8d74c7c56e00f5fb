/*
 * Sends mediation messages to Logcat at debug or warning level under the caller's tag; errors go
 * at error level under MEDIATION_LOG with their stack trace.
 */
package com.lorradex.logging;

import android.util.Log;

/** The mediation SDK's log. */
public final class MediationLogger {
    private MediationLogger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logError(Throwable error) {
        Log.e("MEDIATION_LOG", String.valueOf(error), error);
    }
}
