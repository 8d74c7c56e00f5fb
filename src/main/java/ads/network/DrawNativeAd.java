package ads.network;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.function.Function;

/** A loaded GDT unified native ad as the mediation SDK sees it; NativeAdLoadListener fills its fields. */
public class DrawNativeAd extends MediationNativeAd {
    public volatile boolean released;
    public DrawAdHandler handler;
    public Context context;
    public NativeUnifiedADData adData;
    public VideoOption videoOption;
    public boolean useExecutor;

    public DrawNativeAd(MediationAdLoaderBaseFunction loader, Function bridge) {
        super(loader, bridge);
    }
}
