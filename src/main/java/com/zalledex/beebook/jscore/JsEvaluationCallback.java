package com.zalledex.beebook.jscore;

import android.webkit.ValueCallback;
import kotlinbase.Result;
import kotlinx.coroutines.k_2;

/**
 * [ValueCallback] that resumes the awaiting coroutine with the JS-produced string,
 * using the literal `"undefined"` when the result is null.
 */
public final class JsEvaluationCallback implements ValueCallback {
    public final k_2 continuation;

    public JsEvaluationCallback(k_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onReceiveValue(Object value) {
        String s = (String) value;
        if (s == null) {
            s = "undefined";
        }
        // The result is always delivered as a success, and nothing here resumes with an exception.
        Object result = Result.constructor_impl(s);
        continuation.resumeWith(result);
    }
}
