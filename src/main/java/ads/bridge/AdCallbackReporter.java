/*
 * Turns ad-load failure callbacks into text for an AdLoadCallback. Each of the three callback
 * methods builds a "code, message" string and passes it to the listener's reportFailure, so the
 * listener gets one failure format whichever callback fired.
 */
package ads.bridge;

import com.bytedance.sdk.openadsdk.a0_2;
import com.bytedance.sdk.openadsdk.u_2;
import com.bytedance.sdk.openadsdk.x_2;
import com.dravatro.kit.ad.AdLoadCallback;

import adresult.AdError;
import logging.Logger;

public final class AdCallbackReporter implements x_2, a0_2, u_2 {

    public final AdLoadCallback listener;
    public final String slotId;

    public AdCallbackReporter(String slotId, AdLoadCallback listener) {
        this.slotId = slotId;
        this.listener = listener;
    }

    /**
     * Sets the same two fields as the other constructor; only the parameter order differs.
     */
    public AdCallbackReporter(AdLoadCallback listener, String slotId) {
        this.listener = listener;
        this.slotId = slotId;
    }

    /**
     * 将回调码拼成错误信息并通过 listener 上报失败。
     */
    @Override
    public final void a(int errorCode) {
        AdManager.getLogger(AdManager.INSTANCE).getClass();
        // The code fills both halves of the text, so code 3 reports "3, 3".
        String message = errorCode + ", " + errorCode;
        listener.reportFailure(message);
    }

    /**
     * 直接上报回调码与回调信息。
     */
    @Override
    public final void b(int errorCode, String errorMessage) {
        AdManager.getLogger(AdManager.INSTANCE).getClass();
        String message = errorCode + ", " + errorMessage;
        listener.reportFailure(message);
    }

    /**
     * 用错误对象中的错误码与错误信息上报失败。
     */
    @Override
    public final void c(AdError bannerFail) {
        Logger logger = AdManager.getLogger(AdManager.INSTANCE);
        bannerFail.getCode();
        bannerFail.getMsg();
        logger.getClass();
        Integer code = bannerFail.getCode();
        String msg = bannerFail.getMsg();
        // A null code or message becomes the text "null" through string concatenation, for example
        // "null, timeout".
        String s = code + ", " + msg;
        listener.reportFailure(s);
    }
}
