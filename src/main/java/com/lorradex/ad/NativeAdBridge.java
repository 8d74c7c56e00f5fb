/*
 * Wraps a native ad behind one Function invoker that receives every request as a SparseArray of
 * parameters. The constructor asks the invoker once for a SparseArray and keeps it as a ValueSet
 * snapshot. The simple getters read that snapshot, while actions, listener setters and bidding
 * calls build a fresh SparseArray holding a call id, an expected result type and positional
 * arguments, then pass it to the invoker. Caller-supplied listeners are wrapped in adapter objects
 * before being sent, and returned or stored objects pass through ObjectConverter.convert into
 * wrapper types. Apart from construction, no call order is enforced here.
 */
package com.lorradex.ad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.f_2;
import com.bytedance.sdk.openadsdk.h0_2;
import com.bytedance.sdk.openadsdk.k0_2;
import com.bytedance.sdk.openadsdk.l0_2;
import com.bytedance.sdk.openadsdk.m0_2;
import com.bytedance.sdk.openadsdk.n0_2;
import com.bytedance.sdk.openadsdk.o0_2;
import com.bytedance.sdk.openadsdk.p_2;
import com.bytedance.sdk.openadsdk.q_2;
import com.bytedance.sdk.openadsdk.r0_2;
import com.bytedance.sdk.openadsdk.r_2;
import com.bytedance.sdk.openadsdk.t0_2;
import com.bytedance.sdk.openadsdk.u0_2;
import com.bytedance.sdk.openadsdk.v0_2;

import com.lorradex.runtime.AdRuntime;
import com.lorradex.meta.SdkVersion;
import com.lorradex.listener.InteractionListenerWrapper;
import com.lorradex.listener.EasyPlayWidgetWrapper;
import com.lorradex.listener.ExpressRenderWrapper;
import com.lorradex.callback.AdInteractionWrapper;
import com.lorradex.callback.DownloadListenerWrapper;
import com.lorradex.video.CustomVideoWrapper;
import com.lorradex.bid.BidNotifyWrapper;
import com.lorradex.feedvideo.VideoAdWrapper;
import com.lorradex.feedvideo.VideoRewardWrapper;
import com.lorradex.drawvideo.DrawVideoWrapper;
import com.lorradex.dislike.DislikeCallbackWrapper;
import com.lorradex.mediation.MediationManagerWrapper;
import bidding.BidCallback;
import manager.MediationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

@SdkVersion(version = {0, 1, 658, 88})
public class NativeAdBridge {
    
    // Getters read this snapshot, not the invoker, so they see only what existed when the
    // constructor ran. It stays at AdRuntime.EMPTY_VALUES unless the constructor's request
    // returns a SparseArray.
    public ValueSet valueSet = AdRuntime.EMPTY_VALUES;
    
    // Each call passes its call id at key -99999987 and the expected result type at key -99999985
    public final Function<SparseArray<Object>, Object> invoker;
    
    // A null invoker is replaced with AdRuntime.EMPTY_INVOKER. The field is final, so every
    // later call in this class goes through whichever invoker is chosen here.
    public NativeAdBridge(Function<SparseArray<Object>, Object> invoker) {
        if (invoker == null) {
            invoker = AdRuntime.EMPTY_INVOKER;
        }
        this.invoker = invoker;
        SparseArray params = new SparseArray();
        android.support.v4.media.session.a_2.y(-99999986, params, -99999987, -99999985, SparseArray.class);
        Object result = invoker.apply(params);
        if (result instanceof SparseArray) {
            // AdRuntime.wrap turns the raw SparseArray into a ValueSet. A non-SparseArray result,
            // including null, skips this branch and leaves the empty default in place.
            valueSet = AdRuntime.wrap((SparseArray)result).getValues();
        }
    }
    
    // This getter and the plain getters that follow read only the valueSet snapshot and never call
    // the invoker, so repeated calls cost no round trip and return what the constructor captured.
    public Bitmap getAdLogo() {
        return valueSet.objectValue(140002, Bitmap.class);
    }
    
    public View getAdView() {
        return valueSet.objectValue(140016, View.class);
    }
    
    public int getAdViewHeight() {
        // intValue reads a primitive, so the caller gets whatever the ValueSet yields for an
        // absent key rather than null.
        return valueSet.intValue(160004);
    }
    
    public int getAdViewWidth() {
        return valueSet.intValue(160003);
    }
    
    public int getAppCommentNum() {
        return valueSet.intValue(140006);
    }
    
    public int getAppScore() {
        return valueSet.intValue(140005);
    }
    
    public int getAppSize() {
        return valueSet.intValue(140007);
    }
    
    public String getButtonText() {
        return valueSet.stringValue(140018);
    }
    
    public com.bytedance.sdk.openadsdk.e_2 getComplianceInfo() {
        // A new wrapper is built on every call around whatever ObjectConverter.convert returns for
        // the stored object, so two calls never return the same wrapper instance even when the
        // stored object is the same.
        return new ComplianceInfoWrapper(ObjectConverter.convert(valueSet.objectValue(140014, Object.class)));
    }
    
    public m0_2 getCustomVideo() {
        return new CustomVideoWrapper(ObjectConverter.convert(valueSet.objectValue(160002, Object.class)));
    }
    
    public String getDescription() {
        return valueSet.stringValue(140004);
    }
    
    public q_2 getDislikeDialog(k0_2 dislikeInteractionCallback) {
        SparseArray params = new SparseArray(4);
        android.support.v4.media.session.a_2.y(140102, params, -99999987, -99999985, Function.class);
        params.put(0, dislikeInteractionCallback);
        throw null;
    }
    
    public q_2 getDislikeDialog(Activity activity) {
        SparseArray params = new SparseArray(3);
        android.support.v4.media.session.a_2.y(140101, params, -99999987, -99999985, Object.class);
        params.put(0, activity);
        // Unlike the snapshot getters, this overload calls the invoker live on each call, with the
        // activity at key 0 and Object as the declared result type, then converts and wraps the
        // result in a new DislikeDialogWrapper.
        return new DislikeDialogWrapper(ObjectConverter.convert(invoker.apply(params)));
    }
    
    public f_2 getDislikeInfo() {
        return new DislikeInfoWrapper(ObjectConverter.convert(valueSet.objectValue(140013, Object.class)));
    }
    
    public com.bytedance.sdk.openadsdk.g_2 getDownloadStatusController() {
        return new DownloadStatusControllerWrapper(ObjectConverter.convert(valueSet.objectValue(140015, Object.class)));
    }
    
    public r0_2 getIcon() {
        return new AdImageWrapper(ObjectConverter.convert(valueSet.objectValue(140009, Object.class)));
    }
    
    public List<r0_2> getImageList() {
        // The list is read raw from the snapshot and its elements are converted one by one below.
        List<Object> objList = valueSet.objectValue(140010, List.class);
        // A missing list becomes an empty one, so this method returns an empty list instead of
        // null.
        if (objList == null) {
            objList = new ArrayList<Object>(0);
        }
        List<r0_2> images = new ArrayList<r0_2>();
        // Order is kept. For example, a stored list of two entries yields two AdImageWrapper
        // objects in the same two positions of a new ArrayList the caller may modify.
        for (Object imgValueSetObj : objList) {
            images.add(new AdImageWrapper(ObjectConverter.convert(imgValueSetObj)));
        }
        return images;
    }
    
    public int getImageMode() {
        return valueSet.intValue(140012);
    }
    
    public int getInteractionType() {
        return valueSet.intValue(140011);
    }
    
    public Map<String, Object> getMediaExtraInfo() {
        return valueSet.objectValue(140017, Map.class);
    }
    
    public MediationManager getMediationManager() {
        SparseArray params = new SparseArray(2);
        params.put(-99999987, 140116);
        params.put(-99999985, Void.class);
        // The call id and result type are put directly instead of through the helper. The invoker
        // is called on every call, and its result is converted and wrapped in a new
        // MediationManagerWrapper.
        return new MediationManagerWrapper(ObjectConverter.convert(invoker.apply(params)));
    }
    
    public String getSource() {
        return valueSet.stringValue(140008);
    }
    
    public String getTitle() {
        return valueSet.stringValue(140003);
    }
    
    public r0_2 getVideoCoverImage() {
        return new AdImageWrapper(ObjectConverter.convert(valueSet.objectValue(140001, Object.class)));
    }
    
    public double getVideoDuration() {
        return valueSet.doubleValue(160001);
    }
    
    public void loss(Double price, String reason, String adnId) {
        // The capacity is only an initial size hint for the SparseArray and is sized as two header
        // entries plus one per argument, here 2 + 3 = 5. Extra keys still fit because the array
        // grows.
        SparseArray params = new SparseArray(5);
        android.support.v4.media.session.a_2.y(210102, params, -99999987, -99999985, Void.class);
        // Arguments go in at keys 0, 1 and 2 in parameter order. Swapping the puts changes which
        // value sits at each key the invoker reads. The boxed Double lets a null price be passed
        // through unchanged.
        params.put(0, price);
        params.put(1, reason);
        params.put(2, adnId);
        invoker.apply(params);
    }
    
    public void registerViewForInteraction(ViewGroup viewGroup, List<View> clickViews, List<View> creativeViews, t0_2 adInteractionListener) {
        SparseArray params = new SparseArray(6);
        android.support.v4.media.session.a_2.y(140104, params, -99999987, -99999985, Void.class);
        params.put(0, viewGroup);
        params.put(1, clickViews);
        params.put(2, creativeViews);
        // The invoker receives a new InteractionListenerWrapper around the caller's listener, not
        // the listener itself, so each registration creates its own wrapper.
        params.put(3, new InteractionListenerWrapper(adInteractionListener));
        invoker.apply(params);
    }
    
    // Each registerViewForInteraction overload sends its own distinct call id, and the listener
    // wrapper always takes the last argument key. Here that is key 6 after six view arguments.
    public void registerViewForInteraction(ViewGroup viewGroup, List<View> clickViews, List<View> creativeViews, List<View> interactionViews, List<View> imageCreativeViews, View skipView, t0_2 adInteractionListener) {
        SparseArray params = new SparseArray(9);
        android.support.v4.media.session.a_2.y(140107, params, -99999987, -99999985, Void.class);
        params.put(0, viewGroup);
        params.put(1, clickViews);
        params.put(2, creativeViews);
        params.put(3, interactionViews);
        params.put(4, imageCreativeViews);
        params.put(5, skipView);
        params.put(6, new InteractionListenerWrapper(adInteractionListener));
        invoker.apply(params);
    }
    
    public void registerViewForInteraction(ViewGroup viewGroup, List<View> clickViews, List<View> creativeViews, View skipView, t0_2 adInteractionListener) {
        SparseArray params = new SparseArray(7);
        // This overload differs from the seven-argument one by omitting the interaction and image
        // lists, so skipView lands at key 3 and the listener at key 4.
        android.support.v4.media.session.a_2.y(140105, params, -99999987, -99999985, Void.class);
        params.put(0, viewGroup);
        params.put(1, clickViews);
        params.put(2, creativeViews);
        params.put(3, skipView);
        params.put(4, new InteractionListenerWrapper(adInteractionListener));
        invoker.apply(params);
    }
    
    public void registerViewForInteraction(ViewGroup viewGroup, List<View> clickViews, List<View> creativeViews, List<View> interactionViews, View skipView, t0_2 adInteractionListener) {
        SparseArray params = new SparseArray(8);
        // With interactionViews at key 3, skipView shifts to key 4 and the listener to key 5
        // compared with the five-argument overload.
        android.support.v4.media.session.a_2.y(140106, params, -99999987, -99999985, Void.class);
        params.put(0, viewGroup);
        params.put(1, clickViews);
        params.put(2, creativeViews);
        params.put(3, interactionViews);
        params.put(4, skipView);
        params.put(5, new InteractionListenerWrapper(adInteractionListener));
        invoker.apply(params);
    }
    
    public void registerViewForInteraction(ViewGroup viewGroup, View clickView, t0_2 adInteractionListener) {
        SparseArray params = new SparseArray(5);
        // This simplest overload sends a single click View at key 1 rather than lists.
        android.support.v4.media.session.a_2.y(140103, params, -99999987, -99999985, Void.class);
        params.put(0, viewGroup);
        params.put(1, clickView);
        params.put(2, new InteractionListenerWrapper(adInteractionListener));
        invoker.apply(params);
    }
    
    public void render() {
        // No arguments are sent, only the call id and result type, and the invoker's return value
        // is ignored.
        SparseArray params = new SparseArray(2);
        android.support.v4.media.session.a_2.y(140110, params, -99999987, -99999985, Void.class);
        invoker.apply(params);
    }
    
    public void setActivityForDownloadApp(Activity activity) {
        SparseArray params = new SparseArray(3);
        android.support.v4.media.session.a_2.y(140109, params, -99999987, -99999985, Void.class);
        params.put(0, activity);
        invoker.apply(params);
    }
    
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        SparseArray params = new SparseArray(3);
        params.put(-99999987, 170101);
        params.put(-99999985, Void.class);
        // The boolean is autoboxed to a Boolean before being stored at key 0.
        params.put(0, canInterrupt);
        invoker.apply(params);
    }
    
    public void setDislikeCallback(Activity activity, p_2 dislike) {
        SparseArray params = new SparseArray(4);
        android.support.v4.media.session.a_2.y(140112, params, -99999987, -99999985, Void.class);
        params.put(0, activity);
        // The dislike callback is wrapped in a DislikeCallbackWrapper and placed after the
        // activity, at key 1.
        params.put(1, new DislikeCallbackWrapper(dislike));
        invoker.apply(params);
    }
    
    public void setDislikeDialog(k0_2 dislike) {
        SparseArray params = new SparseArray(6);
        android.support.v4.media.session.a_2.y(140113, params, -99999987, -99999985, Void.class);
        params.put(0, dislike);
        throw null;
    }
    
    public void setDownloadListener(h0_2 downloadListener) {
        SparseArray params = new SparseArray(3);
        params.put(-99999987, 140108);
        params.put(-99999985, Void.class);
        // The call id and result type are put directly. The download listener is sent wrapped in a
        // DownloadListenerWrapper.
        params.put(0, new DownloadListenerWrapper(downloadListener));
        invoker.apply(params);
    }
    
    public void setDrawVideoListener(l0_2 drawVideoListener) {
        SparseArray params = new SparseArray(3);
        params.put(-99999987, 170103);
        params.put(-99999985, Void.class);
        // The draw-video listener is sent wrapped in a DrawVideoWrapper at key 0.
        params.put(0, new DrawVideoWrapper(drawVideoListener));
        invoker.apply(params);
    }
    
    public void setEasyPlayWidgetListener(u0_2 easyPlayWidgetListener) {
        SparseArray params = new SparseArray(3);
        params.put(-99999987, 140119);
        params.put(-99999985, Void.class);
        params.put(0, new EasyPlayWidgetWrapper(easyPlayWidgetListener));
        invoker.apply(params);
    }
    
    public void setExpressRenderListener(v0_2 expressRenderListener) {
        SparseArray params = new SparseArray(3);
        params.put(-99999987, 140111);
        params.put(-99999985, Void.class);
        params.put(0, new ExpressRenderWrapper(expressRenderListener));
        // Key 1 always receives the Integer 0, whatever the caller passes, so the invoker gets two
        // entries after the header here even though the capacity hint is 3.
        params.put(1, 0);
        invoker.apply(params);
    }
    
    public void setPauseIcon(Bitmap icon, int widthDp) {
        SparseArray params = new SparseArray(4);
        android.support.v4.media.session.a_2.y(170102, params, -99999987, -99999985, Void.class);
        params.put(0, icon);
        // widthDp is autoboxed to an Integer at key 1, after the bitmap at key 0.
        params.put(1, widthDp);
        invoker.apply(params);
    }
    
    public void setVideoAdListener(n0_2 videoListener) {
        SparseArray params = new SparseArray(3);
        params.put(-99999987, 160101);
        params.put(-99999985, Void.class);
        // Each call sends a new VideoAdWrapper, so setting the same listener twice still produces
        // two distinct wrapper objects on the invoker side.
        params.put(0, new VideoAdWrapper(videoListener));
        invoker.apply(params);
    }
    
    public void setVideoRewardListener(o0_2 rewardListener) {
        SparseArray params = new SparseArray(3);
        params.put(-99999987, 160102);
        params.put(-99999985, Void.class);
        // The reward listener is sent wrapped in a VideoRewardWrapper under its own call id,
        // separate from the video-ad listener above.
        params.put(0, new VideoRewardWrapper(rewardListener));
        invoker.apply(params);
    }
    
    public void showInteractionExpressAd(Activity activity) {
        SparseArray params = new SparseArray(3);
        android.support.v4.media.session.a_2.y(140115, params, -99999987, -99999985, Void.class);
        // The activity is passed at key 0, and any return from the invoker is discarded.
        params.put(0, activity);
        invoker.apply(params);
    }
    
    public void uploadDislikeEvent(String extra) {
        SparseArray params = new SparseArray(3);
        android.support.v4.media.session.a_2.y(140118, params, -99999987, -99999985, Void.class);
        // The extra string is sent as given at key 0. Nothing is added to or removed from it here.
        params.put(0, extra);
        invoker.apply(params);
    }
    
    public void win(Double winnerPrice) {
        SparseArray params = new SparseArray(3);
        android.support.v4.media.session.a_2.y(210101, params, -99999987, -99999985, Void.class);
        // The winning price is sent boxed, so a null Double is passed as-is. The valueSet snapshot
        // is not touched.
        params.put(0, winnerPrice);
        invoker.apply(params);
    }
    
    public void registerViewForInteraction(Activity activity, ViewGroup materialContainer, List<View> clickViews, List<View> creativeViews, List<View> imageCreativeViews, t0_2 adInteractionListener, BidCallback callBack) {
        // Seven arguments plus the header give a capacity of 9. The activity comes first here, so
        // the container, lists and listener each sit one key later than in the overloads above.
        SparseArray params = new SparseArray(9);
        android.support.v4.media.session.a_2.y(140117, params, -99999987, -99999985, Void.class);
        params.put(0, activity);
        params.put(1, materialContainer);
        params.put(2, clickViews);
        params.put(3, creativeViews);
        params.put(4, imageCreativeViews);
        params.put(5, new InteractionListenerWrapper(adInteractionListener));
        // The bid callback is wrapped in a BidNotifyWrapper and sent at key 6, after the
        // interaction listener at key 5.
        params.put(6, new BidNotifyWrapper(callBack));
        invoker.apply(params);
    }
    
    public void destroy() {
        SparseArray params = new SparseArray(2);
        android.support.v4.media.session.a_2.y(140114, params, -99999987, -99999985, Void.class);
        // Only the header is sent. valueSet is not cleared, so the getters keep returning the
        // constructor's snapshot after destroy.
        invoker.apply(params);
    }
    
    public void setAdInteractionListener(r_2 adInteractionListener) {
        SparseArray params = new SparseArray(3);
        params.put(-99999987, 210104);
        params.put(-99999985, Void.class);
        // The listener is wrapped in an AdInteractionWrapper, a different wrapper type from the
        // InteractionListenerWrapper used by registerViewForInteraction.
        params.put(0, new AdInteractionWrapper(adInteractionListener));
        invoker.apply(params);
    }
    
    public void setPrice(Double price) {
        SparseArray params = new SparseArray(3);
        android.support.v4.media.session.a_2.y(210103, params, -99999987, -99999985, Void.class);
        // The price is forwarded to the invoker only. Getters reading the snapshot will not
        // reflect it.
        params.put(0, price);
        invoker.apply(params);
    }
}
