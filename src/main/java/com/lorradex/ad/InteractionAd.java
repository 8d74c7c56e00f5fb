/*
 * Presents one ad as a facade over an invoker. The constructor fetches a value snapshot once, and
 * the getters for text, numbers, images, compliance, dislike and download data read from it.
 * Object-valued entries are converted into invokers and wrapped in the matching wrapper class.
 * Actions such as rendering, view registration, listener setup, bid win, loss and price, and
 * destroy each send a fresh SparseArray. That array holds a call id, the Void.class marker and
 * arguments under keys 0 upward. Listeners are wrapped before they are sent.
 */
package com.lorradex.ad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.lorradex.bid.BidNotifyWrapper;
import com.lorradex.callback.AdInteractionWrapper;
import com.lorradex.callback.DownloadListenerWrapper;
import com.lorradex.dislike.DislikeCallbackWrapper;
import com.lorradex.listener.EasyPlayWidgetWrapper;
import com.lorradex.listener.ExpressRenderWrapper;
import com.lorradex.listener.InteractionListenerWrapper;
import com.lorradex.mediation.MediationManagerWrapper;
import com.lorradex.meta.SdkVersion;
import com.lorradex.runtime.AdRuntime;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.e_2;
import com.bytedance.sdk.openadsdk.f_2;
import com.bytedance.sdk.openadsdk.g_2;
import com.bytedance.sdk.openadsdk.h0_2;
import com.bytedance.sdk.openadsdk.k0_2;
import com.bytedance.sdk.openadsdk.p_2;
import com.bytedance.sdk.openadsdk.q_2;
import com.bytedance.sdk.openadsdk.r0_2;
import com.bytedance.sdk.openadsdk.r_2;
import com.bytedance.sdk.openadsdk.t0_2;
import com.bytedance.sdk.openadsdk.u0_2;
import com.bytedance.sdk.openadsdk.v0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import bidding.BidCallback;
import manager.MediationManager;

@SdkVersion(version = {0, 1, 658, 172})
public class InteractionAd {
    // Snapshot read by every getter. It stays the shared empty set when the constructor's request
    // does not return a SparseArray, and no method here refreshes it.
    public ValueSet values = AdRuntime.EMPTY_VALUES;
    public final Function<SparseArray<Object>, Object> invoker;

    public q_2 getDislikeDialog(k0_2 config) {
        SparseArray<Object> params = new SparseArray<>(4);
        params.put(-99999987, 140102);
        params.put(-99999985, Object.class);
        params.put(0, config);
        throw null;
    }

    public void registerViewForInteraction(ViewGroup container, View view, t0_2 interactionListener) {
        SparseArray<Object> params = new SparseArray<>(5);
        params.put(-99999987, 140103);
        params.put(-99999985, Void.class);
        params.put(0, container);
        params.put(1, view);
        // Key 2 carries the listener, wrapped so that the invoker side receives an
        // InteractionListenerWrapper instead of the raw t0_2.
        params.put(2, new InteractionListenerWrapper(interactionListener));
        this.invoker.apply(params);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, t0_2 interactionListener) {
        SparseArray<Object> params = new SparseArray<>(6);
        // Each overload uses its own call id, from 140103 to 140107 by arity. The listener always
        // takes the slot after the last view argument, so the arguments must keep this order.
        params.put(-99999987, 140104);
        params.put(-99999985, Void.class);
        params.put(0, container);
        params.put(1, clickViews);
        params.put(2, creativeViews);
        params.put(3, new InteractionListenerWrapper(interactionListener));
        this.invoker.apply(params);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, View dislikeView, t0_2 interactionListener) {
        SparseArray<Object> params = new SparseArray<>(7);
        params.put(-99999987, 140105);
        params.put(-99999985, Void.class);
        params.put(0, container);
        params.put(1, clickViews);
        params.put(2, creativeViews);
        params.put(3, dislikeView);
        params.put(4, new InteractionListenerWrapper(interactionListener));
        this.invoker.apply(params);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, List<View> otherViews, View dislikeView, t0_2 interactionListener) {
        SparseArray<Object> params = new SparseArray<>(8);
        params.put(-99999987, 140106);
        params.put(-99999985, Void.class);
        params.put(0, container);
        params.put(1, clickViews);
        params.put(2, creativeViews);
        params.put(3, otherViews);
        params.put(4, dislikeView);
        params.put(5, new InteractionListenerWrapper(interactionListener));
        this.invoker.apply(params);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, List<View> otherViews, List<View> dislikeViews, View dislikeView, t0_2 interactionListener) {
        SparseArray<Object> params = new SparseArray<>(9);
        params.put(-99999987, 140107);
        params.put(-99999985, Void.class);
        params.put(0, container);
        params.put(1, clickViews);
        params.put(2, creativeViews);
        params.put(3, otherViews);
        // Both the dislike view list at key 4 and the single dislike view at key 5 are sent, and
        // neither is checked for null here.
        params.put(4, dislikeViews);
        params.put(5, dislikeView);
        params.put(6, new InteractionListenerWrapper(interactionListener));
        this.invoker.apply(params);
    }

    public InteractionAd(Function<SparseArray<Object>, Object> invoker) {
        // A null invoker becomes the shared empty one, so the snapshot request and every later
        // call have a target.
        this.invoker = invoker == null ? AdRuntime.EMPTY_INVOKER : invoker;

        // Ask the invoker for the ad's value snapshot
        SparseArray<Object> params = new SparseArray<>();
        params.put(-99999987, -99999986);
        params.put(-99999985, SparseArray.class);
        Object handledReturn = this.invoker.apply(params);

        if (handledReturn instanceof SparseArray) {
            this.values = AdRuntime.wrap((SparseArray) handledReturn).getValues();
        }
    }

    public void destroy() {
        // Sends only the call id and Void.class; the snapshot in values is left as it is, so
        // getters still return the cached data after destroy.
        SparseArray<Object> params = new SparseArray<>(2);
        params.put(-99999987, 140114);
        params.put(-99999985, Void.class);
        this.invoker.apply(params);
    }

    public Bitmap getAdLogo() {
        // Reads the Bitmap straight from the snapshot without an invoker call, so it reflects the
        // ad as it was at construction.
        return this.values.objectValue(140002, Bitmap.class);
    }

    public View getAdView() {
        return this.values.objectValue(140016, View.class);
    }

    public int getAppCommentNum() {
        return this.values.intValue(140006);
    }

    public int getAppScore() {
        return this.values.intValue(140005);
    }

    public int getAppSize() {
        return this.values.intValue(140007);
    }

    public String getButtonText() {
        return this.values.stringValue(140018);
    }

    public e_2 getComplianceInfo() {
        // Each call builds a new wrapper, which makes its own snapshot request through the
        // converted invoker, so repeated calls repeat that request.
        return new ComplianceInfoWrapper(ObjectConverter.convert(this.values.objectValue(140014, Object.class)));
    }

    public String getDescription() {
        return this.values.stringValue(140004);
    }

    public q_2 getDislikeDialog(Activity activity) {
        SparseArray<Object> params = new SparseArray<>(3);
        params.put(-99999987, 140101);
        params.put(-99999985, Function.class);
        params.put(0, activity);
        // Unlike the snapshot getters, this asks the invoker on each call with Function.class as
        // the expected type, converts the reply and wraps it in a dialog wrapper.
        return new DislikeDialogWrapper(ObjectConverter.convert(this.invoker.apply(params)));
    }

    public f_2 getDislikeInfo() {
        return new DislikeInfoWrapper(ObjectConverter.convert(this.values.objectValue(140013, Object.class)));
    }

    public g_2 getDownloadStatusController() {
        return new DownloadStatusControllerWrapper(ObjectConverter.convert(this.values.objectValue(140015, Object.class)));
    }

    public r0_2 getIcon() {
        return new AdImageWrapper(ObjectConverter.convert(this.values.objectValue(140009, Object.class)));
    }

    public List<r0_2> getImageList() {
        // This local list shadows the values field inside the method.
        List<Object> values = this.values.objectValue(140010, List.class);
        // A missing list gives an empty result rather than null.
        if (values == null) {
            values = new ArrayList<>(0);
        }

        List<r0_2> imageList = new ArrayList<>();
        // Each element is converted and wrapped, and each AdImageWrapper then fetches its own
        // snapshot, so three images mean three invoker requests.
        for (Object value : values) {
            imageList.add(new AdImageWrapper(ObjectConverter.convert(value)));
        }

        return imageList;
    }

    public int getImageMode() {
        return this.values.intValue(140012);
    }

    // Numeric getters return whatever intValue yields for the key, which is the empty set's result
    // when no snapshot was received.
    public int getInteractionType() {
        return this.values.intValue(140011);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return this.values.objectValue(140017, Map.class);
    }

    public MediationManager getMediationManager() {
        SparseArray<Object> params = new SparseArray<>(2);
        params.put(-99999985, Object.class);
        params.put(-99999987, 140116);
        // Asks the invoker for the manager object on every call and wraps the converted reply; the
        // order of the two put calls does not matter, since SparseArray is keyed.
        return new MediationManagerWrapper(ObjectConverter.convert(this.invoker.apply(params)));
    }

    public String getSource() {
        return this.values.stringValue(140008);
    }

    public String getTitle() {
        return this.values.stringValue(140003);
    }

    public r0_2 getVideoCoverImage() {
        // The stored entry is read directly as a Function, without the ObjectConverter step the
        // other image getters use; a null result falls back to the empty invoker inside
        // AdImageWrapper.
        return new AdImageWrapper(this.values.objectValue(140001, Function.class));
    }

    public void loss(Double winBidPrice, String lossReason, String winBidAdn) {
        SparseArray<Object> params = new SparseArray<>(5);
        // Keys 0 to 2 follow the parameter order, and the boxed Double is passed as is, null
        // included.
        params.put(-99999987, 210102);
        params.put(-99999985, Void.class);
        params.put(0, winBidPrice);
        params.put(1, lossReason);
        params.put(2, winBidAdn);
        this.invoker.apply(params);
    }

    // Adds the Activity at key 0 and shifts every view argument up by one. The wrapped listener
    // sits at key 5, and the bid callback, wrapped in BidNotifyWrapper, sits at key 6.
    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickView, List<View> creativeView, List<View> dislikeViews, t0_2 interactionListener, BidCallback bidCallback) {
        SparseArray<Object> params = new SparseArray<>(9);
        params.put(-99999987, 140117);
        params.put(-99999985, Void.class);
        params.put(0, activity);
        params.put(1, container);
        params.put(2, clickView);
        params.put(3, creativeView);
        params.put(4, dislikeViews);
        params.put(5, new InteractionListenerWrapper(interactionListener));
        params.put(6, new BidNotifyWrapper(bidCallback));
        this.invoker.apply(params);
    }

    public void render() {
        SparseArray<Object> params = new SparseArray<>(2);
        params.put(-99999987, 140110);
        params.put(-99999985, Void.class);
        this.invoker.apply(params);
    }

    public void setActivityForDownloadApp(Activity activity) {
        SparseArray<Object> params = new SparseArray<>(3);
        params.put(-99999987, 140109);
        params.put(-99999985, Void.class);
        params.put(0, activity);
        this.invoker.apply(params);
    }

    public void setAdInteractionListener(r_2 adInteractionListener) {
        SparseArray<Object> params = new SparseArray<>(3);
        params.put(-99999985, Void.class);
        // Uses a call id in the 2101xx range shared with win, loss and setPrice, instead of the
        // 1401xx ids used by the other actions.
        params.put(-99999987, 210104);
        params.put(0, new AdInteractionWrapper(adInteractionListener));
        this.invoker.apply(params);
    }

    public void setDislikeCallback(Activity activity, p_2 callback) {
        SparseArray<Object> params = new SparseArray<>(4);
        params.put(-99999985, Void.class);
        params.put(-99999987, 140112);
        params.put(0, activity);
        params.put(1, new DislikeCallbackWrapper(callback));
        this.invoker.apply(params);
    }

    public void setDislikeDialog(k0_2 config) {
        SparseArray<Object> params = new SparseArray<>(4);
        params.put(-99999987, 140113);
        params.put(-99999985, Void.class);
        params.put(0, config);
        throw null;
    }

    public void setDownloadListener(h0_2 downloadListener) {
        SparseArray<Object> params = new SparseArray<>(3);
        params.put(-99999985, Void.class);
        params.put(-99999987, 140108);
        // As with the other listener setters, the raw listener does not cross over; only its
        // wrapper is sent at key 0.
        params.put(0, new DownloadListenerWrapper(downloadListener));
        this.invoker.apply(params);
    }

    public void setEasyPlayWidgetListener(u0_2 widgetListener) {
        SparseArray<Object> params = new SparseArray<>(4);
        params.put(-99999985, Void.class);
        params.put(-99999987, 140119);
        params.put(0, new EasyPlayWidgetWrapper(widgetListener));
        this.invoker.apply(params);
    }

    public void setExpressRenderListener(v0_2 renderListener) {
        SparseArray<Object> params = new SparseArray<>(3);
        params.put(-99999985, Void.class);
        params.put(-99999987, 140111);
        params.put(0, new ExpressRenderWrapper(renderListener));
        this.invoker.apply(params);
    }

    public void setPrice(Double price) {
        SparseArray<Object> params = new SparseArray<>(3);
        params.put(-99999987, 210103);
        params.put(-99999985, Void.class);
        // A null Double is passed through, since no check is made.
        params.put(0, price);
        this.invoker.apply(params);
    }

    public void showInteractionExpressAd(Activity activity) {
        SparseArray<Object> params = new SparseArray<>(3);
        params.put(-99999987, 140115);
        params.put(-99999985, Void.class);
        params.put(0, activity);
        this.invoker.apply(params);
    }

    public void uploadDislikeEvent(String event) {
        SparseArray<Object> params = new SparseArray<>(3);
        params.put(-99999987, 140118);
        params.put(-99999985, Void.class);
        params.put(0, event);
        this.invoker.apply(params);
    }

    public void win(Double winBidPrice) {
        SparseArray<Object> params = new SparseArray<>(3);
        params.put(-99999987, 210101);
        params.put(-99999985, Void.class);
        // Key 0 holds the price here as in setPrice, and loss puts its winning price at key 0 too,
        // so all three bid calls use the same slot for it.
        params.put(0, winBidPrice);
        this.invoker.apply(params);
    }
}
