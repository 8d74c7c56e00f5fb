/*
 * Answers one of two queries about the interstitial held by an InterstitialAdapter, chosen by
 * mode. Mode 0 yields the Integer 2 when the ad exists and reports valid, and 4 otherwise. Every
 * other mode yields the ad's "request_id" extra as a string, or null.
 */
package ads.network;

import com.qq.e.ads.LiteAbstractAD;

import java.util.concurrent.Callable;

public final class AdStatusCallable implements Callable {

    public final InterstitialAdapter holder;

    public final int mode;

    public AdStatusCallable(InterstitialAdapter holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final Object call() {

        switch (mode) {
            case 0:
            {
                final LiteAbstractAD ad = this.holder.interstitialAd;
                // A null ad gives 4 without calling isValid.
                return (ad != null && ad.isValid()) ? 2 : 4;
            }
            default:
            {
                final InterstitialAdapter adapter = this.holder;

                // Any Throwable from getExtraInfo or the lookup becomes null, the same result as a
                // missing ad or key.
                try {
                    final LiteAbstractAD ad = adapter.interstitialAd;
                    if (ad != null) {
                        final Object value = ad.getExtraInfo().get("request_id");
                        if (value != null) {
                            return value.toString();
                        }
                    }
                    return null;
                }
                catch (Throwable t) {
                    return null;
                }
            }
        }
    }
}
