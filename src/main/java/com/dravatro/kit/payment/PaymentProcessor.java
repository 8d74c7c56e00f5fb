package com.dravatro.kit.payment;

import com.cyreno.webkit.WKWebView;
import df.d_2;

/**
 * isAvailable returns a boxed Boolean, so a null result is possible.
 */
public interface PaymentProcessor {
    Boolean isAvailable();

    Object purchase(WKWebView webView, PaymentRequest paymentRequest, d_2 continuation);
}
