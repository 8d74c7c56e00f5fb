/*
 * Starts the ad SDK and keeps registries of loaded splash, reward and full-screen ads. onReady
 * builds a config from the lazily supplied app id and context, records timestamps in the config's
 * extras and stores the config in e0_2.a. It then starts the SDK with a StartCallback. The release
 * methods remove an ad by id from its map, destroy the ad's mediation manager and clear its
 * listener. Each lazy field is computed on its first getValue and then reused.
 */
package ads.bridge;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewManager;

import com.lorradex.ad.FullScreenVideoAd;
import com.lorradex.ad.RewardVideoAd;
import com.lorradex.ad.SplashAd;
import com.lorradex.no.po;
import com.lorradex.ve.gq;
import com.lorradex.yf.s_2;
import com.bytedance.sdk.openadsdk.d0_2;
import com.bytedance.sdk.openadsdk.e0_2;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;
import com.bytedance.sdk.openadsdk.m_2;
import com.dravatro.kit.ad.AdsECPMExtra;
import com.cyreno.atom.webkit.registry.ThirdpartyLifecycleListener;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import adsupport.AdValueSupplier;
import appsupport.AppValueSupplier;
import kotlin.Lazy;
import kotlin.LazyKt;
import logging.Logger;
import mediation.EcpmInfo;
import mediation.FullScreenMediationManager;
import mediation.RewardMediationManager;
import mediation.SplashMediationManager;
import sdklog.ErrorLogger;
import sdkstart.StartCallback;

public final class AdManager implements ThirdpartyLifecycleListener {

    public static final AdManager INSTANCE = new AdManager();
    public static final Lazy logger = LazyKt.lazy(new AdValueSupplier(18));
    /**
     * Ad objects keyed by ad id, in insertion order; the release methods take entries out by that
     * key.
     */
    public static final LinkedHashMap splashAds = new LinkedHashMap<>();
    public static final LinkedHashMap rewardAds = new LinkedHashMap<>();
    public static final LinkedHashMap fullScreenAds = new LinkedHashMap<>();
    public static final Lazy appContext = LazyKt.lazy(new AppValueSupplier(26));
    public static final Lazy appId = LazyKt.lazy(new AdValueSupplier(19));

    @Override
    public final void onInit() {
    }

    /**
     * 按当前配置执行穿山甲 SDK 初始化。
     */
    @Override
    public final void onReady() {
        // Stored as csj_b_st_ts. A second reading, taken after gq.vj(context), is stored as
        // csj_c_i_ts in the same extras map.
        long startTs = SystemClock.elapsedRealtime();
        String id = (String) appId.getValue();
        BaseAdCallback callback = new BaseAdCallback();
        Long startTsValue = startTs;
        HashMap extras = new HashMap<>();
        extras.put("csj_b_st_ts", startTsValue);
        m_2 adConfig = new m_2();
        adConfig.a = id;
        adConfig.b = true;
        adConfig.c = true;
        adConfig.e = callback;
        adConfig.f = 2;
        adConfig.g = true;
        adConfig.d = extras;
        Context context = (Context) appContext.getValue();
        gq.vj(context);
        // This entry is added after the map was assigned to adConfig.d, but it is the same map
        // object, so the config still sees it.
        extras.put("csj_c_i_ts", SystemClock.elapsedRealtime());
        e0_2.a = adConfig;
        m_2 currentConfig = e0_2.a;
        // A null context or config logs an error and returns before the context is set and the SDK starts.
        if (context == null) {
            ErrorLogger.error("Context is null, please check.");
            return;
        }
        if (currentConfig == null) {
            ErrorLogger.error("TTAdConfig is null, please check.");
            return;
        }
        TTAppContextHolder.setContext(context);
        // When po.vj() is false, a live_init extra that is a Map goes to s_2's setLiveInitExtra;
        // an absent entry or any other type is ignored.
        if (!po.vj()) {
            HashMap configExtras = currentConfig.d;
            if (configExtras != null) {
                Object liveInit = configExtras.get("live_init");
                if (liveInit instanceof Map) {
                    s_2.instance().setLiveInitExtra((Map) liveInit);
                }
            }
        }
        StartCallback startCallback = new StartCallback(27);
        // e0_2.a is read again here instead of using currentConfig, so if it is null the code logs
        // that init must run before start and the SDK does not start.
        if (e0_2.a != null) {
            d0_2.a.vj(TTAppContextHolder.getContext(), e0_2.a, startCallback);
        } else {
            ErrorLogger.error("TTAdConfig is null, please exec TTAdSdk.init before TTAdSdk.start.");
        }
    }

    /**
     * 将广告的 ECPM 信息映射为 AdsECPMExtra（广告位、平台与价格）。
     */
    public static final AdsECPMExtra buildAdInfo(AdManager adManager, EcpmInfo ecpmInfo) {
        adManager.getClass();
        return new AdsECPMExtra(ecpmInfo != null ? ecpmInfo.getSlotId() : null,
                ecpmInfo != null ? ecpmInfo.getSdkName() : null,
                ecpmInfo != null ? ecpmInfo.getEcpm() : null, null);
    }

    public static final Logger getLogger(AdManager adManager) {
        adManager.getClass();
        return (Logger) logger.getValue();
    }

    /**
     * An unknown id does nothing; a null id throws at getClass. The mediation manager is destroyed
     * before the listener is cleared.
     */
    public static void releaseFullScreenAd(String adId) {
        adId.getClass();
        FullScreenVideoAd ad = (FullScreenVideoAd) fullScreenAds.remove(adId);
        if (ad != null) {
            FullScreenMediationManager mediationManager = ad.getMediationManager();
            if (mediationManager != null) {
                mediationManager.destroy();
            }
            ad.setFullScreenVideoAdInteractionListener(null);
        }
    }

    public static void releaseRewardAd(String adId) {
        adId.getClass();
        RewardVideoAd ad = (RewardVideoAd) rewardAds.remove(adId);
        if (ad != null) {
            RewardMediationManager mediationManager = ad.getMediationManager();
            if (mediationManager != null) {
                mediationManager.destroy();
            }
            ad.setRewardAdInteractionListener(null);
        }
    }

    public static void releaseSplashAd(String adId) {
        adId.getClass();
        SplashAd ad = (SplashAd) splashAds.remove(adId);
        if (ad != null) {
            SplashMediationManager mediationManager = ad.getMediationManager();
            if (mediationManager != null) {
                mediationManager.destroy();
            }
            ad.setSplashAdListener(null);
        }
        // Runs even when no splash ad matched the id. It removes the overlay layout if a window
        // manager is set, then resets the overlay fields, so a later call skips removeView.
        com.dravatro.kit.ad.AdManager overlay = (com.dravatro.kit.ad.AdManager) com.dravatro.kit.ad.AdManager.instance$delegate.getValue();
        ViewManager windowManager = overlay.windowManager;
        if (windowManager != null) {
            windowManager.removeView(overlay.overlayLayout);
        }
        overlay.overlayLayout = null;
        overlay.overlayAttached = false;
        overlay.windowManager = null;
    }
}
