package com.zalledex.beebook.jscore;

import android.webkit.ValueCallback;
import kotlinx.coroutines.CancellableContinuation;

/**
 * [ValueCallback] that resumes the awaiting coroutine with the JS-produced string,
 * using the literal `"undefined"` when the result is null.
 */
public final class JsEvaluationCallback implements ValueCallback {
    public final CancellableContinuation continuation;

    public JsEvaluationCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onReceiveValue(Object value) {
        String s = (String) value;
        if (s == null) {
            s = "undefined";
        }
        // The result is always delivered as a success, and nothing here resumes with an exception.
        // A successful Result is the value itself.
        continuation.resumeWith(s);
    }
}
