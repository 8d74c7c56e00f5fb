/*
 * Callable that reads from a DrawNativeAd's unified ad data by kind. Kind 0 returns the
 * "request_id" entry of its extra info as a string, or null when the data or entry is missing or
 * the lookup throws. Any other kind returns 4 when the data is null or not valid, and 2 otherwise.
 */
package ads.network;

import com.qq.e.comm.pi.LADI;

import java.util.concurrent.Callable;

public final class NativeInfoCallable implements Callable {
    public final int kind;
    public final DrawNativeAd owner;

    public NativeInfoCallable(DrawNativeAd owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                DrawNativeAd owner = this.owner;
                try {
                    LADI ladi = owner.adData;
                    if (ladi != null) {
                        Object obj = ladi.getExtraInfo().get("request_id");
                        if (obj != null) {
                            return obj.toString();
                        }
                    }
                    // Breaking out leads to the final return of null.
                    break;
                } catch (Throwable unused) {
                    break;
                }
            default:
                LADI ladi2 = this.owner.adData;
                return (ladi2 == null || !ladi2.isValid()) ? 4 : 2;
        }
        return null;
    }
}
