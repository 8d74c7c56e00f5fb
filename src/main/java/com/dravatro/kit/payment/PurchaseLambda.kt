package com.dravatro.kit.payment

import com.cyreno.webkit.WKWebView

class PurchaseLambda(private val plugin: PaymentPlugin, private val view: WKWebView) {
    /**
     * The web view is handed to the channel's purchase together with the request.
     */
    suspend operator fun invoke(channel: PaymentChannel, request: PaymentRequest): PaymentResult =
        findChannel(plugin, channel).purchase(view, request)
}
