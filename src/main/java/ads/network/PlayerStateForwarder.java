package ads.network;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.function.Function;

/** A GDT banner ad as the mediation SDK sees it; BannerStatusCallable and BannerTask act on it. */
public abstract class PlayerStateForwarder extends MediationNativeAd {
    public UnifiedBannerView bannerView;

    public PlayerStateForwarder(MediationAdLoaderBaseFunction loader, Function bridge) {
        super(loader, bridge);
    }
}
