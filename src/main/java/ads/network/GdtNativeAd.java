/*
 * Wraps one NativeExpressADView as a mediation native ad and answers the mediation layer through
 * integer-coded requests. call converts the incoming ValueSet to a SparseArray and hands it to
 * applyFunction, which branches on the code. When bidding is set, render, win notification, loss
 * notification and request-id lookup go through AdTaskExecutor, using NativeAdActionRunnable,
 * RequestIdCallable or another runnable; otherwise they touch the view directly on the calling
 * thread. Release marks the object, removes the view from the loader's expressAdViews map and
 * destroys the view later on the main looper. Codes not handled here, and branches that end
 * without returning, fall through to MediationValueUtil.checkClassType with the requested class.
 */
package ads.network;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterValueSetBuilder;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.LADI;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public final class GdtNativeAd extends MediationNativeAd {
    public NativeExpressADView nativeAd;
    /**
     * Written by the release branch and read back by the 8120 query; volatile so a read on another
     * thread sees the write.
     */
    public volatile boolean released;
    /**
     * Chooses between routing SDK calls through AdTaskExecutor (true) and calling the view
     * directly (false); it is not assigned in this class.
     */
    public boolean bidding;
    /**
     * Supplies the expressAdViews map that the release branch removes this view from.
     */
    public DrawAdLoader loader;

    public GdtNativeAd(MediationAdLoaderBaseFunction mediationAdLoaderBaseFunction, Function function) {
        super(mediationAdLoaderBaseFunction, function);
    }

    @Override
    public final ValueSet values() {
        return null;
    }

    @Override
    public final Object applyFunction(int i, SparseArray sparseArray, Class cls) {
        // With bidding, the render is posted as NativeAdActionRunnable kind 0; otherwise the view
        // renders at once if it is present.
        if (i == 6083) {
            if (this.bidding) {
                AdTaskExecutor.postTask(new NativeAdActionRunnable(this, 0));
            } else {
                NativeExpressADView nativeExpressADView = this.nativeAd;
                if (nativeExpressADView != null) {
                    nativeExpressADView.render();
                }
            }
        } else if (i == 6081) {
            // For server bidding the view's own ECPM is fed back as its bid ECPM before the view
            // is returned to the caller.
            if (isServerBidding()) {
                NativeExpressADView nativeExpressADView2 = this.nativeAd;
                nativeExpressADView2.setBidECPM(nativeExpressADView2.getECPM());
            }
            return this.nativeAd;
        } else if (i == 8135) {
            return Boolean.TRUE;
        } else if (i == 8109) {
            // Set before the destroy is posted, so an 8120 query made in between already reports
            // released.
            this.released = true;
            HashMap hashMap = this.loader.expressAdViews;
            if (hashMap != null) {
                hashMap.remove(this.nativeAd);
            }
            // The destroy runs later on the main looper through NativeAdActionRunnable kind 1, so
            // this call returns before the view is destroyed.
            new Handler(Looper.getMainLooper()).post(new NativeAdActionRunnable(this, 1));
        } else if (i == 8120) {
            return Boolean.valueOf(this.released);
        } else if (i == 8142) {
            // The win notification sends getCpm truncated to int, so 12.9 becomes 12; any
            // exception is swallowed, so a failed notification never reaches the caller.
            IBidding iBidding = this.nativeAd;
            if (iBidding != null) {
                try {
                    if (this.bidding) {
                        AdTaskExecutor.runTask(new NativeAdActionRunnable(this, 2));
                    } else {
                        iBidding.sendWinNotification((int) getCpm());
                    }
                } catch (Exception unused) {
                }
            }
        } else if (i == 8144) {
            // The loss branch acts only when a map is stored under key 8006 and the view exists.
            Map map = MediationValueUtil.objectValue(sparseArray.get(8006), Map.class, null);
            if (map != null && this.nativeAd != null) {
                try {
                    // When LoseReasonParser returns -1, nothing is sent. With bidding, the loss
                    // goes through androidx.viewpager2.widget.o on the executor; otherwise
                    // sendLossNotification is called with 0, the reason and null.
                    int reason = LoseReasonParser.parse(map.get("bidding_lose_reason"));
                    if (reason != -1) {
                        if (this.bidding) {
                            AdTaskExecutor.runTask(new androidx.viewpager2.widget.o(reason, 1, this));
                        } else {
                            this.nativeAd.sendLossNotification(0, reason, null);
                        }
                    }
                } catch (Exception unused) {
                }
            }
        } else if (i == 8147) {
            if (this.bidding) {
                // With bidding, the lookup runs on the executor and the caller waits at most 500
                // ms; a timeout, interruption or failure is printed, and the method then returns
                // null.
                Future future = AdTaskExecutor.submit(new RequestIdCallable(this, 0));
                try {
                    return (String) future.get(500, TimeUnit.MILLISECONDS);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    LADI ladi = this.nativeAd;
                    if (ladi != null) {
                        // Without bidding, the id is read from the view's extra-info map under
                        // "request_id"; a missing entry or any throwable yields null.
                        Object obj = ladi.getExtraInfo().get("request_id");
                        if (obj != null) {
                            return obj.toString();
                        }
                    }
                } catch (Throwable unused) {
                }
            }
            return null;
        }
        return MediationValueUtil.checkClassType(cls);
    }

    @Override
    public final Object call(int i, ValueSet valueSet, Class cls) {
        // Every code reaches applyFunction only after the ValueSet is converted to a SparseArray.
        return applyFunction(i, AdnAdapterValueSetBuilder.converToSparseArray(valueSet), cls);
    }
}
