/*
 * WebView bridge that ignores message content and invokes its no-argument callback once per
 * message.
 */
package app.webbridge;

import android.webkit.WebView;

import kotlin.jvm.functions.Function0;

public final class ActionBridge extends WebViewBridge {
    public final Function0 callback;

    public ActionBridge(WebView webView, String name, Function0 taggedInvoker) {
        super(webView, name);
        this.callback = taggedInvoker;
    }

    @Override
    public final void onMessage(String message) {
        // A null message throws here, before the callback runs.
        message.getClass();
        this.callback.invoke();
    }
}
