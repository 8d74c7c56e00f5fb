/*
 * Opens an activity for a scheme request, with holder as the request and target as the Intent. The
 * activity is started from the request's activity when one is set, otherwise from its business
 * context's Context. Any failure is reported and stored as a failed result in the request, for a
 * thread that waits on payload.
 */
package ads.network;

import android.content.Context;
import android.content.Intent;

import com.zalledex.beebook.jscore.HeadlessWebView;
import com.zalledex.beebook.jscore.JsEvaluationCallback;
import common.CustomAdapterConfig;

public final class DispatchTask implements Runnable {

    // The fields and the constructors are in DispatchTask.java.

    @Override
    public final void run() {
        switch (this.mode) {
            // Modes 0 (the ad load) and 1 (the jscore evaluation) are in DispatchTask.java.
            default:
            {
                try {
                    scheme.SchemeRequest request = (scheme.SchemeRequest)holder;
                    if (request.activity != null) {
                        request.activity.startActivity((Intent)target);
                    } else {
                        kotlin.text.q_2.o(request.bizContext, "biz", "ErrActNull2", "");
                        Context c = ((scheme.SchemeRequest) holder).bizContext.context;
                        // With neither an activity nor a context, the Intent is dropped and no
                        // exception is raised.
                        if (c != null) {
                            c.startActivity((Intent) target);
                        }
                    }
                } catch (Throwable th) {
                    kotlin.text.q_2.g(((scheme.SchemeRequest) holder).bizContext, "biz", "ErrActEx2", th);
                    CustomAdapterConfig.report(((scheme.SchemeRequest) holder).bizContext, ((scheme.SchemeRequest) holder).activity, "startActivityEx");
                    // Wake the thread waiting on the lock with a failure result.
                    synchronized (this.payload) {
                        // result is set and notify is called while payload's monitor is held, so
                        // the woken thread reads "scheme_failed". Calling notify without holding
                        // that monitor would throw IllegalMonitorStateException.
                        try {
                            ((scheme.SchemeRequest) holder).result = "scheme_failed";
                            this.payload.notify();
                        } catch (Throwable inner) {
                            kotlin.text.q_2.g(((scheme.SchemeRequest) holder).bizContext, "biz", "BSAResultEx", inner);
                        }
                    }
                }
            }
        }
    }
}
