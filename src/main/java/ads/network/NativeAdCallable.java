/*
 * Callable that reads state from a SplashNativeAd's SplashAD, chosen by kind, so another thread
 * can get a value back. Kind 0 returns a status of 2 or 4. Kind 1 fetches the zoom-out bitmap and
 * returns null. Any other kind returns the request id from the ad's extra info, or null.
 */
package ads.network;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.splash.SplashAD;

import java.util.concurrent.Callable;

public final class NativeAdCallable implements Callable {
    public final int kind;
    public final SplashNativeAd owner;

    public NativeAdCallable(SplashNativeAd owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                SplashNativeAd owner = this.owner;
                // Returns 4 when there is no splash ad, it is no longer valid, or the loader has
                // already reported a failure; returns 2 only when all three checks pass.
                return (owner.splashAd == null || !owner.splashAd.isValid() || owner.adLoader.hasNotifyFail()) ? 4 : 2;
            case 1:
                SplashAD splashAD = this.owner.splashAd;
                if (splashAD != null) {
                    // The bitmap is fetched and discarded, and the call returns null either way.
                    splashAD.getZoomOutBitmap();
                    break;
                }
                break;
            default:
                SplashNativeAd owner2 = this.owner;
                try {
                    LiteAbstractAD liteAbstractAD = owner2.splashAd;
                    if (liteAbstractAD != null) {
                        // Any throwable while reading extra info is caught, so a failing lookup
                        // yields null rather than an exception from call.
                        Object obj = liteAbstractAD.getExtraInfo().get("request_id");
                        if (obj != null) {
                            return obj.toString();
                        }
                    }
                    break;
                } catch (Throwable unused) {
                    break;
                }
        }
        return null;
    }
}
