/*
 * Runs one action on a SplashNativeAd's SplashAD, chosen by kind. Kind 0 sends a win notification
 * with getCpm truncated to int; any other kind tells the ad its zoom-out animation finished, if
 * the ad exists.
 */
package ads.network;

import com.qq.e.ads.splash.SplashAD;

public final class SplashActionRunnable implements Runnable {
    public final int kind;
    public final SplashNativeAd owner;

    public SplashActionRunnable(SplashNativeAd owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SplashNativeAd owner = this.owner;
                // This kind has no null check, so it throws NullPointerException when splashAd is
                // null.
                owner.splashAd.sendWinNotification((int) owner.getCpm());
                return;
            default:
                SplashAD splashAD = this.owner.splashAd;
                if (splashAD != null) {
                    splashAD.zoomOutAnimationFinish();
                    return;
                }
                return;
        }
    }
}
