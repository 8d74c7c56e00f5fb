/*
 * A JavaScript callback, identified by name, that sends values back into a WebView. It does this
 * by evaluating a call to window.__bridge__.CBDispatcher.invoke with that name. dispatch encodes
 * each argument to JSON with the given serializer and joins the results with commas. dispatchJson
 * sends a string that is already encoded, unchanged. The WebView is held weakly in the view field,
 * which JsCallbackSerializer fills in during decoding. When view is null or has been cleared, both
 * methods return without running any script.
 */
package bridge.model;

import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import kotlinx.serialization.KSerializer;
import json.JsonHolder;
import webview.ScriptEvaluator;

@kotlinx.serialization.Serializable(with = JsCallbackSerializer.class)
public final class JsCallback {
    public static final JsCallbackCompanion Companion = new JsCallbackCompanion();
    public final String callbackName;
    /**
     * Null until it is assigned; JsCallbackSerializer.deserialize sets it from the registered
     * CallbackSerializer. The weak reference does not keep the WebView alive.
     */
    public WeakReference view;

    public JsCallback(String callbackName) {
        this.callbackName = callbackName;
    }

    public static KSerializer serializer() {
        return Companion.serializer();
    }

    public final void dispatch(List args, KSerializer serializer) {
        args.getClass();
        serializer.getClass();
        // Encoding happens before the WebView check and outside the try block, so a serializer
        // exception reaches the caller even when the view is gone.
        ArrayList encoded = new ArrayList(args.size());
        for (Object arg : args) {
            encoded.add(JsonHolder.json.encodeToString(serializer, arg));
        }
        WebView webView;
        WeakReference view = this.view;
        if (view == null || (webView = (WebView) view.get()) == null) {
            return;
        }
        String name = this.callbackName;
        try {
            // For example, the two strings a and b encode to "a" and "b", which join to "a", "b".
            // That gives invoke('name', "a", "b").
            String joined = String.join(", ", encoded);
            // Without arguments the callback is invoked with its id only
            ScriptEvaluator.evaluate(webView, joined.length() > 0
                    ? "window.__bridge__.CBDispatcher.invoke('" + name + "', " + joined + ")"
                    : "window.__bridge__.CBDispatcher.invoke('" + name + "')");
        } catch (java.lang.Exception e) {
            java.lang.Exception anyError = e;
            // Failures from evaluation are logged and do not reach the caller.
            android.util.Log.e("JsCallback", "dispatch failed", anyError);
        }
    }

    public final void dispatchJson(String json) {
        json.getClass();
        WebView webView;
        WeakReference view = this.view;
        if (view == null || (webView = (WebView) view.get()) == null) {
            return;
        }
        // The json text is inserted as it is, so it must already be a valid script expression.
        ScriptEvaluator.evaluate(webView, "window.__bridge__.CBDispatcher.invoke('" + this.callbackName + "', " + json + ")");
    }
}
