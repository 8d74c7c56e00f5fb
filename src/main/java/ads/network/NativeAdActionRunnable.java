/*
 * Deferred action on a GdtNativeAd's express view, chosen by kind: 0 renders it, 1 destroys it,
 * and any other value sends a win notification with the ad's CPM cut to an int. GdtNativeAd posts
 * kind 0 to AdTaskExecutor, kind 1 to the main looper and kind 2 through AdTaskExecutor.runTask.
 */
package ads.network;

import com.qq.e.ads.nativ.NativeExpressADView;

public final class NativeAdActionRunnable implements Runnable {
    public final int kind;
    public final GdtNativeAd owner;

    public NativeAdActionRunnable(GdtNativeAd owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The view is read when run executes, not when the runnable is built, so a view
                // set or cleared in between is the one used.
                NativeExpressADView nativeExpressADView = this.owner.nativeAd;
                if (nativeExpressADView != null) {
                    nativeExpressADView.render();
                    break;
                }
                break;
            case 1:
                NativeExpressADView expressView = this.owner.nativeAd;
                if (expressView != null) {
                    expressView.destroy();
                    break;
                }
                break;
            default:
                // This path has no null check; in GdtNativeAd this kind is created only after the
                // view was found non-null.
                GdtNativeAd owner = this.owner;
                owner.nativeAd.sendWinNotification((int) owner.getCpm());
                break;
        }
    }
}
