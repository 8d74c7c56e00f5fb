/*
 * For kind 0, call reads request_id from the owner's native ad; any other kind is accepted by the
 * constructor but throws IllegalArgumentException from call.
 */
package ads.network;

import com.qq.e.comm.pi.LADI;

import java.util.concurrent.Callable;

/** Kind 0 reads the native express ad's request_id on the ad thread, or null. */
public final class RequestIdCallable implements Callable {
    public final GdtNativeAd owner;
    public final int kind;

    public RequestIdCallable(GdtNativeAd owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        if (kind != 0) {
            throw new IllegalArgumentException("kind " + kind);
        }
        LADI ladi = owner.nativeAd;
        // A missing ad and a missing request_id both return null; any other value is returned as
        // its toString.
        if (ladi != null) {
            Object value = ladi.getExtraInfo().get("request_id");
            if (value != null) {
                return value.toString();
            }
        }
        return null;
    }
}
