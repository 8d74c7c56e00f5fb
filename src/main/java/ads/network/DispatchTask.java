/*
 * Defers one of two calls as a Runnable, with the meaning of the three Object fields fixed by
 * mode. Mode 0 loads a mediation ad through a PaymentRequest and then records the task against the
 * activity. Mode 1 evaluates a JavaScript string in a headless web view and hands a continuation
 * to the evaluation callback. Other modes throw IllegalArgumentException.
 */
package ads.network;

import android.app.Activity;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;

import com.zalledex.beebook.jscore.HeadlessWebView;
import com.zalledex.beebook.jscore.JsEvaluationCallback;

public final class DispatchTask implements Runnable {

    public final int mode;

    /**
     * The fields are cast only in run, so a type that doesn't match the mode fails there with
     * ClassCastException, not at construction.
     */
    public final Object target;
    public final Object holder;

    public final Object payload;

    public DispatchTask(Object holder, int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.holder = holder;
    }

    /**
     * Fixes mode 1: target is the web view, payload the script and holder the continuation given
     * to JsEvaluationCallback.
     */
    public DispatchTask(HeadlessWebView target, String payload, kotlinx.coroutines.CancellableContinuation holder){
        this.mode = 1;
        this.target = target;
        this.payload = payload;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
            {
                PaymentRequest request = (PaymentRequest)holder;
                final Activity activity = (Activity)this.payload;
                request.loadAd((MediationAdSlotValueSet) target, activity);
                // recordTask runs only after loadAd returns, so it is skipped if loadAd throws.
                AdTaskExecutor.recordTask(activity, DispatchTask.class.getName());
                break;
            }
            case 1:
            {
                HeadlessWebView target = (HeadlessWebView)this.target;
                target.webView.evaluateJavascript((String)this.payload, new JsEvaluationCallback((kotlinx.coroutines.CancellableContinuation)holder));
                break;
            }
            // The scheme launch of the other modes reaches classes that do not compile yet; it comes
            // back with them (DispatchTask.2.java holds the first-commit form).
            default:
                throw new IllegalArgumentException("mode " + this.mode);
        }
    }
}
