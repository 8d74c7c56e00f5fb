/*
 * Drives tw.payment bridge calls on a PageView with PaymentPlugin attached and checks the JSON
 * results for each channel. Robolectric shadows of the alipay PayTask and the wechat OpenSDK
 * implementation, applied per test, reach the success paths. The wechat pay completes only once
 * WXPayEntryActivity receives a PayResp. JobRegistry.processors and
 * WechatPayProvider.pendingRequest are shared state that @After resets, so a google processor or a
 * pending request from one test is gone in the next. call appends a callback id and waits for its
 * reply, and result reads the "value" object from it.
 */
package com.dravatro.kit.payment

import android.content.pm.PackageInfo
import androidx.fragment.app.FragmentActivity
import com.alipay.sdk.app.PayTask
import com.cyreno.webkit.WKWebView
import com.dravatro.kit.payment.domestic.WechatPayProvider
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import com.zalledex.beebook.wxapi.WXPayEntryActivity
import kotlinx.coroutines.flow.MutableSharedFlow
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import testing.PageView
import testing.postTo
import testing.repliesTo
import testing.replyTo

/** tw.payment.* called as a page calls them; App registered the WeChat Pay and Alipay processors (PaymentDomesticAssembler). */
@RunWith(RobolectricTestRunner::class)
class PaymentPluginTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val view = PageView(activity).also { activity.setContentView(it); PaymentPlugin().attach(it) }

    @After
    fun reset() {
        // Without this, the google processor added by observePurchasesStreamsUntilCancelled would
        // stay registered and change the google answers in other tests.
        JobRegistry.processors.remove(PaymentChannel.GOOGLE)
        WechatPayProvider.pendingRequest.set(null)
    }

    private fun post(identifier: String, args: List<String>) = postTo(view, identifier, args)

    /**
     * The callback object is always the last argument.
     */
    private fun call(identifier: String, vararg args: String) = view.nextId().let { post(identifier, args.toList() + """{"id":"$it"}"""); reply(it) }

    private fun reply(id: String) = replyTo(view, id, trim = true)

    /**
     * This throws if "value" is not a JSON object, for example when the reply is undefined.
     */
    private fun result(reply: String) = JSONObject(reply).getJSONObject("value")

    @Test
    fun channelsAvailabilityAndTheDomesticEmptyAnswers() {
        assertEquals("""{"value":["wechat","alipay"]}""", call("tw.payment.channels"))
        assertEquals("""{"value":false}""", call("tw.payment.isAvailable", "\"wechat\""))
        assertEquals("""{"value":false}""", call("tw.payment.isAvailable", "\"alipay\""))
        // Installing a package with this name is what makes the alipay channel report available.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" })
        assertEquals("""{"value":true}""", call("tw.payment.isAvailable", "\"alipay\""))
        // The domestic channels answer product, restore and subscription queries with empty lists,
        // and finishTransaction with undefined.
        assertEquals("""{"value":[]}""", call("tw.payment.queryProducts", "\"alipay\"", """["p1"]"""))
        assertEquals("""{"value":[]}""", call("tw.payment.restorePurchases", "\"wechat\""))
        assertEquals("""{"value":[]}""", call("tw.payment.getActiveSubscriptions", "\"wechat\"", """["p1"]"""))
        assertEquals("{ value : undefined }", call("tw.payment.finishTransaction", "\"alipay\"", """{"success":true,"channel":"alipay","productId":"p1"}"""))
        // No processor for google in this build: not available, and the plugin's own error on the calls that need one.
        assertEquals("""{"value":false}""", call("tw.payment.isAvailable", "\"google\""))
        // With no processor registered, the reply carries the plugin's error text rather than a
        // result object.
        assertTrue(call("tw.payment.restorePurchases", "\"google\"").contains("PaymentChannel GOOGLE is not registered"))
        // WeChat is not installed here: pay fails before any request.
        val notInstalled = result(call("tw.payment.pay", "\"wechat\"", """{"productId":"p1","payload":{}}"""))
        assertEquals("not_installed", notInstalled.getJSONObject("error").getString("code"))
    }

    @Test
    fun alipayPayEndsCancelledByTheStandIn() {
        // Without a shadow, the pay ends as user_cancelled, and the SDK's resultStatus is passed
        // through in the receipt.
        val cancelled = result(call("tw.payment.pay", "\"alipay\"", """{"productId":"p1","orderId":"o1","payload":{"orderInfo":"app_id=1"}}"""))
        assertEquals(false, cancelled.getBoolean("success"))
        assertEquals("user_cancelled", cancelled.getJSONObject("error").getString("code"))
        assertEquals("6001", cancelled.getJSONObject("receipt").getString("resultStatus"))
        // A payload without orderInfo fails as invalid_product.
        val noOrder = result(call("tw.payment.pay", "\"alipay\"", """{"productId":"p1","payload":{}}"""))
        assertEquals("invalid_product", noOrder.getJSONObject("error").getString("code"))
    }

    /** Alipay answering a paid order: test code only. */
    @Implements(PayTask::class)
    class PaidPayTask {
        @Implementation
        fun payV2(orderInfo: String, showLoading: Boolean): Map<String, String> =
            mapOf("resultStatus" to "9000", "result" to """{"alipay_trade_app_pay_response":{"trade_no":"T123"}}""", "memo" to "")
    }

    @Test
    @Config(shadows = [PaidPayTask::class])
    fun alipayPaidGivesTheTradeNumber() {
        val paid = result(call("tw.payment.pay", "\"alipay\"", """{"productId":"p1","payload":{"orderInfo":"app_id=1"}}"""))
        assertEquals(true, paid.getBoolean("success"))
        assertEquals("T123", paid.getString("transactionId"))
    }

    /** The OpenSDK as with WeChat installed (test code only): keeps the request sent and takes it. */
    @Implements(className = "com.tencent.mm.opensdk.openapi.BaseWXApiImplV10")
    class InstalledWeChat {
        @Implementation
        fun isWXAppInstalled() = true

        @Implementation
        fun sendReq(req: BaseReq): Boolean {
            // The request is kept so the test can check the fields the provider filled in.
            // Returning true reports it as sent.
            sent = req
            return true
        }

        companion object {
            /**
             * Volatile so the test's polling loop sees a write made by sendReq on any thread.
             */
            @Volatile
            var sent: BaseReq? = null
        }
    }

    private fun payWeChatThenAnswer(errCode: Int): JSONObject {
        // Cleared first so the loop below waits for this pay's request, not an earlier one.
        InstalledWeChat.sent = null
        val id = view.nextId()
        post("tw.payment.pay", listOf("\"wechat\"", """{"productId":"p1","orderId":"o1","payload":{"prepayId":"wx1","partnerId":"m1","nonceStr":"n1","timeStamp":"1700000000","sign":"s1"}}""", """{"id":"$id"}"""))
        // Up to 500 rounds of 10 ms, idling the main looper each time, until the request has been
        // sent.
        repeat(500) { if (InstalledWeChat.sent == null) { ShadowLooper.idleMainLooper(); Thread.sleep(10) } }
        val req = InstalledWeChat.sent as PayReq
        // packageValue is the fixed "Sign=WXPay". The other fields come from the payload keys
        // prepayId, partnerId, nonceStr, timeStamp and sign.
        assertEquals(listOf("wx1", "m1", "Sign=WXPay", "n1", "1700000000", "s1"), listOf(req.prepayId, req.partnerId, req.packageValue, req.nonceStr, req.timeStamp, req.sign))
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get()
        // The response's errCode decides the pay result. The entry activity finishes itself after
        // handing the response on.
        entry.onResp(PayResp().apply { this.errCode = errCode; prepayId = "wx1"; returnKey = "k1" })
        assertTrue(entry.isFinishing)
        return result(reply(id))
    }

    // A sandbox of its own (one more instrumented package): the app's api object is made under the shadow.
    @Test
    @Config(shadows = [InstalledWeChat::class], instrumentedPackages = ["wechat"])
    fun weChatPayWaitsForWXPayEntryActivity() {
        assertEquals("""{"value":true}""", call("tw.payment.isAvailable", "\"wechat\""))
        // errCode 0 gives success, with the transactionId taken from the prepay id and returnKey
        // copied into the receipt.
        val paid = payWeChatThenAnswer(0)
        assertEquals(true, paid.getBoolean("success"))
        assertEquals("wx1", paid.getString("transactionId"))
        assertEquals("k1", paid.getJSONObject("receipt").getString("returnKey"))
        // errCode -2 maps to user_cancelled, and -1 is passed through as channelErrorCode.
        val cancelled = payWeChatThenAnswer(-2)
        assertEquals("user_cancelled", cancelled.getJSONObject("error").getString("code"))
        assertEquals(-1, payWeChatThenAnswer(-1).getJSONObject("error").getInt("channelErrorCode"))
    }

    @Test
    fun observePurchasesStreamsUntilCancelled() {
        // Extra buffer room lets tryEmit succeed without suspending while a collector is attached.
        val purchases = MutableSharedFlow<PaymentResult>(extraBufferCapacity = 4)
        JobRegistry.processors[PaymentChannel.GOOGLE] = object : PaymentProcessor {
            override fun isAvailable() = true
            override suspend fun purchase(webView: WKWebView, paymentRequest: PaymentRequest) = error("unused")
            override fun observePurchases() = purchases
        }
        val cancel = call("tw.payment.observePurchases", "\"google\"", """{"id":"page_fn"}""")
        // The reply is a JavaScript function literal that calls _cancelObserve with the observer's
        // uuid.
        assertTrue(cancel, cancel.startsWith("{ value: function() { tw.payment._cancelObserve('"))
        val uuid = cancel.substringAfter("_cancelObserve('").substringBefore("'")
        // The collection starts on an IO thread after the reply: emit once it listens.
        repeat(500) { if (purchases.subscriptionCount.value == 0) Thread.sleep(10) }
        purchases.tryEmit(PaymentResult(true, PaymentChannel.GOOGLE, "p1", transactionId = "g1"))
        // The emitted result is pushed to the page callback with its transactionId.
        assertTrue(reply("page_fn").contains("\"transactionId\":\"g1\""))
        post("tw.payment._cancelObserve", listOf("\"$uuid\""))
        ShadowLooper.idleMainLooper()
        // After _cancelObserve the collection has stopped, so this second result produces no
        // further reply.
        purchases.tryEmit(PaymentResult(true, PaymentChannel.GOOGLE, "p2"))
        ShadowLooper.idleMainLooper()
        assertEquals(1, repliesTo(view, "page_fn").size)
    }
}
