/*
 * Runs the same two queries as the interstitial status callable, but on the UnifiedBannerView held
 * by a PlayerStateForwarder. Mode 0 returns the Integer 2 for a present, valid banner and 4
 * otherwise. Any other mode returns the banner's "request_id" extra through toString, or null.
 */
package ads.network;

import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.concurrent.Callable;

public final class BannerStatusCallable implements Callable {

    public final PlayerStateForwarder holder;

    public final int mode;

    public BannerStatusCallable(PlayerStateForwarder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0: {
                final UnifiedBannerView bannerView = this.holder.bannerView;
                return (bannerView != null && bannerView.isValid()) ? 2 : 4;
            }
            default: {
                final PlayerStateForwarder forwarder = this.holder;

                // A null banner, a missing key and any Throwable all end in null, so callers can't
                // tell them apart.
                try {
                    final UnifiedBannerView bannerView = forwarder.bannerView;
                    if (bannerView != null) {
                        final Object value = bannerView.getExtraInfo().get("request_id");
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
