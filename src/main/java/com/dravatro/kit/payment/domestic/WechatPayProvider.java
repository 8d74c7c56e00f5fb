/*
 * Starts a WeChat Pay payment from server-issued prepay data carried in a request's JSON payload.
 * purchase first checks that the WeChat app is installed, then that the payload exists, then that
 * every required field is present. Any failed check returns a failed PaymentResult straight away
 * through failureResult. Only when all checks pass does it run a WeChatPayCoroutine inside a 120
 * 000 ms coroutine timeout. isAvailable repeats the install check through the same WeChatApiHolder
 * API.
 */
package com.dravatro.kit.payment.domestic;

import com.dravatro.kit.payment.PaymentChannel;
import com.dravatro.kit.payment.PaymentError;
import com.dravatro.kit.payment.PaymentErrorCode;
import com.dravatro.kit.payment.PaymentProcessor;
import com.dravatro.kit.payment.PaymentRequest;
import com.dravatro.kit.payment.PaymentResult;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.cyreno.webkit.WKWebView;

import kotlin.coroutines.Continuation;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import kotlinx.serialization.json.JsonElement;

import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.TimeoutKt;

import wechat.WeChatApiHolder;

public final class WechatPayProvider implements PaymentProcessor {
    public static final WechatPayProvider INSTANCE;
    public static final PaymentChannel channel;
    public static final AtomicReference<PendingPay> pendingRequest;
    
    static {
        INSTANCE = new WechatPayProvider();
        channel = PaymentChannel.WECHAT;
        pendingRequest = new AtomicReference<>(null);
    }
    
    /**
     * Builds a failed result on the WECHAT channel that copies product id, product type and order
     * id from the request. The code and message are wrapped in a PaymentError, and the three other
     * result slots are left null.
     */
    public static PaymentResult failureResult(final PaymentRequest paymentRequest, final PaymentErrorCode paymentErrorCode, final String s) {
        return new PaymentResult(false, WechatPayProvider.channel, paymentRequest.getProductId(), paymentRequest.getProductType(), paymentRequest.getOrderId(), null, null, null, new PaymentError(paymentErrorCode, s, null));
    }
    
    /**
     * Returns the primitive's string content, or null when the key is absent or holds JSON null.
     * getJsonPrimitive throws IllegalArgumentException when the value is an object or an array.
     */
    public static String getPayloadString(final JsonObject payload, final String s) {
        final JsonElement scriptArgument = (JsonElement)payload.get(s);
        if (scriptArgument != null) {
            final JsonPrimitive primitive = JsonElementKt.getJsonPrimitive(scriptArgument);
            if (!(primitive instanceof JsonNull)) {
                return primitive.getContent();
            }
        }
        return null;
    }
    
    @Override
    public final Object purchase(final WKWebView wkWebView, final PaymentRequest paymentRequest, final Continuation continuation) {
        final IWXAPI api = WeChatApiHolder.getApi();
        // Checked before the payload is read, so a missing app is reported as NOT_INSTALLED even
        // when the payload is also bad.
        if (!api.isWXAppInstalled()) {
            return failureResult(paymentRequest, PaymentErrorCode.NOT_INSTALLED, "WeChat app is not installed");
        }
        final JsonObject payload = paymentRequest.getPayload();
        if (payload == null) {
            return failureResult(paymentRequest, PaymentErrorCode.INVALID_PRODUCT, "Missing payload (server prepay info)");
        }
        final String payloadString = getPayloadString(payload, "prepayId");
        final String payloadString2 = getPayloadString(payload, "partnerId");
        String payloadString3;
        // packageValue is the only optional field; when it is absent or JSON null, "Sign=WXPay" is
        // used instead.
        if ((payloadString3 = getPayloadString(payload, "packageValue")) == null) {
            payloadString3 = "Sign=WXPay";
        }
        final String payloadString4 = getPayloadString(payload, "nonceStr");
        final String payloadString5 = getPayloadString(payload, "timeStamp");
        final String payloadString6 = getPayloadString(payload, "sign");
        // All five fields must be non-null. For example, a payload with no "sign" key falls
        // through to the INVALID_PRODUCT failure below.
        if (payloadString != null && payloadString2 != null && payloadString4 != null && payloadString5 != null && payloadString6 != null) {
            final String packageValue = payloadString3;
            // withTimeout throws TimeoutCancellationException if the coroutine has not finished
            // within 120 seconds. partnerId is passed before prepayId here, the reverse of the
            // order in which they were read.
            return TimeoutKt.withTimeout(120000L, (scope, cont) -> new WeChatPayCoroutine(paymentRequest, api, payloadString2, payloadString, packageValue, payloadString4, payloadString5, payloadString6).invoke(cont), continuation);
        }
        return failureResult(paymentRequest, PaymentErrorCode.INVALID_PRODUCT, "payload missing required fields: prepayId/partnerId/nonceStr/timeStamp/sign");
    }
    
    @Override
    public final boolean isAvailable() {
        return WeChatApiHolder.getApi().isWXAppInstalled();
    }
}
