package generated;

import androidx.appcompat.app.t0_2;

/**
 * SDK listeners, chosen by kind: 7 is the splash ad listener (listener the show listener of
 * androidx.appcompat.app.t0_2 kind 13, id the ad's id); the SDK hands its events to
 * com.lorradex.ads.AdEventHandler.
 */
public final class CallbackAdapter implements com.bytedance.sdk.openadsdk.a1_2 {
    public final int kind;
    public final t0_2 listener;
    public final String id;

    public CallbackAdapter(int kind, t0_2 listener, String id) {
        this.kind = kind;
        this.listener = listener;
        this.id = id;
    }
}
