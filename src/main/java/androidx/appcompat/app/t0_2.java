package androidx.appcompat.app;

import aderror.AdError;

import app.ads.error.AdsErrorType;
import app.json.JsonValue;
import app.json.NullValue;

import bridge.model.JsCallback;

import com.dravatro.kit.ad.AdAction;
import com.dravatro.kit.ad.AdLoadParams;
import com.dravatro.kit.ad.AdPlugin;
import com.dravatro.kit.ad.AdsECPMExtra;
import com.dravatro.kit.ad.LoadAdResult;

import java.util.Collections;

/**
 * Ad show listeners, chosen by kind. 13 reports the show events of one ad to the page (b the
 * JsCallback, c the AdPlugin, d the AdLoadParams). 24 and 25 are the interaction listeners set on
 * a full-screen and a reward ad (b the kind-13 listener, c the ad, d its id); the SDK hands their
 * events to com.lorradex.ads.AdEventHandler. 23 is the mediation init config of
 * mediation.adapter.MediationInitAdapter (b the init values, c the privacy values, d the mediation
 * values).
 */
public final class t0_2 implements com.bytedance.sdk.openadsdk.a1_2 {
    public Object b;
    public final int a;
    public Object c;
    public Object d;

    public t0_2(Object b, int kind, Object c, Object d) {
        this.b = b;
        this.a = kind;
        this.c = c;
        this.d = d;
    }

    public t0_2(int kind, boolean unused) {
        this.a = kind;
    }

    /** Kind 23: whether the init values are set. */
    public final boolean S() {
        return b != null;
    }

    private void emit(AdAction action, JsonValue data) {
        ((JsCallback) b).dispatch(Collections.singletonList(new LoadAdResult(action, data)), LoadAdResult.Companion.serializer());
    }

    /** No ad is held under the id: the page gets an error event. */
    public final void N() {
        AdLoadParams params = (AdLoadParams) d;
        emit(AdAction.ERROR, new AdError(AdsErrorType.NOT_READY, ((AdPlugin) c).pluginName, System.currentTimeMillis(),
                "Ads(" + params.type + "/" + params.id + ") not ready").toJson());
    }

    public final void O(AdsECPMExtra extra) {
        emit(AdAction.SHOWN, extra.toJson());
    }

    public final void L(AdsECPMExtra extra) {
        emit(AdAction.CLICK, extra.toJson());
    }

    public final void M() {
        emit(AdAction.CLOSE, NullValue.INSTANCE);
    }

    public final void Q(AdsECPMExtra extra) {
        emit(AdAction.SKIP_CLICK, extra.toJson());
    }
}
