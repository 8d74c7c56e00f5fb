package bridge.model;

import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import logging.PlayerRegistry;
import util.CommonUtils;
import webview.PaymentChannel;

@cg.e_2(with = JsCallbackSerializer.class)
public final class JsCallback {
    public static final JsCallbackCompanion Companion = new JsCallbackCompanion();
    public final String callbackName;
    public WeakReference view;

    public JsCallback(String callbackName) {
        this.callbackName = callbackName;
    }

    public final void dispatch(List args, cg.a_2 serializer) {
        args.getClass();
        serializer.getClass();
        // Every argument is encoded before the view check and outside the try. Encoding therefore
        // runs, and may throw, even when nothing will be sent.
        ArrayList encoded = new ArrayList(af.a0_2.E(args, 10));
        for (Object arg : args) {
            encoded.add(qa.a_2.a.b(serializer, arg));
        }
        WebView webView;
        WeakReference view = this.view;
        if (view == null || (webView = (WebView) view.get()) == null) {
            return;
        }
        String name = this.callbackName;
        try {
            // Encoded arguments go into the script unchanged, separated by ", ". For example,
            // encoded 1 and "x" give invoke('name', 1, "x").
            String joined = af.d0_2.a0(encoded, ", ", null, null, null, 62);
            // Without arguments the callback is invoked with its id only
            PaymentChannel.evaluate(webView, joined.length() > 0
                    ? "window.__bridge__.CBDispatcher.invoke('" + name + "', " + joined + ")"
                    : "window.__bridge__.CBDispatcher.invoke('" + name + "')");
        } catch (java.lang.Exception e) {
            java.lang.Exception anyError = e;
            PlayerRegistry.logError(anyError);
        }
    }

    public final void dispatchJson(String json) {
        json.getClass();
        WebView webView;
        WeakReference view = this.view;
        if (view == null || (webView = (WebView) view.get()) == null) {
            return;
        }
        // Unlike dispatch, this has no try, so a failure reaches the caller. The json text is
        // inserted unchanged.
        PaymentChannel.evaluate(webView, CommonUtils.concatFive("window.__bridge__.CBDispatcher.invoke('", this.callbackName, "', ", json, ")"));
    }
}
