package ads.network;

import android.app.Activity;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.function.Function;

/** A GDT interstitial ad as the mediation SDK sees it; AdStatusCallable and InterstitialTask act on it. */
public abstract class InterstitialAdapter extends MediationNativeAd {
    public UnifiedInterstitialAD interstitialAd;

    public InterstitialAdapter(MediationAdLoaderBaseFunction loader, Function bridge) {
        super(loader, bridge);
    }

    public abstract void showAd(Activity activity);
}
