package app.webbridge;

import android.webkit.WebView;

import app.callbacks.Callback1;
import app.dispatch.IndexedAction;
import app.format.FormatDefaults;
import app.serialization.Serializer;

import com.bytedance.sdk.openadsdk.g0_2;

public final class ResultBridge extends WebViewBridge {
    public final Serializer function;
    public final Callback1 resultCallback;

    public ResultBridge(WebView webView, String name, Serializer function, Callback1 callback1) {
        super(webView, name);
        this.function = function;
        this.resultCallback = callback1;
    }

    @Override
    public final void onMessage(String message) {
        // getClass() throws NullPointerException on a null message before anything runs.
        message.getClass();
        // The message and serializer go to the object g0_2.a returns. Its result is handed to
        // resultCallback unchanged.
        Object result = g0_2.a(FormatDefaults.DEFAULT, new IndexedAction(this, 21)).a(this.function, message);
        this.resultCallback.invoke(result);
    }
}
