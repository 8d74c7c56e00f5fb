/*
 * Resolves the channel's processor and starts a purchase with it, passing the web view along with
 * the request.
 */
package com.dravatro.kit.payment

import com.cyreno.webkit.WKWebView

class PurchaseLambda(private val plugin: PaymentPlugin, private val view: WKWebView) : suspend (PaymentChannel, PaymentRequest) -> PaymentResult {
    override suspend operator fun invoke(channel: PaymentChannel, request: PaymentRequest): PaymentResult =
        PaymentPlugin.findChannel(plugin, channel).purchase(view, request)
}
