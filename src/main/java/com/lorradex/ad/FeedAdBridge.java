/*
 * Exposes a feed ad as ordinary Java methods by sending requests through one invoker function that
 * takes a SparseArray and returns an Object. The constructor makes one invoker call to fetch an
 * attribute set into values, and the material getters (title, images, sizes, video duration and so
 * on) then read that snapshot without calling the invoker again. Action methods build a fresh
 * request with a method number, an expected return type and positional arguments. Caller listeners
 * are wrapped in adapter classes before being sent, and returned objects pass through
 * ObjectConverter into local wrapper types.
 */
package com.lorradex.ad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.lorradex.meta.SdkVersion;
import com.lorradex.bid.BidNotifyWrapper;
import com.lorradex.listener.EasyPlayWidgetWrapper;
import com.lorradex.listener.ExpressRenderWrapper;
import com.lorradex.listener.InteractionListenerWrapper;
import com.lorradex.runtime.AdRuntime;
import com.lorradex.dislike.DislikeCallbackWrapper;
import com.lorradex.callback.AdInteractionWrapper;
import com.lorradex.callback.DownloadListenerWrapper;
import com.lorradex.logging.MediationLogger;
import com.lorradex.mediation.MediationManagerWrapper;
import com.lorradex.feedvideo.VideoAdWrapper;
import com.lorradex.feedvideo.VideoRewardWrapper;
import com.lorradex.video.CustomVideoWrapper;
import com.bytedance.sdk.openadsdk.e_2;
import com.bytedance.sdk.openadsdk.f_2;
import com.bytedance.sdk.openadsdk.g_2;
import com.bytedance.sdk.openadsdk.h0_2;
import com.bytedance.sdk.openadsdk.k0_2;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import bidding.BidCallback;
import manager.MediationManager;

/**
 * 调用参数约定：-99999987 为方法编号，-99999985 为期望的返回类型，0 起为实参
 */
@SdkVersion(version = {0, 1, 658, 117})
public class FeedAdBridge {

    // Entry point for every invoker-backed call; it is never null after construction because a
    // null constructor argument is replaced by AdRuntime.EMPTY_INVOKER.
    public final Function<SparseArray<Object>, Object> invoker;

    public FeedAdBridge(Function<SparseArray<Object>, Object> invoker) {
        // The parameter itself is reassigned, not only the field, because the fetch below calls
        // apply through the parameter; without this a null argument would throw there.
        if (invoker == null) {
            invoker = AdRuntime.EMPTY_INVOKER;
        }
        this.invoker = invoker;

        // 拉取初始的广告属性集合
        SparseArray<Object> p  = new SparseArray<>();
        // No positional arguments are sent for the initial fetch, and the expected type is
        // SparseArray, which matches the instanceof check below.
        p.put(-99999987, -99999986);
        p.put(-99999985, SparseArray.class);

        Object result = invoker.apply(p);
        // Any other result, including null, leaves values at EMPTY_VALUES, so a failed initial
        // fetch still gives a usable object rather than an exception.
        if (result instanceof SparseArray) {
            // AdRuntime wraps the raw SparseArray as a ValueSet. The attribute getters read only
            // this snapshot, and this class never refreshes it, so later changes on the invoker
            // side are not seen through these getters.
            values = AdRuntime.wrap((SparseArray) result).getValues();
        }
    }

    // Java runs this field initializer before the constructor body, whatever its position in the
    // source. So values is EMPTY_VALUES when the constructor starts, and the constructor only
    // replaces it when the invoker hands back a SparseArray.
    public ValueSet values = AdRuntime.EMPTY_VALUES;

    /**
     * 销毁广告对象
     */
    public void destroy() {
        // A fire-and-forget call: the expected type is Void and whatever the invoker returns is
        // discarded. The capacity 2 is only a sizing hint for the method number and return type
        // entries.
        SparseArray<Object> p  = new SparseArray<>(2);
        p.put(-99999987, 140114);
        p.put(-99999985, Void.class);
        invoker.apply(p);
    }

    // ==================== 广告素材信息 ====================

    /**
     * 获取广告标题
     *
     * @return 标题
     */
    public String getTitle() {
        // Reads the snapshot taken in the constructor, so it makes no invoker call.
        return values.stringValue(140003);
    }

    /**
     * 获取广告描述
     *
     * @return 描述
     */
    public String getDescription() {
        return values.stringValue(140004);
    }

    /**
     * 获取应用类广告评论人数
     *
     * @return app评论人数
     */
    public int getAppCommentNum() {
        return values.intValue(140006);
    }

    /**
     * 获取应用类广告评分
     *
     * @return app评分
     */
    public int getAppScore() {
        // Score reads key 140005 and comment count reads 140006, so the keys do not follow the
        // order of the methods; keep them distinct when editing.
        return values.intValue(140005);
    }

    /**
     * 获取应用类广告下载大小
     *
     * @return app下载大小
     */
    public int getAppSize() {
        return values.intValue(140007);

    }

    /**
     * 获取图标Icon
     */
    public r0_2 getIcon() {
        // A new AdImageWrapper is built on each call around the converted icon. The value is
        // fetched as a plain Object, so no type check happens here.
        return new AdImageWrapper(ObjectConverter.convert(values.objectValue(140009, Object.class)));
    }

    /**
     * 获取广告来源
     *
     * @return 来源
     */
    public String getSource() {
        return values.stringValue(140008);
    }

    /**
     * 获取广告图片列表，没有时返回空列表
     *
     * @return 图片列表
     */
    public List<r0_2> getImageList() {
        // Fetched as a raw List so that elements of any type can be converted one at a time.
        List images = values.objectValue(140010, List.class);
        // A missing list is treated as empty, so the loop below runs zero times and callers get an
        // empty list instead of null.
        if (images == null) {
            images = new ArrayList(0);
        }
        // A new list is built on every call. With three images in the snapshot it holds three
        // fresh AdImageWrapper instances, and changing it does not affect values.
        List<r0_2> holders = new ArrayList<>();
        for (Object image : images) {
            holders.add(new AdImageWrapper(ObjectConverter.convert(image)));
        }
        return holders;
    }

    /**
     * 获取广告的按钮文本
     *
     * @return 按钮文本
     */
    public String getButtonText() {
        return values.stringValue(140018);
    }

    /**
     * 获取媒体透传信息
     *
     * @return 媒体透传字段
     */
    public Map<String, Object> getMediaExtraInfo() {
        // Returns the map held in the snapshot directly; no copy is made here.
        return values.objectValue(140017, Map.class);
    }

    /**
     * 获取广告view
     */
    public View getAdView() {
        View view = values.objectValue(140016, View.class);
        // Logs the view under the dev tag on every call, including when it is null.
        MediationLogger.log("dev", "1-ApiFeed:view="+view);
        return view;
    }

    /**
     * 获取原生广告交互类型
     *
     * @return 交互类型
     */
    public int getInteractionType() {
        return values.intValue(140011);
    }

    /**
     * 获取广告图片模式
     *
     * @return 图片模式
     */
    public int getImageMode() {
        return values.intValue(140012);
    }

    // ==================== 渲染、下载、视频 ====================

    /**
     * 执行渲染
     */
    public void render() {
        // Like destroy, this sends only the method number and a Void return type; no arguments are
        // passed.
        SparseArray<Object> p  = new SparseArray<>(2);
        p.put(-99999987, 140110);
        p.put(-99999985, Void.class);
        invoker.apply(p);
    }

    /**
     * 注册渲染事件监听
     * @param listener 监听
     */
    public void setExpressRenderListener(v0_2 listener) {
        SparseArray<Object> p  = new SparseArray<>(4);
        p.put(-99999987, 140111);
        p.put(-99999985, Void.class);
        // The caller's listener is wrapped before it is sent, and slot 1 carries a constant 0 next
        // to it.
        p.put(0, new ExpressRenderWrapper(listener));
        p.put(1, 0);
        invoker.apply(p);
    }

    /**
     * 获取下载状态控制器
     */
    public g_2 getDownloadStatusController() {
        // Converted and wrapped on each call, so two calls give two wrapper instances around the
        // same snapshot value.
        return new DownloadStatusControllerWrapper(ObjectConverter.convert(values.objectValue(140015, Object.class)));
    }

    /**
     * 注册下载监听回调
     * @param listener 下载监听
     */
    public void setDownloadListener(h0_2 listener) {
        // The listener is wrapped in DownloadListenerWrapper and placed in slot 0; the call's
        // result is ignored.
        SparseArray<Object> p  = new SparseArray<>(3);
        p.put(-99999987, 140108);
        p.put(-99999985, Void.class);
        p.put(0, new DownloadListenerWrapper(listener));
        invoker.apply(p);
    }

    /**
     * 获取广告view宽度
     *
     * @return 宽度
     */
    public int getAdViewWidth() {
        // Width and height use keys 160003 and 160004, outside the 1400xx range that most other
        // material uses.
        return values.intValue(160003);
    }

    /**
     * 获取广告Logo
     *
     * @return 广告logo图片
     */
    public Bitmap getAdLogo() {
        return values.objectValue(140002, android.graphics.Bitmap.class);
    }

    /**
     * 获取广告view高度
     *
     * @return 高度
     */
    public int getAdViewHeight() {
        return values.intValue(160004);
    }

    /**
     * 获取视频时长
     *
     * @return 视频时长
     */
    public double getVideoDuration() {
        // Returned as a double straight from key 160001; no unit conversion happens here.
        return values.doubleValue(160001);
    }

    /**
     * 获取视频封面图片
     *
     * @return 视频封面图片
     */
    public r0_2 getVideoCoverImage() {
        return new AdImageWrapper(ObjectConverter.convert(values.objectValue(140001, Object.class)));
    }

    /**
     * 设置视频播放状态回调
     *
     * @param listener 视频监听
     */
    public void setVideoAdListener(n0_2 listener) {
        SparseArray<Object> p  = new SparseArray<>(3);
        p.put(-99999987, 160101);
        // SparseArray keeps entries sorted by key, so putting the argument before the return type
        // here does not change the request.
        p.put(0, new VideoAdWrapper(listener));
        p.put(-99999985, Void.class);
        invoker.apply(p);
    }

    /**
     * 设置视频奖励回调
     *
     * @param listener 视频奖励监听
     */
    public void setVideoRewardListener(o0_2 listener) {
        SparseArray<Object> p  = new SparseArray<>(3);
        p.put(-99999987, 160102);
        p.put(0, new VideoRewardWrapper(listener));
        p.put(-99999985, Void.class);
        invoker.apply(p);
    }

    /**
     * 获取不喜欢信息
     *
     * @return 不喜欢信息
     */
    public f_2 getDislikeInfo() {
        // Converted and wrapped in DislikeInfoWrapper on each call; the raw value is read as
        // Object.
        return new DislikeInfoWrapper(ObjectConverter.convert(values.objectValue(140013, Object.class)));
    }

    // ==================== 其他 ====================

    /**
     * 获取广告推广资质
     *
     * @return 广告推广资质
     */
    public e_2 getComplianceInfo() {
        return new ComplianceInfoWrapper(ObjectConverter.convert(values.objectValue(140014, Object.class)));
    }

    /**
     * 获取自渲染广告的dislike对话框
     *
     * @param activity Activity
     * @return dislike对话框
     */
    public q_2 getDislikeDialog(Activity activity) {
        SparseArray<Object> p  = new SparseArray<>(3);
        p.put(-99999987, 140101);
        // Unlike the Void calls, this one expects an Object back. The invoker's result is
        // converted and wrapped in DislikeDialogWrapper, with the activity sent in slot 0.
        p.put(-99999985, Object.class);
        p.put(0, activity);
        return new DislikeDialogWrapper(ObjectConverter.convert(invoker.apply(p)));
    }

    /**
     * 上报不喜欢事件
     *
     * @param reason 不喜欢原因
     */
    public void uploadDislikeEvent(String reason) {
        SparseArray<Object> p  = new SparseArray<>(3);
        p.put(-99999987, 140118);
        p.put(-99999985, Void.class);
        // The reason string is passed through unchanged, including null.
        p.put(0, reason);
        invoker.apply(p);
    }

    /**
     * 展示广告
     */
    public void showInteractionExpressAd(Activity context) {
        SparseArray<Object> p  = new SparseArray<>(3);
        p.put(-99999987, 140115);
        p.put(-99999985, Void.class);
        // The activity goes in slot 0, and nothing is returned to the caller.
        p.put(0, context);
        invoker.apply(p);
    }

    /**
     * 该方法不可用，调用时抛出 NullPointerException
     */
    public q_2 getDislikeDialog(k0_2 item) {
        SparseArray p  = new SparseArray<>(4);
        p.put(-99999987, 140102);
        p.put(-99999985, Object.class);
        p.put(0, item);
        throw null;
    }

    /**
     * 该方法不可用，调用时抛出 NullPointerException
     */
    public void setDislikeDialog(k0_2 item) {
        SparseArray p  = new SparseArray<>(4);
        p.put(-99999987, 140113);
        p.put(-99999985, Void.class);
        p.put(0, item);
        throw null;
    }

    /**
     * 注册不喜欢回调
     *
     * @param callback 不喜欢回调
     */
    public void setDislikeCallback(Activity activity, p_2 callback) {
        SparseArray<Object> p  = new SparseArray<>(4);
        p.put(-99999987, 140112);
        p.put(-99999985, Void.class);
        p.put(0, activity);
        // The activity is in slot 0 and the wrapped callback in slot 1; slot numbers set the
        // argument order on the receiving side.
        p.put(1, new DislikeCallbackWrapper(callback));
        invoker.apply(p);
    }

    /**
     * 获取自定义视频对象
     *
     * @return 自定义视频对象
     */
    public m0_2 getCustomVideo() {
        // Converted and wrapped in CustomVideoWrapper on each call.
        return new CustomVideoWrapper(ObjectConverter.convert(values.objectValue(160002, Object.class)));
    }

    // ==================== 交互注册 ====================

    /**
     * 将广告嵌入到自渲染的容器中
     *
     * @param viewGroup 渲染区域
     * @param view 自定义区域
     * @param listener 交互监听
     */
    public void registerViewForInteraction(ViewGroup viewGroup,
                                           View view,
                                           t0_2 listener) {
        SparseArray<Object> p  = new SparseArray<>(5);
        // Each registerViewForInteraction overload has its own method number (140103 to 140107,
        // and 140117). No argument count is sent, so the receiver tells the overloads apart by
        // that number alone.
        p.put(-99999987, 140103);
        p.put(0, viewGroup);
        p.put(1, view);
        // The wrapped listener takes the last positional slot, here slot 2 after the container and
        // the custom view.
        p.put(2, new InteractionListenerWrapper(listener));
        p.put(-99999985, Void.class);
        invoker.apply(p);
    }

    /**
     * 将广告嵌入到自渲染的容器中
     *
     * @param viewGroup 渲染区域
     * @param clickViews 点击区域
     * @param creativeViews 创意区域
     * @param listener 交互监听
     */
    public void registerViewForInteraction(ViewGroup viewGroup,
                                           List<View> clickViews,
                                           List<View> creativeViews,
                                           t0_2 listener) {
        SparseArray<Object> p  = new SparseArray<>(6);
        p.put(-99999987, 140104);
        p.put(0, viewGroup);
        p.put(1, clickViews);
        p.put(2, creativeViews);
        // With four arguments the listener lands in slot 3, after the two view lists.
        p.put(3, new InteractionListenerWrapper(listener));
        p.put(-99999985, Void.class);
        invoker.apply(p);
    }

    /**
     * 将广告嵌入到自渲染的容器中
     *
     * @param viewGroup 渲染区域
     * @param clickViews 点击区域
     * @param creativeViews 创意区域
     * @param listener 交互监听
     * @param view 自定义区域
     */
    public void registerViewForInteraction(ViewGroup viewGroup,
                                           List<View> clickViews,
                                           List<View> creativeViews,
                                           View view,
                                           t0_2 listener) {
        SparseArray<Object> p  = new SparseArray<>(7);
        p.put(-99999987, 140105);
        p.put(0, viewGroup);
        p.put(1, clickViews);
        p.put(2, creativeViews);
        p.put(3, view);
        // Slots follow the parameter order exactly: container 0, click views 1, creative views 2,
        // custom view 3, listener 4.
        p.put(4, new InteractionListenerWrapper(listener));
        p.put(-99999985, Void.class);
        invoker.apply(p);
    }

    /**
     * 将广告嵌入到自渲染的容器中
     *
     * @param viewGroup 渲染区域
     * @param clickViews 点击区域
     * @param creativeViews 创意区域
     * @param listener 交互监听
     * @param view 自定义区域
     */
    public void registerViewForInteraction(ViewGroup viewGroup,
                                           List<View> clickViews,
                                           List<View> creativeViews,
                                           List<View> restrictedViewless,
                                           View view,
                                           t0_2 listener) {
        SparseArray<Object> p  = new SparseArray<>(8);
        p.put(-99999987, 140106);
        p.put(0, viewGroup);
        p.put(1, clickViews);
        p.put(2, creativeViews);
        p.put(3, restrictedViewless);
        p.put(4, view);
        // The extra view list shifts the custom view to slot 4 and the listener to slot 5.
        p.put(5, new InteractionListenerWrapper(listener));
        p.put(-99999985, Void.class);
        invoker.apply(p);
    }

    /**
     * 将广告嵌入到自渲染的容器中
     *
     * @param viewGroup 渲染区域
     * @param clickViews 点击区域
     * @param creativeViews 创意区域
     * @param listener 交互监听
     * @param view 自定义区域
     */
    public void registerViewForInteraction(ViewGroup viewGroup,
                                           List<View> clickViews,
                                           List<View> creativeViews,
                                           List<View> restrictedViewless1,
                                           List<View> restrictedViewless2,
                                           View view,
                                           t0_2 listener) {
        SparseArray<Object> p  = new SparseArray<>(9);
        p.put(-99999987, 140107);
        p.put(0, viewGroup);
        p.put(1, clickViews);
        p.put(2, creativeViews);
        p.put(3, restrictedViewless1);
        p.put(4, restrictedViewless2);
        p.put(5, view);
        // With two extra lists the custom view moves to slot 5 and the listener to slot 6.
        p.put(6, new InteractionListenerWrapper(listener));
        p.put(-99999985, Void.class);
        invoker.apply(p);
    }

    /**
     * 注册广告交互监听
     *
     * @param act 当前 Activity
     * @param viewGroup 渲染区域
     * @param clickViews 点击区域
     * @param creativeViews 创意区域
     * @param restrictedViewless 视图列表
     * @param listener 交互监听
     * @param notifyListener 竞价结果回传监听
     */
    public void registerViewForInteraction(Activity act,
                                           ViewGroup viewGroup,
                                           List<View> clickViews,
                                           List<View> creativeViews,
                                           List<View> restrictedViewless,
                                           t0_2 listener,
                                           BidCallback notifyListener) {
        SparseArray<Object> p  = new SparseArray<>(9);
        p.put(-99999987, 140117);
        // The activity takes slot 0, which moves the container and lists up by one compared with
        // the overloads above. The bid callback follows the interaction listener in slot 6.
        p.put(0, act);
        p.put(1, viewGroup);
        p.put(2, clickViews);
        p.put(3, creativeViews);
        p.put(4, restrictedViewless);
        p.put(5, new InteractionListenerWrapper(listener));
        p.put(6, new BidNotifyWrapper(notifyListener));
        p.put(-99999985, Void.class);
        invoker.apply(p);
    }

    // ==================== 竞价 ====================

    /**
     * 上报竞价失败
     *
     * @param betPrice 当前广告出价
     * @param lossReason 失败原因
     * @param nurl 回传地址
     */
    public void loss(Double betPrice, String lossReason, String nurl) {
        SparseArray<Object> p  = new SparseArray<>(5);
        // Boxed Double values are stored as they are, so a null price reaches the invoker as a
        // null slot entry.
        p.put(-99999987, 210102);
        p.put(-99999985, Void.class);
        p.put(0, betPrice);
        p.put(1, lossReason);
        p.put(2, nurl);
        invoker.apply(p);
    }

    /**
     * 设置价格
     *
     * @param price 价格
     */
    public void setPrice(Double price) {
        SparseArray<Object> p  = new SparseArray<>(3);
        // The price is sent in slot 0 with no checking, and null is allowed through.
        p.put(-99999987, 210103);
        p.put(-99999985, Void.class);
        p.put(0, price);
        invoker.apply(p);
    }

    /**
     * 上报竞价成功
     *
     * @param price 竞胜广告出价
     */
    public void win(Double price) {
        SparseArray<Object> p  = new SparseArray<>(3);
        // The winning price is sent in slot 0 with no checks; the call's result is ignored.
        p.put(-99999987, 210101);
        p.put(-99999985, Void.class);
        p.put(0, price);
        invoker.apply(p);
    }

    /**
     * 设置用于下载应用的activity
     *
     * @param activity activity
     */
    public void setActivityForDownloadApp(Activity activity) {
        SparseArray<Object> p  = new SparseArray<>(3);
        // The activity is stored in slot 0 for the receiving side.
        p.put(-99999987, 140109);
        p.put(-99999985, Void.class);
        p.put(0, activity);
        invoker.apply(p);
    }

    /**
     * 获取聚合管理器
     *
     * @return 聚合管理器
     */
    public MediationManager getMediationManager() {
        SparseArray<Object> p  = new SparseArray<>(2);
        p.put(-99999987, 140116);
        // The expected return type here is Function. The result is converted and wrapped in
        // MediationManagerWrapper, and a new wrapper is built on every call.
        p.put(-99999985, Function.class);
        return new MediationManagerWrapper(ObjectConverter.convert(invoker.apply(p)));
    }

    /**
     * 设置广告交互监听
     *
     * @param callback 交互监听
     */
    public void setAdInteractionListener(r_2 callback) {
        SparseArray<Object> p  = new SparseArray<>(3);
        p.put(-99999987, 210104);
        p.put(-99999985, Void.class);
        // The callback is wrapped in AdInteractionWrapper before being sent in slot 0.
        p.put(0, new AdInteractionWrapper(callback));
        invoker.apply(p);
    }

    /**
     * 设置简易播放组件监听
     *
     * @param callback 播放组件回调
     */
    public void setEasyPlayWidgetListener(u0_2 callback) {
        SparseArray<Object> p  = new SparseArray<>(3);
        p.put(-99999987, 140119);
        // The wrapped callback goes in slot 0; the return type is added afterwards, which is
        // harmless because SparseArray orders entries by key.
        p.put(0, new EasyPlayWidgetWrapper(callback));
        p.put(-99999985, Void.class);
        invoker.apply(p);
    }

}
