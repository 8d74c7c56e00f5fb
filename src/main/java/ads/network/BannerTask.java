/*
 * Runs one of two actions on a PlayerStateForwarder's banner: mode 0 destroys it if present, and
 * any other mode sends a win notification carrying the forwarder's cpm cast to int.
 */
package ads.network;

import com.qq.e.ads.banner2.UnifiedBannerView;

public final class BannerTask implements Runnable {

    public final PlayerStateForwarder holder;

    public final int mode;

    public BannerTask(PlayerStateForwarder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                final PlayerStateForwarder forwarder = this.holder;
                final UnifiedBannerView bannerView = forwarder.bannerView;
                if (bannerView != null) {
                    // The field keeps its reference after destroy; unlike the interstitial task,
                    // nothing clears it here.
                    bannerView.destroy();
                    break;
                }
                break;
            }
            default: {
                final PlayerStateForwarder forwarder = this.holder;
                final UnifiedBannerView bannerView = forwarder.bannerView;
                bannerView.sendWinNotification((int) forwarder.getCpm());
                break;
            }
        }
    }
}
