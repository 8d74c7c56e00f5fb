package ads.network;

import android.os.Handler;
import android.os.Looper;

/** The main-thread handler of one DrawNativeAd. */
public final class DrawAdHandler extends Handler {
    public final DrawNativeAd ad;

    public DrawAdHandler(DrawNativeAd ad) {
        super(Looper.getMainLooper());
        this.ad = ad;
    }
}
