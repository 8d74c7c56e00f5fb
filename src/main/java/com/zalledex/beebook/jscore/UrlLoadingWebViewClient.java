package com.zalledex.beebook.jscore;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import kotlin.text.StringsKt;

/**
 * [WebViewClient] whose behaviour depends on [mode]: mode 0 blocks every request-based
 * navigation, mode 1 swallows mailto: links; anything else falls back to the default handling.
 */
public final class UrlLoadingWebViewClient extends WebViewClient {
    public final int mode;

    public UrlLoadingWebViewClient(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Only mode 0 overrides the request-based overload. Mode 1 and any other mode defer to the
        // default handling here.
        switch (mode) {
            case 0:
                if (view == null) {
                    throw new NullPointerException("view");
                }
                if (request == null) {
                    throw new NullPointerException("request");
                }
                // Returning true cancels the navigation, so in mode 0 every request-based load is
                // refused.
                return true;
            default:
                return super.shouldOverrideUrlLoading(view, request);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (mode) {
            case 0:
                // Mode 0 leaves the string-based overload to the default handling.
                return super.shouldOverrideUrlLoading(view, url);
            case 1:
                if (view == null) {
                    throw new NullPointerException("view");
                }
                if (url == null) {
                    throw new NullPointerException("url");
                }
                // When url starts with "mailto:" the load is consumed. Other URLs take
                // the default path.
                if (StringsKt.startsWith(url, "mailto:", false)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            default:
                return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
