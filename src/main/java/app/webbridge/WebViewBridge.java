/*
 * Base for named WebView message handlers; holds the WebView weakly so the bridge does not keep it
 * alive.
 */
package app.webbridge;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public abstract class WebViewBridge {
    public final String name;
    public final WeakReference<WebView> webViewRef;

    public WebViewBridge(WebView webView, String name) {
        this.name = name;
        this.webViewRef = new WeakReference<>(webView);
    }

    public abstract void onMessage(String message);
}
