/*
 * Receives load results from the unified native ad SDK for a DrawAdLoader and reports them to its
 * GdtDrawLoader. onADLoaded turns each NativeUnifiedADData into a DrawNativeAd. It fills a
 * SparseArray of display, app and price values keyed by integer codes, pushes that array with
 * notifyNativeValue, and hands the whole list to notifyAdSuccess once. A null or empty list, and
 * onNoAD, go to notifyAdFailed instead, so each callback here ends in one notify call.
 */
package ads.network;

import android.content.Context;
import android.util.SparseArray;

import com.bytedance.msdk.adapter.gdt.GdtDrawLoader;
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

public final class NativeAdLoadListener implements NativeADUnifiedListener {
    /**
     * Supplies the GdtDrawLoader used for every notification and the useExecutor flag copied into
     * each ad.
     */
    public final DrawAdLoader loader;
    public final MediationAdSlotValueSet slot;
    public final Context context;

    public NativeAdLoadListener(DrawAdLoader drawAdLoader, MediationAdSlotValueSet mediationAdSlotValueSet, Context context) {
        this.loader = drawAdLoader;
        this.slot = mediationAdSlotValueSet;
        this.context = context;
    }

    @Override
    public final void onADLoaded(List list) {
        // A null or empty list is reported as a failure with code 80001 and a fixed message, and
        // no DrawNativeAd is built.
        if (list == null || list.size() <= 0) {
            this.loader.drawLoader.notifyAdFailed(80001, "请求成功，但无广告可用");
            return;
        }
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            NativeUnifiedADData nativeUnifiedADData = (NativeUnifiedADData) it.next();
            Function<SparseArray<Object>, Object> bridge = this.loader.drawLoader.getGMBridge();
            // A default VideoOption is built for every ad, then replaced when the slot carries a
            // VideoOption of its own; a value of any other type there is ignored.
            VideoOption build = new VideoOption.Builder()
                    .build();
            if (this.slot.getGdtVideoOption() instanceof VideoOption) {
                build = (VideoOption) this.slot.getGdtVideoOption();
            }
            Context context = this.context;
            DrawAdLoader drawAdLoader = this.loader;
            GdtDrawLoader drawLoader = drawAdLoader.drawLoader;
            boolean useExecutor = drawAdLoader.useExecutor;
            DrawNativeAd drawNativeAd = new DrawNativeAd(drawLoader, bridge);
            // The DrawNativeAd is fully wired before notifyNativeValue sees it: released cleared,
            // its own DrawAdHandler, context, ad data, video option and executor flag.
            drawNativeAd.released = false;
            drawNativeAd.handler = new DrawAdHandler(drawNativeAd);
            drawNativeAd.context = context;
            drawNativeAd.adData = nativeUnifiedADData;
            drawNativeAd.videoOption = build;
            drawNativeAd.useExecutor = useExecutor;
            SparseArray<Object> sparseArray = new SparseArray<Object>();
            NativeUnifiedADAppMiitInfo appMiitInfo = nativeUnifiedADData.getAppMiitInfo();
            // App fields are added only when the SDK supplies this info. The description URL has
            // its own try, so a throwable from that one getter keeps the fields already put.
            if (appMiitInfo != null) {
                sparseArray.put(8056, appMiitInfo.getAppName());
                sparseArray.put(8057, appMiitInfo.getAuthorName());
                sparseArray.put(8078, appMiitInfo.getPackageSizeBytes());
                sparseArray.put(8079, appMiitInfo.getPermissionsUrl());
                sparseArray.put(8080, appMiitInfo.getPrivacyAgreement());
                sparseArray.put(8081, appMiitInfo.getVersionName());
                try {
                    sparseArray.put(8551, appMiitInfo.getDescriptionUrl());
                } catch (Throwable unused) {
                }
            }
            sparseArray.put(8045, nativeUnifiedADData.getTitle());
            sparseArray.put(8046, nativeUnifiedADData.getDesc());
            sparseArray.put(8061, nativeUnifiedADData.getCTAText());
            sparseArray.put(8048, nativeUnifiedADData.getIconUrl());
            sparseArray.put(8050, nativeUnifiedADData.getImgUrl());
            sparseArray.put(8052, nativeUnifiedADData.getPictureWidth());
            sparseArray.put(8051, nativeUnifiedADData.getPictureHeight());
            sparseArray.put(8053, nativeUnifiedADData.getImgList());
            // The cast to double means the value is boxed as a Double, whatever numeric type the
            // getter returns.
            sparseArray.put(8082, (double) nativeUnifiedADData.getAppScore());
            // The title is stored a second time under a different key.
            sparseArray.put(8049, nativeUnifiedADData.getTitle());
            sparseArray.put(8055, nativeUnifiedADData.isAppAd());
            // Price goes in only for the matching bidding mode. Client bidding gets the ECPM
            // clamped at zero, so -1 becomes 0.0. Multi bidding gets the ECPM level instead. Any
            // other mode gets neither.
            if (drawNativeAd.isClientBidding()) {
                sparseArray.put(8016, Math.max(nativeUnifiedADData.getECPM(), 0.0));
            } else if (drawNativeAd.isMultiBidding()) {
                sparseArray.put(8058, nativeUnifiedADData.getECPMLevel());
            }
            // Pattern type 2 gives 5, types 1 and 4 give 3, and type 3 gives 4; any other type
            // leaves key 8060 unset.
            if (nativeUnifiedADData.getAdPatternType() == 2) {
                sparseArray.put(8060, 5);
            } else if (nativeUnifiedADData.getAdPatternType() == 4 || nativeUnifiedADData.getAdPatternType() == 1) {
                sparseArray.put(8060, 3);
            } else if (nativeUnifiedADData.getAdPatternType() == 3) {
                sparseArray.put(8060, 4);
            }
            // Key 8059 is 4 for app ads and 3 otherwise, so it is set for every ad.
            if (nativeUnifiedADData.isAppAd()) {
                sparseArray.put(8059, 4);
            } else {
                sparseArray.put(8059, 3);
            }
            sparseArray.put(8033, Boolean.FALSE);
            drawNativeAd.notifyNativeValue(sparseArray);
            // The list receives the DrawNativeAd built for each ad.
            arrayList.add(drawNativeAd);
        }
        // Called once after the loop with all built ads, in the SDK's order.
        this.loader.drawLoader.notifyAdSuccess(arrayList);
    }

    @Override
    public final void onNoAD(AdError adError) {
        // A null error still fails the load, with code 80001.
        if (adError != null) {
            this.loader.drawLoader.notifyAdFailed(adError.getErrorCode(), adError.getErrorMsg());
        } else {
            this.loader.drawLoader.notifyAdFailed(80001, "error is null");
        }
    }
}
