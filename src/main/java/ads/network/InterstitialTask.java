/*
 * Runs one of two actions on an InterstitialAdapter's UnifiedInterstitialAD. Mode 0 destroys the
 * ad and clears the field. Any other mode sends a win notification with the adapter's cpm cast to
 * int.
 */
package ads.network;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public final class InterstitialTask implements Runnable {

    public final int mode;

    public final InterstitialAdapter holder;

    public InterstitialTask(InterstitialAdapter holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {

        switch (mode) {
            case 0: {
                final InterstitialAdapter adapter = this.holder;
                final UnifiedInterstitialAD ad = adapter.interstitialAd;
                if (ad != null) {
                    ad.destroy();
                    // Clearing the field makes a second destroy a no-op and makes the status
                    // callable's mode 0 return 4 afterwards.
                    adapter.interstitialAd = null;
                    break;
                }
                break;
            }
            default: {
                final InterstitialAdapter adapter = this.holder;
                final UnifiedInterstitialAD ad = adapter.interstitialAd;

                ad.sendWinNotification((int) adapter.getCpm());
                break;
            }
        }
    }
}
