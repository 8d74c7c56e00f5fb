package app.webbridge;

import app.dispatch.TaggedInvoker;

import android.webkit.WebView;

public final class ActionBridge extends WebViewBridge {
    public final TaggedInvoker callback;

    public ActionBridge(WebView webView, String name, TaggedInvoker taggedInvoker) {
        super(webView, name);
        this.callback = taggedInvoker;
    }

    @Override
    public final void onMessage(String message) {
        // getClass() throws NullPointerException on a null message before the callback runs. The
        // content is otherwise unused.
        message.getClass();
        this.callback.invoke();
    }
}
