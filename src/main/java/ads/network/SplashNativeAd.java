package ads.network;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.gdt.GdtDrawLoader;
import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.qq.e.ads.splash.SplashAD;

import java.util.function.Function;

/** A GDT splash ad as the mediation SDK sees it, with the loader that reported it. */
public abstract class SplashNativeAd extends MediationNativeAd {
    public SplashAD splashAd;
    public GdtDrawLoader adLoader;
    /** The native ad shown when the splash zooms out, if any. */
    public Object nativeAd;

    public SplashNativeAd(MediationAdLoaderBaseFunction loader, Function bridge) {
        super(loader, bridge);
    }

    public abstract void showOnActivity(Activity activity, int position, boolean flag);

    public abstract void render(ViewGroup container);
}
